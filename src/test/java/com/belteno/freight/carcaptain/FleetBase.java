package com.belteno.freight.carcaptain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belteno.freight.AppTest;
import com.belteno.freight.R;
import com.belteno.freight.carcaptain.activity.CaptainSettingActivity;
import com.belteno.freight.carcaptain.activity.MotorcadeActivity;
import com.belteno.freight.fragment.MineTab;
import com.belteno.freight.newactivity.OrderSteps;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Helpers of the fleet tests: the way in from the mine tab, dialogs and list rows. */
public abstract class FleetBase extends AppTest {
    /** Logs in and opens fleet management as the mine tab does (behind its bank-card check). */
    public MotorcadeActivity openFleet(String mobile) {
        MotorcadeActivity fleet = MineTab.fromMine(logIn(mobile, "abc12345"), R.id.tv_motorcade, MotorcadeActivity.class);
        idle(1000);
        return fleet;
    }

    /** Opens fleet management and its captain settings. */
    public CaptainSettingActivity openSettings(String mobile) {
        MotorcadeActivity fleet = openFleet(mobile);
        fleet.mIvSetting.performClick();
        return follow(fleet, CaptainSettingActivity.class);
    }

    /** Picks entry i of the fleet screen's "more" menu. */
    public static void menu(MotorcadeActivity fleet, int i) {
        fleet.mIvMoreIcon.performClick();
        row((RecyclerView) fleet.mIvMoreIcon.popupWindow.getContentView().findViewById(R.id.lv_car_type_id), i).performClick();
    }

    /** The activity that the given one opens next, built and set up. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextActivity(from, 3000);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        idle(1000);
        return a;
    }

    /** Answers the latest app dialog (DisplayedDialog and its kin) with its positive or negative button. */
    public static void answer(boolean positive) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(positive ? R.id.but_sure_dialog_comment : R.id.but_quxiao_dialog_comment).performClick();
        idle(1000);
    }

    /** The view of row i of a list, laid out. */
    public static View row(RecyclerView list, int i) {
        return OrderSteps.row(list, i);
    }
}
