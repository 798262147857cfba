/*
 * Holds only the switch reference that the row's click handler reads.
 */
package unnamed;

import android.widget.Switch;

/**
 * A row whose click flips its switch (DispatchClickListener kind 14).
 */
public final class SwitchHolder {
    public final Switch switchView;

    public SwitchHolder(Switch switchView) {
        this.switchView = switchView;
    }
}
