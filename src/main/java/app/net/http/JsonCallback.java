package app.net.http;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.model.Response;

/**
 * The screens' callback: LoadingCallback's request dialog and listener forwarding, with the success
 * callback made optional. ResponseCallback.onSuccess decides which callback runs: code 1 with data goes
 * to onSuccess, code 1 without data to onEmptySuccess, 10010/10012 post CodeEvent(10010), and any
 * other code goes to onFail(code, message).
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
}
