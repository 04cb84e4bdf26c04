// Stand-in for the OkGo library (com.lzy.okgo.convert.Converter): turns the raw OkHttp response into T.
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Runs on the OkHttp worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
