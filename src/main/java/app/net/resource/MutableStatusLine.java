package app.net.resource;

/**
 * StatusLine accepts setCode but keeps no code, so nothing can read it back.
 */
public interface MutableStatusLine extends HeaderWriter, TextualMessage {
    /**
     * Sets the status code.
     *
     * @param code the status code.
     */
    void setCode(short code);

    /**
     * Sets the text for this line.
     *
     * @param text the text for this line.
     */
    void setText(String text);
}
