// Stand-in for the national freight-monitoring platform (not the real one): keeps the events it is told of.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.row;

final class MonitorPlatform {
    private MonitorPlatform() {
    }

    /** Records a load/unload report for a waybill. */
    static void report(StandInServer s, Map<String, Object> sh, String event) {
        s.insert("monitor", "monitorId", row("shippingCode", sh.get("shippingCode"), "shippingId", sh.get("shippingId"),
                "event", event, "carCode", sh.get("shippingCarCode"), "driverName", sh.get("shippingDriverName"),
                "time", StandInServer.now()));
    }

    static List<String> events(StandInServer s, String shippingCode) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : s.select("monitor", m -> StandInServer.eq(m.get("shippingCode"), shippingCode))) {
            out.add(String.valueOf(m.get("event")));
        }
        return out;
    }

    /** The road-transport permit number the platform holds for a plate (computed from the plate). */
    static String roadTransportNo(String plate) {
        return String.format("3401%08d", Math.abs(plate.hashCode()) % 100000000);
    }
}
