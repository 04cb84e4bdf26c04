/*
 * Fills one driver's waybills with several statuses, logs in, opens the waybill tab and selects
 * tabs to check which statuses each one lists. The default tab shows the status -5 waybill only.
 * The next tab pages: the first load returns 10 and load more fetches the remaining 2. Later tabs
 * check mixed statuses and their order, the re-upload action, the sign-time label and the last
 * status tab. Every tab change is followed by idle so the request and the list update finish
 * before the asserts.
 */
package com.belteno.freight.fragment;

import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.newactivity.OrderSteps;
import com.belteno.freight.newactivity.ReuploadAcvitity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The waybill tab: the driver's waybills of the status chosen, page by page. */
public class WaybillTabTest extends AppTest {
    static final String M = "13900000012";

    @Test
    public void listsWaybillsOfChosenStatus() {
        server.addVerifiedDriver(M, "abc12345", "王师傅", "340104199001011234", "皖A12345");
        // The status -5 waybill is the only one the default tab is expected to list.
        server.addWaybill(M, -5);
        // Twelve waybills of status 0 exceed one page of 10, so a load more is needed to see all
        // of them.
        for (int i = 0; i < 12; i++) server.addWaybill(M, 0);
        server.addWaybill(M, 2);
        server.addWaybill(M, 12);
        server.addWaybill(M, 11);
        server.addWaybill(M, 4);
        MainActivity main = logIn(M, "abc12345");
        main.findViewById(R.id.rb_waybill).performClick();
        idle(1500);
        WayBillFragment waybill = (WayBillFragment) main.fragments[1];
        assertEquals("王师傅", waybill.tvName.getText().toString());
        assertEquals(M, waybill.tvPhone.getText().toString());
        assertEquals(1, waybill.orders.size());
        assertEquals(-5, waybill.orders.get(0).getShippingStatus());

        // 待提货: the first page of 10, then load more fetches the rest
        waybill.tb.getTabAt(1).select();
        idle(1500);
        // Only the first page of 10 arrives on selecting the tab; autoLoadMore then fetches the
        // remaining 2, giving 12.
        assertEquals(10, waybill.orders.size());
        waybill.mRefreshLayout.autoLoadMore();
        idle(1500);
        assertEquals(12, waybill.orders.size());
        for (OrderBean o : waybill.orders) assertEquals(0, o.getShippingStatus());

        // 待签收 lists statuses 2 and 12
        waybill.tb.getTabAt(3).select();
        idle(1500);
        assertEquals(2, waybill.orders.size());
        // Tab 3 lists statuses 12 and 2, with the status-12 waybill first although it was added
        // after the status-2 one.
        assertTrue(waybill.orders.get(0).getShippingStatus() == 12 && waybill.orders.get(1).getShippingStatus() == 2);
        // both offer 重新上传, and it opens the re-upload screen
        OrderSteps.row(waybill.mRecyclerView, 0).findViewById(R.id.tv_take).performClick();
        // The tv_take button of the first row starts the re-upload screen; only the intent is
        // checked, the screen is not built.
        assertEquals(ReuploadAcvitity.class.getName(), nextActivity(main, 1000).getComponent().getClassName());
        // 财务审核 shows the sign time until finance confirms
        waybill.tb.getTabAt(4).select();
        idle(1500);
        assertEquals(11, waybill.orders.get(0).getShippingStatus());
        // For status 11 the row's tv_time shows the sign time with the "签收时间：" prefix.
        assertTrue(((TextView) OrderSteps.row(waybill.mRecyclerView, 0, R.id.tv_time)).getText().toString().startsWith("签收时间："));
        waybill.tb.getTabAt(6).select();
        idle(1500);
        // Tab 6 holds only the status-4 waybill.
        assertEquals(1, waybill.orders.size());
        assertEquals(4, waybill.orders.get(0).getShippingStatus());
    }
}
