/*
 * Forwards content change notifications to a listener, tagged with the index and key given at
 * construction, so one listener can tell several observers apart.
 */
package app.ouid.observer;

import android.database.ContentObserver;

public class ValueObserver extends ContentObserver {
    public ValueListener listener;
    public int index;
    public String key;

    public ValueObserver(ValueListener listener, int index, String key) {
        // No handler is given, so onChange runs on whichever thread delivers the notification.
        super(null);
        this.listener = listener;
        this.index = index;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (listener != null) {
            listener.onValueChanged(index, key);
        }
    }
}
