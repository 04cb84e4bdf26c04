package app.anim;

/**
 * Result of the red packet dialog: onComplete when it is closed, onReset when the packet is
 * opened (claimed).
 */
public interface AnimationCallback {

    void onComplete();

    void onReset();
}
