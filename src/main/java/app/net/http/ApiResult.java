/*
 * Holds the code and msg of a parsed response and copies them into a new QueryVoResponse or
 * QueryMsg, with msg becoming desc.
 */
package app.net.http;

import http.model.QueryMsg;

import java.io.Serializable;

/**
 * 原生返回的json数据结构，该类仅仅用于解析数据之用
 */
public class ApiResult implements Serializable {

    public static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;

    /**
     * ResponseConverter uses this when the expected QueryVoResponse type argument is Void, so only
     * code and desc are set on the result.
     */
    public QueryVoResponse toQueryVoLzyResponse() {
        QueryVoResponse lzyResponse = new QueryVoResponse();
        lzyResponse.code = code;
        lzyResponse.desc = msg;
        return lzyResponse;
    }

    public QueryMsg toLzyResponse() {
        QueryMsg lzyResponse = new QueryMsg();
        lzyResponse.code = code;
        lzyResponse.desc = msg;
        return lzyResponse;
    }
}
