/*
 * Fleet-management tests, most of which enter through FleetBase.openFleet past the mine tab's
 * bank-card check. One test shows that a driver without a card gets a dialog instead. Also covered
 * are a captain's driver list with name search and removal, the offer to open the captain
 * business, and adding a driver by scanning his QR card. For the scan, the scanner's result is
 * injected with receiveResult and built by scanned.
 */
package com.belteno.freight.carcaptain;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.carcaptain.activity.MotorcadeActivity;
import com.belteno.freight.carcaptain.fragment.ManagerGroupFragment;
import com.belteno.freight.fragment.MineTab;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank-card check before the fleet, my fleet's drivers, become a captain (and the 20010 state), remove a driver, add a driver by his QR card. */
public class MotorcadeTest extends FleetBase {
    @Test
    public void captainSeesAndRemovesDrivers() {
        server.addVerifiedDriver("13900000021", "abc12345", "赵队长", "340101198001010021", "皖A10021");
        server.addVerifiedDriver("13900000022", "abc12345", "钱师傅", "340101198001010022", "皖A10022");
        server.addVerifiedDriver("13900000027", "abc12345", "何师傅", "340101198001010027", "皖A10027");
        server.addFleetDriver("13900000021", "13900000022", 1);
        server.addFleetDriver("13900000021", "13900000027", 1);
        MotorcadeActivity fleet = openFleet("13900000021");
        ManagerGroupFragment page = (ManagerGroupFragment) fleet.managerFragment;
        // Both drivers seeded with status 1 are listed.
        assertEquals(2, page.captains.size());
        ((EditText) fleet.findViewById(R.id.et_commonEdit_search)).setText("钱");
        fleet.findViewById(R.id.iv_commonEdit_search).performClick();
        idle(1000);
        assertEquals(1, page.captains.size());
        View r = row(page.mRecyclerView, 0);
        assertEquals("驾驶员：钱师傅", ((TextView) r.findViewById(R.id.tv_car_num_item)).getText().toString());
        assertEquals("皖A10022", ((TextView) r.findViewById(R.id.tv_carcood_item)).getText().toString());
        // The remove button asks first, and answer(true) confirms it, leaving only the other
        // driver's row on the server.
        r.findViewById(R.id.tv_bindapp_blue).performClick();
        answer(true);
        List<Map<String, Object>> left = server.rows("captainDriver");
        assertEquals(1, left.size());
        assertEquals(server.userId("13900000027"), ((Number) left.get(0).get("driverId")).intValue());
        // the refresh after the removal drops the name filter
        assertEquals(1, page.captains.size());
        assertEquals("何师傅", page.captains.get(0).getAllString("driverName"));
        // a search that finds no one shows the plain empty layout, not the offer to open the business
        ((EditText) fleet.findViewById(R.id.et_commonEdit_search)).setText("无此人");
        fleet.findViewById(R.id.iv_commonEdit_search).performClick();
        idle(1000);
        assertEquals(0, page.captains.size());
        // A null result shows that the open-business layout was not put into the fragment's view.
        assertNull(page.getView().findViewById(R.id.tv_add_bank));
    }

    @Test
    public void noActivatedCardNoFleet() {
        // addDriver seeds no card, unlike addVerifiedDriver, so the mine tab's check blocks the
        // fleet screen.
        server.addDriver("13900000026", "abc12345", "李师傅");
        MainActivity main = logIn("13900000026", "abc12345");
        MineTab.mine(main).getView().findViewById(R.id.tv_motorcade).performClick();
        // Nothing starts within 1500 ms, and a dialog shows instead.
        assertNull(nextActivity(main, 1500));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void driverOpensCaptainBusiness() {
        server.addVerifiedDriver("13900000023", "abc12345", "孙师傅", "340101198001010023", "皖A10023");
        MotorcadeActivity fleet = openFleet("13900000023");
        // 20010: not a captain yet, the offer to open the business shows and the settings icon hides
        assertEquals(View.GONE, fleet.mIvSetting.getVisibility());
        View open = fleet.findViewById(R.id.tv_add_bank);
        assertTrue(open.isShown());
        open.performClick();
        // Confirming creates a captain row with the driver's user id and name.
        answer(true);
        List<Map<String, Object>> caps = server.rows("captain");
        assertEquals(1, caps.size());
        assertEquals(server.userId("13900000023"), ((Number) caps.get(0).get("userId")).intValue());
        assertEquals("孙师傅", caps.get(0).get("carCaptainName"));
    }

    @Test
    public void captainAddsDriverByQrCard() {
        server.addVerifiedDriver("13900000024", "abc12345", "周队长", "340101198001010024", "皖A10024");
        server.addVerifiedDriver("13900000025", "abc12345", "吴师傅", "340101198001010025", "皖A10025");
        server.addCaptain("13900000024");
        MotorcadeActivity fleet = openFleet("13900000024");
        // The storage and camera permissions are granted so that the scan entry can start the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A captain's menu has two entries, and entry 1 starts the scanner.
        assertEquals(2, fleet.menuItems.size());
        menu(fleet, 1);
        Intent scan = nextActivity(fleet, 1000);
        assertEquals(ScanKitActivity.class.getName(), scan.getComponent().getClassName());
        // a code that is no driver's card
        shadowOf(fleet).receiveResult(scan, Activity.RESULT_OK, scanned("https://example.org"));
        assertEquals("请重新扫描", lastToast());
        // the driver's card as QRCoodActivity writes it
        String card = "CARD_{\"user_name\":\"吴师傅\",\"user_id\":\"" + server.userId("13900000025") + "\"}";
        shadowOf(fleet).receiveResult(scan, Activity.RESULT_OK, scanned(card));
        // Confirming adds the driver with status 1 at once, with no pending step, and the
        // refreshed list shows him.
        answer(true);
        List<Map<String, Object>> members = server.rows("captainDriver");
        assertEquals(1, members.size());
        assertEquals(1, ((Number) members.get(0).get("joinStatus")).intValue());
        assertEquals(1, ((ManagerGroupFragment) fleet.managerFragment).captains.size());
    }

    /**
     * Wraps a string as a QR-type HmsScan placed under ScanUtil.RESULT, with the same text in both
     * of its text arguments, so the fleet screen reads it as a scanner result.
     */
    static Intent scanned(String value) {
        return new Intent().putExtra(ScanUtil.RESULT, new HmsScan(value, HmsScanBase.QRCODE_SCAN_TYPE, value, 0, null, null, null));
    }
}
