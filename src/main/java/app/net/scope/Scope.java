/*
 * Contract for a scope value that tests itself against scope lists and copies itself.
 */
package app.net.scope;

public interface Scope {
    boolean matches(String scope);

    String getValue();

    @Override
    String toString();

    Scope copy();
}
