// Stand-in backend (not the real service): app version records and the apk, crash-log upload, traffic logs.
package server;

import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.row;

final class BackgroundApi {
    private BackgroundApi() {
    }

    /** Publishes a version for clientId 1; the apk (given bytes, else an empty file) is served at versionUrl. */
    static Map<String, Object> publish(StandInServer s, String versionName, String desc, byte[] apk) {
        String url = s.storeFile("N_Transport_" + versionName + ".apk", apk == null ? new byte[0] : apk,
                "application/vnd.android.package-archive");
        return s.insert("version", "versionId", row("clientId", 1, "versionCode", versionName, "apkPath", url.substring(url.indexOf("/files/")),
                "versionDesc", desc, "createTime", StandInServer.now()));
    }

    static void register(StandInServer s) {
        s.onOpen("/user/v1/appVersion/pub/queryVersion", r -> {
            int client = r.i("clientId", 1);
            Map<String, Object> latest = null;
            for (Map<String, Object> v : s.table("version")) if (StandInServer.num(v.get("clientId")) == client) latest = v;
            if (latest == null) throw fail(0, "暂无版本信息");
            Map<String, Object> out = s.copy(latest);
            out.put("versionUrl", s.baseUrl() + out.remove("apkPath"));
            return out;
        });
        s.onOpen("/user/v1/applog/uploadAppLogging", r -> {
            StandInServer.Upload f = r.files.get("file");
            if (f == null) throw fail(0, "请选择日志文件");
            String url = s.storeFile(f.fileName, f.bytes, "text/plain");
            return ok(url, "上传成功");
        });
        s.onOpen("/user/v1/applog/saveAppLogging", r -> {
            if (!r.has("logPath")) throw fail(0, "日志路径不能为空");
            Map<String, Object> l = s.insert("applog", "logId", row());
            l.putAll(r.params);
            l.put("createTime", StandInServer.now());
            return ok(row("logId", l.get("logId")), "保存成功");
        });
        s.on("/user/v1/tmsAppTrafficLog/save", r -> {
            Map<String, Object> l = s.insert("trafficLog", "trafficLogId", row());
            l.putAll(r.params);
            l.put("receivedTime", StandInServer.now());
            return ok(row("trafficLogId", l.get("trafficLogId")), "保存成功");
        });
    }
}
