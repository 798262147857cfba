/*
 * One class serves two kinds of click. The DialogInterface callback picks the photo source on a
 * MedicationInputFragment. The View callback picks a payment channel on a MemberCenterActivity.
 * Neither callback reads kind; the constructor used decides what works. The two-argument form
 * leaves dialog and value null, so it suits only the DialogInterface path.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;

/**
 * Choices in a dialog, by kind: 1 the medication photo source (item 0 camera after the permission,
 * item 1 gallery); 2 a payment channel row of the member center's pay sheet (selects it, closes
 * the sheet and starts the payment).
 */
public final class DialogItemClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Dialog dialog;
    public final String value;

    public DialogItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.dialog = null;
        this.value = null;
    }

    public DialogItemClickListener(Object target, Dialog dialog, String value, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MedicationInputFragment f = (MedicationInputFragment) target;
        if (which == 0) {
            // Only the permission request starts here. Whatever follows depends on the permission
            // launcher's result callback.
            f.permissionLauncher.launch(Manifest.permission.CAMERA);
        } else {
            f.galleryLauncher.launch("image/*");
        }
    }

    @Override
    public final void onClick(View view) {
        MemberCenterActivity activity = (MemberCenterActivity) target;
        // The chosen channel is stored on the activity before the sheet closes, and the same value
        // is passed to startPayment.
        activity.selectedChannel = value;
        dialog.dismiss();
        activity.startPayment(value);
    }
}
