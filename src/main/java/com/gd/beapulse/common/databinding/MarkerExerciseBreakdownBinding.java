/*
 * Binds the exercise-breakdown marker layout, whose whole tree is a single TextView serving as the
 * root. bind only null-checks the view, then casts it to TextView, so a layout with any other root
 * type fails with ClassCastException.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;

public final class MarkerExerciseBreakdownBinding implements BindingHolder {
    public final TextView rootText;

    public MarkerExerciseBreakdownBinding(TextView rootText) {
        this.rootText = rootText;
    }

    @Override
    public final View getRoot() {
        return rootText;
    }

    public static MarkerExerciseBreakdownBinding bind(View rootView) {
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }
        return new MarkerExerciseBreakdownBinding((TextView) rootView);
    }

    public static MarkerExerciseBreakdownBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.marker_exercise_breakdown, null, false));
    }
}
