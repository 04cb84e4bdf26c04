package com.belteno.freight.activity;

import android.content.Intent;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.PhotoBigActivity;
import com.belteno.freight.fragment.MineTab;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirm a trucking agreement, the driver's QR card, the waybill receipts viewer and the big photo. */
public class LegacyScreensTest extends AppTest {
    @Test
    public void truckingAgreementIsConfirmed() {
        server.addVerifiedDriver("13900000071", "abc12345", "蒋师傅", "340104198001010111", "皖A11111");
        // A trucking is seeded over default goods with 32. The waybill created on confirm carries
        // 32.0 as shippingFreightTotal.
        Map<String, Object> trucking = server.addTrucking(server.addGoods(null), 32);
        MainActivity main = logIn("13900000071", "abc12345");
        // The screen gets its trucking only through the truckingCode extra, and it loads the rest
        // after start, hence the idle below.
        Intent intent = new Intent(main, ConfirmAgreementActivity.class).putExtra("truckingCode", (String) trucking.get("truckingCode")).putExtra("userId", 7);
        ConfirmAgreementActivity confirm = Robolectric.buildActivity(ConfirmAgreementActivity.class, intent).setup().get();
        idle(1000);
        assertEquals(trucking.get("truckingCode"), confirm.etConfirmOrder.getText().toString());
        assertEquals("大宗", confirm.etConfirmCalculate.getText().toString());
        assertEquals("皖A11111", confirm.etConfirmCarId.getText().toString());
        // Confirming writes exactly one waybill for this driver and closes the screen.
        confirm.btnAgreement.performClick();
        idle(1000);
        assertTrue(confirm.isFinishing());
        assertEquals(1, server.waybills("13900000071").size());
        assertEquals(32.0, ((Number) server.waybills("13900000071").get(0).get("shippingFreightTotal")).doubleValue(), 0);
    }

    @Test
    public void driverQrCardCarriesNameCarAndPhone() throws Exception {
        server.addVerifiedDriver("13900000072", "abc12345", "沈师傅", "340104198001010122", "皖A12121");
        MainActivity main = logIn("13900000072", "abc12345");
        QrActivity qr = Robolectric.buildActivity(QrActivity.class, new Intent(main, QrActivity.class)).setup().get();
        assertEquals("沈师傅", qr.tvQrName.getText().toString());
        assertEquals("皖A12121", qr.tvQrCar.getText().toString());
        // MineTab.qrText reads the text back from the QR image itself, so this checks the encoded
        // content, not just the labels above it.
        String text = MineTab.qrText(qr.ivQr);
        assertTrue(text, text.contains("driverName=沈师傅") && text.contains("carCode=皖A12121") && text.contains("userMobile=13900000072"));
    }

    @Test
    public void receiptsOpenLarge() {
        server.addVerifiedDriver("13900000073", "abc12345", "韩师傅", "340104198001010133", "皖A13131");
        // The waybill goes to the details screen as JSON in the info extra, so the screen shows
        // this map as given.
        Map<String, Object> sh = server.addWaybill("13900000073", 2);
        MainActivity main = logIn("13900000073", "abc12345");
        Intent intent = new Intent(main, WayBillDetailsActivity.class).putExtra("info", new Gson().toJson(sh));
        WayBillDetailsActivity details = Robolectric.buildActivity(WayBillDetailsActivity.class, intent).setup().get();
        // The content line joins the goods name and the waybill's shippingCode.
        assertEquals("煤炭 —运单号：" + sh.get("shippingCode"), details.tvWaybillContent.getText().toString());
        assertEquals("安徽省合肥市蜀山区合肥市蜀山区1号", details.tvWaybillSentAdd.getText().toString());
        // Tapping the sign image starts PhotoBigActivity with the waybill's finishUnloadBill as
        // its path extra.
        details.ivSignImg.performClick();
        Intent big = nextActivity(details, 1000);
        assertEquals(PhotoBigActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(sh.get("finishUnloadBill"), big.getStringExtra("path"));
        PhotoBigActivity photo = Robolectric.buildActivity(PhotoBigActivity.class, big).setup().get();
        // The back control finishes the big photo screen.
        photo.goBack.performClick();
        assertTrue(photo.isFinishing());
    }
}
