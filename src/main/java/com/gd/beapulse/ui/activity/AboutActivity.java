/*
 * Shows the installed version and the update state. setupViews prints the version from package
 * info. It then shows an UpdateInfo passed under "update_info", or shows the checking layout and
 * asks UpdateManager to check. showUpdateInfo compares the latest version name with the installed
 * one segment by segment. It then shows either the already-latest text or an update card whose
 * download button gets the info. Each branch sets the checking layout, already-latest text and
 * update card so that only one of them is shown.
 */
package com.gd.beapulse.ui.activity;

import android.view.View;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityAboutBinding;
import com.gd.beapulse.model.UpdateInfo;
import com.gd.beapulse.ui.base.BaseActivity;

import unnamed.DispatchClickListener;
import unnamed.MultiRoleHolder;
import unnamed.SportChipClickListener;
import unnamed.UpdateManager;
import unnamed.ViewInsetsHelper;
import unnamed.BindingHolder;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    // 版本段解析失败时的默认值
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final BindingHolder createBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // The back icon gets a DispatchClickListener built with code 0 and this activity.
        binding.ivBack.setOnClickListener(new DispatchClickListener(0, this));
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        try {
            // If package info can't be read, the catch below prints a fixed fallback version
            // instead.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

            binding.tvVersion.setText(getString(R.string.about_version, versionName, String.valueOf(versionCode)));

        } catch (Exception e) {
            binding.tvVersion.setText(getString(R.string.about_version, "1.0.0", "1"));
        }

        // 检查是否传入了更新信息
        UpdateInfo updateInfo = (UpdateInfo) getIntent().getSerializableExtra("update_info");

        if (updateInfo != null) {
            binding.layoutChecking.setVisibility(View.GONE);

            binding.tvAlreadyLatest.setVisibility(View.GONE);
            showUpdateInfo(updateInfo);
        } else {
            binding.layoutChecking.setVisibility(View.VISIBLE);

            binding.tvAlreadyLatest.setVisibility(View.GONE);
            binding.layoutUpdateCard.setVisibility(View.GONE);
            // 独立检查更新
            UpdateManager.getInstance().checkUpdate(this, new MultiRoleHolder(2, this));
        }
    }

    // 界面已销毁或正在结束时返回 true
    public final boolean isActivityUnavailable() {
        // Also true when the binding was never created.
        return binding == null || isFinishing() || isDestroyed();
    }

    public final void showUpdateInfo(UpdateInfo updateInfo) {
        String latestVersion = updateInfo.getLatestVersionName();
        // A blank latest version is treated as nothing to update.
        if (latestVersion == null || latestVersion.isEmpty()) {
            binding.layoutChecking.setVisibility(View.GONE);
            binding.tvAlreadyLatest.setVisibility(View.VISIBLE);
            binding.layoutUpdateCard.setVisibility(View.GONE);
            return;
        }

        try {
            // A null installed versionName makes split throw, which the catch turns into the
            // already-latest state.
            String currentVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            String[] latestParts = latestVersion.split("\\.");
            String[] currentParts = currentVersionName.split("\\.");

            // Example: latest "1.10" against installed "1.9.3" gives maxLength 3; segment 0 is 1
            // vs 1, segment 1 is 10 vs 9, so cmp is 1 and the card shows.
            int maxLength = Math.max(latestParts.length, currentParts.length);
            int cmp = 0;
            for (int i = 0; i < maxLength; i++) {
                int a = parseVersionSegment(latestParts, i);
                int b = parseVersionSegment(currentParts, i);
                if (a != b) {
                    cmp = Integer.compare(a, b);
                    break;
                }
            }

            // Equal or older server versions, such as "2.0" against "2.0.0", leave cmp at 0 or
            // below and show the already-latest text.
            if (cmp <= 0) {
                binding.layoutChecking.setVisibility(View.GONE);
                binding.tvAlreadyLatest.setVisibility(View.VISIBLE);
                binding.layoutUpdateCard.setVisibility(View.GONE);
                return;
            }
        } catch (Exception ignored) {
            // 版本比较失败时视为已是最新版本
            binding.layoutChecking.setVisibility(View.GONE);
            binding.tvAlreadyLatest.setVisibility(View.VISIBLE);
            binding.layoutUpdateCard.setVisibility(View.GONE);
            return;
        }

        binding.tvUpdateVersion.setText("v" + updateInfo.getLatestVersionName());

        // 隐藏文件大小
        binding.tvUpdateSize.setVisibility(View.GONE);

        // An empty or missing log falls back to a fixed string resource.
        String log = updateInfo.getUpdateLog();
        if (log != null && !log.isEmpty()) {
            binding.tvUpdateLog.setText(log);
        } else {
            binding.tvUpdateLog.setText(R.string.update_no_log);
        }
        binding.layoutUpdateCard.setVisibility(View.VISIBLE);

        // The download button gets a SportChipClickListener built with this activity, code 0 and
        // the update info.
        binding.btnStartDownload.setOnClickListener(new SportChipClickListener(this, 0, updateInfo));

    }

    // 取版本号第 index 段开头的数字，缺失或无法解析时返回默认值
    public static int parseVersionSegment(String[] parts, int index) {
        // Past the end of the shorter version, segments read as the default.
        if (index >= parts.length) return DEFAULT_VALUE;
        try {
            String raw = parts[index];

            // Drops everything from the first non-digit on: "3-beta" gives 3, and "beta" gives an
            // empty string and the default. Digits too large for int make parseInt throw, which is
            // caught and also gives the default.
            String cleaned = raw.replaceAll("[^0-9].*", "");
            if (!cleaned.isEmpty()) return Integer.parseInt(cleaned);
        } catch (Exception ignored) {}
        return DEFAULT_VALUE;
    }
}
