/*
 * Adds a settable text to the base message's headers and body; text stays null until setText runs.
 */
package app.net.resource;

public class StatusLine extends BaseHttpMessage implements MutableStatusLine {
    public String text;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setCode(short code) {
        // The code is not stored.
    }
}
