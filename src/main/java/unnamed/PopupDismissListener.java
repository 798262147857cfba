/*
 * Forwards a PopupWindow dismissal to the PopupHost given at construction by calling its close().
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupHost owner;

    public PopupDismissListener(PopupHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.close();
    }
}
