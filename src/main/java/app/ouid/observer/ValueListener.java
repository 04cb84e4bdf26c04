package app.ouid.observer;

/**
 * Told by a ValueObserver that the observed value changed; index and key tell the observers apart.
 */
public interface ValueListener {
    void onValueChanged(int index, String key);
}
