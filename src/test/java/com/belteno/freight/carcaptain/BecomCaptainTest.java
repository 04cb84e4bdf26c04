/*
 * Covers one path: a verified driver opens the settlement-account screen, picks its single row and
 * reaches the captain sign-up screen, where the name field is prefilled from the driver. On
 * submit, an empty card number is refused on the screen. The server then refuses a card the driver
 * has not bound, leaving the screen open and the captain table empty. Only the number from the
 * driver's first bank row creates a captain row and closes the screen.
 */
package com.belteno.freight.carcaptain;

import android.content.Intent;

import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.carcaptain.activity.BecomCaptainActivity;
import com.belteno.freight.carcaptain.activity.ManagerAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ManagerAccountActivity (nothing opens it) then BecomCaptainActivity: become a captain with a settlement card. */
public class BecomCaptainTest extends FleetBase {
    @Test
    public void captainWithSettlementCard() {
        server.addVerifiedDriver("13900000061", "abc12345", "许队长", "340101198001010061", "皖A10061");
        // The bound card is read before login so that its number can be typed in later.
        Map<String, Object> card = server.rows("bank").get(0);
        MainActivity main = logIn("13900000061", "abc12345");
        ManagerAccountActivity account = Robolectric.buildActivity(ManagerAccountActivity.class,
                new Intent(main, ManagerAccountActivity.class)).setup().get();
        assertEquals(1, account.adapter.getItemCount());
        row(account.mRecyclerView, 0).performClick();
        BecomCaptainActivity become = follow(account, BecomCaptainActivity.class);
        assertEquals("许队长", become.etHavecardnameLayout.getText().toString());
        // an empty card number is not sent
        become.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入银行卡号", lastToast());
        idle(100);
        become.etBankCardCode.setText("6222000000000000061");
        become.mTvBelongBank.performClick();
        // Picks the first bank in the bank dialog. performItemClick needs no row view, so null is
        // passed.
        become.bankDialog.listView.performItemClick(null, 0, 0);
        idle(100);
        become.etBankCardTel.setText("13900000061");
        // a card that is not the driver's own: refused, and the screen stays for another
        become.findViewById(R.id.btn_add).performClick();
        idle(1000);
        assertEquals("请使用本人已绑定的银行卡", lastToast());
        assertFalse(become.isFinishing());
        assertTrue(server.rows("captain").isEmpty());
        become.etBankCardCode.setText((String) card.get("bindBankAccount"));
        become.findViewById(R.id.btn_add).performClick();
        idle(1000);
        List<Map<String, Object>> caps = server.rows("captain");
        assertEquals(1, caps.size());
        // The new captain row stores the card number as bankNo.
        assertEquals(card.get("bindBankAccount"), caps.get(0).get("bankNo"));
        assertEquals("车队长业务开通成功", lastToast());
        assertTrue(become.isFinishing());
    }
}
