/*
 * Runs a fixed setup sequence in onCreate for screens built on one binding: the themed parent
 * applies the theme, the subclass inflates the binding, the action bar is hidden unless requested,
 * the status bar turns transparent, the subclass wires its views, and the text scale is applied
 * last.
 */
package com.gd.beapulse.ui.base;

import android.graphics.Color;
import android.os.Bundle;

import unnamed.BindingHolder;

/**
 * An activity whose content is one view binding: createBinding inflates it, setupViews wires it,
 * and the elderly-mode text scale is applied to it afterwards.
 */
public abstract class BaseActivity<B extends BindingHolder> extends BaseThemedActivity {
    public B binding;

    public abstract BindingHolder createBinding();

    public abstract void setupViews();

    /** Screens with their own title bar in the layout return false. */
    public boolean shouldShowToolbar() {
        return false;
    }

    /** Transparent status bar over the layout; MainActivity also sets the bar icon colours. */
    public void setupSystemBars() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Applies the text scale to every TextView of the screen, including views added later. */
    public void applyFontScaleToChildren() {
        if (binding != null) {
            scaleTextViews(binding.getRoot(), fontScale(this));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: createBinding must return the binding type this screen is declared with.
        binding = (B) createBinding();
        setContentView(binding.getRoot());
        if (!shouldShowToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setupSystemBars();
        setupViews();
        // Runs last so text views created or changed in setupViews are scaled too.
        applyFontScaleToChildren();
    }
}
