package app.net.resource;

import java.util.Iterator;

/**
 * The interface leaves name matching to implementations. BaseHttpMessage ignores case.
 */
public interface HttpMessage {

    /**
     * Determines if a header with the passed name exists.
     *
     * @param name the name of the header to find.
     * @return true if the header exists, else false.
     */
    boolean hasHeader(String name);

    /**
     * Gets an iterator over all the header names.
     *
     * @return The header names.
     */
    Iterator<String> headerNames();

    /**
     * Gets the value of the header field with the passed name.
     *
     * @param name The name of the header to get.
     * @return The value of the field, and the empty string if no such field
     *          exists.
     */
    String getHeader(String name);

    /**
     * May be null when no body was set. BaseHttpMessage returns its array without copying.
     */
    byte[] getBody();
}
