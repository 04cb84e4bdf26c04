package app.common;

/**
 * EventBus event for session codes: 10010 (token expired, posted by ResponseCallback) and -99
 * (logged out / account changed).
 */
public class CodeEvent {
    public int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
