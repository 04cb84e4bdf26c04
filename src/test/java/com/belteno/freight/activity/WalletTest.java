/*
 * Exercises the wallet tab end to end against the test server. Each test seeds server rows, logs
 * in and switches tabs to run the wallet's account check, then drives the screens it opens and
 * asserts on the server's tables. The check walks a ladder of dialogs: no card, then a card but no
 * payment account, then an account with an unsigned agreement. The first test clears each rung in
 * turn, so its steps must stay in order. The withdrawal tests open the cash screen, enter an
 * amount, type the pay password on the key board view and check the balance and bill rows.
 */
package com.belteno.freight.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.AccountFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import view.KeyBoardView;
import view.dialog.DisplayedDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment-account check, signing the payment agreement, withdrawing cash. */
public class WalletTest extends AppTest {
    /**
     * Mobile number used in every test here, both as the login and as the key for the server's
     * seeding and lookups.
     */
    static final String M = "13900000021";

    /**
     * Casts the latest dialog Robolectric recorded to DisplayedDialog, asserts its title and that
     * it is showing, and returns it so the caller can press its submit button. A different dialog
     * class shown last makes the cast throw ClassCastException.
     */
    static DisplayedDialog dialogSaying(String title) {
        DisplayedDialog d = (DisplayedDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, d.titleTxt1.getText().toString());
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Clicking the mine tab first means the wallet radio button is never already checked when it
     * is clicked, so repeated calls, as in the first test, re-select the wallet each time. The
     * 1500 ms idle lets the check's server round trip finish before the caller looks for its
     * dialog.
     */
    static MainActivity walletTab(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        idle(300);
        main.findViewById(R.id.rb_wallet).performClick();
        idle(1500);
        return main;
    }

    /**
     * Each key of the keyboard carries its character as a tag, so the digits are clicked in order.
     * A character with no matching key yields a null view and a NullPointerException.
     */
    static void typePin(KeyBoardView keys, String pin) {
        for (char c : pin.toCharArray()) keys.findViewWithTag(String.valueOf(c)).performClick();
    }

    @Test
    public void walletLeadsThroughCardAccountAndAgreement() throws Exception {
        // A driver with verified identity but no card, so the check stops at its first rung.
        server.addDriver(M, "abc12345", "李师傅");
        server.verifyIdentity(M, "李师傅", "340100199001011234");
        MainActivity main = walletTab(logIn(M, "abc12345"));
        // -1: no card yet
        dialogSaying("您还没有银行卡，请先添加银行卡！").submitTxt.performClick();
        // nextActivity waits up to 1000 ms for the started intent, and the intent must target the
        // bank-card screen.
        assertEquals(BankCardActivity.class.getName(), nextActivity(main, 1000).getComponent().getClassName());

        // -2: a card but no account: the dialog opens one
        server.addBankCard(M, "6222020000000000123", "中国工商银行", true);
        // Re-entering the wallet re-runs the check, which now finds the card.
        walletTab(main);
        dialogSaying("绑卡成功，请进行中金开户！").submitTxt.performClick();
        idle(1500);
        // The account flag set to 1 shows that the dialog's button opened the account on the
        // server.
        assertEquals(1, server.rows("account").get(0).get("cpcnOpened"));
        // the re-check finds the agreement unsigned (-3)
        dialogSaying("请进行中金支付协议签署！").submitTxt.performClick();
        Intent sign = nextActivity(main, 1000);
        assertEquals(ZjSignActivity.class.getName(), sign.getComponent().getClassName());

        // The SMS answer (code 10) carries the signing page, the page with the code signs
        ZjSignActivity zj = Robolectric.buildActivity(ZjSignActivity.class, sign).setup().get();
        // The first submit goes with an empty code field.
        zj.findViewById(R.id.btn_add).performClick();
        ((EditText) zj.findViewById(R.id.et_resetting_verify)).setText("1234");
        idle(100);
        // Even with a code typed in, submit is refused with a send-SMS-first toast, because no SMS
        // has been requested yet.
        zj.findViewById(R.id.btn_add).performClick();
        assertEquals("请先发短信获取信息", lastToast());
        idle(100);
        ((EditText) zj.findViewById(R.id.et_bank_card_tel)).setText("13900000022");
        zj.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1500);
        assertEquals("验证码发送成功,20分钟有效，请勿重复发送", lastToast());
        // After a successful send, the send button stays disabled while its countdown runs.
        assertFalse(zj.tvSendCode.isEnabled());
        ((EditText) zj.findViewById(R.id.et_resetting_verify)).setText(server.lastSmsCode("13900000022"));
        idle(100);
        zj.findViewById(R.id.btn_add).performClick();
        // A valid code makes the sign screen start the web view screen, whose intent carries the
        // signing page.
        Intent page = nextActivity(zj, 1000);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Robolectric renders no page. The WebView shadow only reports the last URL passed to it.
        String url = shadowOf((WebView) web.findViewById(R.id.wv_ad)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/pay/v1/cpcn/pub/signConfirm?token="));
        // Fetching the URL plays the browser's part: the request to the test server is what marks
        // the agreement signed, as the next assertion checks.
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        }
        assertEquals(1, server.rows("account").get(0).get("agreementSigned"));
        // code 20: nothing left to sign, its message is shown
        zj.tvSendCode.setEnabled(true);
        zj.countDownTimer.cancel();
        idle(100);
        zj.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1500);
        assertEquals("支付协议已签署，无需重复签署", lastToast());

        // everything in place: the wallet asks nothing
        ShadowDialog.reset();
        walletTab(main);
        // No DisplayedDialog means the check passed every rung.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof DisplayedDialog);
    }

    @Test
    public void withdrawLowersBalance() {
        // The balance and pay password are seeded so the withdrawal can get past the amount and
        // password steps.
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        server.setPayPassword(M, "123456");
        server.setBalance(M, 500);
        server.addBankCard(M, "6217000000000004567", "中国建设银行", true);
        MainActivity main = walletTab(logIn(M, "abc12345"));
        main.findViewById(R.id.tv_cash).performClick();
        CashZjActivity cash = Robolectric.buildActivity(CashZjActivity.class, nextActivity(main, 1000)).setup().get();
        idle(1000);
        // The balance of 500 is shown with two decimals.
        assertEquals("500.00", ((TextView) cash.findViewById(R.id.tv_cash_exchange)).getText().toString());
        // another card, picked from the card list
        cash.findViewById(R.id.cash_bank).performClick();
        // The card list is started for a result. Its intent is used to build the BankCardActivity,
        // and that activity's result is handed back with receiveResult, because Robolectric does
        // not route results between the activities it builds.
        Intent pick = shadowOf(cash).getNextStartedActivityForResult().intent;
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, pick).setup().get();
        idle(1000);
        // addVerifiedDriver already seeds one card (the captain test reads it from the bank
        // table), so the card added above is row 1.
        BankCardTest.row(cards, 1).csvBank.performClick();
        shadowOf(cash).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("中国建设银行", cash.cashBank.getTxtName().getText().toString());
        ((EditText) cash.findViewById(R.id.et_cash_price)).setText("120");
        cash.findViewById(R.id.btn_cash).performClick();
        typePin(cash.passwordDialog.findViewById(R.id.key_board), "123456");
        idle(1000);
        // 500 minus the 120 withdrawn leaves 380.
        assertEquals(380.0, server.balance(M), 0.001);
        Map<String, Object> rec = server.bills(M).get(0);
        // The bill records type 2 with the amount and the number of the card picked from the list.
        assertEquals(2, rec.get("recodeType"));
        assertEquals(120.0, (Double) rec.get("recodeAmount"), 0.001);
        assertEquals("6217000000000004567", rec.get("recodeBankCode"));
        // Pressing the confirmation dialog's button closes the cash screen.
        dialogSaying("提现申请已提交，请等待到账").submitTxt.performClick();
        assertTrue(cash.isFinishing());
        // the card deleted: the wallet no longer withdraws to it but asks for a card
        server.table("bank").clear();
        walletTab(main);
        // Index 2 of the main activity's fragments is the wallet. The re-check shows its no-card
        // dialog, which is dismissed first so that the assertion below proves the cash button
        // showed it again.
        AccountFragment wallet = (AccountFragment) main.fragments[2];
        wallet.noBankCardDialog.dismiss();
        main.findViewById(R.id.tv_cash).performClick();
        assertTrue(wallet.noBankCardDialog.isShowing());
    }

    @Test
    public void withdrawChecksAmountAndPassword() {
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        server.setPayPassword(M, "123456");
        // A balance of 100 makes 100.5 an over-balance amount.
        server.setBalance(M, 100);
        MainActivity main = walletTab(logIn(M, "abc12345"));
        main.findViewById(R.id.tv_cash).performClick();
        CashZjActivity cash = Robolectric.buildActivity(CashZjActivity.class, nextActivity(main, 1000)).setup().get();
        idle(1000);
        // over the balance: refused on the screen
        ((EditText) cash.findViewById(R.id.et_cash_price)).setText("100.5");
        // The over-balance hint appears as soon as the text changes, before any click.
        assertEquals("输入金额超过余额", ((TextView) cash.findViewById(R.id.tv_cash_exchange_h)).getText().toString());
        cash.findViewById(R.id.btn_cash).performClick();
        assertEquals("提现金额大于余额，不允许提现", lastToast());
        assertFalse(cash.passwordDialog.isShowing());
        // a lone decimal point is no amount: refused before the password is asked
        idle(100);
        ((EditText) cash.findViewById(R.id.et_cash_price)).setText(".");
        // A lone "." is refused as an empty amount.
        cash.findViewById(R.id.btn_cash).performClick();
        assertEquals("请输入提现金额", lastToast());
        assertFalse(cash.passwordDialog.isShowing());
        // a wrong pay password: the platform refuses, nothing is paid out
        idle(100);
        ((EditText) cash.findViewById(R.id.et_cash_price)).setText("50");
        cash.findViewById(R.id.btn_cash).performClick();
        // A wrong PIN is refused by the server, so the balance stays at 100, no bill is written
        // and the screen stays open.
        typePin(cash.passwordDialog.findViewById(R.id.key_board), "654321");
        idle(1000);
        assertEquals(100.0, server.balance(M), 0.001);
        assertTrue(server.bills(M).isEmpty());
        assertFalse(cash.isFinishing());
    }

    /** The legacy withdrawal screen (nothing opens it), started as its code reads it: the first card preselected. */
    @Test
    public void legacyWithdrawLowersBalance() {
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        server.setPayPassword(M, "123456");
        server.setBalance(M, 300);
        // Only logs in, without visiting the wallet, then builds the screen from a default intent.
        logIn(M, "abc12345");
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        idle(1000);
        assertEquals("300.00", ((TextView) cash.findViewById(R.id.tv_cash_exchange)).getText().toString());
        // The withdraw-all button copies the full balance of 300.00 into the amount field, so the
        // withdrawal takes the balance to 0.
        cash.findViewById(R.id.tv_cash_all).performClick();
        assertEquals("300.00", ((EditText) cash.findViewById(R.id.et_cash_price)).getText().toString());
        idle(100);
        cash.findViewById(R.id.btn_cash).performClick();
        typePin(cash.passwordDialog.findViewById(R.id.key_board), "123456");
        idle(1000);
        assertEquals(0.0, server.balance(M), 0.001);
        // With no card picked, the bill uses the first bank row, which is the card seeded with the
        // driver.
        assertEquals(server.rows("bank").get(0).get("bindBankAccount"), server.bills(M).get(0).get("recodeBankCode"));
        dialogSaying("提现申请已提交，请等待到账").submitTxt.performClick();
        assertTrue(cash.isFinishing());
    }
}
