// Stand-in for the backend's push socket (not the real service): a WebSocket endpoint (Java-WebSocket) on 127.0.0.1
// at the port after the HTTP port. A client names itself in the query (userId, token ...); an unknown token is closed
// with 1007. It keeps the frames clients send (heartbeats) and sends the pushes a test asks for.
package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static server.StandInServer.row;

public final class PushSocket extends WebSocketServer {
    final StandInServer s;
    /** Open connections and the user each belongs to. */
    final Map<WebSocket, Integer> users = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);
    volatile boolean failed;

    PushSocket(StandInServer s, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.s = s;
        setReuseAddr(true);
    }

    /** Starts on the port and waits until it listens; null when the port can't be had. */
    static PushSocket open(StandInServer s, int port) {
        PushSocket p = new PushSocket(s, port);
        p.start();
        try {
            if (p.started.await(5, TimeUnit.SECONDS) && !p.failed) return p;
        } catch (InterruptedException ignored) {
        }
        p.close();
        return null;
    }

    void close() {
        try {
            stop(500);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> q = new LinkedHashMap<>();
        String res = handshake.getResourceDescriptor();
        if (res.contains("?")) StandInServer.parseForm(res.substring(res.indexOf('?') + 1), q);
        Map<String, Object> user = s.userOfToken(q.get("token"));
        if (user == null || !StandInServer.eq(user.get("userId"), q.get("userId"))) {
            conn.close(1007, "token invalid");
            return;
        }
        users.put(conn, StandInServer.num(user.get("userId")));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Integer userId = users.get(conn);
        s.insert("socketFrame", "frameId", row("userId", userId, "frame", message, "time", StandInServer.now()));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // the server itself (e.g. the port is taken)
            failed = true;
            started.countDown();
        }
    }

    /** The number of open connections of the user. */
    int connections(int userId) {
        int n = 0;
        for (Integer u : users.values()) if (u == userId) n++;
        return n;
    }

    /** Stores the push, sends it (without userId) to the user's open connections and returns how many it went to. */
    int push(int userId, int businessTypeCode, Map<String, Object> context) {
        Map<String, Object> p = s.insert("push", "acceptId", row("userId", userId, "businessTypeCode", businessTypeCode,
                "context", s.gson.toJson(context), "pushTime", System.currentTimeMillis()));
        Map<String, Object> frame = s.copy(p);
        frame.remove("userId");
        String text = s.gson.toJson(frame);
        int n = 0;
        for (Map.Entry<WebSocket, Integer> e : users.entrySet()) {
            if (e.getValue() == userId && e.getKey().isOpen()) {
                e.getKey().send(text);
                n++;
            }
        }
        return n;
    }

    /** Drops the user's connections as a server restart would (close code 1001). */
    void drop(int userId) {
        for (Map.Entry<WebSocket, Integer> e : users.entrySet()) {
            if (e.getValue() == userId) e.getKey().close(1001, "going away");
        }
    }

    /** The frames the user's clients sent, oldest first. */
    List<Map<String, Object>> frames(int userId) {
        return s.select("socketFrame", m -> StandInServer.eq(m.get("userId"), userId));
    }
}
