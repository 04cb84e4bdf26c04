package com.belteno.freight;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import app.location.LocationTracker;
import app.notify.NotificationDao;
import app.ui.CrashHandler;
import app.ui.UserPrefs;
import http.utils.Constant;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: sets up what http.utils.Constant holds for the whole app and installs the crash handler.
 */
public class FreightApp extends Application {
    /**
     * When set (e.g. -Dfreight.server=http://127.0.0.1:8080), every request goes to that scheme, host and port;
     * unset, requests go where the code says.
     */
    public static final String SERVER_PROPERTY = "freight.server";

    @Override
    public void onCreate() {
        super.onCreate();
        Constant.mContext = this;
        Constant.mPreManager = UserPrefs.getInstance(this);
        try {
            Constant.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Constant.ndbUtil = NotificationDao.getInstance(this);
        CrashHandler.getInstance().init(this);
        // The location source answers the screens' TransmitLocation requests from now on.
        LocationTracker.getInstance(this);
        OkGo.getInstance().init(this).setOkHttpClient(buildClient());
    }

    /**
     * The push socket's address for the query the app builds: with the setting, the server's host at the port after
     * its HTTP port (where the stand-in server keeps its push socket); unset, the query as the code builds it.
     */
    public static String socketUrl(String query) {
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        return server == null ? query : "ws://" + server.host() + ":" + (server.port() + 1) + "/websocket" + query;
    }

    public static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (server != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return builder.build();
    }
}
