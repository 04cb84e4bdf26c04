package app.net.resource;

/**
 * In BaseHttpMessage, setting an existing name replaces its value, and names match
 * case-insensitively.
 */
public interface HeaderWriter extends HttpMessage {
    /**
     * Sets the header field with the passed name to the passed value.
     *
     * @param name The name of the header to set.
     * @param value The value of the header field.
     */
    void setHeader(String name, String value);
}
