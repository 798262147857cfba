/*
 * A new SimpleDateFormat is built on each call, because that class is not thread-safe; it uses the
 * default locale and time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current clock time as "HH:mm", the form the input screens take.
 */
public final class TimeFormatProvider {
    public static String currentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
