/*
 * Drives the vehicle verification screen end to end against the test server for two cases: a new
 * car whose licence and permit come from recognised photos, and a car another driver already owns,
 * bound by typing its plate. Each test seeds the server with drivers, identity and recognition
 * rows, logs in, opens the screen and works its two pages in order. The licence page must pass
 * before the permit page takes over. The server's rows and the result dialogs are checked at the
 * end. Picture taking and page lookup are shared helpers from AttestationIdTest.
 */
package com.belteno.freight.activity;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.fragment.attestation.XingShiZhengAttestationFragment;
import com.belteno.freight.fragment.attestation.YunShuAttestationFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import server.StandInServer;

import static com.belteno.freight.activity.AttestationIdTest.page;
import static com.belteno.freight.activity.AttestationIdTest.takePicture;
import static com.belteno.freight.fragment.MineTab.click;
import static com.belteno.freight.fragment.MineTab.fromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add a vehicle (driving licence), bind a vehicle found by its plate, road-transport permit and final submit. */
public class AttestationCarTest extends AppTest {

    @Test
    public void newCarIsSubmittedWithItsTransportPermit() {
        server.addDriver("13900000021", "abc12345", "钱师傅");
        server.verifyIdentity("13900000021", "钱进", "340101198003031234");
        // The server answers the licence photos' recognition with these rows, and the page fills
        // its fields from them, so the later assertions compare against these values.
        server.setOcr(4, StandInServer.row("carCode", "皖A12345", "carOwner", "钱进", "carProperty", "货运", "carVin", "LFV123",
                "carDrivingSsuedBy", "合肥市公安局", "carDrivingRegistDate", "2019-03-01", "carDrivingIssueDate", "2019-03-02"));
        server.setOcr(20, StandInServer.row("overallDimension", "13000*2550*4000", "approvedLoad", "32000", "grossMass", "49000",
                "energyType", "柴油"));
        com.belteno.freight.MainActivity main = logIn("13900000021", "abc12345");
        idle(500);
        AttestationCarActivity screen = click(main, main.findViewById(R.id.tv_infocar_verify), AttestationCarActivity.class);
        XingShiZhengAttestationFragment licencePage = page(screen, XingShiZhengAttestationFragment.class);

        // Submitting before any picture is taken is refused with a toast, and the pager stays on
        // the first page.
        licencePage.sure.performClick();
        assertEquals("请认证行驶证正面", lastToast());
        takePicture(screen, licencePage.imgPvVehicleFront);
        takePicture(screen, licencePage.imgPvVehicleBack);
        // The approved load 32000 from the recognition row shows as 32.00, and the car row later
        // stores the same string.
        assertEquals("32.00", licencePage.tvCarSureWeight.getValueView().getText().toString());
        // a registration date in the future is refused
        idle(50);
        // A date one year ahead is fed through the picker; the field keeps the recognised
        // 2019-03-01, so the future date was not taken.
        licencePage.tvRegisterTime.performClick();
        java.util.Calendar future = java.util.Calendar.getInstance();
        future.add(java.util.Calendar.YEAR, 1);
        licencePage.timePicker.setDate(future);
        licencePage.timePicker.returnData();
        assertEquals("2019-03-01", licencePage.tvRegisterTime.getText().toString());
        idle(100);
        // Passing the licence page only moves the pager to page 1; no car row exists on the server
        // until the permit is submitted too.
        licencePage.sure.performClick();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertTrue(server.rows("car").isEmpty());

        YunShuAttestationFragment permitPage = page(screen, YunShuAttestationFragment.class);
        // Back on an unsaved form asks whether to leave; cancel keeps the screen open with what
        // was entered.
        screen.onBackPressed();
        android.app.Dialog leave = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您的信息还未保存，中途退出将会丢失填写的信息，确定退出吗？", ((android.widget.TextView) leave.findViewById(R.id.tv_message_dialog_comment)).getText().toString());
        leave.findViewById(R.id.but_quxiao_dialog_comment).performClick();
        assertTrue(!screen.isFinishing());
        // The permit page needs its front picture, the permit number and the operating licence
        // text before it submits.
        takePicture(screen, permitPage.imgPvTransportFront);
        permitPage.tvCarTransportNo.getValueView().setText("340100123456");
        permitPage.tvCarTransportRun.getValueView().setText("皖交运管合字340100001号");
        permitPage.sure.performClick();
        idle(1000);

        // The stored car combines both pages: the plate from the licence recognition, the fuel 柴油
        // stored as "B", the load 32.00 and the permit text.
        Map<String, Object> car = server.rows("car").get(0);
        assertEquals("皖A12345", car.get("carCode"));
        assertEquals("B", car.get("carEnergyType"));
        assertEquals("32.00", car.get("carLoad"));
        assertEquals("皖交运管合字340100001号", car.get("carTransportLicence"));
        assertEquals(1, ((List<?>) server.userInfo("13900000021").get("tmsUserCarBean")).size());
        assertEquals("道路运输证添加成功", permitPage.resultDialog.titleTxt1.getText().toString());
        // Confirming the result dialog closes the screen.
        permitPage.resultDialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void carOnThePlatformIsBoundByItsPlate() {
        // The car belongs to the second driver, and the first driver binds it.
        server.addDriver("13900000022", "abc12345", "孙师傅");
        server.addDriver("13900000023", "abc12345", "周师傅");
        server.verifyIdentity("13900000022", "孙立", "340101198004041234");
        Map<String, Object> car = server.addCar("13900000023", "皖B54321");
        com.belteno.freight.newactivity.MyCarActivity cars = fromMine(logIn("13900000022", "abc12345"), R.id.tv_car, com.belteno.freight.newactivity.MyCarActivity.class);
        // The car list's toolbar shows a right button, which opens the verification screen.
        assertTrue(((widget.CommonToolbar) cars.findViewById(R.id.ctr)).getBtnRight().isShown());
        AttestationCarActivity screen = click(cars, ((widget.CommonToolbar) cars.findViewById(R.id.ctr)).getBtnRight(), AttestationCarActivity.class);
        XingShiZhengAttestationFragment licencePage = page(screen, XingShiZhengAttestationFragment.class);

        // Focusing the plate field shows its own key panel; keys are fed through its listener one
        // character at a time, and the lowercase b comes out upper case.
        licencePage.tvCarNum.requestFocus();
        assertTrue(licencePage.tvCarNum.isShow());
        for (char key : "皖b54321".toCharArray()) licencePage.tvCarNum.listener.onKey(key, null);
        assertEquals("皖B54321", licencePage.tvCarNum.getText().toString());
        // Moving focus off the plate field looks the plate up; a car already on the platform
        // brings up the bind dialog.
        licencePage.tvCarOwner.getValueView().requestFocus();
        idle(1000);
        assertTrue(licencePage.bindDialog.isShowing());
        licencePage.bindDialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        idle(1000);

        // Binding puts the existing carId into the first driver's car list instead of creating a
        // new car.
        assertEquals(car.get("carId"), ((Map<?, ?>) ((List<?>) server.userInfo("13900000022").get("tmsUserCarBean")).get(0)).get("carId"));
        assertEquals("添加车辆成功!", licencePage.successDialog.titleTxt1.getText().toString());
        licencePage.successDialog.findViewById(R.id.but_sure_dialog_comment).performClick();
        // After the success dialog, the permit page shows the bound car's transport licence taken
        // from its server row.
        YunShuAttestationFragment permitPage = page(screen, YunShuAttestationFragment.class);
        assertEquals(car.get("carTransportLicence"), permitPage.tvCarTransportRun.getValueView().getText().toString());
    }
}
