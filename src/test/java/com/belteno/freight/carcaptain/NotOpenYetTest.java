package com.belteno.freight.carcaptain;

import com.belteno.freight.R;
import com.belteno.freight.carcaptain.activity.CaptainSettingActivity;
import com.belteno.freight.carcaptain.activity.MotorcadeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J60 the captain settings' entries that are not open yet. */
public class NotOpenYetTest extends FleetBase {
    @Test
    public void captainSettingsEntriesAreNotOpenYet() {
        server.addVerifiedDriver("13900000095", "abc12345", "许队长", "340101198001010095", "皖A10095");
        server.addCaptain("13900000095");
        MotorcadeActivity fleet = openFleet("13900000095");
        fleet.mIvSetting.performClick();
        CaptainSettingActivity setting = follow(fleet, CaptainSettingActivity.class);
        for (int id : new int[]{R.id.csv_remind_people, R.id.csv_car_manager, R.id.csv_update_materia}) {
            idle(100);
            setting.findViewById(id).performClick();
            assertEquals("暂未开放", lastToast());
            assertEquals(null, nextActivity(setting, 100));
        }
    }
}
