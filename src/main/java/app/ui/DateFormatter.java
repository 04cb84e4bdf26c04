package app.ui;

import java.util.Calendar;
import java.util.Date;

/**
 * Date texts as the screens and the server use them: days as "yyyy-MM-dd", times as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DateFormatter {
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date) {
        return DateUtils.formatDate(date.getTime(), DAY_PATTERN);
    }

    public static String format(long time) {
        return DateUtils.formatTime(time, true);
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    /**
     * Milliseconds now.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String now() {
        return DateUtils.formatDate(System.currentTimeMillis(), TIME_PATTERN);
    }

    public static String getToday() {
        return DateUtils.formatDate(System.currentTimeMillis(), DAY_PATTERN);
    }

    /**
     * The first day of the current month.
     */
    public static String getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return DateUtils.formatDate(calendar.getTimeInMillis(), DAY_PATTERN);
    }

    /**
     * Default range of the bill list: this month up to today.
     */
    public static String getDefaultFromDate() {
        return getMonthStart();
    }

    public static String getDefaultToDate() {
        return getToday();
    }

    /**
     * A "yyyy-MM-dd" day in milliseconds; 0 when the text is no such day.
     */
    public static long parse(String day) {
        return DateUtils.parseDate(day, DAY_PATTERN);
    }

    public static long parseToMillis(String day) {
        return parse(day);
    }
}
