/*
 * Shows a daily, weekly or monthly health report and keeps the range tabs, summary card and
 * threshold hint in step with member status and alert settings. setupViews wires every clickable
 * view to a ReportClickListener with an action code, reads the threshold settings, styles the tabs
 * and starts the daily load. loadReport sets loading, shows or hides cards for the chosen range
 * and membership, clears the lists and hands a ReportLoadTask, built with this activity, to the
 * single-thread executor. The public row builders and summary-style helpers fill views in
 * llMetricList, llTodoList and the summary card. rangeDays, loading and hasAlerts are shared state
 * read by selectRange, onResume and loadReport.
 */
package com.gd.beapulse.member.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityReportBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityChecks;
import androidx.core.content.ContextCompat;
import unnamed.GlucoseThresholdStore;
import unnamed.MemberManager;
import unnamed.MultiRoleHandler;
import unnamed.ReportClickListener;
import unnamed.ReportLoadTask;
import unnamed.ResultConsumer;
import unnamed.ViewInsetsHelper;

/**
 * 本期报告 Activity
 * <p>
 * 展示日报/周报/月报。
 */
public class ReportActivity extends BaseActivity<ActivityReportBinding> {

    /**
     * Zero: the action code for the back button, the base of the -1 "no base" value in
     * calcReductionPercent, and the "unresolved" value checked in styleTab.
     */
    public static final int NONE = 0;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so report loads run one at a time in the order submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Selected range in days; updateRangeTabs only highlights a tab for 1, 7 or 30.
     */
    public int rangeDays = 1;
    /**
     * Set to true by loadReport; selectRange and onResume read it to decide whether to start
     * another load.
     */
    public boolean loading = false;
    /**
     * True when any of the three custom threshold sources is enabled; set in refreshVitalSummary
     * and passed to the load task as ruleEnabled.
     */
    public boolean hasAlerts = false;

    // 返回下降百分比；基数不大于 0 时返回 -1
    public static int calcReductionPercent(int todayAlerts, int weekAlerts) {
        // A zero or negative base gives NONE - 1, which is -1, and avoids dividing by zero.
        if (todayAlerts <= 0) return NONE - 1;
        // Example: today 10, week 4 gives (1 - 0.4) * 100 = 60. A week count above the base gives
        // a negative result, such as 10 and 15 giving -50.
        return Math.round((1f - (float) weekAlerts / todayAlerts) * 100f);
    }

    /**
     * Hides the skeleton and locked panel, shows the summary text, switches to rule styling (which
     * also makes the tag visible) and shows the rule disclaimer.
     */
    public final void showRuleDisclaimer() {
        binding.llSummarySkeleton.setVisibility(View.GONE);
        binding.llSummaryLocked.setVisibility(View.GONE);
        binding.tvSummary.setVisibility(View.VISIBLE);
        setSummaryStyle(false);
        binding.tvDisclaimer.setText(R.string.report_summary_disclaimer_rule);
        binding.tvDisclaimer.setVisibility(View.VISIBLE);
    }

    public final void selectRange(int days) {
        // Tapping the range already shown is ignored only while no load is running; during a load
        // the same range starts a fresh load.
        if (rangeDays == days && !loading) return;
        rangeDays = days;
        updateRangeTabs();
        loadReport(days);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown still runs tasks already queued but refuses new ones, so a later execute call
        // on this executor throws RejectedExecutionException.
        executor.shutdown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Snapshot so the report is reloaded only when the alert state actually changed while
        // away, and not while a load is in progress.
        boolean before = hasAlerts;
        refreshVitalSummary();
        if (hasAlerts != before && !loading) {
            loadReport(rangeDays);
        }
    }

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final ActivityReportBinding createBinding() {
        return ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // If the activity is not usable, nothing is wired and no load starts.
        if (!ActivityChecks.isUsable(this)) return;
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        // Action codes are set here per view: 0 back, 1–3 daily/weekly/monthly tabs, 4 threshold
        // setting, 5 unlock summary, 6 correlation more; the tab codes are not day counts.
        binding.ivBack.setOnClickListener(new ReportClickListener(this, NONE));
        binding.tabDaily.setOnClickListener(new ReportClickListener(this, 1));
        binding.tabWeekly.setOnClickListener(new ReportClickListener(this, 2));
        binding.tabMonthly.setOnClickListener(new ReportClickListener(this, 3));
        binding.tvThresholdGoSetting.setOnClickListener(new ReportClickListener(this, 4));
        binding.tvUnlockSummary.setOnClickListener(new ReportClickListener(this, 5));
        binding.tvCorrMore.setOnClickListener(new ReportClickListener(this, 6));

        binding.tvSummary.setText(R.string.report_generating);
        binding.llMetricList.removeAllViews();

        // Refreshed before loading so hasAlerts is current when loadReport captures it; the
        // initial rangeDays of 1 matches loadReport(1).
        refreshVitalSummary();
        updateRangeTabs();
        loadReport(1);
    }

    public final void addMetricRow(String emoji, int bgColor,
                              int nameRes,
                              String sub, String value, String unit, int percent) {
        // Inflated without attaching (false) so layout params come from llMetricList; the row is
        // added only after it is filled.
        View row = getLayoutInflater().inflate(R.layout.item_report_metric, binding.llMetricList, false);
        TextView tvIcon = row.findViewById(R.id.tvMetricIcon);
        TextView tvName = row.findViewById(R.id.tvMetricName);
        TextView tvSub = row.findViewById(R.id.tvMetricSub);
        TextView tvValue = row.findViewById(R.id.tvMetricValue);
        TextView tvUnit = row.findViewById(R.id.tvMetricUnit);
        TextView tvStatus = row.findViewById(R.id.tvMetricStatus);

        Drawable bg = ContextCompat.getDrawable(this, R.drawable.bg_report_icon_blue);
        if (bg != null) {
            // The icon drawable must be a GradientDrawable or this cast throws; mutate gives this
            // row its own copy, so setColor does not recolor other views that use the same
            // drawable.
            GradientDrawable mutated = (GradientDrawable) bg.mutate();
            mutated.setColor(bgColor);
            tvIcon.setBackground(mutated);
        }
        tvIcon.setText(emoji);
        tvName.setText(nameRes);
        tvSub.setText(sub);
        tvValue.setText(value);
        // unit must be non-null; an empty string hides the unit view.
        if (unit.isEmpty()) {
            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setText(unit);
        }
        if (percent >= 0) {
            tvStatus.setText("达标 " + percent + "%");
            // Three bands: 90 and up uses the first color, 60–89 the second, below 60 the third;
            // e.g. 75 gets the second. A negative percent hides the status entirely.
            String color = percent >= 90 ? "#157F3D" : percent >= 60 ? "#B45309" : "#DC2626";
            tvStatus.setTextColor(Color.parseColor(color));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        binding.llMetricList.addView(row);
    }

    public final void addTodoItem(String text, boolean done) {
        View row = getLayoutInflater().inflate(R.layout.item_report_todo, binding.llTodoList, false);
        TextView tvMark = row.findViewById(R.id.tvTodoMark);
        TextView tvText = row.findViewById(R.id.tvTodoText);
        // Done items get a check mark, the ok background and normal secondary text; pending items
        // get "!", the wait background and bold primary text.
        tvMark.setText(done ? "✓" : "!");
        tvMark.setBackgroundResource(done ? R.drawable.bg_report_mark_ok : R.drawable.bg_report_mark_wait);
        tvMark.setTextColor(Color.parseColor(done ? "#157F3D" : "#B45309"));
        tvText.setText(text);
        tvText.setTextColor(ContextCompat.getColor(this, done ? R.color.palette_text_secondary : R.color.palette_text_primary));
        tvText.getPaint().setFakeBoldText(!done);
        binding.llTodoList.addView(row);
    }

    public final void loadReport(int days) {
        loading = true;
        boolean isMember = MemberManager.getInstance().isMemberOrTrial();
        boolean memberOnly = !isMember;
        boolean ruleEnabled = hasAlerts;

        // Daily shows the to-do card and hides the summary; weekly and monthly do the reverse. The
        // correlation card is hidden at the start of every load.
        binding.cardDailyTodo.setVisibility(days == 1 ? View.VISIBLE : View.GONE);
        binding.cardSummary.setVisibility(days == 1 ? View.GONE : View.VISIBLE);
        binding.cardCorrelation.setVisibility(View.GONE);

        if (days == 1) {
            binding.llTodoList.removeAllViews();
        } else {
            binding.tvSummary.setText(R.string.report_generating);
            // Members see the "generating" text and skeleton; non-members see only the locked
            // panel. The tag and disclaimer are hidden until filled again.
            binding.tvSummary.setVisibility(isMember ? View.VISIBLE : View.GONE);
            binding.llSummarySkeleton.setVisibility(isMember ? View.VISIBLE : View.GONE);
            binding.tvSummaryTag.setVisibility(View.GONE);
            binding.tvDisclaimer.setVisibility(View.GONE);
            binding.llSummaryLocked.setVisibility(isMember ? View.GONE : View.VISIBLE);
        }
        binding.llMetricList.removeAllViews();

        // The range and the three flags are captured now, so later changes to hasAlerts or
        // membership do not affect this task.
        executor.execute(new ReportLoadTask(this, days, ruleEnabled, isMember, memberOnly));
    }

    public final void updateRangeTabs() {
        styleTab(binding.tabDaily, rangeDays == 1);
        styleTab(binding.tabWeekly, rangeDays == 7);
        styleTab(binding.tabMonthly, rangeDays == 30);
    }

    public final void refreshVitalSummary() {
        // The OR short-circuits: once one source reports enabled, the later sources are not asked.
        hasAlerts = GlucoseThresholdStore.getInstance(this).isCustomEnabled()
                || ResultConsumer.getInstance(this).isEnabled()
                || MultiRoleHandler.getInstance(this).isCustomThresholdEnabled();
        binding.tvThresholdGoSetting.setVisibility(View.VISIBLE);

        GlucoseThresholdStore bgAlert = GlucoseThresholdStore.getInstance(this);
        ResultConsumer bpRef = ResultConsumer.getInstance(this);
        MultiRoleHandler uaRef = MultiRoleHandler.getInstance(this);
        // Uses the default locale, e.g. systolic 90–140 and diastolic 60–90 give "90~140/60~90".
        String bpRange = String.format(Locale.getDefault(), "%d~%d/%d~%d",
                bpRef.getSystolicMin(), bpRef.getSystolicMax(),
                bpRef.getDiastolicMin(), bpRef.getDiastolicMax());
        // Glucose is shown with one decimal (3.9 and 7.8 give "3.9-7.8") and uric acid with none,
        // one line per metric.
        binding.tvThresholdHint.setText(
                "血糖：" + String.format("%.1f-%.1f", bgAlert.getGlucoseMin(), bgAlert.getGlucoseMax()) + " mmol/L\n"
                + "血压：" + bpRange + " mmHg\n"
                + "尿酸：" + String.format("%.0f-%.0f μmol/L", uaRef.getUricAcidMin(), uaRef.getUricAcidMax())
        );
    }

    /**
     * Switches icon, tag text, tag background and tag color between the AI and rule looks, and
     * always makes the tag visible.
     */
    public final void setSummaryStyle(boolean isAi) {
        binding.tvSummaryIcon.setText(isAi ? "✨" : "📝");
        binding.tvSummaryIcon.setBackgroundResource(isAi ? R.drawable.bg_report_icon_purple : R.drawable.bg_report_icon_blue);
        binding.tvSummaryTag.setText(isAi ? R.string.report_summary_tag_ai : R.string.report_summary_tag_rule);
        binding.tvSummaryTag.setBackgroundResource(isAi ? R.drawable.bg_report_tag_ai : R.drawable.bg_report_tag_rule);
        binding.tvSummaryTag.setTextColor(Color.parseColor(isAi ? "#6D3EF5" : "#8A9099"));
        binding.tvSummaryTag.setVisibility(View.VISIBLE);
    }

    public final void styleTab(TextView tab, boolean selected) {
        tab.setBackgroundResource(selected ? R.drawable.bg_report_tab_on : R.drawable.bg_report_tab_off);
        int textColor;
        if (selected) {
            TypedValue tv = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.colorPrimary, tv, true);
            // resolveAttribute follows references (true); a result of 0 is treated as unresolved
            // and falls back to a fixed blue. Selected tabs are also larger (15 vs 14) and bold.
            textColor = tv.data != NONE ? tv.data : Color.parseColor("#2E7BF6");
        } else {
            textColor = ContextCompat.getColor(this, R.color.palette_bg_white_70);
        }
        tab.setTextColor(textColor);
        tab.setTextSize(selected ? 15f : 14f);
        tab.getPaint().setFakeBoldText(selected);
    }
}
