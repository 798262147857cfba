/*
 * Copies a 4-to-6-digit code from the clipboard into the login screen's SMS code field; the
 * activity's clipboardHandled flag, which this listener sets, blocks any later fill.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Fills the SMS code field once from a copied code (4 to 6 digits) while the code step is shown.
 */
public final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final LoginActivity activity;

    public ClipboardListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrimaryClipChanged() {
        // Nothing happens once a code has been filled, or when the activity has no clipboard
        // manager.
        if (activity.clipboardHandled || activity.clipboardManager == null) return;
        ClipData clip = activity.clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        // Whitespace is trimmed first, so " 123456\n" fills the field, while "12345a" or seven
        // digits do not.
        String text = clip.getItemAt(0).getText().toString().trim();
        if (text.matches("\\d{4,6}")) {
            activity.clipboardHandled = true;
            activity.binding.etSmsCode.setText(text);
            activity.binding.etSmsCode.setSelection(text.length());
        }
    }
}
