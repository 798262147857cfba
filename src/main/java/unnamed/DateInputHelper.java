/*
 * Bundles the parts a typed-date field needs into final fields, set once in the constructor;
 * picker and validator share the DatePickerController type.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * A typed-date field: its layout (where the format error shows), its text, the format dates are
 * read with, and who hears of an unreadable date.
 */
public final class DateInputHelper {
    public final TextInputLayout inputLayout;
    public final EditText editText;
    public final DateFormat dateFormat;
    /**
     * picker and validator have the same type, so the caller decides which one is told about an
     * unreadable date.
     */
    public final DatePickerController picker;
    public final DatePickerController validator;

    public DateInputHelper(TextInputLayout inputLayout, EditText editText, DateFormat dateFormat,
            DatePickerController picker, DatePickerController validator) {
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.dateFormat = dateFormat;
        this.picker = picker;
        this.validator = validator;
    }
}
