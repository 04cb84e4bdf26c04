/*
 * Wraps one non-null scope string, matches it against comma-separated lists, and bases equality
 * and hashing on that string.
 */
package app.net.scope;

public class SimpleScope implements Scope {
    public final String value;

    public SimpleScope(String value) {
        if (value == null) throw new IllegalArgumentException();
        this.value = value;
    }

    @Override
    public boolean matches(String scopes) {
        // Every space is removed, not only those around commas, and then each piece is compared
        // exactly and case-sensitively: value "read" against "write, read" checks "write" and then
        // "read", and returns true.
        String[] sections = scopes.replaceAll(" ", "").split(",");
        for (String scope : sections) {
            if (value.equals(scope)) return true;
        }
        return false;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // This is an exact class check, so an instance of a subclass never equals a SimpleScope.
        if (obj == null || SimpleScope.class != obj.getClass()) return false;
        SimpleScope that = (SimpleScope) obj;
        return value.equals(that.value);

    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public Scope copy() {
        return new SimpleScope(getValue());
    }
}
