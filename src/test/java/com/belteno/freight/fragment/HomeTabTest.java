/*
 * Drives the home fragment against the test server. The first test fills goods and waybills, logs
 * in and checks the goods list, the row labels and the waybill banner. It then adds data and pulls
 * to refresh to see the list and banner update and the notice dialog open. The second test checks
 * the empty state with no goods, then stops the server so a refresh shows the error view. Each
 * check waits with idle so the fragment's requests and main-looper callbacks finish first.
 */
package com.belteno.freight.fragment;

import android.view.View;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.newactivity.OrderSteps;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.row;

/** The home tab: the goods the server holds, the in-transit banner, the empty state. */
public class HomeTabTest extends AppTest {
    /**
     * One driver mobile shared by both tests; each test registers it again on its own server
     * state.
     */
    static final String M = "13900000011";

    @Test
    public void listsGoodsAndShowsInTransitBanner() {
        server.addVerifiedDriver(M, "abc12345", "王师傅", "340104199001011234", "皖A12345");
        Map<String, Object> sh = server.addWaybill(M, 0);
        // Goods are added in order 1 to 12, so the newest, 煤炭12, is expected first in the list.
        for (int i = 1; i <= 12; i++) server.addGoods(row("goodsName", "煤炭" + i, "orderName", "线路" + i));
        NewHomeFragment home = (NewHomeFragment) logIn(M, "abc12345").fragments[0];
        idle(1500);
        assertEquals(13, home.goodsList.size());
        assertEquals(13, home.mRecyclerView.getAdapter().getItemCount());
        assertEquals("煤炭12", home.goodsList.get(0).getAllString("goodsName"));
        // The row shows the route under a fixed "线路名称 :" prefix, so the assertion includes that
        // prefix.
        assertEquals("线路名称 :线路12", ((TextView) OrderSteps.row(home.mRecyclerView, 0).findViewById(R.id.tv_path_name)).getText().toString());
        assertEquals(View.VISIBLE, home.tlNews.getVisibility());
        assertEquals("1条待装货运单进行中", home.tvBillTitle.getText().toString());
        assertEquals("请到达：" + sh.get("shippingLoadAddress"), home.tvBillTitleContent.getText().toString());

        // pull to refresh: newly published goods and a second waybill on the road
        server.setWaybillStatus(((Number) server.addWaybill(M, 0).get("shippingId")).intValue(), 1);
        server.addGoods(row("goodsName", "水泥"));
        home.mRefreshLayout.autoRefresh();
        idle(1500);
        assertEquals(15, home.goodsList.size());
        // The goods added last comes back at index 0, so refresh keeps the newest-first order.
        assertEquals("水泥", home.goodsList.get(0).getAllString("goodsName"));
        assertEquals("2条在途运单进行中", home.tvBillTitle.getText().toString());
        home.tlNews.performClick();
        assertTrue(home.noticeDialog.isShowing());
        // The notice dialog lists one row per waybill, the two now on the server.
        assertEquals(2, home.noticeAdapter.getItemCount());
    }

    @Test
    public void noGoodsShowsEmptyStateAndNoServerTheErrorState() {
        server.addVerifiedDriver(M, "abc12345", "王师傅", "340104199001011234", "皖A12345");
        NewHomeFragment home = (NewHomeFragment) logIn(M, "abc12345").fragments[0];
        idle(1500);
        assertEquals(0, home.goodsList.size());
        // With no goods the RecyclerView is detached from the layout and the iv_background_laout
        // empty view takes its place.
        assertNull(home.mRecyclerView.getParent());
        assertNotNull(home.getView().findViewById(R.id.iv_background_laout));
        assertEquals(View.GONE, home.tlNews.getVisibility());
        // the server out of reach: the error state with its retry view
        server.stop();
        home.mRefreshLayout.autoRefresh();
        idle(1500);
        assertNotNull(home.getView().findViewById(R.id.img_status_refresh));
    }
}
