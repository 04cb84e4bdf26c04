package app.net.http;

import java.io.Serializable;

/**
 * Envelope whose body may come AES-encoded (see ResponseConverter.parseParameterized):
 * code, desc and data.
 */
public class QueryVoResponse<T> implements Serializable {

    public static final long serialVersionUID = 1L;
    public int code;
    public String desc;
    public T data;
}
