/*
 * One formatter class for several pickers; the kind is stored but never changes the output.
 */
package unnamed;

import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Hour and minute pickers of the time dialogs (kinds 6-9, 12, 13): shows a value with two
 * digits, so 7 reads "07".
 */
public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int kind;

    public TwoDigitFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String format(int value) {
        // %02d pads with a zero to two digits, wider values such as 123 print in full, and the
        // default locale picks the digit characters.
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
