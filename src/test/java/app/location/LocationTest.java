package app.location;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.fragment.NewHomeFragment;

import org.junit.Test;

import java.util.List;

import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab's location request starts the location client, through the app's tracker; the goods list sends its fix. */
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

    String lastGoodsQuery() {
        List<String> log = server.requestLog();
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).contains("/order/v1/order/list")) return log.get(i);
        return "";
    }
}
