/*
 * Keeps a push WebSocket running inside an Android service and turns pushed messages into system
 * notifications and saved records. onCreate builds the query string from the stored user, role,
 * group and token, gets the shared client for that URL, connects it when a token exists, and
 * registers a listener. Each received JSON text is parsed into a DataMap with the shared mapType,
 * and messages whose businessTypeCode is not "0" go to handleMessage, which dispatches by code to
 * showNotification. showNotification posts the notification, then builds a NotificationRecord,
 * lets handleMessageType set its big type, saves it and posts a "notification" event. Code -1
 * instead posts CodeEvent(-99) and closes the socket.
 */
package com.belteno.freight.message.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.common.CodeEvent;
import app.common.DataMap;
import app.common.MessageEvent;

import com.belteno.freight.FreightApp;
import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;
import com.belteno.freight.message.activity.MessageArrayActivity;
import com.belteno.freight.uitl.SystemTTS;

import app.websocket.ChatWebSocketClient;
import app.notify.NotificationRecord;
import app.net.http.HttpClient;
import app.ui.LogUtils;

import http.utils.Constant;

public class PushService2 extends Service {
    /**
     * Shared client fetched in onCreate; onDestroy and the -1 branch of handleMessage close it
     * through closeInstance, but only when it is open.
     */
    public ChatWebSocketClient socketClient;

    /**
     * Incremented before each notify, so within one service instance the first notification uses
     * id 2, then 3, and so on, and a new notification does not replace an earlier one.
     */
    public int notificationId = 1;
    /**
     * Gson type for DataMap<String, Object>, set in onCreate before the listener is registered and
     * reused for every parse, including the nested context and tmsShipping strings.
     */
    public java.lang.reflect.Type mapType;

    @Override
    public void onCreate() {
        super.onCreate();
        mapType = new com.google.gson.reflect.TypeToken<DataMap<String, Object>>() {
        }.getType();
        LogUtils.logInfo("onCreate: ");
        // The URL is FreightApp.socketUrl applied to the query from buildSocketUrl, so it carries
        // the user fields and token as stored at the moment the service is created.
        socketClient = ChatWebSocketClient.getInstance(this, FreightApp.socketUrl(buildSocketUrl()));
        // Without a stored token no connect is attempted, though the listener below is still
        // registered.
        if (Constant.mPreManager.getToken() != null) {
            org.java_websocket.enums.ReadyState readyState = socketClient.getReadyState();
            // connect() is called only when the read-back state equals NOT_YET_CONNECTED; any other
            // state leaves the client as it is.
            if (readyState.equals(org.java_websocket.enums.ReadyState.NOT_YET_CONNECTED)) {
                socketClient.connect();
            }
        }


        if (socketClient != null) {
            socketClient.setOnSocketReturnListener(new ChatWebSocketClient.OnSocketReturnListener() {
                @Override
                public void onMessageReceived(String s) {
                    // The whole payload is parsed before the code check, and a businessTypeCode
                    // equal to the string "0" is only logged, never handled.
                    DataMap<String, Object> map = HttpClient.fromJsonType(s, mapType);
                    LogUtils.logDebug("推送onMessage: " + s);
                    if (!map.getAllString("businessTypeCode").equals("0"))
                        handleMessage(map);
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo("onDestroy: ");
        // A client that is not open is left as it is.
        if (socketClient.isOpen())
            socketClient.closeInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defers to Service, whose default return asks the system to recreate the service after it
        // is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Picks one path by businessTypeCode: -1 posts CodeEvent(-99) and closes the socket with no
     * notification; 8 or 9 take shippingId straight from the context map; 6 or 7 parse the
     * tmsShipping field of the context into an OrderBean and use its shipping id. Any other code
     * only does the parsing.
     */
    public final void handleMessage(DataMap<String, Object> map) {
        int businessCode = map.getInteger("businessTypeCode");
        String context = map.getAllString("context");
        int acceptId = map.getInteger("acceptId");
        // context is itself a JSON string, so it is parsed a second time; this map supplies the
        // title and message shown.
        DataMap<String, Object> dataContext = HttpClient.fromJsonType(context, mapType);
        if (businessCode == -1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CodeEvent(-99));
            if (socketClient.isOpen()) {
                socketClient.closeInstance();
            }
            return;
        }
        if (businessCode == 8 || businessCode == 9) {
            // Parses the same context string again, so clientMap holds the same keys as
            // dataContext.
            DataMap<String, Object> clientMap = HttpClient.fromJsonType(map.getAllString("context"), mapType);
            showNotification(dataContext.getAllString("title"), dataContext.getAllString("message"), map.getAllString("context"), businessCode, map.getLong("pushTime"), acceptId, clientMap.getInteger("shippingId"));
        }
        if (businessCode == 6 || businessCode == 7) {
            DataMap<String, Object> shippingMap = HttpClient.fromJsonType(map.getAllString("context"), mapType);
            // tmsShipping is a JSON string nested inside context, making this a third level of
            // parsing.
            OrderBean orderBean = HttpClient.fromJson(shippingMap.getAllString("tmsShipping"), OrderBean.class);
            showNotification(dataContext.getAllString("title"), dataContext.getAllString("message"), map.getAllString("context"), businessCode, map.getLong("pushTime"), acceptId, orderBean.getShippingId());
        }
    }

    /**
     * Posts one notification that opens MessageArrayActivity, then stores a matching
     * NotificationRecord and posts the "notification" event. The lint suppression covers the
     * channel calls, which only run when SDK_INT is 26 or more.
     */
    @SuppressLint("NewApi")
    public final void showNotification(String title, String message, String content, int businessType, Long pushTime, int acceptId, int shippingId) {
        String ticker = "通知消息";
        notificationId++;
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            /*** 创建NotificationChannel*/
            String CHANNEL_ID = "channel_id_1";
            String CHANNEL_NAME = "channel_bdt_1";
            // Creating a channel whose id already exists does not add a second channel, so this
            // runs on every notification.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent intent = new Intent(getApplicationContext(), MessageArrayActivity.class);
        // Request code 0 with no extras, so every notification opens the same plain message list
        // screen.
        PendingIntent contextIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setTicker(ticker);
        builder.setAutoCancel(true);
        // An empty or null title or message shows the app name instead; the record below still
        // stores the original values.
        builder.setContentTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.app_name) : title);
        builder.setContentText(TextUtils.isEmpty(message) ? getResources().getString(R.string.app_name) : message);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setStyle(new Notification.BigTextStyle());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setContentIntent(contextIntent);
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
        //保存信息
        NotificationRecord notificationRecord = new NotificationRecord();
        notificationRecord.setTitle(title);
        notificationRecord.setMessage(message);
        notificationRecord.setContent(content);
        notificationRecord.setShipping_Id(shippingId);
        notificationRecord.setRead(false);
        notificationRecord.setTime(pushTime);
        // acceptId and userId are stored as strings, made by concatenating with an empty string.
        notificationRecord.setAccept_id(acceptId + "");
        notificationRecord.setUserId(Constant.mPreManager.getUserId() + "");
        notificationRecord.setType(businessType);
        // Runs last, after content is set, because it may speak the message and passes the whole
        // record on in events.
        notificationRecord.setNotificaTypeBig(handleMessageType(businessType, notificationRecord));
        // Saved only after the big type is set, so the stored row includes it; the String event
        // "notification" is posted after the save.
        Constant.ndbUtil.save(notificationRecord);
        org.greenrobot.eventbus.EventBus.getDefault().post("notification");

    }

    /**
     * Maps the business type to the stored big type. 8/9 gives "2" and speaks the message aloud. 6
     * gives "1" and sends MessageEvent 505. 7 gives "1" with 506. Any other type gives null.
     */
    public String handleMessageType(int businessType, NotificationRecord notificationRecord) {
        if (businessType == 8 || businessType == 9) {
            //专用于语音播放的类型
            SystemTTS systemTTS = SystemTTS.getInstance(getApplicationContext());
            systemTTS.playText(notificationRecord.getMessage());
            return "2";
        }
        if (businessType == 6) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(505, notificationRecord));
            return "1";
        }
        if (businessType == 7) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(506, notificationRecord));
            return "1";
        }
        return null;
    }

    /**
     * Builds the socket query ?userId=…&roleId=…&groupId=…&clientTypeId=11&token=…, with values
     * appended as they are, unescaped. For example user 5, role 2, group 3 and token abc give
     * ?userId=5&roleId=2&groupId=3&clientTypeId=11&token=abc.
     */
    public String buildSocketUrl() {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("?");
        stringBuffer.append("userId");
        stringBuffer.append("=");
        stringBuffer.append(Constant.mPreManager.getUserId());
        stringBuffer.append("&");
        stringBuffer.append("roleId");
        stringBuffer.append("=");
        stringBuffer.append(Constant.mPreManager.getRoleId());
        stringBuffer.append("&");
        stringBuffer.append("groupId");
        stringBuffer.append("=");
        stringBuffer.append(Constant.mPreManager.getGroupId());
        stringBuffer.append("&");
        stringBuffer.append("clientTypeId");
        stringBuffer.append("=");
        stringBuffer.append("11");
        stringBuffer.append("&");
        stringBuffer.append("token");
        stringBuffer.append("=");
        stringBuffer.append(Constant.mPreManager.getToken());


        return stringBuffer.toString();
    }
}
