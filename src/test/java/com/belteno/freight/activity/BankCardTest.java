/*
 * Exercises the bank card screens for one driver number M: listing and swipe-to-unbind, adding a
 * card from a scanned photo with an SMS code, and activating an existing card with an SMS code.
 * openCards logs in and opens the list from the Mine tab. row maps a list position to its
 * ViewHolder so tests can reach its views. The add screen is built by hand from the intent the
 * list screen started. Results are checked in the server's bank rows, the list's bankCards and the
 * toasts.
 */
package com.belteno.freight.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.adapter.BankCardAdapter;
import com.belteno.freight.fragment.MineTab;
import com.belteno.freight.newactivity.OrderSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import view.dialog.DisplayedDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bank card list and unbinding, adding a card, activating a card at the payment platform. */
public class BankCardTest extends AppTest {
    /**
     * One phone number serves as the login and as the SMS target in every test.
     */
    static final String M = "13900000031";

    /** Mine tab, "my bank cards". */
    BankCardActivity openCards() {
        BankCardActivity cards = MineTab.fromMine(logIn(M, "abc12345"), R.id.tv_bank_list, BankCardActivity.class);
        // The idle lets the card list load before tests read bankCards.
        idle(1000);
        return cards;
    }

    static BankCardAdapter.ViewHolder row(BankCardActivity cards, int i) {
        RecyclerView rv = cards.findViewById(R.id.rlv_bank_card);
        // Gets the item view at position i through OrderSteps.row, then its holder; the cast holds
        // only for this list's adapter.
        return (BankCardAdapter.ViewHolder) rv.getChildViewHolder(OrderSteps.row(rv, i));
    }

    @Test
    public void listsAndUnbindsCard() {
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        server.addBankCard(M, "6217000000000004567", "中国建设银行", false);
        BankCardActivity cards = openCards();
        // The list holds two cards, and the card added here is the second.
        assertEquals(2, cards.bankCards.size());
        BankCardAdapter.ViewHolder second = row(cards, 1);
        assertEquals("中国建设银行", second.tvBankName.getText().toString());
        // Only the first and last four digits show: 6217000000000004567 gives "6217 **** ****
        // 4567".
        assertEquals("6217 **** **** 4567", second.tvBankNum.getText().toString());
        assertTrue(second.tvOpen.isShown());
        // a swipe to the left uncovers the delete action
        RecyclerView rv = cards.findViewById(R.id.rlv_bank_card);
        // The gesture runs at the row's vertical centre: down at x 1000, moves left in 50 px steps
        // to 600, and up at 600, a 400 px drag with rising event times.
        float y = second.itemView.getTop() + second.itemView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        for (int x = 950; x >= 600; x -= 50) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 600, y, 0));
        idle(500);
        // Uncovered means the content view has slid left by exactly the delete action's width.
        assertTrue(second.slide.getWidth() > 0);
        assertEquals(-second.slide.getWidth(), second.csvBank.getTranslationX(), 0.5);
        second.slide.performClick();
        DisplayedDialog confirm = (DisplayedDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要解绑该卡片吗？", confirm.titleTxt1.getText().toString());
        // Confirming the unbind removes the card on the server and from the list, leaving one of
        // each.
        confirm.submitTxt.performClick();
        idle(1500);
        assertEquals(1, server.rows("bank").size());
        assertEquals(1, cards.bankCards.size());
    }

    @Test
    public void addsCardWithSmsCode() throws Exception {
        server.addDriver(M, "abc12345", "李师傅");
        server.verifyIdentity(M, "李师傅", "340100199001011234");
        BankCardActivity cards = openCards();
        cards.findViewById(R.id.iv_add_bank).performClick();
        // The add screen is built from the intent the list screen started.
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class, nextActivity(cards, 1000)).setup().get();
        idle(1000);
        // The holder name and ID number are prefilled from the verified identity.
        assertEquals("李师傅", add.etHavecardnameLayout.getText().toString());
        assertEquals("340100199001011234", add.etPersonnumberLayout.getText().toString());
        // an empty card number is refused with the field's hint
        add.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入银行卡号", lastToast());
        idle(100);
        // the card photo fills in number and bank
        server.setOcr(2, server.row("bindBankAccount", "6217000000000001234", "bindBankName", "中国建设银行"));
        // A null selector makes the helper use the latest dialog shown and take the album path.
        AttestationIdTest.takePicture(add, add.findViewById(R.id.iv_scan_bank_num), null);
        assertEquals("6217000000000001234", add.etBankCardCode.getText().toString());
        assertEquals("中国建设银行", add.mTvBelongBank.getText().toString());
        add.etBankCardTel.setText(M);
        idle(100);
        // Sending the code needs the phone number set first; the code entered below is the last
        // one the server sent to M.
        add.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1000);
        assertEquals("验证码发送成功", lastToast());
        add.etVerify.setText(server.lastSmsCode(M));
        add.findViewById(R.id.btn_add).performClick();
        idle(1500);
        assertTrue(add.isFinishing());
        Map<String, Object> card = server.rows("bank").get(0);
        assertEquals("6217000000000001234", card.get("bindBankAccount"));
        assertEquals("中国建设银行", card.get("bankName"));
        // The bank name from the photo is stored together with bankId 103 and the verified name.
        assertEquals(103, card.get("bankId"));
        assertEquals("李师傅", card.get("bindBankRealname"));
        // the list refreshes (event 201)
        idle(1500);
        assertEquals(1, cards.bankCards.size());
    }

    @Test
    public void activatesCardBySms() {
        server.addVerifiedDriver(M, "abc12345", "李师傅", "340100199001011234", "皖A12345");
        Map<String, Object> card = server.addBankCard(M, "6217000000000004567", "中国建设银行", false);
        BankCardActivity cards = openCards();
        row(cards, 1).tvOpen.performClick();
        // The open action starts the add screen with this card's number filled in and locked
        // against editing.
        Intent open = nextActivity(cards, 1000);
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class, open).setup().get();
        idle(1000);
        assertEquals("6217000000000004567", add.etBankCardCode.getText().toString());
        assertFalse(add.etBankCardCode.isFocusable());
        add.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1000);
        // In this mode the code toast mentions a 20-minute validity, and a hint view appears.
        assertEquals("验证码发送成功,20分钟有效，请勿重复发送", lastToast());
        assertTrue(((TextView) add.findViewById(R.id.tv_verify_hint)).isShown());
        ((EditText) add.findViewById(R.id.et_resetting_verify)).setText(server.lastSmsCode(M));
        idle(100);
        add.findViewById(R.id.btn_add).performClick();
        idle(1500);
        assertEquals("银行卡开通成功", lastToast());
        assertTrue(add.isFinishing());
        // Activation sets jdBindStatus to 1 on the card row that addBankCard returned.
        assertEquals(1, card.get("jdBindStatus"));
    }
}
