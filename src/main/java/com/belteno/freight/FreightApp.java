package com.belteno.freight;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lzy.okgo.OkGo;

import java.io.IOException;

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
        CrashHandler.getInstance().init(this);
        OkGo.getInstance().init(this).setOkHttpClient(buildClient());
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
