package app.common;

/**
 * EventBus message: a code telling receivers what happened. A payload passed along (e.g. the
 * NotificationRecord of a push) is read by no receiver, so it is not kept.
 */
public class MessageEvent {
    public int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, Object data) {
        this.code = code;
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
}
