package com.gd.beapulse.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.gd.beapulse.common.databinding.ActivityFeedbackBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FeedbackClickListener;
import unnamed.ViewInsetsHelper;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    /**
     * One thread, so submitted work runs in order; results go back through mainHandler.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts any running task so work does not outlive the screen.
        executor.shutdownNow();
    }

    @Override
    public final ActivityFeedbackBinding createBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        binding.backIcon.setOnClickListener(v -> finish());
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        binding.submitButton.setOnClickListener(new FeedbackClickListener(this, 1));
    }
}
