/*
 * Binds the report to-do row layout, exposing its LinearLayout root through BindingHolder once
 * bind confirms that the mark and text children are present.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ItemReportTodoBinding implements BindingHolder {
    public final LinearLayout rootLayout;

    public ItemReportTodoBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * tvTodoMark is checked before tvTodoText, so when both are missing only the mark's resource
     * name reaches BindingErrors.fail; null is returned after that call.
     */
    public static ItemReportTodoBinding bind(View rootView) {
        TextView tvTodoMark = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvTodoMark);
        if (tvTodoMark == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTodoMark))); return null; }
        TextView tvTodoText = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvTodoText);
        if (tvTodoText == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTodoText))); return null; }
        return new ItemReportTodoBinding((LinearLayout) rootView);
    }

    public static ItemReportTodoBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the row detached, and the root's XML layout
        // params are not applied until it is added to a container.
        return bind(inflater.inflate(R.layout.item_report_todo, null, false));
    }
}
