/*
 * Base okgo callback for the app's API calls. onStart adds an Authorization header chosen by URL,
 * plus two common parameters. convertResponse hands the body to a ResponseConverter built for
 * responseClass or for the subclass's type argument. onSuccess reads the body as a QueryMsg and
 * routes it to the abstract onSuccess, onEmptySuccess or onFail, and transport errors become
 * single-string onError calls.
 */
package app.net.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.common.CodeEvent;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import http.model.QueryMsg;
import http.utils.Constant;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Credentials;

public abstract class ResponseCallback<T> extends com.lzy.okgo.callback.AbsCallback<T> {
    /**
     * Cached by the first convertResponse; once set, it takes precedence over responseClass.
     */
    public Type responseType;
    public Class<T> responseClass;
    public Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(Response<T> response, String msg);

    public abstract void onEmptySuccess(Response<T> response, String msg);

    public abstract void onFail(int code, String msg);

    public abstract void onError(String msg);


    /**
     * The fallback reads T from the direct generic superclass, so it needs a subclass that
     * declares T concretely, e.g. an anonymous new LoadingCallback<QueryMsg>(activity, true)
     * {...}; otherwise the ParameterizedType cast throws.
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (responseType == null) {
            if (responseClass  != null) {
                final ResponseConverter<T> converter = new ResponseConverter<>(responseClass);
                return converter.convertResponse(response);
            }
            responseType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        final ResponseConverter<T> converter = new ResponseConverter<>(responseType);
        return converter.convertResponse(response);


    }

    @Override
    public void onError(Response<T> response) {
        final Throwable exception = response.getException();
        if (exception != null) exception.getStackTrace();
        // Connection failures map to a network message, timeouts to a timeout message and
        // HttpException to a server-busy message; any other exception passes on its own message.
        if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
            onError("网络连接失败，请连接网络！");
        } else if (exception instanceof SocketTimeoutException) {
            onError("网络请求超时");
        } else if (exception instanceof HttpException) {
            onError("服务器繁忙，请稍后重试！");
        } else {
            onError(exception.getMessage());
        }

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);


        // Token endpoints get Basic client credentials from Credentials.basic, except
        // carOwnerAuth, which gets the stored bearer token. Plain register/carOwner, the SMS code
        // URL and the reset-password-by-code URL get no header. Every other URL gets the bearer
        // token.
        if (request.getUrl().contains("username/token") || request.getUrl().contains("form/token") || request.getUrl().contains("register/carOwner") || request.getUrl().contains("mobile/token")) {
            if (request.getUrl().contains("register/carOwnerAuth")) {
                request.headers("Authorization", "Bearer" + Constant.mPreManager.getToken());

            } else if (!request.getUrl().contains("register/carOwner")){

                request.headers("Authorization", Credentials.basic("your-client-id", "your-client-secret"));
            }
        } else if (!(request.getUrl().contains("auth/v1/sms/code") || request.getUrl().contains("user/v1/tmsUser/updateUserLoginPwdByCode"))) {
            request.headers("Authorization", "Bearer" + Constant.mPreManager.getToken());
        }

        // Added to every request, whatever header was chosen above.
        request.params("appVersion", Constant.appVersion);
        request.params("linkType", 11);

    }

    @Override
    public void onSuccess(Response<T> response) {
        try {
            // The context must be an Activity; a response that arrives after the activity starts
            // finishing is dropped without any callback.
            if (((Activity) context).isFinishing()) {
                return;
            }
            // The body must be a QueryMsg. Code 1 with non-null data goes to onSuccess, and code 1
            // with null data goes to onEmptySuccess. Codes 10010 and 10012 post CodeEvent(10010)
            // and stop. Any other code goes to onFail with the message, or an empty string if
            // there is none.
            final QueryMsg data = (QueryMsg) response.body();
            if (data != null) {
                String msg = "";
                if (!TextUtils.isEmpty(data.message)) {
                    msg = data.message;
                }
                final int code = data.code;
                final boolean isSuccess = code == 1;
                if (code == 10010 || code == 10012) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CodeEvent(10010));
                    return;
                }
                if (isSuccess) {
                    //请求成功
                    if (data.getData() != null) {
                        onSuccess(response, msg);
                    } else {
                        onEmptySuccess(response, msg);
                    }
                } else {
                    //请求失败
                    onFail(code, msg);
                }

            } else {
                onError("服务器异常请稍后再试");

            }

        } catch (Exception e) {
          e.printStackTrace();
        }
    }

}
