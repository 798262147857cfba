/*
 * Binds a health-article list row after checking that it holds a cover image (ivCover, an
 * ImageView) and title and summary text views. inflate and bind share the same checks, and the
 * resulting object exposes only the LinearLayout root.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ItemHealthArticleBinding implements BindingHolder {
    public final LinearLayout root;

    public ItemHealthArticleBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemHealthArticleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_health_article, null, false));
    }

    public static ItemHealthArticleBinding bind(View rootView) {
        // ivCover is checked first and must be an ImageView. tvSummary is then checked before
        // tvTitle, so a row lacking both text views reports tvSummary.
        if ((ImageView) ViewInsetsHelper.findView(rootView, R.id.ivCover) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCover)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tvSummary) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSummary)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tvTitle) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle)); return null; }
        return new ItemHealthArticleBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
