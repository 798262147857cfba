/*
 * Checks that the dialog_time_picker layout holds its two buttons, hour and minute NumberPickers
 * and title, then wraps the root LinearLayout. inflate builds the tree and hands it to bind, and
 * bind also accepts a tree built elsewhere, so both paths run the same ordered checks. The holder
 * keeps only the root and has no field for any of the five children.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class DialogTimePickerBinding implements BindingHolder {
    public final LinearLayout rootView;

    public DialogTimePickerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the new tree detached, so the caller
        // decides where it goes.
        return bind(inflater.inflate(R.layout.dialog_time_picker, null, false));
    }

    public static DialogTimePickerBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when one returns null it still names that
        // view: a layout lacking np_hour passes both button checks and is reported as missing
        // np_hour.
        int id = R.id.btn_picker_cancel;
        TextView btnPickerCancel = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_picker_cancel);
        if (btnPickerCancel != null) {
            id = R.id.btn_picker_confirm;
            TextView btnPickerConfirm = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_picker_confirm);
            if (btnPickerConfirm != null) {
                id = R.id.np_hour;
                NumberPicker npHour = (NumberPicker) ViewInsetsHelper.findChildViewById(rootView, R.id.np_hour);
                if (npHour != null) {
                    id = R.id.np_minute;
                    NumberPicker npMinute = (NumberPicker) ViewInsetsHelper.findChildViewById(rootView, R.id.np_minute);
                    if (npMinute != null) {
                        id = R.id.tv_picker_title;
                        TextView tvPickerTitle = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_picker_title);
                        if (tvPickerTitle != null) {
                            return new DialogTimePickerBinding((LinearLayout) rootView);
                        }
                    }
                }
            }
        }
        // Only the first absent child is named, since later IDs are never probed; the null return
        // is reached only if fail itself returns.
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
