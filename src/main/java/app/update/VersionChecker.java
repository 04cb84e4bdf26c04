package app.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.data.DataMap;
import app.net.http.JsonCallback;
import f.j.a.j.e_2;
import http.model.QueryMsg;

public class VersionChecker {

    public VersionCallback callback;
    public Activity activity;

    public VersionChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkVersion(final VersionCallback callback) {
        PackageManager manager = activity.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //当前程序的版本号
        String version = info.versionName;
        f.j.a.k.a post = (f.j.a.k.a) f.j.a.a.a("http://api.freight.example/user/v1/appVersion/pub/queryVersion").params("clientId", 1);
        post.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(activity, false) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(e_2<QueryMsg<DataMap<String, Object>>> response, String msg) {
                super.onSuccess(response, msg);
                DataMap<String, Object> retMap = response.a().getData();
                callback.onVersionLoaded(retMap);
            }
        });
    }
}
