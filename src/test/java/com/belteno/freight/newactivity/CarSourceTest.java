/*
 * Walks a car source through its life. A verified driver opens 我的车源 from the mine tab and
 * publishes a source: a vehicle picked in MyCarActivity for a result, a vehicle type, sizes, a
 * contact and one route. The driver then manages the source from the list. After each step the
 * server's carSource row is checked: sourceStatus is 1 once published, -1 after 下线 and -2 after
 * delete. The visible list empties whenever the row leaves the current tab.
 */
package com.belteno.freight.newactivity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import static com.belteno.freight.carcaptain.FleetBase.answer;
import static com.belteno.freight.newactivity.OrderSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a car source, my car sources: list, take offline and online, delete; the route checks. */
public class CarSourceTest extends AppTest {
    @Test
    public void carSourceIsPublishedListedAndManaged() {
        server.addVerifiedDriver("13900000041", "abc12345", "陈师傅", "340104199001011241", "皖A00041");
        MainActivity main = logIn("13900000041", "abc12345");
        MineTab.mine(main).getView().findViewById(R.id.tv_source).performClick();
        Intent intent = nextActivity(main, 2000);
        // The controller is kept so the same list screen can be paused and resumed later, which
        // reloads it after the publish screen closes.
        ActivityController<MyCarSourceActivity> controller = Robolectric.buildActivity(MyCarSourceActivity.class, intent).setup();
        MyCarSourceActivity sources = controller.get();
        idle(1000);
        assertEquals(0, sources.dataList.size());

        assertTrue(sources.ctr.getBtnRight().isShown());
        PuclicCarSourceActivity pub = MineTab.click(sources, sources.ctr.getBtnRight(), PuclicCarSourceActivity.class);
        pub.findViewById(R.id.trv_select_car).performClick();
        // Choosing the vehicle starts MyCarActivity for a result with request code 1998. The test
        // builds that activity itself from the recorded intent.
        ShadowActivity.IntentForResult pick = shadowOf(pub).getNextStartedActivityForResult();
        assertEquals(1998, pick.requestCode);
        MyCarActivity cars = Robolectric.buildActivity(MyCarActivity.class, pick.intent).setup().get();
        idle(1000);
        row(cars.mRecyclerView, 0, 0).performClick();
        assertTrue(cars.isFinishing());
        // The vehicle screen's result code and intent are handed back by hand, and the chosen
        // plate then shows on the publish form.
        shadowOf(pub).receiveResult(pick.intent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("皖A00041", pub.trvSelectCar.getValueView().getText().toString());
        pub.findViewById(R.id.trv_cartype).performClick();
        // Index 2 of the type picker gives 重型普通货车. returnData applies the choice as the picker's
        // confirm would.
        pub.carTypePicker.setSelectOptions(2);
        pub.carTypePicker.returnData();
        assertEquals("重型普通货车", pub.trvCartype.getValueView().getText().toString());
        pub.trvCarweight.getValueView().setText("30");
        pub.trvCarlong.getValueView().setText("13");
        pub.trvContact.getValueView().setText("陈师傅");
        pub.trvTelephone.getValueView().setText("13900000041");
        idle(100);
        pub.findViewById(R.id.tv_public).performClick();
        // With every other field filled, publishing is still refused until route 1 has a start.
        assertEquals("请选择长跑路线1中的起始地", lastToast());
        row(pub.mRecyclerView, 0, R.id.tv_start_path).performClick();
        // Province 0 for the start and province 1 for the end give differing places. The shown
        // texts are read back and compared with the stored addresses rather than with fixed
        // values.
        pub.addressPicker.setSelectOptions(0, 0);
        pub.addressPicker.returnData();
        row(pub.mRecyclerView, 0, R.id.tv_end_path).performClick();
        pub.addressPicker.setSelectOptions(1, 0);
        pub.addressPicker.returnData();
        String from = ((TextView) row(pub.mRecyclerView, 0, R.id.tv_start_path)).getText().toString();
        String to = ((TextView) row(pub.mRecyclerView, 0, R.id.tv_end_path)).getText().toString();
        idle(100);
        pub.findViewById(R.id.tv_public).performClick();
        idle(1000);
        // Accepts the confirm prompt that publishing raises.
        answer(true);
        assertTrue(pub.isFinishing());
        List<Map<String, Object>> saved = server.rows("carSource");
        assertEquals(1, saved.size());
        Map<String, Object> src = saved.get(0);
        assertEquals("重型普通货车", src.get("carTypeName"));
        assertEquals(from, src.get("carLoadAddress1"));
        assertEquals(to, src.get("carUnloadAddress1"));
        assertEquals(1, src.get("sourceStatus"));
        assertEquals("皖A00041", src.get("carCode"));
        // carId is stored as a string, so the car row's id is converted before comparing.
        assertEquals(server.rows("car").get(0).get("carId").toString(), src.get("carId"));

        // Pausing and resuming reloads the list, which now holds the new source with its contact
        // name and phone.
        controller.pause().resume();
        idle(1000);
        assertEquals(1, sources.dataList.size());
        assertEquals("陈师傅 13900000041", ((TextView) row(sources.mRecyclerView, 0, R.id.tv_contact_value)).getText().toString());
        TextView button = (TextView) row(sources.mRecyclerView, 0, R.id.tv_button);
        assertEquals("下线", button.getText().toString());
        button.performClick();
        answer(true);
        assertEquals(-1, server.rows("carSource").get(0).get("sourceStatus"));
        // A source taken offline leaves the first tab, so the list shown there becomes empty.
        assertEquals(0, sources.dataList.size());

        ((TabLayout) sources.findViewById(R.id.tl_tablayout)).getTabAt(1).select();
        idle(1000);
        // The second tab lists the offline source, and its button now offers 上线.
        assertEquals(1, sources.dataList.size());
        assertEquals("上线", ((TextView) row(sources.mRecyclerView, 0, R.id.tv_button)).getText().toString());
        row(sources.mRecyclerView, 0, R.id.tv_delete).performClick();
        answer(true);
        // Deleting sets sourceStatus to -2 and leaves the row in carSource, while the tab's list
        // drops it.
        assertEquals(-2, server.rows("carSource").get(0).get("sourceStatus"));
        assertEquals(0, sources.dataList.size());
    }
}
