/*
 * Tests the vehicle list (MyCarActivity), opened from the mine tab. Of two cars, the second is
 * made default, which moves it first both in the server's tmsUserCarBean and on screen. The other
 * car is then unbound after a confirm dialog. Two more tests open a car from its row into
 * AttestationCarActivity. A confirmed car shows read-only licence and permit pages. An unconfirmed
 * car (confirmStatus 0) shows 编辑 and saves edits back to the same car row.
 */
package com.belteno.freight.newactivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.activity.AttestationCarActivity;
import com.belteno.freight.fragment.attestation.XingShiZhengAttestationFragment;
import com.belteno.freight.fragment.attestation.YunShuAttestationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static com.belteno.freight.fragment.MineTab.fromMine;
import static com.belteno.freight.activity.AttestationIdTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My vehicles, unbind a vehicle, set the default vehicle; a vehicle opened from the list fills the forms. */
public class MyCarTest extends AppTest {

    /**
     * Goes through OrderSteps.row, which lays the list out first so that the holder for the
     * position exists.
     */
    static View row(MyCarActivity screen, int position) {
        return OrderSteps.row(screen.findViewById(R.id.rlv), position);
    }

    static String plate(MyCarActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.car_no)).getText().toString();
    }

    @Test
    public void carsAreListedMadeDefaultAndUnbound() {
        server.addVerifiedDriver("13900000041", "abc12345", "冯师傅", "340101198006061234", "皖A11111");
        // The verified driver comes with 皖A11111, and addCar binds 皖A22222 as a second car.
        Map<String, Object> second = server.addCar("13900000041", "皖A22222");
        MyCarActivity screen = fromMine(logIn("13900000041", "abc12345"), R.id.tv_car, MyCarActivity.class);
        idle(1000);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rlv)).getAdapter().getItemCount());
        assertEquals("皖A11111", plate(screen, 0));

        // Tapping the check area of row 1 makes that car default. The server then lists it first,
        // and the screen shows it at row 0.
        row(screen, 1).findViewById(R.id.rl_cb).performClick();
        idle(1000);
        List<?> cars = (List<?>) server.userInfo("13900000041").get("tmsUserCarBean");
        assertEquals(second.get("carId"), ((Map<?, ?>) cars.get(0)).get("carId"));
        assertEquals("皖A22222", plate(screen, 0));

        // After the swap, row 1 holds 皖A11111, and that is the car unbound here.
        row(screen, 1).findViewById(R.id.cancel).performClick();
        assertEquals("确定解绑该车辆吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_comment)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_dialog_comment).performClick();
        idle(1000);
        assertEquals(1, ((List<?>) server.userInfo("13900000041").get("tmsUserCarBean")).size());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rlv)).getAdapter().getItemCount());
    }

    @Test
    public void openedCarFillsTheVerificationForms() {
        server.addVerifiedDriver("13900000042", "abc12345", "陈师傅", "340101198007071234", "皖A33333");
        MyCarActivity screen = fromMine(logIn("13900000042", "abc12345"), R.id.tv_car, MyCarActivity.class);
        idle(1000);
        row(screen, 0).findViewById(R.id.details).performClick();
        Intent next = nextActivity(screen, 1000);
        AttestationCarActivity car = Robolectric.buildActivity(AttestationCarActivity.class, next).setup().get();
        XingShiZhengAttestationFragment licencePage = page(car, XingShiZhengAttestationFragment.class);
        assertEquals("皖A33333", licencePage.tvCarNum.getText().toString());
        // A confirmed car opens read-only: the submit button is hidden and the owner field cannot
        // take focus.
        assertEquals(View.GONE, licencePage.sure.getVisibility());
        assertFalse(licencePage.tvCarOwner.getValueView().isFocusable());
        YunShuAttestationFragment permitPage = page(car, YunShuAttestationFragment.class);
        // The transport number shown comes from the car data the server gives a verified driver.
        assertEquals("340100000001", permitPage.tvCarTransportNo.getValueView().getText().toString());
    }

    @Test
    public void unconfirmedCarIsUpdatedFromTheList() {
        server.addVerifiedDriver("13900000043", "abc12345", "韩师傅", "340101198012121234", "皖A43434");
        Map<String, Object> live = server.find("car", "carCode", "皖A43434");
        // Setting confirmStatus to 0 on the found car row makes its list row offer 编辑 instead of a
        // read-only view.
        live.put("confirmStatus", 0);
        MyCarActivity screen = fromMine(logIn("13900000043", "abc12345"), R.id.tv_car, MyCarActivity.class);
        idle(1000);
        assertEquals("车辆类型：重型半挂牵引车", ((TextView) row(screen, 0).findViewById(R.id.tv_type)).getText().toString());
        TextView details = row(screen, 0).findViewById(R.id.details);
        assertEquals("编辑", details.getText().toString());
        details.performClick();
        AttestationCarActivity car = Robolectric.buildActivity(AttestationCarActivity.class, nextActivity(screen, 1000)).setup().get();
        XingShiZhengAttestationFragment licencePage = page(car, XingShiZhengAttestationFragment.class);
        assertEquals("更新车辆信息", licencePage.sure.getText().toString());
        assertEquals("黄色", licencePage.tvCarcolor.getText().toString());
        licencePage.tvCarOwner.getValueView().setText("合肥韩氏物流");
        idle(50);
        // Submitting updates the existing row: carOwner changes, a success dialog shows, and the
        // car count stays at one.
        licencePage.sure.performClick();
        idle(1000);
        assertEquals("合肥韩氏物流", server.find("car", "carCode", "皖A43434").get("carOwner"));
        assertEquals("信息更新成功", licencePage.successDialog.titleTxt1.getText().toString());
        assertEquals(1, server.rows("car").size());
    }
}
