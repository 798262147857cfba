/*
 * Ties a binding to the fragment's view lifecycle: onCreateView inflates it, onViewCreated lets
 * the subclass wire it and then scales its text, and onDestroyView clears it. Background work
 * reaches the view through runOnUiThreadIfAlive, which checks that the binding still exists, so
 * results that arrive after the view is gone are dropped.
 */
package com.gd.beapulse.ui.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.BindingHolder;

/**
 * A fragment whose view is one view binding: createBinding inflates it, setupView wires it, and
 * the elderly-mode text scale is applied to it. The binding is dropped with the view.
 */
public abstract class BaseFragment<B extends BindingHolder> extends Fragment {
    public B binding;

    public abstract BindingHolder createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setupView();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Unchecked cast: createBinding must return the binding type the subclass is declared
        // with.
        binding = (B) createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
        // Runs after setupView so views it sets up are scaled too.
        applyFontScale();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held and isBindingReady turns false.
        binding = null;
    }

    /** Applies the elderly-mode text scale to every TextView of the view, new ones included. */
    public void applyFontScale() {
        if (binding != null && getContext() != null) {
            BaseThemedActivity.scaleTextViews(binding.getRoot(), BaseThemedActivity.fontScale(getContext()));
        }
    }

    /** True while the view exists and the fragment is attached. */
    public boolean isBindingReady() {
        return binding != null && isAdded();
    }

    /**
     * Runs task on the main thread, but only if the fragment still has its view then; work that
     * finishes after the screen closed is dropped.
     */
    public void runOnUiThreadIfAlive(Runnable task) {
        FragmentActivity activity = getActivity();
        // Checked before posting, and isBindingReady is checked again when the task runs, because
        // the view can be destroyed while the task waits on the main thread.
        if (activity == null || !isAdded()) return;
        activity.runOnUiThread(() -> {
            if (isBindingReady()) task.run();
        });
    }

    /**
     * A tab page drawn under the transparent status bar: dark status bar icons on the light
     * theme, light icons in night mode.
     */
    public void setupStatusBar() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Only the night bits of uiMode are compared, so other mode flags don't affect the result.
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(!night);
    }

    public int dpToPx(int dp) {
        // For example, 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
