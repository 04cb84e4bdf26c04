// Stand-in for the OkGo library (com.lzy.okgo.callback.Callback): what a request reports, in order.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    /** On the thread that calls execute, before the request is built: headers and params may still be added. */
    void onStart(Request<T, ? extends Request> request);

    /** On the main thread. */
    void onSuccess(Response<T> response);

    /** On the main thread: network failure, non-2xx status or a conversion error. */
    void onError(Response<T> response);

    /** On the main thread, after onSuccess or onError. */
    void onFinish();
}
