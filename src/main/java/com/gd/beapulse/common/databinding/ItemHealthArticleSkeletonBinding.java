/*
 * Wraps the placeholder row inflated from item_health_article_skeleton, which requires no child
 * views by ID. The only check bind makes is on the root view itself.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;

public final class ItemHealthArticleSkeletonBinding implements BindingHolder {
    public final LinearLayout root;

    public ItemHealthArticleSkeletonBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemHealthArticleSkeletonBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_health_article_skeleton, null, false));
    }

    public static ItemHealthArticleSkeletonBinding bind(View rootView) {
        // A null root is passed to BindingErrors.fail with the text "rootView". Otherwise the root
        // is cast to LinearLayout and wrapped without any child lookups.
        if (rootView == null) { BindingErrors.fail("rootView"); return null; }
        return new ItemHealthArticleSkeletonBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
