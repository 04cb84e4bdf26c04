/*
 * Logs in a driver with a set balance and three bills, opens the wallet tab and checks the
 * balance, the month and total bill counts and the records list. Picking an earlier start date
 * through the fragment's date picker reloads the records and widens the list. A future end date is
 * refused with a toast and leaves the list unchanged. The picker is driven by setDate then
 * returnData, which acts like the user confirming a date.
 */
package com.belteno.freight.fragment;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The wallet tab: balance, bill counts and the bill records of the dates chosen. */
public class WalletTabTest extends AppTest {
    static final String M = "13900000013";

    @Test
    public void showsBalanceCountsAndRecordsByDate() {
        server.addVerifiedDriver(M, "abc12345", "王师傅", "340104199001011234", "皖A12345");
        // A balance of 1234.5 is expected back with two decimals, "1234.50".
        server.setBalance(M, 1234.5);
        server.addBill(M, 1, 300.0, 1);
        server.addBill(M, 2, 100.0, 0);
        // This bill's createTime is moved into an earlier month, so the month count is 2 while the
        // total count is 3.
        server.addBill(M, 1, 50.0, 1).put("createTime", "2020-03-05 10:00:00");
        MainActivity main = logIn(M, "abc12345");
        main.findViewById(R.id.rb_wallet).performClick();
        idle(1500);
        AccountFragment wallet = (AccountFragment) main.fragments[2];
        assertEquals("1234.50", wallet.tvExchangeNum.getText().toString());
        assertEquals("2", wallet.mTvMouthCount.getText().toString());
        assertEquals("3", wallet.mTvAllCount.getText().toString());
        // this month's records, newest first
        assertEquals(2, wallet.recordList.size());
        // Newest first: the bill of recodeType 2, added after the first type-1 bill, heads this
        // month's list.
        assertEquals(2, wallet.recordList.get(0).getInteger("recodeType"));

        // from 2020-03-01: the older record joins
        Calendar from = Calendar.getInstance();
        from.set(2020, Calendar.MARCH, 1);
        wallet.getView().findViewById(R.id.tv_selectfrom_time).performClick();
        // setDate alone changes nothing; returnData delivers the chosen date to the fragment,
        // which then reloads the records.
        wallet.datePicker.setDate(from);
        wallet.datePicker.returnData();
        idle(1500);
        assertEquals("2020-03-01", wallet.mTvSelectFromTime.getText().toString());
        assertEquals(3, wallet.recordList.size());

        // a date in the future is refused and the range stays
        Calendar future = Calendar.getInstance();
        // Two days ahead of now is always after today, so the end-date check must refuse it.
        future.add(Calendar.DAY_OF_MONTH, 2);
        idle(100);
        wallet.getView().findViewById(R.id.tv_selectto_time).performClick();
        wallet.datePicker.setDate(future);
        wallet.datePicker.returnData();
        assertEquals("选择的日期应小于当前时间", lastToast());
        // The list still holds 3, so the refused date did not trigger a reload.
        assertEquals(3, wallet.recordList.size());
    }
}
