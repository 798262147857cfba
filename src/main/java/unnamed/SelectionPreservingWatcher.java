/*
 * Text watcher that passes newly typed text of an EditText on to ft, plus a static helper that
 * reprocesses the whole text while keeping the cursor. Only onTextChanged acts. The mode returned
 * by ft.a().b() decides whether the inserted span goes to ft.a().e or a cached vt for the field
 * goes to ft.a().f.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class SelectionPreservingWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled;
    public vt formatter;

    public static void applyFormatting(EditText editText2, int styleMode) {
        if (styleMode == 1 && editText2 != null && editText2.isAttachedToWindow()) {
            Editable text = editText2.getEditableText();
            // The selection ends are saved before e(...) runs over the whole text and written back
            // after it. When only one end is valid (not -1), the cursor collapses to that end.
            int selStart = Selection.getSelectionStart(text);
            int selEnd = Selection.getSelectionEnd(text);
            ft formatter2 = ft.a();
            int length = 0;
            if (text != null) {
                formatter2.getClass();
                length = text.length();
            }
            formatter2.e(text, 0, length);
            // 处理后恢复原来的选区
            if (selStart >= 0 && selEnd >= 0) {
                Selection.setSelection(text, selStart, selEnd);
            } else if (selStart >= 0) {
                Selection.setSelection(text, selStart);
            } else if (selEnd >= 0) {
                Selection.setSelection(text, selEnd);
            }
        }
    }

    public SelectionPreservingWatcher(EditText editText2) {
        this.editText = editText2;
        this.enabled = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        EditText et = this.editText;
        // Deletions (before greater than count) and non-Spannable text are skipped, as is
        // everything while disabled, in layout preview, or while ft.k is null.
        if (!et.isInEditMode() && this.enabled && ft.k != null && before <= count && (sequence instanceof Spannable)) {
            int styleMode = ft.a().b();
            if (styleMode != 0) {
                if (styleMode == 1) {
                    Spannable spannable = (Spannable) sequence;
                    ft manager3 = ft.a();
                    int i4 = count;
                    // Only the inserted span is passed: typing three characters at index 5 gives
                    // the range 5 to 8.
                    manager3.e(spannable, start, i4 + start);
                    return;
                } else if (styleMode != 3) {
                    return;
                }
            }
            ft manager = ft.a();
            vt editTextStyler = this.formatter;
            // Mode 0 reaches here the same way as mode 3; the vt is built once and reused for
            // later changes.
            if (editTextStyler == null) {
                editTextStyler = new vt(et);
                this.formatter = editTextStyler;
            }
            manager.f(editTextStyler);
        }
    }
}
