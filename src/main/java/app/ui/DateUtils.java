/*
 * Formats epoch-millisecond times and parses them back, using Locale.CHINA patterns in the
 * device's default time zone.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatTime(long time, boolean day) {
        String pattern = getPattern(day);
        return formatDate(time, pattern);
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(time));
    }

    public static long parseTime(String time, boolean day) {
        String pattern = getPattern(day);
        return parseDate(time, pattern);
    }

    public static long parseDate(String time, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            return format.parse(time).getTime();
        } catch (Throwable e) {
        }
        // Any failure, including a null or malformed string, yields 0, which cannot be told apart
        // from a real epoch time of 0.
        return 0;
    }

    public static String getPattern(boolean day) {
        String pattern;
        // day false gives a date-only pattern; day true adds hours and minutes.
        if (!day) pattern = "yyyy-MM-dd";
        else pattern = "yyyy-MM-dd HH:mm";
        return pattern;
    }
}
