package app.net.resource;

/**
 * StatusLine returns null here until setText is called.
 */
public interface TextualMessage extends HttpMessage {
    /**
     * Gets the text for this line.
     *
     * @return The text for this line.
     */
    String getText();
}
