/*
 * Logging helpers that tag each message with the caller's class, method and line. isDebugEnabled
 * returns false, so every log method returns before doing any work.
 */
package app.ui;

import android.text.TextUtils;

/**
 * @ClassName: LogUtils
 * @Description: Log 日志工具类
 *
 */
public class LogUtils {

    public static String TAG = "x_log";

    public static boolean isDebugEnabled() {
        return false;
    }

    /**
     * 获取调用者位置字符串
     *
     * @return 位置字符串
     */
    public static String getCallerLocation() {

        // Index 0 is this method, 1 the log method and 2 that method's caller, so the result is
        // right only when called directly from logDebug, logInfo or logError.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String locationFormat = "%s.%s(L:%d)";
        String className = caller.getClassName();
        int dotPosition = className.lastIndexOf(".");
        // A class with no package gives lastIndexOf -1 and keeps its full name. The result looks
        // like "x_log:Foo.bar(L:42)".
        String callerClass = className.substring(dotPosition + 1);
        String callerMethod = caller.getMethodName();
        int callerLine = caller.getLineNumber();
        String locationStr = String.format(locationFormat, callerClass, callerMethod, callerLine);
        if (!TextUtils.isEmpty(TAG)) {
            locationStr = TAG + ":" + locationStr;
        }
        return locationStr;
    }

    public static void logDebug(String message) {
        if (!isDebugEnabled()) return;
        String position = getCallerLocation();
    }

    public static void logInfo(String message) {
        if (!isDebugEnabled()) return;
        String position = getCallerLocation();
    }

    public static void logError(String message, Throwable exp) {
        if (!isDebugEnabled()) return;
        String position = getCallerLocation();
    }
}
