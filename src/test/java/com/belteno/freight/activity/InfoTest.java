package com.belteno.freight.activity;

import android.Manifest;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StandInServer;

import static com.belteno.freight.activity.AttestationIdTest.takePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy one-page form: ID card, driver licence, vehicle licence and bank card sent together. */
public class InfoTest extends AppTest {

    /**
     * One completion must write a row into each of the four server tables and then close the
     * screen.
     */
    @Test
    public void allCertificatesAreSentInOneForm() {
        server.addDriver("13900000071", "abc12345", "蒋师傅");
        // Each setOcr call sets the row the server returns for one OCR kind. Its field names must
        // match what InfoActivity copies into its inputs, as the asserts after each picture show.
        server.setOcr(1, StandInServer.row("idcardRealname", "蒋平", "idcardCode", "340101198010101234", "idcardAddress", "安徽省合肥市"));
        server.setOcr(3, StandInServer.row("driverName", "蒋平", "driverModel", "A2", "driverLicence", "340101198010101234",
                "driverCertification", "QC1010", "driverIssuedBy", "合肥市交警支队", "driverStartDate", "2016-01-01", "driverEndDate", "2032-01-01"));
        server.setOcr(4, StandInServer.row("carCode", "皖A77777", "carOwner", "蒋平", "carProperty", "货运", "carVin", "LFV777",
                "carDrivingSsuedBy", "合肥市公安局", "carDrivingRegistDate", "2019-03-01", "carDrivingIssueDate", "2019-03-02"));
        server.setOcr(2, StandInServer.row("bindBankAccount", "6222020000000777", "bindBankName", "中国工商银行"));
        logIn("13900000071", "abc12345");
        // Camera and storage are granted before the screen is built, so every takePicture below
        // can run without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Lets the screen's startup requests finish before the first picture is taken.
        idle(500);

        // The vehicle licence picture fills the issuing authority from carDrivingSsuedBy in the
        // seeded OCR row.
        takePicture(screen, screen.ivLicense.getIvImg(), null);
        assertEquals("合肥市公安局", screen.carIssuingAuthorityEt.getText().toString());
        // These car fields have no OCR source, so they are typed by hand. Of the car row, only
        // carCode and carEnergyType are checked later.
        screen.carWeightEt.setText("49000");
        screen.carTransportLicenceEt.setText("皖交运管340100777");
        screen.carDrivingLicenceEt.setText("340100777");
        screen.carModelEt.setText("重型半挂牵引车");
        screen.carLengthEt.setText("13");
        screen.carLoadEt.setText("32000");
        screen.carBrandEt.setText("解放");
        screen.carOwnerTypeEt.setText("个人");
        screen.carPlateTypeCodeEt.setText("Q11");
        takePicture(screen, screen.ivDriverLicense.getIvImg(), null);
        assertEquals("合肥市交警支队", screen.driverIssuedByEt.getText().toString());
        takePicture(screen, screen.ivDriverIdcard.getIvImg(), null);
        // The bank picture fills the bank name from bindBankName. The card number is checked only
        // in the stored bank row.
        takePicture(screen, screen.ivDriverBank.getIvImg(), null);
        assertEquals("中国工商银行", screen.bankNameEt.getText().toString());
        screen.bankPhoneEt.setText("13900000071");
        screen.bankVerifyCodeEt.setText("123456");
        // The toast asserts that this verification fails. The test goes on, so a failed bank check
        // does not stop the form from completing.
        screen.bankDialog.findViewById(R.id.btn_bank).performClick();
        idle(1000);
        assertEquals("认证失败", lastToast());
        // The oil option is what makes the stored car row carry 柴油 as carEnergyType.
        screen.rbOil.performClick();
        idle(50);
        screen.btnComplete.performClick();
        // Gives the combined submit enough time to reach every table before the checks.
        idle(1500);

        assertEquals("340101198010101234", server.rows("idcard").get(0).get("idcardCode"));
        assertEquals("A2", server.rows("driver").get(0).get("driverModel"));
        Map<String, Object> car = server.rows("car").get(0);
        assertEquals("皖A77777", car.get("carCode"));
        assertEquals("柴油", car.get("carEnergyType"));
        assertEquals("6222020000000777", server.rows("bank").get(0).get("bindBankAccount"));
        // The screen finishes itself only after a successful submit.
        assertTrue(screen.isFinishing());
    }
}
