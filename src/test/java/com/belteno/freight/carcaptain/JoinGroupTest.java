/*
 * Covers the driver side of fleets: searching captains by name and applying, the list of fleets
 * already joined, and the application record with a second application after a rejection. Both
 * tests reach the join screen through entry 0 of the fleet screen's "more" menu. The server's
 * captainDriver rows hold joinStatus, which is 0 for a pending request, 1 once joined and -1 once
 * rejected, and the assertions read it directly.
 */
package com.belteno.freight.carcaptain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.R;
import com.belteno.freight.carcaptain.activity.ApplyRecordActivity;
import com.belteno.freight.carcaptain.activity.JoinGroupActivity;
import com.belteno.freight.carcaptain.activity.MotorcadeActivity;
import com.belteno.freight.carcaptain.fragment.AddGroupFragment;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Fleets I joined, search a fleet and apply, my applications and applying again. */
public class JoinGroupTest extends FleetBase {
    @Test
    public void driverSearchesFleetAndApplies() {
        server.addVerifiedDriver("13900000031", "abc12345", "郑队长", "340101198001010031", "皖A10031");
        server.addVerifiedDriver("13900000032", "abc12345", "冯师傅", "340101198001010032", "皖A10032");
        server.addCaptain("13900000031");
        MotorcadeActivity fleet = openFleet("13900000032");
        // A driver in no fleet starts with an empty joined list.
        assertEquals(0, ((AddGroupFragment) fleet.joinFragment).captains.size());
        menu(fleet, 0);
        JoinGroupActivity join = follow(fleet, JoinGroupActivity.class);
        // an empty search is not sent
        join.findViewById(R.id.iv_commonEdit_search).performClick();
        assertEquals("请输入车队长姓名", lastToast());
        idle(100);
        ((EditText) join.findViewById(R.id.et_commonEdit_search)).setText("郑");
        join.findViewById(R.id.iv_commonEdit_search).performClick();
        idle(1000);
        assertEquals(1, join.dataList.size());
        View r = row(join.mRecyclerView, 0);
        assertEquals("车队长：郑队长", ((TextView) r.findViewById(R.id.tv_car_num_item)).getText().toString());
        r.findViewById(R.id.tv_apply_join).performClick();
        // Confirming the apply dialog writes a pending row with status 0 for this driver.
        answer(true);
        Map<String, Object> application = server.rows("captainDriver").get(0);
        assertEquals(server.userId("13900000032"), ((Number) application.get("driverId")).intValue());
        assertEquals(0, ((Number) application.get("joinStatus")).intValue());
        // The second answer accepts a follow-up dialog, which opens the application record.
        answer(true);
        ApplyRecordActivity record = follow(join, ApplyRecordActivity.class);
        assertEquals("待审核", ((TextView) row(record.mRecyclerView, 0).findViewById(R.id.tv_apply_statue)).getText().toString());
    }

    @Test
    public void joinedFleetsAndApplyingAgain() {
        server.addVerifiedDriver("13900000033", "abc12345", "陈队长", "340101198001010033", "皖A10033");
        server.addVerifiedDriver("13900000034", "abc12345", "褚队长", "340101198001010034", "皖A10034");
        server.addVerifiedDriver("13900000035", "abc12345", "卫师傅", "340101198001010035", "皖A10035");
        // One approved and one rejected application.
        server.addFleetDriver("13900000033", "13900000035", 1);
        server.addFleetDriver("13900000034", "13900000035", -1);
        MotorcadeActivity fleet = openFleet("13900000035");
        AddGroupFragment joined = (AddGroupFragment) fleet.joinFragment;
        // Only the approved fleet is listed as joined, and its row shows the captain's mobile.
        assertEquals(1, joined.captains.size());
        assertEquals("车队长：陈队长", ((TextView) row(joined.mRecyclerView, 0).findViewById(R.id.tv_car_num_item)).getText().toString());
        assertEquals("13900000033", ((TextView) row(joined.mRecyclerView, 0).findViewById(R.id.tv_driver_item)).getText().toString());
        menu(fleet, 0);
        JoinGroupActivity join = follow(fleet, JoinGroupActivity.class);
        join.findViewById(R.id.csv_team_data).performClick();
        ApplyRecordActivity record = follow(join, ApplyRecordActivity.class);
        assertEquals(2, record.dataList.size());
        // The record order is not fixed, so the rejected row's index comes from the first entry:
        // status -1 gives 0, anything else gives 1.
        int rejected = record.dataList.get(0).getInteger("joinStatus") == -1 ? 0 : 1;
        assertEquals("拒绝", ((TextView) row(record.mRecyclerView, rejected).findViewById(R.id.tv_apply_statue)).getText().toString());
        // Tapping the entry that was not rejected only shows a toast.
        row(record.mRecyclerView, 1 - rejected).performClick();
        assertEquals("请等待车队长审核", lastToast());
        idle(100);
        // Tapping the rejected entry and confirming applies again.
        row(record.mRecyclerView, rejected).performClick();
        answer(true);
        // Rows of the first captain row's fleet must hold 1, and the re-applied row must be back
        // at 0.
        for (Map<String, Object> x : server.rows("captainDriver")) {
            assertEquals(x.get("carCaptainId").equals(server.rows("captain").get(0).get("carCaptainId")) ? 1 : 0,
                    ((Number) x.get("joinStatus")).intValue());
        }
        assertEquals(2, record.dataList.size());
        // Before the reapplication the product was 1 × -1 = -1. After it, one status is 0, so the
        // product is 0.
        assertEquals(0, record.dataList.get(0).getInteger("joinStatus") * record.dataList.get(1).getInteger("joinStatus"));
    }
}
