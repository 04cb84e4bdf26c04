/*
 * Message object posted through EventBus to the Event subscribers of the base activities and
 * fragments; the constructor sets str, while senders assign isRefresh and obj directly.
 */
package app.base;

public class BaseEventMessage {

    @Override
    public String toString() {
        return "BaseEventMessage{" +
                "isRefresh=" + isRefresh +
                ", str='" + str + '\'' +
                ", obj=" + obj +
                '}';
    }

    public boolean isRefresh;

    public String str;
    public Object obj;

    public BaseEventMessage(String str) {
        this.str = str;
    }

    public String getStr(){
        return str;
    }
}
