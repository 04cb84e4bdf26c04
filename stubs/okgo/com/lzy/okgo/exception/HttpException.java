// Stand-in for the OkGo library (com.lzy.okgo.exception.HttpException): the server answered with a non-2xx status.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
