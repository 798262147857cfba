/*
 * Confirms that the dialog_weight_input layout holds its cancel and confirm buttons and the weight
 * EditText, then wraps the root LinearLayout. inflate builds a parentless tree and passes it to
 * bind, and the holder keeps no child views.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class DialogWeightInputBinding implements BindingHolder {
    public final LinearLayout rootView;

    public DialogWeightInputBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogWeightInputBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_weight_input, null, false));
    }

    public static DialogWeightInputBinding bind(View rootView) {
        // Three checks run in order, with id tracking the current one; if
        // btn_weight_dialog_confirm is absent, the message names it and et_weight is not looked
        // up.
        int id = R.id.btn_weight_dialog_cancel;
        TextView btnWeightDialogCancel = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_weight_dialog_cancel);
        if (btnWeightDialogCancel != null) {
            id = R.id.btn_weight_dialog_confirm;
            TextView btnWeightDialogConfirm = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_weight_dialog_confirm);
            if (btnWeightDialogConfirm != null) {
                id = R.id.et_weight;
                EditText etWeight = (EditText) ViewInsetsHelper.findChildViewById(rootView, R.id.et_weight);
                if (etWeight != null) {
                    return new DialogWeightInputBinding((LinearLayout) rootView);
                }
            }
        }
        // The null return follows fail and is reached only if that call returns.
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
