package app.net.http;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.model.Response;

import http.model.QueryMsg;

/**
 * The screens' callback: LoadingCallback's request dialog and listener forwarding, with the success
 * callback made optional. ResponseCallback.onSuccess decides which callback runs: code 1 with data goes
 * to onSuccess, code 1 without data to onEmptySuccess, 10010/10012 post CodeEvent(10010), and any
 * other code goes to onFail(code, message). Codes 10 and 20 are answers of their own, not failures
 * (ZjSignActivity reads them in onSuccess: 10 carries the signing token, 20 a message), so they go to
 * onSuccess whatever the data.
 */
public abstract class JsonCallback<T> extends LoadingCallback<T> {

    public JsonCallback(Activity activity, boolean isShowLoading) {
        super(activity, isShowLoading);
    }

    /**
     * The context must be an Activity, as ResponseCallback requires.
     */
    public JsonCallback(Context context, boolean isShowLoading) {
        this((Activity) context, isShowLoading);
    }

    @Override
    public void onSuccess(Response<T> response, String msg) {
    }

    @Override
    public void onSuccess(Response<T> response) {
        final Object body = response.body();
        if (body instanceof QueryMsg && (((QueryMsg) body).code == 10 || ((QueryMsg) body).code == 20)
                && !((Activity) context).isFinishing()) {
            final String msg = ((QueryMsg) body).message;
            onSuccess(response, msg == null ? "" : msg);
            return;
        }
        super.onSuccess(response);
    }
}
