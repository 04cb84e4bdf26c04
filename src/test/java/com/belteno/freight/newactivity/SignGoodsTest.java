package com.belteno.freight.newactivity;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.WayBillFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import http.utils.Constant;

import static com.belteno.freight.newactivity.OrderSteps.row;
import static com.belteno.freight.newactivity.OrderSteps.takePhoto;
import static com.belteno.freight.newactivity.OrderSteps.waybillTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.row;

/** Pick up goods (and its platform tracking), unload goods, confirm a weighbridge-weighed load. */
public class SignGoodsTest extends AppTest {
    @Test
    public void pickUpSendsPhotoQuantityAndPlace() throws Exception {
        server.addVerifiedDriver("13900000031", "abc12345", "周师傅", "340104198001010044", "皖A44444");
        Map<String, Object> sh = server.addWaybill("13900000031", 0);
        MainActivity main = logIn("13900000031", "abc12345");
        WayBillFragment waybill = waybillTab(main, 1);
        row(waybill.mRecyclerView, 0).findViewById(R.id.tv_take).performClick();
        SignGoodsActivity sign = Robolectric.buildActivity(SignGoodsActivity.class, nextActivity(main, 1000)).setup().get();
        assertEquals("提货", sign.tvTitleSign.getText().toString());
        sign.mEtPickup.setText("29.5");
        sign.btnUp.performClick();
        // A quantity alone is refused; the bill photo is the missing piece, and this refused
        // attempt still writes a traffic log.
        assertEquals("请上传提货单", lastToast());
        idle(300);
        takePhoto(sign, R.id.rlv_image);
        assertEquals(1, sign.billImages.size());
        assertNotNull(server.fileAt(sign.billImages.get(0)));
        sign.tvChangeAddress.performClick();
        idle(300);
        // The text joins the AMap stub's province, city and address with spaces; the address
        // already holds the district, so it does not appear twice.
        assertEquals("提货地址：安徽省 合肥市 蜀山区长江西路", sign.takeAddr.getText().toString());
        sign.btnUp.performClick();
        idle(1500);
        assertTrue(sign.isFinishing());
        Map<String, Object> now = server.waybill((Integer) sh.get("shippingId"));
        assertEquals(1, now.get("shippingStatus"));
        assertEquals("29.5", now.get("finishLoadTotal"));
        assertEquals(sign.billImages.get(0), now.get("finishLoadBill"));
        assertEquals("安徽省 合肥市 蜀山区长江西路", now.get("finishLoadAddress"));
        // 31.851 is the latitude the AMap stub reports, stored as a string.
        assertEquals("31.851", now.get("finishLoadLat"));
        // The platform tracks the waybill; the first, refused submit has logged too
        boolean tracked = false;
        // The waybill counts as tracked if any note held by the stub carries its shippingCode.
        for (ShippingNoteInfo note : LocationOpenApi.getTracked()) tracked |= sh.get("shippingCode").equals(note.getShippingNoteNumber());
        assertTrue(tracked);
        List<Map<String, Object>> logs = server.rows("trafficLog");
        // Two rows: one from the refused submit and one from the accepted submit. The checks below
        // read row 0 only.
        assertEquals(2, logs.size());
        assertEquals(Constant.mPreManager.getUserName() + "_ _=提货", logs.get(0).get("logName"));
        assertEquals(String.valueOf(server.userId("13900000031")), logs.get(0).get("logUserId"));
        // logUserId and logStatus are stored as strings, so the user id is turned into a string
        // before comparing.
        assertEquals("0", logs.get(0).get("logStatus"));
        JsonObject info = new JsonParser().parse((String) logs.get(0).get("logInfo")).getAsJsonObject();
        assertEquals(sh.get("shippingCode"), info.get("shippingNoteNumber").getAsString());
        assertEquals(sh.get("shippingLoadAddress"), info.get("startLocationText").getAsString());
        // the list refreshes (event 908): the waybill has left 待提货
        idle(1000);
        // After the refresh the pickup tab's list is empty, because its only waybill has moved to
        // status 1.
        assertEquals(0, waybill.orders.size());
    }

    @Test
    public void unloadSendsPhotoAndQuantity() throws Exception {
        server.addVerifiedDriver("13900000032", "abc12345", "吴师傅", "340104198001010055", "皖A55555");
        Map<String, Object> sh = server.addWaybill("13900000032", 1);
        MainActivity main = logIn("13900000032", "abc12345");
        row(waybillTab(main, 2).mRecyclerView, 0).findViewById(R.id.tv_take).performClick();
        SignGoodsActivity sign = Robolectric.buildActivity(SignGoodsActivity.class, nextActivity(main, 1000)).setup().get();
        assertEquals("卸货", sign.btnUp.getText().toString());
        takePhoto(sign, R.id.rlv_image);
        sign.mEtPickup.setText("29");
        sign.btnUp.performClick();
        idle(1500);
        assertTrue(sign.isFinishing());
        Map<String, Object> now = server.waybill((Integer) sh.get("shippingId"));
        assertEquals(2, now.get("shippingStatus"));
        assertEquals("29", now.get("finishUnloadTotal"));
        assertEquals(sign.billImages.get(0), now.get("finishUnloadBill"));
        // No address change is made here, so the unload address stored is the waybill's own
        // shippingUnloadAddress.
        assertEquals(sh.get("shippingUnloadAddress"), now.get("finishUnloadAddress"));
    }

    @Test
    public void weighbridgeLoadIsConfirmedAsWeighed() {
        server.addVerifiedDriver("13900000033", "abc12345", "杨师傅", "340104198001010066", "皖A66661");
        // Goods with orderSource 2 and orderSourceType 1 make pickup depend on a weighbridge push.
        Map<String, Object> goods = server.addGoods(row("orderSource", 2, "orderSourceType", 1));
        Map<String, Object> sh = server.addWaybill("13900000033", 0, goods, 30);
        MainActivity main = logIn("13900000033", "abc12345");
        WayBillFragment waybill = waybillTab(main, 1);
        row(waybill.mRecyclerView, 0).findViewById(R.id.tv_take).performClick();
        idle(1000);
        // Before any push, tv_take only shows this toast and opens no screen.
        assertEquals("请等待磅房推送消息！", lastToast());
        server.pushWeighbridge((Integer) sh.get("shippingId"), 1, 31.5);
        row(waybill.mRecyclerView, 0).findViewById(R.id.tv_take).performClick();
        SignGoodsActivity sign = Robolectric.buildActivity(SignGoodsActivity.class, nextActivity(main, 1000)).setup().get();
        // The pushed 31.5 is shown with two decimals as "31.50", and this same text is stored as
        // finishLoadTotal.
        assertEquals("31.50", sign.mEtPickup.getText().toString());
        assertFalse(sign.mEtPickup.isFocusable());
        // The bill image comes with the push, so unlike the other tests no takePhoto is needed
        // before submit.
        assertEquals(1, sign.billImages.size());
        sign.btnUp.performClick();
        idle(1500);
        assertTrue(sign.isFinishing());
        Map<String, Object> now = server.waybill((Integer) sh.get("shippingId"));
        assertEquals(1, now.get("shippingStatus"));
        assertEquals("31.50", now.get("finishLoadTotal"));
        assertEquals(sign.billImages.get(0), now.get("finishLoadBill"));
    }
}
