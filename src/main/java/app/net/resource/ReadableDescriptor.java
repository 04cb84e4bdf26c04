package app.net.resource;

/**
 * Read-only view of the descriptor. WritableDescriptor adds the setter.
 */
public interface ReadableDescriptor extends HttpMessage {
    /**
     * Gets the resource descriptor.
     *
     * @return The resource descriptor.
     */
    String getDescriptor();
}
