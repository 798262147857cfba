/*
 * Text watcher for an EditText inside a TextInputLayout. After each edit it calls the layout's
 * update methods and tracks the field's line count. When the text drops to fewer lines, it sets
 * the field's minimum height back to a value read from the layout.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class LineCountTextWatcher implements TextWatcher {

    public final TextInputLayout inputLayout;
    public final EditText editText;
    /**
     * Set in the constructor from the current line count, so the first edit is compared with the
     * starting layout.
     */
    public int lastLineCount;

    public LineCountTextWatcher(TextInputLayout inputLayout, EditText editText) {
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        inputLayout.u(!inputLayout.A0, false);
        if (inputLayout.k) {
            inputLayout.n(s);
        }
        if (inputLayout.s) {
            inputLayout.v(s);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int i = lastLineCount;
        if (lineCount != i) {
            // Only a drop in lines resets the minimum height; growth just records the new count.
            if (lineCount < i) {
                WeakHashMap weakHashMap = ImeHelper.viewMap;
                if (editText.getMinimumHeight() != inputLayout.t0) {
                    editText.setMinimumHeight(inputLayout.t0);
                }
            }
            lastLineCount = lineCount;
        }
    }

}
