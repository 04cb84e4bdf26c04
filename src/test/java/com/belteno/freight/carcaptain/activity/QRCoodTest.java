/*
 * Logs a driver in, opens the QR card through the mine tab's iv_qr entry, and checks the name
 * label and the decoded QR payload. The payload is the CARD_ prefix followed by a JSON object
 * holding the user's name and the id the server assigned at sign-up.
 */
package com.belteno.freight.carcaptain.activity;

import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My driver QR card: the name and a QR code a fleet captain's scanner reads back. */
public class QRCoodTest extends AppTest {
    @Test
    public void cardShowsNameAndScannableCode() throws Exception {
        server.addDriver("13900000071", "abc12345", "曹师傅");
        MainActivity main = logIn("13900000071", "abc12345");
        QRCoodActivity card = MineTab.fromMine(main, R.id.iv_qr, QRCoodActivity.class);
        assertEquals("姓名：曹师傅", ((TextView) card.findViewById(R.id.tv_group_name)).getText().toString());
        String text = MineTab.qrText(card.findViewById(R.id.iv_qrcood_cood));
        assertTrue(text, text.startsWith("CARD_"));
        // substring(5) drops the five characters of "CARD_", so the parser gets only the JSON
        // object.
        JsonObject card2 = new JsonParser().parse(text.substring(5)).getAsJsonObject();
        assertEquals("曹师傅", card2.get("user_name").getAsString());
        // The id is compared as a string because the server returns it as a number while the
        // card's JSON carries it as text.
        assertEquals(String.valueOf(server.userId("13900000071")), card2.get("user_id").getAsString());
    }
}
