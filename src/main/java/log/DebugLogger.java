/*
 * Passes debug messages on to LogUtils.logDebug.
 */
package log;

import app.ui.LogUtils;

public class DebugLogger {

    public static void print(String message) {
        LogUtils.logDebug(message);
    }
}
