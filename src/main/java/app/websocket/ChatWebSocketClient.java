/*
 * Keeps one shared WebSocket connection alive, sends a heartbeat on a timer and retries dropped
 * connections with a growing delay. It also forwards received text to a listener. Heartbeat and
 * reconnect steps run as delayed handler messages told apart by heartbeatWhat and reconnectWhat.
 * onOpen resets the retry state kept in Constant and starts the heartbeat. onClose and onError
 * queue a reconnect, and the shared instance is cleared after too many attempts or on close code
 * 1007.
 */
package app.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.ui.LogUtils;
import app.ui.NetworkUtils;

import com.google.gson.Gson;

import http.utils.Constant;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.handshake.ServerHandshake;

public class ChatWebSocketClient extends org.java_websocket.client.WebSocketClient {

    public static ChatWebSocketClient mInstance;
    public static int reconnectWhat = 101;
    public static int heartbeatWhat = 202;

    /**
     * 5 * 60 * 1000 = 300000 ms, or five minutes between heartbeats.
     */
    public static long heartbeatInterval = 5 * 60 * 1000;


    // 1. 得到实例
    public static ChatWebSocketClient getInstance(Context context, String socketUrl) {
        // The outer test skips the lock once a client exists, and the inner test stops two threads
        // that both saw null from each building one. While an instance exists, the context and URL
        // of later calls are ignored.
        if (mInstance == null) {
            synchronized (ChatWebSocketClient.class) {
                if (mInstance == null) {
                    mInstance = new ChatWebSocketClient(context, socketUrl);
                }
            }
        }
        return mInstance;
    }

    public static ChatWebSocketClient setInstance(ChatWebSocketClient client) {
        mInstance = client;
        return mInstance;
    }

    public static Handler getHandler(ChatWebSocketClient client) {
        return client.handler;
    }

    public static int getHeartbeatWhat() {
        return heartbeatWhat;
    }

    public static ChatWebSocketClient getCurrentInstance() {
        return mInstance;
    }

    public static long getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public static int getReconnectWhat() {
        return reconnectWhat;
    }

    /**
     * @param context   上下文
     * @param socketUrl 客户端url
     */
    public ChatWebSocketClient(Context context, String socketUrl) {
        super(URI.create(socketUrl));
        // Matches wss anywhere in the URL, not only in the scheme; other URLs keep the library's
        // default socket.
        if (socketUrl.contains("wss")) {
            configureSsl();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the client, so that
     * thread must have one, and the heartbeat and reconnect steps run on it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == getHeartbeatWhat() && getCurrentInstance() != null) {
                try {
                    if (NetworkUtils.isNetworkAvailable(Constant.mContext)) {
                        SocketMessage socketMessage = new SocketMessage();
                        socketMessage.setMsgType(0);
                        socketMessage.setContextType(1);
                        socketMessage.setContext("1");
                        socketMessage.setBusinessTypeCode("0");
                        SocketMessage.Head head = new SocketMessage.Head();
                        head.setCompanyId(Constant.mPreManager.getCompanyId() + "");
                        head.setUserId(Constant.mPreManager.getUserId() + "");
                        head.setClientType("11");
                        head.setAppVersion(Constant.mPreManager.getAppVersion() + "");
                        head.setToken(Constant.mPreManager.getToken());
                        socketMessage.setHead(head);
                        LogUtils.logInfo("send----- " + new Gson().toJson(socketMessage));
                        // Without a token no heartbeat is sent, but the finally block still
                        // schedules the next one.
                        if (Constant.mPreManager.getToken() != null) {
                            getCurrentInstance().send(new Gson().toJson(socketMessage));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getCurrentInstance().reconnect();
                } finally {
                    // Removing first keeps only one pending heartbeat, even when onOpen has
                    // already queued one.
                    getHandler(ChatWebSocketClient.this).removeMessages(getHeartbeatWhat());
                    //延迟5分钟发送心跳
                    getHandler(ChatWebSocketClient.this).sendEmptyMessageDelayed(getHeartbeatWhat(), getHeartbeatInterval());
                }
            } else if (msg.what == getReconnectWhat() && getCurrentInstance() != null) {
                LogUtils.logInfo("WebSocketwebSocketConnectNumber = " + Constant.webSocketConnectNumber);
                // Retries continue while the counter is 10 or less, so at most eleven reconnect
                // calls run in a row before onOpen resets the counter to 0.
                if (Constant.webSocketConnectNumber <= 10) {
                    if (getCurrentInstance() != null) {
                        org.java_websocket.enums.ReadyState readyState = getCurrentInstance().getReadyState();
                        // A client that was never opened needs connect, and a closed or closing
                        // one needs reconnect; only the reconnect path counts an attempt. An OPEN
                        // or CONNECTING client is left alone.
                        if (readyState.equals(org.java_websocket.enums.ReadyState.NOT_YET_CONNECTED)) {
                            getCurrentInstance().connect();
                        } else if (readyState.equals(org.java_websocket.enums.ReadyState.CLOSED) || readyState.equals(org.java_websocket.enums.ReadyState.CLOSING)) {
                            getCurrentInstance().reconnect();
                            Constant.webSocketConnectNumber++;
                        }
                    }
                } else {
                    // Giving up drops pending retries and clears the shared instance, so the next
                    // getInstance builds a fresh client.
                    getHandler(ChatWebSocketClient.this).removeMessages(getReconnectWhat());
                    setInstance(null);
                }
            }
        }
    };

    /**
     * 事件编译处理
     */
    public interface OnSocketReturnListener {

        //接收消息
        void onMessageReceived(String message);
    }

    public OnSocketReturnListener listener;

    /**
     * 初始化OnSocketReturnListener
     */

    public void setOnSocketReturnListener(OnSocketReturnListener listener) {
        this.listener = listener;
    }

    /**
     * 关闭实例
     */
    public void closeInstance() {
        try {
            if (mInstance != null) {
                // Closes whichever client is shared, which may not be this one, and clears it even
                // if close throws.
                mInstance.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mInstance = null;
        }
    }

    /**
     * 为wss连接设置SSL socket
     */
    public final void configureSsl() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Default trust managers verify the server certificate
        try {
            // Null key and trust managers select the platform defaults for both.
            sslContext.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        SSLSocketFactory factory = sslContext.getSocketFactory();
        try {
            // Hands the library an unconnected TLS socket. This runs from the constructor, before
            // any connect.
            this.setSocket(factory.createSocket());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtils.logInfo("WebSocket...open");
        // 连接成功
        Constant.webSocketConnectNumber = 0;
        // With the delay reset to 500 ms, later drops wait 500, 1000, 2000 ms and so on, doubling
        // once per onClose or onError call.
        Constant.RECONNECT_DELAYED_TIME = 500;
        //启动定时器每隔5分钟发送一条消息
        handler.removeMessages(heartbeatWhat);
        handler.sendEmptyMessageDelayed(heartbeatWhat, heartbeatInterval);
    }

    @Override
    public void onMessage(String message) {
        //socket回调并刷新
        if (listener != null) {
            listener.onMessageReceived(message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.logInfo("WebSocket...MyyWebSocketClient...onClose...");
        // Code 1007 ends the shared client with no retry; every other code schedules one.
        if (code == 1007) {
            closeInstance();
        } else {
            handler.removeMessages(reconnectWhat);
            // Removing first keeps one pending reconnect when onError and onClose both fire,
            // though each call still doubles the delay.
            handler.sendEmptyMessageDelayed(reconnectWhat, Constant.RECONNECT_DELAYED_TIME);
            Constant.RECONNECT_DELAYED_TIME *= 2;
        }
    }

    @Override
    public void onError(Exception e) {
        LogUtils.logInfo("WebSocket...MyyWebSocketClient...onError...");
        handler.removeMessages(reconnectWhat);
        handler.sendEmptyMessageDelayed(reconnectWhat, Constant.RECONNECT_DELAYED_TIME);
        Constant.RECONNECT_DELAYED_TIME *= 2;
    }
}
