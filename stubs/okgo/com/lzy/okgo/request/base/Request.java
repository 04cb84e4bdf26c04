// Stand-in for the OkGo library (com.lzy.okgo.request.base.Request): one HTTP request built step by step and run on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/** R is the concrete request type, returned by the chaining methods. */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return self();
    }

    public String getUrl() {
        return url;
    }

    /** Method, URL and body of the OkHttp request, from url and params as they are now. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Runs the request asynchronously. callback.onStart runs here first; then, on the main thread,
     * onSuccess or onError, and always onFinish. A cancelled call reports only onFinish.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final okhttp3.Request raw;
        try {
            okhttp3.Request.Builder builder = generateRequest();
            for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
            raw = builder.build();
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(raw).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e), call.isCanceled());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException("network error! http response code is " + response.code());
                    }
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                deliver(callback, result, call.isCanceled());
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response, final boolean canceled) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    if (response.isSuccessful()) callback.onSuccess(response);
                    else callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
