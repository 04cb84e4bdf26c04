/*
 * Checks the wallet's record list and the monthly bill list. The first test seeds a finished
 * waybill and a withdrawal and opens the wallet tab. It taps each record, builds the detail screen
 * from the started intent and compares its text views with server values. The second test opens
 * the bill list without logging in, then checks its rows, the screen a row opens and the month
 * picker. text and clickText are small view helpers.
 */
package com.belteno.freight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.AccountFragment;
import com.belteno.freight.newactivity.OrderSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The freight bill detail, the withdrawal detail (both from the wallet's records), the monthly bill list. */
public class BillTest extends AppTest {
    static final String M = "13900000041";

    /**
     * The argument must be an Activity and the id must belong to a TextView, or the casts throw.
     */
    static String text(Object activity, int id) {
        return ((TextView) ((android.app.Activity) activity).findViewById(id)).getText().toString();
    }

    @Test
    public void walletRecordsOpenTheirDetails() {
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        Map<String, Object> waybill = server.addWaybill(M, 3);
        // The waybill is created at status 3 and moved to 4, after which it shows in the wallet as
        // freight income.
        server.setWaybillStatus((Integer) waybill.get("shippingId"), 4);
        server.addBill(M, 2, 80.0, 1);
        MainActivity main = logIn(M, "abc12345");
        main.findViewById(R.id.rb_wallet).performClick();
        idle(1500);
        AccountFragment wallet = (AccountFragment) main.fragments[2];
        RecyclerView rv = wallet.mRecyclerView;
        // newest first: the withdrawal, then the freight income
        OrderSteps.row(rv, 1).performClick();
        BillDetailsActivity bill = Robolectric.buildActivity(BillDetailsActivity.class, nextActivity(main, 1000)).setup().get();
        idle(1000);
        Map<String, Object> sh = server.waybill((Integer) waybill.get("shippingId"));
        // The amount shows with a plus sign and two decimals; for example, 1234.5 gives "+
        // 1234.50".
        assertEquals("+ " + String.format("%.2f", (Double) sh.get("shippingFinalAmt")), text(bill, R.id.tv_details_price));
        assertEquals(sh.get("shippingCode"), text(bill, R.id.tv_details_order_code));
        assertEquals(sh.get("shippingCarCode"), text(bill, R.id.tv_details_car_code));
        assertEquals(sh.get("shippingDriverName"), text(bill, R.id.tv_details_order_owner));

        idle(100);
        OrderSteps.row(rv, 0).performClick();
        CashDetailsActivity cash = Robolectric.buildActivity(CashDetailsActivity.class, nextActivity(main, 1000)).setup().get();
        // The server keeps the withdrawal at index 1, while the list shows it at row 0.
        Map<String, Object> rec = server.bills(M).get(1);
        assertEquals("提现已到账", text(cash, R.id.tv_cash_details_status));
        assertEquals("80.0元", text(cash, R.id.tv_cash_money));
        assertEquals(rec.get("recodeCode"), text(cash, R.id.tv_cash_order_code));
        // The expected card text is 6222 plus the characters of the stored number from index 15
        // on.
        assertEquals("6222 **** **** " + ((String) rec.get("recodeBankCode")).substring(15), text(cash, R.id.tv_cash_bank_card));
    }

    @Test
    public void monthlyBillListPicksMonth() {
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView rv = bills.findViewById(R.id.rlv);
        // Without login or server data the list shows 10 rows.
        assertEquals(10, rv.getAdapter().getItemCount());
        OrderSteps.row(rv, 0).performClick();
        Intent next = nextActivity(bills, 500);
        assertEquals(CashDetailsActivity.class.getName(), next.getComponent().getClassName());
        bills.findViewById(R.id.tv_bill_select_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker without changes picks the current month as year-MM; month 3 gives
        // "03".
        clickText(picker.getWindow().getDecorView(), "确定");
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), text(bills, R.id.tv_bill_select_time));
    }

    /**
     * A depth-first search clicks the first TextView whose text equals s and returns its
     * performClick result, or false when nothing matched.
     */
    static boolean clickText(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }
}
