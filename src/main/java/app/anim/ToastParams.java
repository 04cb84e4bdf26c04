package app.anim;

/**
 * What the red packet dialog shows; its only caller passes null, which keeps the dialog's own texts.
 */
public class ToastParams {
}
