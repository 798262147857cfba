/*
 * Each call returns a new Calendar, so a caller may change it without affecting any other caller.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/** Today for the date pickers, in UTC as the pickers store their days. */
public final class CalendarProvider {
    public static Calendar now() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
