/*
 * Adds a vehicle through two screens. MyCarAddActivity takes the licence front, licence back and
 * transport permit photos. The OCR result set on the server then puts the plate on
 * MyCarAddEditInfoActivity. The rest of the form is filled by pickers, text fields and two more
 * photos. The saved car row and the user's tmsUserCarBean list are checked at the end.
 */
package com.belteno.freight.newactivity;

import android.content.Intent;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import server.StandInServer;

import static com.belteno.freight.activity.AttestationIdTest.takePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legacy add-vehicle screens: licence and permit photos, then the full form. */
public class MyCarAddTest extends AppTest {

    /**
     * Opens the picker behind a field, selects one position and presses the picker dialog's
     * tv_confirm button.
     */
    static void pick(MyCarAddEditInfoActivity screen, int field, int position) {
        idle(50);
        screen.findViewById(field).performClick();
        screen.optionsPicker.setSelectOptions(position);
        screen.optionsPicker.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void carIsAddedThroughBothScreens() throws Exception {
        server.addDriver("13900000061", "abc12345", "卫师傅");
        server.verifyIdentity("13900000061", "卫东", "340101198009091234");
        // The OCR result is set before the photos are taken, so the form opens with the plate
        // already read.
        server.setOcr(4, StandInServer.row("carCode", "皖A66666", "carOwner", "合肥卫东物流", "carProperty", "货运营运车辆",
                "carVin", "LFV66666666", "carDrivingSsuedBy", "合肥市公安局交警", "carDrivingRegistDate", "2019-03-01",
                "carDrivingIssueDate", "2019-03-02"));
        logIn("13900000061", "abc12345");
        MyCarAddActivity photos = Robolectric.buildActivity(MyCarAddActivity.class).setup().get();
        take(photos, R.id.img_vehicle_front);
        take(photos, R.id.img_vehicle_back);
        take(photos, R.id.img_transport_front);
        idle(50);
        photos.findViewById(R.id.sure).performClick();
        Intent next = nextActivity(photos, 1000);
        MyCarAddEditInfoActivity form = Robolectric.buildActivity(MyCarAddEditInfoActivity.class, next).setup().get();
        assertEquals("皖A66666", form.metCarNum.getTvContent());

        // Picker positions are indexes. Colour index 1 is stored as "2" and energy index 1 as "B",
        // as the asserts below check.
        pick(form, R.id.mtv_car_color, 1);
        pick(form, R.id.met_car_model, 0);
        pick(form, R.id.mtv_car_energy, 1);
        form.metCarWeight.setTvContent("49000.0");
        form.metCarSureWeight.setTvContent("32000.0");
        form.metCarDriverNo.setTvContent("340100112233");
        form.metCarTransportNo.setTvContent("皖交运管340100");
        takePicture(form, form.findViewById(R.id.img_driver_qualifications), form.photoHelper);
        takePicture(form, form.findViewById(R.id.img_transport), form.photoHelper);
        form.metCarWayTransportNo.setText("340100000777");
        form.metCarDriverQualificationsNo.setText("QC340101198009");
        idle(50);
        form.sure.performClick();
        idle(1000);

        Map<String, Object> car = server.rows("car").get(0);
        assertEquals("皖A66666", car.get("carCode"));
        assertEquals("2", car.get("carColor"));
        assertEquals("B", car.get("carEnergyType"));
        assertEquals("340100000777", car.get("transportBusinessLicense"));
        assertTrue(car.get("driverQualificationImg").toString().startsWith("http://127.0.0.1"));
        // The new car is also bound to the user, who then has exactly one car.
        assertEquals(1, ((java.util.List<?>) server.userInfo("13900000061").get("tmsUserCarBean")).size());
        assertTrue(form.isFinishing());
    }

    /** Takes a picture for one of MyCarAddActivity's photo views with the screen's (private) selector. */
    static void take(MyCarAddActivity screen, int view) throws Exception {
        // imagePicker is private, so reflection reads it to drive the same selector the screen
        // uses.
        java.lang.reflect.Field f = MyCarAddActivity.class.getDeclaredField("imagePicker");
        f.setAccessible(true);
        takePicture(screen, screen.findViewById(view), (app.photo.PhotoSelector) f.get(screen));
    }
}
