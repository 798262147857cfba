package com.gd.beapulse.ui.activity;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityExportHistoryBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActivityGuard;
import unnamed.SearchResultAdapter;
import unnamed.ViewInsetsHelper;

/**
 * 导出历史 Activity
 * 显示已导出的数据文件列表。
 */
public class ExportHistoryActivity extends BaseActivity<ActivityExportHistoryBinding> {

    public static final int DEFAULT_FLAG = 0;

    public SearchResultAdapter adapter;
    public final ArrayList<File> exportedFiles = new ArrayList<>();

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final ActivityExportHistoryBinding createBinding() {
        return ActivityExportHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // Returns before any view setup, so the back button and list stay unwired if the guard
        // fails.
        if (!ActivityGuard.isReady(this)) return;
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);
        binding.backIcon.setOnClickListener(v -> finish());

        adapter = new SearchResultAdapter(this);
        binding.filesRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.filesRecycler.setAdapter(adapter);

        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (externalFilesDir == null) {
            showEmptyState();
            return;
        }
        File exportDir = new File(externalFilesDir, "TangAnZhiExport");
        if (!exportDir.exists()) {
            showEmptyState();
            return;
        }

        // Only .txt and .pdf files are listed; listFiles returns null if the path is not a
        // readable directory.
        File[] files = exportDir.listFiles((dir, name) -> name.endsWith(".txt") || name.endsWith(".pdf"));

        if (files == null || files.length == 0) {
            showEmptyState();
            return;
        }

        // 按修改时间倒序排序
        Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));

        // Cleared first so a repeated setup does not duplicate entries.
        exportedFiles.clear();
        exportedFiles.addAll(Arrays.asList(files));
        adapter.refresh();

        binding.filesRecycler.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.fileCountText.setText(getString(R.string.export_record_count, exportedFiles.size()));
    }

    public final void showEmptyState() {
        binding.filesRecycler.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        // Empty text hides the count line rather than showing zero.
        binding.fileCountText.setText("");
    }
}
