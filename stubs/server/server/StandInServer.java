// Stand-in for the app's backend (not the real service): a small in-memory HTTP server that answers
// every path the app calls, whatever the host, with the envelope {"code":1,"message":...,"data":...}.
// Compiled for the tests and README's start command only.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * The backend's stand-in. Start with {@link #start(int)}, point the app's OkHttp client at
 * {@link #baseUrl()}, stop with {@link #stop()}. All state is in memory; the set-up and read methods
 * (in this class and in {@link Fixtures}) are for tests.
 */
public class StandInServer {

    /** A handler answers one path; it returns the data (wrapped as success) or an {@link Env}; throws {@link Fail} for a failure. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A response envelope chosen by a handler. */
    public static final class Env {
        final int code;
        final String message;
        final Object data;

        Env(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A failure answer: code != 1 with a message. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    public static final class Upload {
        public String fileName, contentType;
        public byte[] bytes;
    }

    /** One request as the handlers see it. */
    public final class Req {
        public String method, path, authorization, token;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        public Map<String, Object> user;

        public String p(String k) {
            return params.get(k);
        }

        public String p(String k, String def) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        public boolean has(String k) {
            String v = params.get(k);
            return v != null && !v.isEmpty() && !"null".equals(v);
        }

        public int i(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(p(k).trim()) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String k, double def) {
            try {
                return has(k) ? Double.parseDouble(p(k).trim()) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The value, or a failure with the message when it is missing. */
        public String need(String k, String msg) {
            if (!has(k)) throw new Fail(0, msg);
            return p(k);
        }

        /** The signed-in user (token), or the token-expired answer. */
        public Map<String, Object> me() {
            if (user == null) throw new Fail(10010, "登录已过期，请重新登录");
            return user;
        }

        public int uid() {
            return num(me().get("userId"));
        }

        /** The user named by a param (e.g. userId, driverId), else the signed-in user. */
        public Map<String, Object> userBy(String k) {
            if (has(k)) {
                Map<String, Object> u = find("user", "userId", p(k));
                if (u != null) return u;
            }
            return me();
        }
    }

    // ---------------------------------------------------------------- state

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, Handler> handlers = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final List<String> log = new ArrayList<>();
    final Random random = new Random();
    int seq = 1000;
    HttpServer http;
    ExecutorService pool;
    /** The push socket, at the port after the HTTP port. */
    PushSocket push;
    String base = "http://127.0.0.1";
    public String servicePhone = "400-800-0000";

    public StandInServer() {
        AccountApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        VerifyApi.register(this);
        MineApi.register(this);
        FleetApi.register(this);
        BackgroundApi.register(this);
        BackgroundApi.publish(this, "1.6.7", "当前版本", null);
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the base URL, e.g. http://127.0.0.1:41234 */
    public synchronized String start(int port) throws java.io.IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        push = PushSocket.open(this, http.getAddress().getPort() + 1);
        if (push == null && port == 0) {
            stop();
            return start(0);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.out.println("[stand-in] listening on " + base);
        return base;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (push != null) push.close();
        push = null;
        if (pool != null) pool.shutdownNow();
        http = null;
        pool = null;
    }

    public String baseUrl() {
        return base;
    }

    /** README's start command: java server.StandInServer [port] [--demo] */
    public static void main(String[] args) throws Exception {
        int port = 8080;
        boolean demo = false;
        for (String a : args) {
            if ("--demo".equals(a)) demo = true;
            else port = Integer.parseInt(a);
        }
        StandInServer s = new StandInServer();
        s.start(port);
        if (demo) s.addDemoState();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    /** The demo state of README's start: a verified driver 13900000000 / abc12345 with goods, waybills and bills. */
    public void addDemoState() {
        Fixtures.demo(this);
    }

    // ---------------------------------------------------------------- registry

    /** Registers a handler for a path (any method). */
    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** Registers a handler for a path that needs no token. */
    public void onOpen(String path, Handler h) {
        handlers.put(path, h);
        open.add(path);
    }

    /** Paths called so far, "METHOD path?params", oldest first. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(log);
    }

    // ---------------------------------------------------------------- envelope helpers

    public static Env ok(Object data, String message) {
        return new Env(1, message, data == null ? "ok" : data);
    }

    public static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    /** One page of rows as data {list, total, pageNum, pageSize, pages}; page 0 and 1 are both the first page. */
    public static Map<String, Object> page(List<Map<String, Object>> all, Req r) {
        int rows = r.i("rows", r.i("pageSize", 10));
        int pg = Math.max(1, r.i("page", r.i("pageNum", 1)));
        List<Map<String, Object>> list = new ArrayList<>();
        if (rows <= 0) list.addAll(all);
        else for (int k = (pg - 1) * rows; k < all.size() && k < pg * rows; k++) list.add(all.get(k));
        return row("list", list, "total", all.size(), "pageNum", pg, "pageSize", rows,
                "pages", rows <= 0 ? 1 : (all.size() + rows - 1) / rows);
    }

    // ---------------------------------------------------------------- table helpers

    @SuppressWarnings("unchecked")
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized int nextId() {
        return ++seq;
    }

    /** Adds a row, giving it a new id under idKey unless it has one. */
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> r) {
        if (idKey != null && r.get(idKey) == null) r.put(idKey, nextId());
        table(table).add(r);
        return r;
    }

    public synchronized Map<String, Object> find(String table, String key, Object val) {
        for (Map<String, Object> r : table(table)) if (eq(r.get(key), val)) return r;
        return null;
    }

    public synchronized List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** Newest first. */
    public static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        List<Map<String, Object>> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    public static boolean eq(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    public static int num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return (int) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double dbl(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Money rounded to cents. */
    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A deep copy for answers, so later changes of state don't leak into a sent object. */
    public Map<String, Object> copy(Map<String, Object> m) {
        return m == null ? null : deep(m);
    }

    @SuppressWarnings("unchecked")
    static <T> T deep(T o) {
        if (o instanceof Map) {
            Map<String, Object> c = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) c.put(e.getKey(), deep(e.getValue()));
            return (T) c;
        }
        if (o instanceof List) {
            List<Object> c = new ArrayList<>();
            for (Object x : (List<Object>) o) c.add(deep(x));
            return (T) c;
        }
        return o;
    }

    // ---------------------------------------------------------------- sms codes and tokens

    /** Makes a 6-digit code for the phone, prints it and keeps it until it is used. */
    public synchronized String makeSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code made for the phone and not used yet (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code for the phone. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public synchronized String newToken(int userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    public synchronized void dropTokens(int userId) {
        tokens.values().removeIf(v -> v == userId);
    }

    /** The user the token belongs to, or null. */
    public synchronized Map<String, Object> userOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("user", "userId", id);
    }

    // ---------------------------------------------------------------- files

    /** Stores bytes and returns the URL on this server that serves them. */
    public synchronized String storeFile(String name, byte[] bytes, String type) {
        String safe = (name == null || name.isEmpty() ? "file" : name).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = nextId() + "_" + safe;
        files.put(key, bytes);
        fileTypes.put(key, type == null ? "application/octet-stream" : type);
        return base + "/files/" + key;
    }

    /** The bytes behind a URL this server gave out (null if none). */
    public synchronized byte[] fileAt(String url) {
        int k = url == null ? -1 : url.indexOf("/files/");
        return k < 0 ? null : files.get(url.substring(k + 7));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            if (ct.startsWith("multipart/")) parseMultipart(body, ct, r);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            r.authorization = ex.getRequestHeaders().getFirst("Authorization");
            if (r.authorization != null && r.authorization.startsWith("Bearer")) {
                r.token = r.authorization.substring(6).trim();
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(dispatch(r)).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    /** Runs the handler for a request and returns the envelope. */
    public synchronized Map<String, Object> dispatch(Req r) {
        log.add(r.method + " " + r.path + (r.params.isEmpty() ? "" : "?" + r.params));
        r.user = userOfToken(r.token);
        Handler h = handlers.get(r.path);
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            if (h == null) throw new Fail(404, "stand-in: no handler for " + r.path);
            if (r.user == null && !open.contains(r.path) && !r.path.contains("/pub/")) {
                throw new Fail(10010, "登录已过期，请重新登录");
            }
            Object out = h.handle(r);
            Env e = out instanceof Env ? (Env) out : ok(out, "操作成功");
            env.put("code", e.code);
            env.put("message", e.message);
            env.put("data", deep(e.data));
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
            env.put("data", null);
        } catch (Exception e) {
            e.printStackTrace();
            env.put("code", 500);
            env.put("message", "服务器异常：" + e);
            env.put("data", null);
        }
        if (num(env.get("code")) != 1) System.out.println("[stand-in] " + r.path + " -> " + env.get("code") + " " + env.get("message"));
        return env;
    }

    private void serveFile(HttpExchange ex, String key) throws java.io.IOException {
        byte[] b;
        String type;
        synchronized (this) {
            b = files.get(key);
            type = fileTypes.get(key);
        }
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int k = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(k < 0 ? pair : pair.substring(0, k), "UTF-8");
                String val = k < 0 ? "" : URLDecoder.decode(pair.substring(k + 1), "UTF-8");
                into.put(name, val);
            } catch (Exception ignored) {
            }
        }
    }

    private static void parseMultipart(byte[] body, String ct, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    Upload u = new Upload();
                    u.fileName = fileName;
                    u.bytes = data;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) u.contentType = line.substring(13).trim();
                    }
                    r.files.put(name, u);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String part : head.split(";|\r\n")) {
            String t = part.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = Math.max(0, from); k <= a.length - b.length; k++) {
            for (int j = 0; j < b.length; j++) if (a[k + j] != b[j]) continue outer;
            return k;
        }
        return -1;
    }

    /** Checks a Basic header against the app's client credentials. */
    boolean basicOk(Req r) {
        if (r.authorization == null || !r.authorization.startsWith("Basic ")) return false;
        String want = Base64.getEncoder().encodeToString(("your-client-id:your-client-secret").getBytes(StandardCharsets.UTF_8));
        return want.equals(r.authorization.substring(6).trim());
    }

    // ---------------------------------------------------------------- set-up and read methods for tests

    /** A user with role 8 (driver). */
    public synchronized Map<String, Object> addDriver(String mobile, String password, String name) {
        if (AccountApi.byMobile(this, mobile) != null) throw new IllegalArgumentException("mobile taken: " + mobile);
        return AccountApi.createUser(this, mobile, password, name);
    }

    /** The live state row of the user (null if none). */
    public synchronized Map<String, Object> user(String mobile) {
        return AccountApi.byMobile(this, mobile);
    }

    public synchronized int userId(String mobile) {
        return num(Fixtures.user(this, mobile).get("userId"));
    }

    /** The appUserInfo data the app would read now. */
    public synchronized Map<String, Object> userInfo(String mobile) {
        return copy(AccountApi.userInfo(this, Fixtures.user(this, mobile)));
    }

    /** Approved ID card and driver licence (licence number = ID number). */
    public synchronized void verifyIdentity(String mobile, String realName, String idCode) {
        Map<String, Object> u = Fixtures.user(this, mobile);
        Object uid = u.get("userId");
        String img = storeFile("idcard.jpg", new byte[]{1}, "image/jpeg");
        table("idcard").removeIf(x -> eq(x.get("userId"), uid));
        table("driver").removeIf(x -> eq(x.get("userId"), uid));
        insert("idcard", "idcardId", row("userId", uid, "idcardRealname", realName, "idcardCode", idCode,
                "idcardAddress", "安徽省合肥市", "idcardStartDate", "2015-01-01", "idcardEndDate", "2035-01-01",
                "idcardFront", img, "idcardReverse", img, "lepUrlA", img, "lepUrlB", img, "idcardStatus", 1));
        insert("driver", "driverId", row("userId", uid, "groupId", u.get("groupId"), "driverName", realName,
                "driverLicence", idCode, "driverModel", "A2", "driverIssuedBy", "合肥市公安局交通警察支队",
                "driverStartDate", "2015-01-01", "driverEndDate", "2035-01-01", "driverCertification", "QC" + idCode,
                "driverLicenceImage", img, "driverLicenceReverseImage", img, "driverCertificationImage", img, "driverStatus", 1));
        u.put("userName", realName);
        VerifyApi.refreshConfirm(this, u);
    }

    /** A verified car bound to the user (default if it is his first). */
    public synchronized Map<String, Object> addCar(String mobile, String carCode) {
        int uid = userId(mobile);
        String img = storeFile("car.jpg", new byte[]{2}, "image/jpeg");
        Map<String, Object> car = insert("car", "carId", row("carCode", carCode, "carOwner", "车主", "carColor", "2",
                "carModel", "Q11", "motCarPlatetypeCode", "Q11", "carEnergyType", "B", "carProperty", "货运",
                "carWeight", "49000", "carLength", "13", "carLoad", "32000", "carDrivingSsuedBy", "合肥市公安局",
                "carDrivingRegistDate", "2018-01-01", "carDrivingIssueDate", "2018-01-01", "carVin", "LVIN" + nextId(),
                "carDrivingImage", img, "carDrivingImageSubface", img, "transportBusinessLicense", "340100000001",
                "carTransportLicence", VerifyApi.roadTransportNo(carCode), "carTransportLicenceImg", img,
                "carStatus", 1, "confirmStatus", 1, "createTime", now()));
        MineApi.link(this, uid, num(car.get("carId")));
        return car;
    }

    /** A bank card, approved; activated at CPCN (jdBindStatus 1) when asked. */
    public synchronized Map<String, Object> addBankCard(String mobile, String cardNo, String bankName, boolean activated) {
        Map<String, Object> u = Fixtures.user(this, mobile);
        Map<String, Object> idc = find("idcard", "userId", u.get("userId"));
        Map<String, Object> bc = find("bankCode", "bankName", bankName);
        return insert("bank", "bindId", row("userId", u.get("userId"), "bankId", bc == null ? 0 : bc.get("bankId"),
                "bankName", bankName, "bindBankAccount", cardNo,
                "bindBankRealname", idc == null ? u.get("userName") : idc.get("idcardRealname"),
                "bindBankIdcard", idc == null ? "" : idc.get("idcardCode"), "bindBankMobile", mobile,
                "bandBankStatus", 1, "jdBindStatus", activated ? 1 : 0, "jdFinishTime", activated ? now() : "", "createTime", now()));
    }

    /** Signs the transport contract for the user. */
    public synchronized void signContract(String mobile) {
        Map<String, Object> u = Fixtures.user(this, mobile);
        u.put("userContractImg", VerifyApi.contractUrl(this, u));
    }

    public synchronized void setPayPassword(String mobile, String pwd) {
        Fixtures.user(this, mobile).put("userPayPwd", pwd);
    }

    /** Opens the CPCN account and signs its agreement. */
    public synchronized void openCpcnAccount(String mobile) {
        Map<String, Object> a = WalletApi.account(this, userId(mobile));
        a.put("cpcnOpened", 1);
        a.put("cpcnAccountNo", "CPCN" + String.format("%08d", userId(mobile)));
        a.put("cpcnOpenTime", now());
        a.put("agreementSigned", 1);
    }

    /** A driver who passes every gate: identity, car, contract, activated card, CPCN account and agreement. */
    public synchronized Map<String, Object> addVerifiedDriver(String mobile, String password, String name, String idCode, String carCode) {
        addDriver(mobile, password, name);
        verifyIdentity(mobile, name, idCode);
        addCar(mobile, carCode);
        signContract(mobile);
        addBankCard(mobile, "6222020000000000" + (100 + random.nextInt(900)), WalletApi.BANKS[0], true);
        openCpcnAccount(mobile);
        return user(mobile);
    }

    /** Goods published by a shipper; fields override the defaults (goodsName, orderSettlementUnitprice, goodsSettlementQty, loadCityName...). */
    public synchronized Map<String, Object> addGoods(Map<String, Object> fields) {
        return OrderApi.addOrder(this, fields);
    }

    /** A waybill of the driver in the given status (-5, 0, 1, 2, 12, 11, 3, 4) on a new goods plan, with his default car. */
    public synchronized Map<String, Object> addWaybill(String driverMobile, int status) {
        return addWaybill(driverMobile, status, OrderApi.addOrder(this, null), 30);
    }

    public synchronized Map<String, Object> addWaybill(String driverMobile, int status, Map<String, Object> goods, double qty) {
        Map<String, Object> u = Fixtures.user(this, driverMobile);
        Map<String, Object> rel = MineApi.defaultRelation(this, num(u.get("userId")));
        Map<String, Object> sh = OrderApi.addShipping(this, goods, u, rel == null ? null : find("car", "carId", rel.get("carId")), qty, status);
        goods.put("goodsWaitQty", money(dbl(goods.get("goodsWaitQty")) - qty));
        if (OrderApi.rank(status) >= 2) {
            String bill = storeFile("load.jpg", new byte[]{3}, "image/jpeg");
            sh.put("finishLoadBill", bill);
            sh.put("finishLoadTotal", String.valueOf(qty));
        }
        if (OrderApi.rank(status) >= 3) {
            String bill = storeFile("unload.jpg", new byte[]{4}, "image/jpeg");
            sh.put("finishUnloadBill", bill);
            sh.put("finishUnloadTotal", String.valueOf(qty));
        }
        return sh;
    }

    /** Moves a waybill as the shipper/finance side would; status 4 pays the freight into the payee's wallet with a bill record. */
    public synchronized void setWaybillStatus(int shippingId, int status) {
        OrderApi.setStatus(this, waybill(shippingId), status);
    }

    /** The live waybill row. */
    public synchronized Map<String, Object> waybill(int shippingId) {
        Map<String, Object> sh = find("shipping", "shippingId", shippingId);
        if (sh == null) throw new IllegalArgumentException("no waybill " + shippingId);
        return sh;
    }

    public synchronized List<Map<String, Object>> waybills(String driverMobile) {
        int uid = userId(driverMobile);
        return select("shipping", x -> num(x.get("shippingDriverId")) == uid);
    }

    /** Weighbridge data for a waybill (type 1 pickup, 2 unload) that findShippingByQianYun then returns. */
    public synchronized void pushWeighbridge(int shippingId, int type, double qty) {
        insert("weigh", null, row("key", shippingId + ":" + type, "qty", String.valueOf(qty),
                "bill", storeFile("weigh.jpg", new byte[]{5}, "image/jpeg")));
    }

    public synchronized void setBalance(String mobile, double balance) {
        WalletApi.account(this, userId(mobile)).put("balance", money(balance));
    }

    public synchronized double balance(String mobile) {
        return dbl(WalletApi.account(this, userId(mobile)).get("balance"));
    }

    /** A bill record: recodeType 1 freight income, 2 withdrawal; recodeStatus 1 done / 0 pending. */
    public synchronized Map<String, Object> addBill(String mobile, int recodeType, double amount, int recodeStatus) {
        Map<String, Object> rec = WalletApi.addRecord(this, userId(mobile), row("recodeType", recodeType, "recodeAmount", amount,
                "recodeStatus", recodeStatus, "findStatus", recodeStatus, "recodeThirdDesc", recodeType == 1 ? "运费收入" : "提现"));
        if (recodeType == 2) {
            List<Map<String, Object>> cards = WalletApi.cards(this, userId(mobile));
            rec.put("recodeBankCode", cards.isEmpty() ? "" : cards.get(0).get("bindBankAccount"));
            rec.put("recodeCode", "TX" + rec.get("recodeId"));
        }
        return rec;
    }

    public synchronized List<Map<String, Object>> bills(String mobile) {
        int uid = userId(mobile);
        return select("recode", x -> num(x.get("userId")) == uid);
    }

    /** Makes the user a fleet captain. */
    public synchronized Map<String, Object> addCaptain(String mobile) {
        Map<String, Object> u = Fixtures.user(this, mobile);
        return FleetApi.createCaptain(this, u, str(u.get("userName")), mobile);
    }

    /** A driver in the captain's fleet: joinStatus 1 member, 0 applied, -1 rejected. */
    public synchronized Map<String, Object> addFleetDriver(String captainMobile, String driverMobile, int joinStatus) {
        Map<String, Object> cap = FleetApi.captainOfUser(this, userId(captainMobile));
        if (cap == null) cap = addCaptain(captainMobile);
        return FleetApi.join(this, cap, Fixtures.user(this, driverMobile), joinStatus);
    }

    /** The shipper's evaluation of the driver on a waybill (listed by tmsGroupAppraisal/list). */
    public synchronized Map<String, Object> addShipperComment(int shippingId, String desc, int stars) {
        Map<String, Object> sh = waybill(shippingId);
        return insert("groupAppraisal", "appraisalGroupId", row("driverId", sh.get("shippingDriverId"),
                "shippingId", shippingId, "userName", sh.get("groupCompany"), "createTime", now(),
                "shippingCode", sh.get("shippingCode"), "orderCode", sh.get("orderCode"),
                "shippingLoadAddress", sh.get("shippingLoadAddress"), "shippingUnloadAddress", sh.get("shippingUnloadAddress"),
                "appraisalGroupDesc", desc, "appraisalTransitTime", stars, "appraisalTransitSafe", stars,
                "appraisalServiceAttitude", stars, "appraisalImg", ""));
    }

    /** A legacy trucking (dispatch) record on a goods plan. */
    public synchronized Map<String, Object> addTrucking(Map<String, Object> goods, double qty) {
        return insert("trucking", "truckingId", row("truckingCode", "PC" + nextId(), "orderId", goods.get("orderId"),
                "truckingSettlementClass", goods.get("orderSettlementClass"), "truckingSettlementUnitprice", goods.get("orderSettlementUnitprice"),
                "truckingFreightTotal", qty, "truckingLoadAddress", goods.get("orderLoadAddress"),
                "truckingUnloadAddress", goods.get("orderUnloadDetail"), "truckingLoadTime", now(), "truckingUnloadTime", now(),
                "truckingSettlementWay", 1, "truckingSettlementFlag", 1, "truckingDeficitValue", 0.0, "truckingDeficitUnitprice", 0.0,
                "truckingRiseValue", 0.0, "truckingRiseUnitprice", 0.0, "truckingDamageDeduct", 0.0, "truckingOverdueDeduct", 0.0,
                "truckingOtherDeduct", 0.0, "truckingAdvanceCard", 0.0, "truckingAdvanceCash", 0.0, "truckingManagementAmt", 0.0,
                "truckingOtherAmtDesc", "", "truckingOtherAmt", 0.0, "orderPremiumAmt", 0.0, "orderInsuredAmt", 0.0, "sent", 0));
    }

    /** Reviews the user's tax registration: approved (2, with the red-packet amount) or rejected (-1). */
    public synchronized void reviewTaxRegistration(String mobile, boolean approved, double redAmt) {
        Map<String, Object> t = find("taxReg", "userId", userId(mobile));
        if (t == null) throw new IllegalArgumentException("no tax registration for " + mobile);
        t.put("registrationStatus", approved ? 2 : -1);
        t.put("redAmt", redAmt);
    }

    /** Publishes an app version (dotted name); apk null = an empty file. */
    public synchronized Map<String, Object> publishVersion(String versionName, String desc, byte[] apk) {
        return BackgroundApi.publish(this, versionName, desc, apk);
    }

    /** What the OCR stand-in reads from the next uploads of that type, until set again (it never reads the file). */
    public synchronized void setOcr(int type, Map<String, Object> fields) {
        table("ocr").removeIf(x -> eq(x.get("type"), type));
        Map<String, Object> m = row("type", type);
        m.putAll(fields);
        table("ocr").add(m);
    }

    /** Copies of all rows of a table (user, idcard, car, bank, shipping, ...). */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : table(table)) out.add(copy(m));
        return out;
    }

    /** Pushes a message (businessTypeCode, context as a JSON string) over the push socket to the user's open
     *  connections; returns how many it went to. */
    public int push(String mobile, int businessTypeCode, Map<String, Object> context) {
        return push.push(userId(mobile), businessTypeCode, context);
    }

    /** The user's open push-socket connections. */
    public int pushConnections(String mobile) {
        return push.connections(userId(mobile));
    }

    /** Closes the user's push-socket connections (code 1001, as a restarting server does). */
    public void dropPushConnections(String mobile) {
        push.drop(userId(mobile));
    }

    /** The frames (JSON text) the user's app sent over the push socket, oldest first. */
    public synchronized List<String> pushFrames(String mobile) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : push.frames(userId(mobile))) out.add(str(m.get("frame")));
        return out;
    }
}
