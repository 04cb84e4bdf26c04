package app.net.resource;

/**
 * Implementations reject null. DefaultDescriptor holds "*" until a value is set.
 */
public interface WritableDescriptor extends HeaderWriter, ReadableDescriptor {
    /**
     * Sets the resource descriptor.
     *
     * @param descriptor The resource descriptor.
     * @throws IllegalArgumentException if descriptor is null.
     */
    void setDescriptor(String descriptor);
}
