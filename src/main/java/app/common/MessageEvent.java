package app.common;

/**
 * EventBus message: a code telling receivers what happened, and an optional payload
 * (e.g. the NotificationRecord of a push).
 */
public class MessageEvent {
    public int code;
    public Object data;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Same as getCode; some receivers call the code the event's type.
     */
    public int getType() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
