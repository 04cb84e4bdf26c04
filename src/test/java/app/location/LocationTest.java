package app.location;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.fragment.NewHomeFragment;
import com.belteno.freight.newactivity.SignGoodsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J86: the home tab's location request is answered by the tracker the app starts with; the goods list sends the fix. */
public class LocationTest extends AppTest {
    @Test
    public void homeTabFixGoesWithTheGoodsList() {
        Constant.upLat = 0;
        Constant.upLon = 0;
        server.addVerifiedDriver("13900000086", "abc12345", "孙师傅", "340104198001010086", "皖A08600");
        MainActivity main = logIn("13900000086", "abc12345");
        idle(1000);
        assertEquals(31.851, Constant.upLat, 1e-9);
        assertEquals(117.26, Constant.upLon, 1e-9);
        // the first list went before any fix, without a position; a refresh carries it
        assertFalse(lastGoodsQuery().contains("lat="));
        ((NewHomeFragment) main.fragments[0]).mRefreshLayout.autoRefresh();
        idle(1000);
        assertTrue(lastGoodsQuery().contains("lat=31.851"));
        assertTrue(lastGoodsQuery().contains("lon=117.26"));
    }

    @Test
    public void pickupStartsPlatformTrackingAndLogsIt() {
        server.addVerifiedDriver("13900000087", "abc12345", "李师傅", "340104198001010087", "皖A08700");
        Map<String, Object> sh = server.addWaybill("13900000087", 0);
        MainActivity main = logIn("13900000087", "abc12345");
        SignGoodsActivity.startWithBean(main, new Gson().toJson(sh), true);
        SignGoodsActivity sign = Robolectric.buildActivity(SignGoodsActivity.class, nextActivity(main, 1000)).setup().get();
        sign.mEtPickup.setText("29.5");
        sign.btnUp.performClick();
        idle(1000);
        // the platform report and its log go before the bill photo is asked for
        assertEquals("请上传提货单", lastToast());
        boolean tracked = false;
        for (ShippingNoteInfo note : LocationOpenApi.getTracked()) tracked |= sh.get("shippingCode").equals(note.getShippingNoteNumber());
        assertTrue(tracked);
        List<Map<String, Object>> logs = server.rows("trafficLog");
        assertEquals(1, logs.size());
        assertEquals(Constant.mPreManager.getUserName() + "_ _=提货", logs.get(0).get("logName"));
        assertEquals(String.valueOf(server.userId("13900000087")), logs.get(0).get("logUserId"));
        assertEquals("0", logs.get(0).get("logStatus"));
        JsonObject info = new JsonParser().parse((String) logs.get(0).get("logInfo")).getAsJsonObject();
        assertEquals(sh.get("shippingCode"), info.get("shippingNoteNumber").getAsString());
        assertEquals(sh.get("shippingLoadAddress"), info.get("startLocationText").getAsString());
    }

    String lastGoodsQuery() {
        List<String> log = server.requestLog();
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).contains("/order/v1/order/list")) return log.get(i);
        return "";
    }
}
