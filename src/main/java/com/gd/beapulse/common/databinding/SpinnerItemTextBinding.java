/*
 * Binds the spinner_item_text layout, whose root is a single TextView. inflate builds it with no
 * parent, and bind either reports a null view and returns null or wraps the root cast to TextView.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;

public final class SpinnerItemTextBinding implements BindingHolder {
    public final TextView rootText;

    public SpinnerItemTextBinding(TextView rootText) {
        this.rootText = rootText;
    }

    @Override
    public final View getRoot() {
        return rootText;
    }

    public static SpinnerItemTextBinding bind(View rootView) {
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }
        return new SpinnerItemTextBinding((TextView) rootView);
    }

    public static SpinnerItemTextBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.spinner_item_text, null, false));
    }
}
