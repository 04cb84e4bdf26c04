package http.model;

import java.io.Serializable;

/**
 * The server's envelope: {"code":1,"message":"...","data":...}. Code 1 is success
 * (see ResponseCallback.onSuccess).
 */
public class QueryMsg<T> implements Serializable {

    public static final long serialVersionUID = 1L;
    public int code;
    public String message;
    /**
     * Set instead of message by ApiResult.toLzyResponse.
     */
    public String desc;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
