package app.anim;

/**
 * What the red packet dialog shows; a null ToastParams keeps the dialog's own texts.
 */
public class ToastParams {

    public String title;
    public String content;

    public ToastParams(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
