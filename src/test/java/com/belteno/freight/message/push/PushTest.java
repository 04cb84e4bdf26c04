/*
 * Tests the push path: logging in makes the main screen start a push service, which the test
 * creates so its websocket client connects to the test server. Pushes from the server must appear
 * as system notifications, be saved in the notification table by kind and, for broadcasts, be
 * spoken through text-to-speech once the engine reports ready. The socket state lives in
 * process-wide statics, so each test clears it first. Further tests check the heartbeat frame sent
 * after a long idle, the automatic reconnect when the server drops the socket, logout forced by
 * code -1, and that a rejected token is not retried.
 */
package com.belteno.freight.message.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.newactivity.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.notify.NotificationRecord;
import app.websocket.ChatWebSocketClient;
import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.row;

/** Pushes over the socket that the main screen's service opens; the voice of a broadcast. */
public class PushTest extends AppTest {
    static final String DRIVER = "13900000084";

    /**
     * Runs before each test because the client instance and the reconnect counter are static and
     * would survive from an earlier test.
     */
    @Before
    public void noClientOfAnEarlierTest() {
        // process-wide, as in the app: the socket client and its retry state
        ChatWebSocketClient.setInstance(null);
        Constant.webSocketConnectNumber = 0;
        // A 500 ms reconnect delay keeps a reconnect well within the roughly 5 seconds that
        // waitFor allows.
        Constant.RECONNECT_DELAYED_TIME = 500;
    }

    /** Logs in and creates the push service that the main screen started; waits for its socket. */
    MainActivity logInWithPushes() {
        server.addDriver(DRIVER, "abc12345", "钱师傅");
        MainActivity main = logIn(DRIVER, "abc12345");
        // The main screen only queued the service intent; Robolectric does not run it, so the test
        // creates the service from that intent.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(PushService2.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushService2.class, service).create();
        // Waiting for exactly one server-side connection makes sure the socket is open before any
        // push is sent.
        assertTrue(waitFor(() -> server.pushConnections(DRIVER) == 1));
        return main;
    }

    static boolean waitFor(BooleanSupplier done) {
        // Polls up to 100 times with 50 ms of looper idle each, about 5 seconds, then returns the
        // last check so a late success still passes.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle(50);
        return done.getAsBoolean();
    }

    @Test
    public void broadcastIsNotifiedSavedAndSpoken() {
        MainActivity main = logInWithPushes();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // push returns how many connections got the frame; 1 means the single client of this
        // driver.
        assertEquals(1, server.push(DRIVER, 9, row("title", "运单提醒", "message", "请于今日十点前到达装货地", "shippingId", 31)));
        assertTrue(waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("运单提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请于今日十点前到达装货地", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification must be posted on channel_id_1.
        assertEquals("channel_id_1", shown.getChannelId());
        String userId = String.valueOf(server.userId(DRIVER));
        // A broadcast of code 9 is saved under kind "2" for this user; the wait covers the save
        // that follows the notification.
        assertTrue(waitFor(() -> Constant.ndbUtil.listByTypeAndUserOrEmpty("2", userId).size() == 1));
        NotificationRecord saved = Constant.ndbUtil.listByTypeAndUserOrEmpty("2", userId).get(0);
        assertEquals("请于今日十点前到达装货地", saved.getMessage());
        assertEquals(31, saved.getShipping_Id());
        assertTrue(waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null));
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // the engine gets ready after the text arrived: the text is spoken then
        assertNull(shadowOf(voice).getLastSpokenText());
        shadowOf(voice).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("请于今日十点前到达装货地", shadowOf(voice).getLastSpokenText());
        // a waybill push is saved under the other kind; a heartbeat answer (code 0) shows nothing
        server.push(DRIVER, 6, row("title", "新运单", "message", "您有新的运单", "tmsShipping", "{\"shippingId\":32}"));
        server.push(DRIVER, 0, row("title", "-", "message", "-"));
        assertTrue(waitFor(() -> Constant.ndbUtil.listByTypeAndUserOrEmpty("1", userId).size() == 1));
        idle(500);
        // Two notifications in all, the broadcast and the waybill push, so the code-0 frame showed
        // none.
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        assertEquals(32, Constant.ndbUtil.listByTypeAndUserOrEmpty("1", userId).get(0).getShipping_Id());
    }

    @Test
    public void heartbeatReconnectAndForcedLogout() {
        MainActivity main = logInWithPushes();
        // Advancing the main looper five minutes lets the client's heartbeat timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(waitFor(() -> server.pushFrames(DRIVER).size() == 1));
        JsonObject beat = new JsonParser().parse(server.pushFrames(DRIVER).get(0)).getAsJsonObject();
        assertEquals(0, beat.get("msgType").getAsInt());
        assertEquals("0", beat.get("businessTypeCode").getAsString());
        // The heartbeat frame carries msgType 0, businessTypeCode "0" and context "1".
        assertEquals("1", beat.get("context").getAsString());
        // the server goes away: the client comes back by itself
        server.dropPushConnections(DRIVER);
        // First wait until the server sees the connection gone, then until the client has opened a
        // new one on its own.
        assertTrue(waitFor(() -> server.pushConnections(DRIVER) == 0));
        assertTrue(waitFor(() -> server.pushConnections(DRIVER) == 1));
        // code -1 ends the session
        server.push(DRIVER, -1, row());
        // Code -1 must open the login screen, clear the client instance and close the connection.
        Intent next = nextActivity(main, 3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ChatWebSocketClient.getCurrentInstance());
        assertTrue(waitFor(() -> server.pushConnections(DRIVER) == 0));
    }

    @Test
    public void unknownTokenIsNotRetried() {
        server.addDriver(DRIVER, "abc12345", "钱师傅");
        MainActivity main = logIn(DRIVER, "abc12345");
        // The stored token is replaced before the service starts, so the socket opens with a token
        // the server does not know.
        Constant.mPreManager.setAccessToken("expired");
        Robolectric.buildService(PushService2.class, shadowOf(main).getNextStartedService()).create();
        // the server closes with 1007: the client gives up
        assertTrue(waitFor(() -> ChatWebSocketClient.getCurrentInstance() == null));
        // Three seconds of idle pass the 500 ms reconnect delay several times, yet no connection
        // appears, so the client did not retry.
        idle(3000);
        assertEquals(0, server.pushConnections(DRIVER));
    }
}
