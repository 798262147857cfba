/*
 * Shows a health correlation report: chiefly the glucose group, with its list of post-meal spikes.
 * setupViews gates the page behind profile and access checks, fills placeholder texts, then hands
 * a callback task to a single-thread executor. showCorrelations fills the glucose views and
 * inflates one spike card per point through bindMealSpikeItem. The static helpers decide
 * visibility: a section shows only when its card is non-null and flags spikes or a trend, and each
 * text view hides itself when its string is null or empty. The executor is shut down in onDestroy.
 */
package com.gd.beapulse.member.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityCorrelationBinding;
import com.gd.beapulse.common.databinding.ItemMealSpikeBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BindingHolder;
import unnamed.CallbackRunnable;
import unnamed.CloudBaseProvider;
import unnamed.CorrelationCard;
import unnamed.CorrelationPoint;
import unnamed.ProfileChecker;
import unnamed.ViewInsetsHelper;

public class CorrelationActivity extends BaseActivity<ActivityCorrelationBinding> {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public final BindingHolder createBinding() {
        return ActivityCorrelationBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        if (!ProfileChecker.checkProfile(this)) return;
        // A failed gate returns before the placeholders are set and before the background task is
        // queued.
        if (!CloudBaseProvider.checkAccess(this, getString(R.string.correlation_title), "report")) return;
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);
        binding.ivBack.setOnClickListener(v -> finish());

        // These placeholders stay until the report is shown; the three conclusion views start out
        // as a dash.
        binding.tvUnlockHint.setText(R.string.correlation_generating);
        binding.tvGlucoseConclusion.setText(R.string.report_dash);
        binding.tvUricConclusion.setText(R.string.report_dash);
        binding.tvBpConclusion.setText(R.string.report_dash);

        // 在后台线程生成报告
        executor.execute(new CallbackRunnable(11, this));
    }

    /**
     * Static form of showCorrelations' header logic for any section, taking its four text views
     * and wrapper as arguments; unlike showCorrelations, it builds no spike list.
     */
    public static void bindCorrelationSection(
            CorrelationCard correlation,
            TextView tvPeriod, TextView tvCompare,
            TextView tvConclusion, TextView tvDetail,
            LinearLayout layoutWrap) {
        if (!hasCorrelationData(correlation)) {
            layoutWrap.setVisibility(View.GONE);
            return;
        }
        layoutWrap.setVisibility(View.VISIBLE);
        setOptionalText(tvPeriod, correlation.period);
        setOptionalText(tvCompare, correlation.compare);
        setOptionalText(tvConclusion, correlation.conclusion);
        setOptionalText(tvDetail, correlation.detail);
    }

    /**
     * Returns false for null, or when the card has neither meal spikes nor a trend, even if its
     * texts are filled.
     */
    public static boolean hasCorrelationData(CorrelationCard correlation) {
        return correlation != null && (correlation.hasMealSpikes || correlation.hasTrend);
    }

    public static void setOptionalText(TextView textView, String text) {
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }

    public final void showCorrelations(CorrelationCard correlation) {
        if (!hasCorrelationData(correlation)) {
            binding.layoutGroupGlucose.setVisibility(View.GONE);
            return;
        }
        binding.layoutGroupGlucose.setVisibility(View.VISIBLE);
        setOptionalText(binding.tvGlucosePeriod, correlation.period);
        setOptionalText(binding.tvGlucoseCompare, correlation.compare);
        setOptionalText(binding.tvGlucoseConclusion, correlation.conclusion);
        setOptionalText(binding.tvGlucoseDetail, correlation.detail);

        // Cleared first so that a repeat call does not stack a second set of spike cards.
        binding.layoutGlucoseTop.removeAllViews();
        // A card flagged with spikes but holding an empty list hides the spike title and
        // container, the same as an unflagged card.
        if (correlation.hasMealSpikes && !correlation.mealSpikes.isEmpty()) {
            binding.tvGlucoseTopTitle.setVisibility(View.VISIBLE);
            binding.layoutGlucoseTop.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            for (CorrelationPoint point : correlation.mealSpikes) {
                // Inflated with the container as parent but not attached, so its layout params
                // resolve before addView.
                ItemMealSpikeBinding itemBinding = ItemMealSpikeBinding.bind(
                        inflater.inflate(R.layout.item_meal_spike, binding.layoutGlucoseTop, false));
                bindMealSpikeItem(itemBinding, point);
                binding.layoutGlucoseTop.addView(itemBinding.getRoot());
            }
        } else {
            binding.tvGlucoseTopTitle.setVisibility(View.GONE);
            binding.layoutGlucoseTop.setVisibility(View.GONE);
        }
    }

    /** 绑定单条血糖峰值卡片：显示餐次时间、变化量、区间范围、饮食内容。 */
    private void bindMealSpikeItem(ItemMealSpikeBinding itemBinding, CorrelationPoint point) {
        String mealName = point.mealName;
        double delta = point.delta;
        String foodNote = point.dietNote;
        String timeStr = point.time;

        String label = mealName + " " + timeStr;
        TextView labelView = itemBinding.mealLabel;
        TextView foodView = itemBinding.dietDesc;
        TextView deltaView = itemBinding.delta;

        labelView.setText(label);

        // 实测值区间
        double before = point.before;
        double after = point.after;
        // The minus sign comes from %.1f itself: delta -0.8 prints "↓ -0.8", 2.0 prints "↑ +2.0",
        // and 0 falls into the rise branch as "↑ +0.0"; the default locale may change the decimal
        // separator.
        if (delta < 0) {
            deltaView.setText(String.format(Locale.getDefault(), "↓ %.1f", delta));
            deltaView.setTextColor(getResources().getColor(R.color.correlation_drop, getTheme()));
        } else {
            deltaView.setText(String.format(Locale.getDefault(), "↑ +%.1f", delta));
            deltaView.setTextColor(getResources().getColor(R.color.correlation_rise, getTheme()));
        }
        // For example, before 5.6 and after 8.1 give "5.6 → 8.1 mmol/L".
        itemBinding.mealRange.setText(
                String.format(Locale.getDefault(), "%.1f → %.1f mmol/L", before, after));
        // 饮食内容
        if (foodNote != null && !foodNote.isEmpty()) {
            foodView.setVisibility(View.VISIBLE);
            foodView.setText(foodNote);
        } else {
            foodView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets an already queued report task finish.
        executor.shutdown();
    }
}
