/*
 * Adds a resource descriptor to the base message. It starts as "*", and setDescriptor refuses
 * null, so any value set through it is non-null.
 */
package app.net.resource;

/**
 * Basic implementation of a {@link WritableDescriptor}
 */
public class DefaultDescriptor
        extends BaseHttpMessage implements WritableDescriptor {
    public String descriptor = "*";

    @Override
    public String getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(String descriptor)
            throws IllegalArgumentException {
        if (descriptor == null) {
            throw new IllegalArgumentException(
                    "http resource descriptor must not be null");
        }
        this.descriptor = descriptor;
    }
}
