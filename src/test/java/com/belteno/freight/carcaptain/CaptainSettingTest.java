/*
 * Two tests on the captain settings screen, reached through FleetBase.openSettings. The first
 * checks that three entries show a not-open toast and start nothing, then that ticking the
 * no-confirmation box writes 1 to the captain row. The second seeds two pending join requests,
 * approves the request on the first row and rejects the one left, then checks each captainDriver
 * row's final status.
 */
package com.belteno.freight.carcaptain;

import android.widget.TextView;

import com.belteno.freight.R;
import com.belteno.freight.carcaptain.activity.CaptainSettingActivity;
import com.belteno.freight.carcaptain.activity.GetApplyActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Approve or reject join requests, accept drivers without confirmation; the entries not open yet. */
public class CaptainSettingTest extends FleetBase {
    @Test
    public void captainTurnsOnAutoAccept() {
        server.addVerifiedDriver("13900000041", "abc12345", "蒋队长", "340101198001010041", "皖A10041");
        server.addCaptain("13900000041");
        CaptainSettingActivity setting = openSettings("13900000041");
        // The entries that are not open yet
        for (int id : new int[]{R.id.csv_remind_people, R.id.csv_car_manager, R.id.csv_update_materia}) {
            idle(100);
            setting.findViewById(id).performClick();
            assertEquals("暂未开放", lastToast());
            // With a 100 ms wait, nextActivity returns null when nothing was started.
            assertEquals(null, nextActivity(setting, 100));
        }
        // The box starts unchecked for a new captain, and one click sends the setting to the
        // server.
        assertFalse(setting.cbConfirm.isChecked());
        setting.cbConfirm.performClick();
        idle(1000);
        assertEquals(1, ((Number) server.rows("captain").get(0).get("noConfirmationEnable")).intValue());
        assertEquals("设置成功", lastToast());
    }

    @Test
    public void captainAnswersJoinRequests() {
        server.addVerifiedDriver("13900000042", "abc12345", "沈队长", "340101198001010042", "皖A10042");
        server.addVerifiedDriver("13900000043", "abc12345", "韩师傅", "340101198001010043", "皖A10043");
        server.addVerifiedDriver("13900000044", "abc12345", "杨师傅", "340101198001010044", "皖A10044");
        // The last argument is the join status, and 0 leaves both requests pending.
        server.addFleetDriver("13900000042", "13900000043", 0);
        server.addFleetDriver("13900000042", "13900000044", 0);
        CaptainSettingActivity setting = openSettings("13900000042");
        setting.findViewById(R.id.csv_get_apply).performClick();
        GetApplyActivity apply = follow(setting, GetApplyActivity.class);
        assertEquals(2, apply.dataList.size());
        // The test does not fix the list order, so the name on the first row is kept to know which
        // driver gets approved.
        String first = ((TextView) row(apply.mRecyclerView, 0).findViewById(R.id.tv_car_num_item)).getText().toString();
        row(apply.mRecyclerView, 0).performClick();
        answer(true);
        assertEquals("已同意加入", lastToast());
        // Each answered request drops out of the list, leaving 1 and then 0.
        assertEquals(1, apply.dataList.size());
        row(apply.mRecyclerView, 0).performClick();
        answer(false);
        assertEquals("已拒绝申请", lastToast());
        assertEquals(0, apply.dataList.size());
        for (Map<String, Object> x : server.rows("captainDriver")) {
            // The approved driver's row must hold 1 and the other -1. The name on the first row
            // decides which of the two mobiles counts as approved.
            boolean agreed = ((Number) x.get("driverId")).intValue() == server.userId(first.equals("韩师傅") ? "13900000043" : "13900000044");
            assertEquals(agreed ? 1 : -1, ((Number) x.get("joinStatus")).intValue());
        }
    }
}
