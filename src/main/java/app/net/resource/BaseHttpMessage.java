/*
 * Stores a message body and a header map whose name lookups ignore case, and serves both through
 * the header reading and writing methods.
 */
package app.net.resource;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Basic implementation, that maintains headers, in a case
 * insensitive manner.
 */
public class BaseHttpMessage implements HeaderWriter {
    public byte[] body;
    /**
     * Because the map orders keys case-insensitively, putting "content-type" after "Content-Type"
     * replaces the value but keeps the first spelling as the stored key.
     */
    public TreeMap<String, String> headers =
            new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Iterator<String> headerNames() {
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    @Override
    public String getHeader(String name) {
        String header = headers.get(name);
        // An absent header reads as the empty string, so hasHeader is the way to tell it apart
        // from a header set to an empty value.
        return header == null ? "" : header;
    }

    @Override
    public boolean hasHeader(String name) {
        return headers.containsKey(name);
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}
