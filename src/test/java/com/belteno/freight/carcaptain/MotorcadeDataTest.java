/*
 * A single long test seeds a captain with two joined drivers. One has a waybill at status 1, in
 * transit. The other has a waybill at status 3 whose payee is set to the captain before it moves
 * to 4. The test opens fleet data from the captain settings and checks the counters and settled
 * amount on its two fragments. It then follows the in-transit list, the idle-driver list, the
 * email dialog and the captain bill list, checking each against server rows. Later steps reuse the
 * settings and data screens opened earlier.
 */
package com.belteno.freight.carcaptain;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.R;
import com.belteno.freight.activity.OrderDetailActivity;
import com.belteno.freight.carcaptain.activity.BillCaptainActivity;
import com.belteno.freight.carcaptain.activity.CaptainOrderListActivity;
import com.belteno.freight.carcaptain.activity.CaptainSettingActivity;
import com.belteno.freight.carcaptain.activity.FreeDriverActivity;
import com.belteno.freight.carcaptain.activity.MotorcadeDataActivity;
import com.belteno.freight.carcaptain.fragment.OrderStatisticsFragment;
import com.belteno.freight.carcaptain.fragment.RealDataFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fleet data, waybills in transit, idle drivers, email the data, captain bills. */
public class MotorcadeDataTest extends FleetBase {
    @Test
    public void fleetDataItsListsMailAndBills() {
        // captain 51 with drivers 52 (waybill in transit) and 53 (waybill settled to the captain)
        server.addVerifiedDriver("13900000051", "abc12345", "朱队长", "340101198001010051", "皖A10051");
        server.addVerifiedDriver("13900000052", "abc12345", "秦师傅", "340101198001010052", "皖A10052");
        server.addVerifiedDriver("13900000053", "abc12345", "尤师傅", "340101198001010053", "皖A10053");
        server.addFleetDriver("13900000051", "13900000052", 1);
        server.addFleetDriver("13900000051", "13900000053", 1);
        server.addWaybill("13900000052", 1);
        Map<String, Object> done = server.addWaybill("13900000053", 3);
        // The row returned by addWaybill gives the id used to edit the settled waybill and to
        // match the bill later.
        int settledId = ((Number) done.get("shippingId")).intValue();
        // The payee is written straight into the waybill row before the status change, so the
        // settlement goes to the captain.
        server.waybill(settledId).put("shippingPayUserId", server.userId("13900000051"));
        server.setWaybillStatus(settledId, 4);
        CaptainSettingActivity setting = openSettings("13900000051");
        setting.findViewById(R.id.csv_team_data).performClick();
        MotorcadeDataActivity data = follow(setting, MotorcadeDataActivity.class);
        RealDataFragment real = (RealDataFragment) data.realDataFragment;
        // Both counters show 1: one driver in transit and one idle.
        assertEquals("1", real.tvOnlineNum.getText().toString());
        assertEquals("1", real.tvStatisticsNum.getText().toString());
        OrderStatisticsFragment stats = (OrderStatisticsFragment) data.orderStatisticsFragment;
        // Two waybills placed, one counted as successful.
        assertEquals("2", stats.tvPlaceNum.getText().toString());
        assertEquals("1", stats.tvSuccessNum.getText().toString());
        double amt = ((Number) server.waybill(settledId).get("shippingFinalAmt")).doubleValue();
        // The shown amount is the settled waybill's final amount with two decimals, so 1234.5
        // would read "1234.50".
        assertEquals(String.format("%.2f", amt), stats.tvShouldPrice.getText().toString());

        real.tvOnlineButton.performClick();
        CaptainOrderListActivity transit = follow(data, CaptainOrderListActivity.class);
        assertEquals(1, transit.orderList.size());
        assertEquals("秦师傅", transit.orderList.get(0).getShippingDriverName());
        row(transit.mRecyclerView, 0).findViewById(R.id.tv_details).performClick();
        // The details button on a transit row starts the order details screen.
        assertEquals(OrderDetailActivity.class.getName(), nextActivity(transit, 1000).getComponent().getClassName());
        idle(100);
        real.tvStatisticsButton.performClick();
        FreeDriverActivity free = follow(data, FreeDriverActivity.class);
        // Only the driver whose waybill is settled is listed as idle.
        assertEquals(1, free.driverList.size());
        assertEquals("驾驶员：尤师傅", ((TextView) row(free.mRecyclerView, 0).findViewById(R.id.tv_car_num_item)).getText().toString());

        idle(100);
        // The right toolbar icon opens a dialog taking a mail address. Confirming it writes one
        // mail row and shows a toast naming the address.
        assertTrue(data.commonToolbar.getImgRightOne().isShown());
        data.commonToolbar.getImgRightOne().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_limit)).setText("zhu@fleet.example");
        d.findViewById(R.id.but_sure_dialog_comment).performClick();
        idle(1000);
        List<Map<String, Object>> mails = server.rows("mail");
        assertEquals(1, mails.size());
        assertEquals("zhu@fleet.example", mails.get(0).get("mailUrl"));
        assertEquals("数据已发送至zhu@fleet.example", lastToast());
        idle(100);

        // The settings screen opened at the start is still in use. The captain's bill list links
        // back to the settled waybill through recodeInvoiceId.
        setting.findViewById(R.id.csv_bill_data).performClick();
        BillCaptainActivity bills = follow(setting, BillCaptainActivity.class);
        assertEquals(1, bills.items.size());
        assertEquals(settledId, bills.items.get(0).getInteger("recodeInvoiceId"));
    }
}
