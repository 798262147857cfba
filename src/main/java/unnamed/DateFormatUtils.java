/*
 * Formatting and parsing helpers for record date strings. Each call builds a fresh
 * SimpleDateFormat using the default locale and time zone, and unreadable input comes back as a
 * fallback value (the input, null, "" or -1) rather than an exception.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the records store them: days as "yyyy-MM-dd", times as "yyyy-MM-dd HH:mm[:ss]".
 * Periods of the day: 0 morning (06-12), 1 noon/afternoon (12-18), 2 evening (the rest).
 */
public final class DateFormatUtils {
    /** Labels for chart markers: "MM-dd HH:mm". SimpleDateFormat is not thread-safe. */
    public static final ThreadLocal<SimpleDateFormat> displayFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()));

    /** Time of day for chart markers: "HH:mm". */
    public static final ThreadLocal<SimpleDateFormat> TIME_FORMAT =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm", Locale.getDefault()));

    private DateFormatUtils() {
    }

    /**
     * Returns a new instance on every call, since SimpleDateFormat has mutable state and must not
     * be shared across threads.
     */
    public static SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public static String formatDate(Calendar calendar) {
        return createDateFormat().format(calendar.getTime());
    }

    public static String today() {
        return formatDate(Calendar.getInstance());
    }

    /** The day days after date ("yyyy-MM-dd"); date itself when it cannot be read. */
    public static String shiftDate(int days, String date) {
        SimpleDateFormat format = createDateFormat();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar.add carries into months and years, so shifting the last day of a December
            // by 1 gives January 1 of the next year.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /** "yyyy-MM-dd" as "MM-dd". */
    public static String formatShortDate(String date) {
        return date != null && date.length() >= 10 ? date.substring(5, 10) : date;
    }

    /** The "HH:mm" of a record time; "" when it has none. */
    public static String formatTime(String time) {
        // Needs at least 16 characters, the length of "yyyy-MM-dd HH:mm", and returns characters
        // 11 to 15; a bare day gives "".
        return time != null && time.length() >= 16 ? time.substring(11, 16) : "";
    }

    /** The record time as a Date, with or without seconds; null when it cannot be read. */
    public static Date parseDate(String time) {
        if (time == null) return null;
        // The pattern is picked by length: 19 or more characters include seconds, 16 to 18 do not,
        // and shorter text is read as a day. Trailing text after a match is ignored.
        String pattern = time.length() >= 19 ? "yyyy-MM-dd HH:mm:ss"
                : time.length() >= 16 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 0 morning, 1 noon, 2 evening; -1 when the time has no readable hour. */
    public static int getPeriodIndex(String time) {
        if (time == null || time.length() < 13) return -1;
        int hour;
        try {
            hour = Integer.parseInt(time.substring(11, 13));
        } catch (NumberFormatException e) {
            return -1;
        }
        // 06:00 to 11:59 gives 0 and 12:00 to 17:59 gives 1; 18:00 through 05:59, and any hour
        // above 23, give 2.
        if (hour >= 6 && hour < 12) return 0;
        if (hour >= 12 && hour < 18) return 1;
        return 2;
    }
}
