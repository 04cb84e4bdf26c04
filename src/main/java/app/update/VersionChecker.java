/*
 * Asks the server for the latest published version record and hands the data map from its response
 * to a VersionCallback. The request runs asynchronously, and only a successful response reaches
 * the callback.
 */
package app.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.common.DataMap;
import app.net.http.JsonCallback;
import com.lzy.okgo.model.Response;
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
        // Sends a GET with the single parameter clientId=1. JsonCallback parses the response into
        // a QueryMsg that wraps a DataMap.
        com.lzy.okgo.request.GetRequest post = (com.lzy.okgo.request.GetRequest) com.lzy.okgo.OkGo.get("http://api.freight.example/user/v1/appVersion/pub/queryVersion").params("clientId", 1);
        post.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(activity, false) {
            // Errors and failures only run JsonCallback's own handling. The VersionCallback is not
            // called on these paths, so the caller hears nothing.
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                // The base handling runs first, then the map from the response's data field is
                // passed on.
                super.onSuccess(response, msg);
                DataMap<String, Object> retMap = response.body().getData();
                callback.onVersionLoaded(retMap);
            }
        });
    }
}
