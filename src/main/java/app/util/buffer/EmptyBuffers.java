/*
 * Returns a new zero-capacity heap ByteBuffer, with nothing remaining, on every call.
 */
package app.util.buffer;

import java.nio.ByteBuffer;

public class EmptyBuffers {
    public static ByteBuffer emptyBuffer() {
        return ByteBuffer.allocate(0);
    }
}
