package com.belteno.freight;

import android.content.Intent;

import com.belteno.freight.activity.AttestationIdActivity;
import com.belteno.freight.fragment.AccountFragment;
import com.belteno.freight.fragment.MineTab;
import com.belteno.freight.fragment.NewHomeFragment;
import com.belteno.freight.fragment.NewMineFragment;
import com.belteno.freight.fragment.WayBillFragment;
import com.belteno.freight.newactivity.LoginActivity;
import com.belteno.freight.newactivity.OrderSteps;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.CodeEvent;
import app.common.MessageEvent;
import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.row;

/** The main screen's four tabs; the events it answers (2008 and 400 profile reload, 907; 10010/-99 back to login). */
public class MainTest extends AppTest {
    static final String M = "13900000010";

    @Test
    public void fourTabsOpenAndSwitch() {
        server.addVerifiedDriver(M, "abc12345", "王师傅", "340104199001011234", "皖A12345");
        MainActivity main = logIn(M, "abc12345");
        assertTrue(main.fragments[0] instanceof NewHomeFragment && main.fragments[0].isVisible());
        Class<?>[] tabs = {NewHomeFragment.class, WayBillFragment.class, AccountFragment.class, NewMineFragment.class};
        // Counts down from the last tab, so every click changes the tab, including the final one
        // back to home.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(MainActivity.TAB_IDS[i]).performClick();
            idle(200);
            assertEquals(i, main.currentTab);
            // Exactly one fragment is visible. Tabs not yet opened have null fragments and count
            // as hidden.
            for (int k = 0; k < 4; k++) assertEquals(k == i, main.fragments[k] != null && main.fragments[k].isVisible());
            assertTrue(tabs[i].isInstance(main.fragments[i]));
        }
        // Starts a new MainActivity whose intent asks for tab 3, the mine tab.
        MainActivity.launch(main, 3);
        Intent intent = nextActivity(main, 1000);
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(3, mine.currentTab);
        assertTrue(mine.fragments[3] instanceof NewMineFragment && mine.fragments[3].isVisible());
        assertFalse(mine.fragments[0].isVisible());
    }

    @Test
    public void profileReloadsOn2008AndSessionEndsOnCodeEvents() {
        server.addDriver(M, "abc12345", "王师傅");
        MainActivity main = logIn(M, "abc12345");
        idle(500);
        // addDriver creates an unverified driver, so the stored profile is unverified after login.
        assertFalse(Constant.mPreManager.isIdentityVerified());
        // 906 from the mine tab (bank cards while not verified): the home tab's identity dialog
        NewHomeFragment home = (NewHomeFragment) main.fragments[0];
        // Dismissed first, so that isShowing below proves the bank-card click reopened the dialog.
        home.verifyIdDialog.dismiss();
        MineTab.mine(main).getView().findViewById(R.id.tv_bank_list).performClick();
        assertTrue(home.verifyIdDialog.isShowing());

        // A server change alone leaves the stored profile as it was. Only the 2008 event reloads
        // it.
        server.verifyIdentity(M, "王师傅", "340104199001011234");
        EventBus.getDefault().post(new MessageEvent(2008));
        idle(1000);
        assertTrue(Constant.mPreManager.isIdentityVerified() && Constant.mPreManager.isIdentityApproved());
        assertEquals("王师傅", Constant.mPreManager.getName());
        // 2009 reached the tabs: the home badge relabels
        assertEquals("身份信息", home.tvInfoVerify.getText().toString());
        // 400 (a vehicle submitted on the permit or licence page) reloads it too
        server.addCar(M, "皖A12345");
        EventBus.getDefault().post(new MessageEvent(400));
        idle(1000);
        assertEquals("皖A12345", Constant.mPreManager.getCarCode());

        // a driver licence no longer approved: grabbing goods posts 907, whose dialog leads to the licence page
        server.find("driver", "userId", server.userId(M)).put("driverStatus", 0);
        server.addGoods(row("goodsName", "煤炭"));
        main.findViewById(R.id.rb_home).performClick();
        // Refreshes so that the newly added goods appear in row 0 of the list.
        home.mRefreshLayout.autoRefresh();
        idle(1500);
        OrderSteps.row(home.mRecyclerView, 0).findViewById(R.id.tv_rob_bill).performClick();
        assertTrue(main.verifyDriverDialog.isShowing());
        main.verifyDriverDialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        Intent licence = nextActivity(main, 1000);
        assertEquals(AttestationIdActivity.class.getName(), licence.getComponent().getClassName());
        // The licence is page 1 of AttestationIdActivity. The screen is built so that the session
        // end below can be checked to finish it as well.
        assertEquals(1, licence.getIntExtra("page", 0));
        AttestationIdActivity open = Robolectric.buildActivity(AttestationIdActivity.class, licence).setup().get();

        // an expired token: the wallet's requests are answered 10010 and the login screen opens
        server.dropTokens(server.userId(M));
        main.findViewById(R.id.rb_wallet).performClick();
        Intent next = nextActivity(main, 3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both open screens finish, and the stored user id is reset to -1.
        assertTrue(main.isFinishing() && open.isFinishing());
        assertEquals(-1, Constant.mPreManager.getUserId());

        MainActivity again = logIn(M, "abc12345");
        // nextActivity idles the looper itself, so no separate idle is needed after the post.
        EventBus.getDefault().post(new CodeEvent(-99));
        assertEquals(LoginActivity.class.getName(), nextActivity(again, 1000).getComponent().getClassName());
    }
}
