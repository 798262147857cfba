/*
 * Adds nothing to the Material bottom sheet; constructing it with a context gives the standard
 * sheet behaviour these pickers use.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The app's bottom sheets (MainActivity's add-metric grid, the member centre's pay channels): the
 * served Material BottomSheetDialog.
 */
public final class AddMetricDialog extends BottomSheetDialog {
    public AddMetricDialog(Context context) {
        super(context);
    }
}
