/*
 * Supplies a new SimpleDateFormat on each get call, with the pattern chosen by the type code given
 * at construction and the default locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

public final class DateFormatSupplier implements Supplier {
    public final int type;

    public DateFormatSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object get() {
        // Type 0 gives date and time to the second and type 1 gives the date only; any other
        // value, such as 2 or -1, gives hours and minutes.
        switch (this.type) {
            case 0:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            case 1:
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            default:
                return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    }
}
