/*
 * Delivers a boolean state each time something is toggled.
 */
package app.callback;

public interface ToggleCallback {
    void onToggle(boolean state);
}
