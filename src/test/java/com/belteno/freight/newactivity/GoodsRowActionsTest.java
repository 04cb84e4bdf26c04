/*
 * Tests goods rows in two places: the home tab's list and the 更多 list (MyGoodsSourceActivity). One
 * test narrows the 更多 list by loading region through the picker and then by goods name. The other
 * presses the phone icon in both lists and checks the dial intent. It then grabs an order, which
 * opens OrderDetailActivity with the order code and a grab flag. open reaches the list through the
 * home tab, and pick sets the region picker and presses its confirm control.
 */
package com.belteno.freight.newactivity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.activity.OrderDetailActivity;
import com.belteno.freight.fragment.NewHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.row;

/** Goods rows of the home tab and of 更多 (MyGoodsSourceActivity): region and name filter, grab from the list, call the shipper. */
public class GoodsRowActionsTest extends AppTest {
    @Test
    public void goodsAreFilteredByLoadingRegion() {
        server.addVerifiedDriver("13900000061", "abc12345", "褚师傅", "340104198001010099", "皖A99999");
        // The first goods keeps the server's defaults and the second changes only its name. The
        // third is moved to 山东省 济南市, so it falls outside the region chosen below.
        server.addGoods(null);
        server.addGoods(row("goodsName", "水泥"));
        server.addGoods(row("goodsName", "钢材", "loadProvinceName", "山东省", "loadCityName", "济南市", "orderLoadAddress", "济南市历下区3号"));
        MyGoodsSourceActivity src = open(logIn("13900000061", "abc12345"));
        assertEquals(3, src.dataList.size());
        src.tvFrome.performClick();
        pick(src, "安徽省", "合肥市");
        idle(1000);
        assertEquals("安徽省_合肥市", src.tvFrome.getText().toString());
        // Two of three goods remain after choosing 安徽省 合肥市: the two whose loading region was not
        // overridden.
        assertEquals(2, src.dataList.size());
        // and by goods name within the region
        src.searchEditext.getEtSearch().setText("煤炭");
        src.findViewById(R.id.iv_commonEdit_search).performClick();
        idle(1000);
        // Only one of the two remaining goods matches. The default-named goods is 煤炭, and the one
        // renamed to 水泥 drops out.
        assertEquals(1, src.dataList.size());
        assertEquals("煤炭", src.dataList.get(0).getAllString("goodsName"));
    }

    @Test
    public void shipperIsCalledAndOrderGrabbedFromTheLists() {
        server.addVerifiedDriver("13900000062", "abc12345", "卫师傅", "340104198001010100", "皖A10000");
        Map<String, Object> goods = server.addGoods(null);
        MainActivity main = logIn("13900000062", "abc12345");
        // home tab: the phone icon of a goods row
        NewHomeFragment home = OrderSteps.homeTab(main);
        OrderSteps.row(home.mRecyclerView, 0).findViewById(R.id.ll_call_phone).performClick();
        // The dialog's title shows the shipper phone of the default goods row.
        assertEquals("13800000001", home.contactShipperDialog.titleTxt1.getText().toString());
        // Confirming starts an ACTION_DIAL intent with a tel: URI. Robolectric only records it.
        home.contactShipperDialog.submitTxt.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        idle(300);
        // 更多: the same from the goods source list, then 抢单
        MyGoodsSourceActivity src = open(main);
        // The same row view is used both for the call and for the grab below.
        View row = OrderSteps.row(src.mRecyclerView, 0);
        row.findViewById(R.id.ll_call_phone).performClick();
        assertTrue(src.contactDialog.isShowing());
        src.contactDialog.submitTxt.performClick();
        assertEquals("tel:13800000001", shadowOf(src).getNextStartedActivity().getDataString());
        idle(300);
        row.findViewById(R.id.tv_rob_bill).performClick();
        Intent grab = nextActivity(src, 1000);
        assertEquals(OrderDetailActivity.class.getName(), grab.getComponent().getClassName());
        // The order code travels in the extra named qrCood, and isgrab tells the detail screen to
        // grab.
        assertEquals(goods.get("orderCode"), grab.getStringExtra("qrCood"));
        assertTrue(grab.getBooleanExtra("isgrab", false));
    }

    /** Home tab, 更多. */
    static MyGoodsSourceActivity open(MainActivity main) {
        OrderSteps.homeTab(main).tvMore.performClick();
        // Robolectric does not start the next screen itself, so it is built from the intent
        // MainActivity recorded.
        MyGoodsSourceActivity src = Robolectric.buildActivity(MyGoodsSourceActivity.class, nextActivity(main, 1000)).setup().get();
        idle(1000);
        return src;
    }

    /** Chooses a province and city in the region picker and confirms. */
    static void pick(MyGoodsSourceActivity src, String province, String city) {
        int p = 0;
        while (!src.provinces.get(p).getPickerViewText().equals(province)) p++;
        // indexOf gives -1 for a city that is not in that province's list.
        src.pickerView.setSelectOptions(p, src.cities.get(p).indexOf(city));
        Dialog dialog = src.pickerView.getDialog();
        // The confirm control is reached by position: the dialog's content root, that root's first
        // child, and the third child of that child.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((LinearLayout) root.getChildAt(0)).getChildAt(2).performClick();
    }
}
