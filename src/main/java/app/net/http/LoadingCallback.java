/*
 * Adds loading feedback to ResponseCallback. A modal RequestDialog is shown when the request
 * starts and dismissed when it finishes. A StatusLayoutManager, if assigned to listener, switches
 * to its loading, error or empty layout. Subclasses still implement onSuccess.
 */
package app.net.http;

import android.app.Activity;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import view.RequestDialog;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class LoadingCallback<T> extends ResponseCallback<T> {
    public Activity activity;
    public RequestDialog dialog;
    public StatusLayoutManager listener;


    /**
     * When isShowLoading is false no dialog is created, so onStart and onFinish skip the dialog
     * steps.
     */
    public LoadingCallback(Activity activity, boolean isShowLoading) {
        super(activity);
        this.activity = activity;
        if (isShowLoading)
            showDialog(activity);
    }

    /**
     * Only builds the dialog; onStart shows it, and only while the activity is not finishing, so
     * no window is shown for an activity that is going away.
     */
    public final void showDialog(Activity activity) {
        this.activity = activity;
        dialog = new RequestDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onError(String errorMsg) {
        if (listener != null) {
            listener.showErrorLayout();
        }
    }

    @Override
    public void onFail(int code, String errorMsg) {
        if (listener != null) {
            listener.showErrorLayout();
        }
    }

    @Override
    public void onFinish() {
        // Exceptions from dismiss, for example when the activity window is already gone, are
        // swallowed so that finishing a request never throws.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing()) {
            if (activity instanceof Activity) {
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }
        }

        if (listener != null) {
            listener.showLoadingLayout();
        }
    }

    @Override
    public void onEmptySuccess(Response<T> response, String msg) {
        if (listener != null) {
            listener.showEmptyLayout();
        }
    }

}
