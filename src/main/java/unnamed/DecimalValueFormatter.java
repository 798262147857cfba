/*
 * Chooses whole-number or one-decimal labels by the kind fixed at construction.
 */
package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Point-label formatter shared by the charts: kind 0 diet kcal and kind 1 exercise kcal as whole
 * numbers, kind 2 glucose and kind 3 weight with one decimal.
 */
public final class DecimalValueFormatter extends ValueFormatter {
    public final int kind;

    public DecimalValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (this.kind) {
            case 0:
            case 1:
                // Math.round rounds halves up: 12.5 gives "13" and -0.5 gives "0".
                return String.valueOf(Math.round(value));
            default:
                // For example, 7.04 shows as "7.0"; the default locale may use a comma as the
                // decimal separator.
                return String.format(Locale.getDefault(), "%.1f", value);
        }
    }
}
