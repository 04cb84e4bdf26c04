/*
 * Walks through the bank-card tab of AttestationIdActivity, opened from the mine tab. The verified
 * driver's single card is listed. Clicking the row's slide view and confirming the dialog unbinds
 * the card on the server and removes it from the list. A card added through BankCardAddActivity,
 * using an OCR scan and an SMS code, then appears in the same page's list.
 */
package com.belteno.freight.activity;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.adapter.BankCardAdapter;
import com.belteno.freight.fragment.attestation.BankCardFragment;
import com.belteno.freight.newactivity.OrderSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import view.dialog.DisplayedDialog;

import static com.belteno.freight.activity.AttestationIdTest.page;
import static com.belteno.freight.activity.AttestationIdTest.takePicture;
import static com.belteno.freight.fragment.MineTab.click;
import static com.belteno.freight.fragment.MineTab.fromMine;
import static org.junit.Assert.assertEquals;

/** On the bank-card tab of identity verification: the cards are listed, unbound, and a card added there shows up. */
public class AttestationBankTest extends AppTest {

    @Test
    public void bankTabListsUnbindsAndRefreshesAfterAdding() {
        server.addVerifiedDriver("13900000081", "abc12345", "沈师傅", "340101198011111234", "皖A81818");
        AttestationIdActivity screen = fromMine(logIn("13900000081", "abc12345"), R.id.tv_info, AttestationIdActivity.class);
        // Tab index 2 holds BankCardFragment.
        screen.tabLayout.getTabAt(2).select();
        idle(1000);
        BankCardFragment bankPage = page(screen, BankCardFragment.class);
        assertEquals(1, bankPage.bankCards.size());
        // Lays out the RecyclerView so that the holder for position 0 exists.
        OrderSteps.layOut(bankPage.mRecyclerView);
        ((BankCardAdapter.ViewHolder) bankPage.mRecyclerView.findViewHolderForAdapterPosition(0)).slide.performClick();
        ((DisplayedDialog) ShadowDialog.getLatestDialog()).submitTxt.performClick();
        idle(1500);
        assertEquals(0, server.rows("bank").size());
        assertEquals(0, bankPage.bankCards.size());

        BankCardAddActivity add = click(screen, bankPage.ivAddBank, BankCardAddActivity.class);
        idle(1000);
        // The OCR answer is set before the picture is taken, so that the scan fills in these
        // fields.
        server.setOcr(2, server.row("bindBankAccount", "6217000000000008181", "bindBankName", "中国建设银行"));
        takePicture(add, add.findViewById(R.id.iv_scan_bank_num), null);
        add.etBankCardTel.setText("13900000081");
        idle(100);
        add.findViewById(R.id.tv_resetting_phone_verify).performClick();
        idle(1000);
        // Enters the code the server sent for this phone.
        add.etVerify.setText(server.lastSmsCode("13900000081"));
        add.findViewById(R.id.btn_add).performClick();
        idle(2000);
        assertEquals("6217000000000008181", server.rows("bank").get(0).get("bindBankAccount"));
        // The bank page's list shows the new card without the page being reopened.
        assertEquals(1, bankPage.bankCards.size());
    }
}
