/*
 * Builds the screen where the user shows, hides, reorders and resets the home metrics. The saved
 * key order from PrefsManager is mapped to icon, label and description resources, loaded into a
 * MetricsAdapter, and an ItemTouchHelper driven by MetricTouchCallback adds drag and swipe on that
 * adapter. Switch toggles write each metric's visibility back through prefs.setTabVisible. Reset
 * clears the saved order and relaunches this activity, so setupViews runs again and rebuilds the
 * list from the reset order.
 */
package com.gd.beapulse.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityHomeMetricsManageBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingHolder;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.MetricItem;
import unnamed.MetricTouchCallback;
import unnamed.MetricsAdapter;
import unnamed.PrefsManager;
import unnamed.ViewInsetsHelper;

public class HomeMetricsManageActivity extends BaseActivity<ActivityHomeMetricsManageBinding> {

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final BindingHolder createBinding() {
        return ActivityHomeMetricsManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        // Back
        binding.headerBackIcon.setOnClickListener(v -> finish());

        PrefsManager prefs = PrefsManager.getInstance(this);

        // Tip banner: visibility state and its persistence.
        binding.swManageTip.setChecked(prefs.preferences.getBoolean("manage_tip_visible", true));
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it straight back; with no stored value the tip defaults to visible.
        binding.swManageTip.setOnCheckedChangeListener((b, isChecked) -> prefs.setManageTipVisible(isChecked));

        // Reset
        binding.btnReset.setOnClickListener(v -> {
            prefs.resetMetricOrder();
            // The intent targets this same activity: finishing and starting it again makes
            // setupViews rebuild the list from the order that resetMetricOrder just stored.
            Intent intent = new Intent(this, HomeMetricsManageActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Uses slide_up_in as the enter animation and 0 for the exit, so the old screen gets
            // no animation of its own.
            overridePendingTransition(R.anim.slide_up_in, 0); // smooth reload using slide up
            finish();
            startActivity(intent);
        });
        // RecyclerView
        RecyclerView recyclerView = binding.metricsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        MetricsAdapter adapter = new MetricsAdapter(prefs);
        // Each switch in the list saves the visibility of its own metric key, so toggles persist
        // with no further save step.
        adapter.toggleListener = (key, isChecked) -> prefs.setTabVisible(key, isChecked);
        recyclerView.setAdapter(adapter);

        // Build items from saved preference order
        List<MetricItem> items = new ArrayList<>();
        // Keys are processed in their saved order, so the list order on screen is the stored tab
        // order.
        for (String key : prefs.getTabOrder()) {
            int icon;
            int label;
            int desc;
            switch (key) {
                case "glucose": icon = R.drawable.ic_metric_glucose;
                    label = R.string.glucose;
                    desc = R.string.metric_desc_glucose;
                    break;
                case "blood_pressure": icon = R.drawable.ic_metric_bp;
                    label = R.string.blood_pressure;
                    desc = R.string.metric_desc_blood_pressure;
                    break;
                case "uric_acid": icon = R.drawable.ic_metric_uric;
                    label = R.string.uric_acid;
                    desc = R.string.metric_desc_uric_acid;
                    break;
                case "weight": icon = R.drawable.ic_metric_weight;
                    label = R.string.weight;
                    desc = R.string.metric_desc_weight;
                    break;
                case "exercise": icon = R.drawable.ic_metric_exercise;
                    label = R.string.exercise;
                    desc = R.string.metric_desc_exercise;
                    break;
                case "medication": icon = R.drawable.ic_metric_medication;
                    label = R.string.medication_label;
                    desc = R.string.metric_desc_medication;
                    break;
                case "diet": icon = R.drawable.ic_metric_diet;
                    label = R.string.diet;
                    desc = R.string.metric_desc_diet;
                    break;
                // Any key other than the seven handled cases is skipped, so it never gets a row;
                // the local resource ids stay unassigned only on this path, which is why it must
                // continue.
                default:
                    continue;
            }
            // The initial switch state of each row comes from the stored visibility of that key.
            items.add(new MetricItem(icon, label, desc, key, prefs.isTabVisible(key)));
        }
        // The adapter's own list is cleared and refilled in place, so it keeps the same list
        // object; the cast throws ClassCastException if adapter.items is not an ArrayList.
        ArrayList<MetricItem> adapterItems = (ArrayList<MetricItem>) adapter.items;
        adapterItems.clear();
        adapterItems.addAll(items);
        // A full data-set change redraws every row, because all items were replaced at once.
        adapter.notifyDataSetChanged();

        // Drag + Swipe handler
        ItemTouchHelper touchHelper = new ItemTouchHelper(new MetricTouchCallback(adapter));
        // Attaching to the RecyclerView enables the drag and swipe gestures; the callback works on
        // the same adapter whose items were just loaded.
        touchHelper.attachToRecyclerView(recyclerView);

    }
}
