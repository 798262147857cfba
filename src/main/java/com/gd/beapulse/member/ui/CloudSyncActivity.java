/*
 * Shows when cloud data was last backed up and offers a sync button. setupViews gates the page
 * behind a profile check and an access check, then wires the back arrow, fills the last-backup
 * label and attaches the sync click handler. updateSyncButton switches the button between its idle
 * and running looks.
 */
package com.gd.beapulse.member.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityCloudSyncBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.Date;

import unnamed.ActionClickListener;
import unnamed.BindingHolder;
import unnamed.CloudBaseProvider;
import unnamed.CloudSyncManager;
import unnamed.ProfileChecker;
import unnamed.ViewInsetsHelper;

/** 云端数据同步页面。 */
public class CloudSyncActivity extends BaseActivity<ActivityCloudSyncBinding> {

    public static final int DEFAULT_STATE = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean syncRunning = false;

    @Override
    public final boolean shouldShowToolbar() { return false; }

    @Override
    public final BindingHolder createBinding() {
        return ActivityCloudSyncBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // If either gate fails, the method returns before any listener is set, so the back arrow
        // and the sync button stay unwired.
        if (!ProfileChecker.checkProfile(this)) return;
        if (!CloudBaseProvider.checkAccess(this, getString(R.string.data_sync_title), "sync")) return;
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        binding.ivBack.setOnClickListener(v -> finish());

        // 显示上次备份时间
        refreshLastBackupTime();

        // 同步按钮点击
        binding.btnSync.setOnClickListener(new ActionClickListener(this, 12));
    }

    public final void refreshLastBackupTime() {
        // The timestamp is read through the sync manager's stored context; when it has none, the
        // page treats the data as never backed up.
        Context context = CloudSyncManager.getInstance().context;
        long last;
        if (context == null) {
            last = 0L;
        } else {
            last = context.getSharedPreferences("cloud_backup_prefs", MODE_PRIVATE)
                    .getLong("last_backup_time", 0L);
        }
        // Only a positive epoch-millisecond value is formatted, as local yyyy-MM-dd HH:mm; zero,
        // the default for a missing key, shows the never-synced string.
        if (last > 0) {
            binding.tvLastSyncTime.setText(
                    DateFormat.format("yyyy-MM-dd HH:mm", new Date(last)));
        } else {
            binding.tvLastSyncTime.setText(R.string.data_sync_never);
        }
    }

    /**
     * While running, the button is disabled, drawn at half opacity and relabelled; passing false
     * restores all three.
     */
    public final void updateSyncButton(boolean running) {
        binding.btnSync.setEnabled(!running);
        binding.btnSync.setAlpha(running ? 0.5f : 1f);
        binding.btnSync.setText(running ? R.string.data_sync_running : R.string.data_sync_action);
    }
}
