/*
 * Binds the spinner dropdown entry layout, a lone TextView root with no children to look up. bind
 * reports a null view through BindingErrors.fail and returns null; otherwise it casts the root to
 * TextView, which throws ClassCastException for any other view type.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;

public final class SpinnerDropdownItemBinding implements BindingHolder {
    public final TextView rootText;

    public SpinnerDropdownItemBinding(TextView rootText) {
        this.rootText = rootText;
    }

    @Override
    public final View getRoot() {
        return rootText;
    }

    public static SpinnerDropdownItemBinding bind(View rootView) {
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }
        return new SpinnerDropdownItemBinding((TextView) rootView);
    }

    public static SpinnerDropdownItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.spinner_dropdown_item, null, false));
    }
}
