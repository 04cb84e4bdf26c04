/*
 * Checks the gate in front of the settlement-account screen. A verified driver with a bank card
 * not yet activated clicks tv_account_msg and gets a dialog whose submit button leads to the
 * bank-card screen. After the test marks the card activated in the server's stored map, the same
 * entry opens the account screen with the name, the masked card number and the open time. The test
 * relies on the server reading the card map live, so changing the map changes later responses.
 */
package com.belteno.freight.newactivity;

import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.activity.BankCardActivity;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import view.dialog.DisplayedDialog;

import static org.junit.Assert.assertEquals;

/** The settlement-account info, behind the mine tab's bank-card check. */
public class AccountMsgTest extends AppTest {
    static final String M = "13900000061";

    @Test
    public void showsSettlementAccountOfActivatedCard() {
        server.addDriver(M, "abc12345", "李师傅");
        server.verifyIdentity(M, "李师傅", "340100199001011234");
        // The final false leaves the card unactivated, so the first check is expected to fail.
        Map<String, Object> card = server.addBankCard(M, "6222020000000000789", "中国工商银行", false);
        MainActivity main = logIn(M, "abc12345");
        MineTab.mine(main);
        // a card not yet activated at the payment platform does not pass the check
        main.findViewById(R.id.tv_account_msg).performClick();
        idle(1000);
        DisplayedDialog gate = (DisplayedDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还没有银行卡，或者审核状态未通过，请检查银行卡！", gate.titleTxt1.getText().toString());
        // The dialog's submit button sends the driver to the bank-card screen.
        gate.submitTxt.performClick();
        assertEquals(BankCardActivity.class.getName(), nextActivity(main, 500).getComponent().getClassName());

        // The card map is changed in place; jdBindStatus 1 and a finish time make the next check
        // pass.
        card.put("jdBindStatus", 1);
        card.put("jdFinishTime", "2026-05-06 10:20:30");
        main.findViewById(R.id.tv_account_msg).performClick();
        // The intent the click started is used to build the account screen, which then loads its
        // data during idle.
        AccountMsgActivity msg = Robolectric.buildActivity(AccountMsgActivity.class, nextActivity(main, 1500)).setup().get();
        idle(1000);
        assertEquals("姓名：李师傅", ((TextView) msg.findViewById(R.id.tv_name)).getText().toString());
        // The card number is shown as its first four and last four digits with the middle groups
        // masked.
        assertEquals("6222 **** **** 0789", ((TextView) msg.findViewById(R.id.tv_bank_card_code)).getText().toString());
        // The open time shown is the card's jdFinishTime behind the "开户时间：" label.
        assertEquals("开户时间：2026-05-06 10:20:30", ((TextView) msg.findViewById(R.id.tv_time)).getText().toString());
    }
}
