package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityReportBinding;
import com.gd.beapulse.member.ui.ReportActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Applies a finished report computation to {@link ReportActivity}: clears the
 * loading flag, fills the todo list (1-day range) or the summary, rebuilds the
 * metric rows and, for the 30-day range, the correlation card. Afterwards it
 * either requests the AI report or shows the rule disclaimer.
 */
public final class ReportUpdater implements Runnable {

    public final ReportActivity activity;
    public final String summary;
    public final List items;
    public final InsightBundle analysis;
    public final ReportStats stats;
    /**
     * Report range in days for the AI request and its date range; the view branches read
     * activity.rangeDays instead.
     */
    public final int window;
    /**
     * When false, no AI request is made.
     */
    public final boolean aiEnabled;
    /**
     * Sent as scope "personal" when true, otherwise as "standard".
     */
    public final boolean personalScope;
    /**
     * When true, the rule disclaimer is not shown on the branches that skip the AI request.
     */
    public final boolean reloadNeeded;

    public ReportUpdater(ReportActivity activity,
                  ReportStats stats,
                  String summary,
                  ArrayList items,
                  InsightBundle analysis,
                  boolean aiEnabled,
                  int window,
                  boolean personalScope,
                  boolean reloadNeeded) {
        this.activity = activity;
        this.stats = stats;
        this.summary = summary;
        this.items = items;
        this.analysis = analysis;
        this.aiEnabled = aiEnabled;
        this.window = window;
        this.personalScope = personalScope;
        this.reloadNeeded = reloadNeeded;
    }

    @Override
    public final void run() {
        activity.loading = false;
        if (activity.rangeDays == 1) {
            ((ActivityReportBinding) activity.binding).llTodoList.removeAllViews();
            // A null or empty list still yields one row: the empty hint, with its flag set to
            // true.
            if (items != null && !items.isEmpty()) {
                for (LabeledFlag entry : (List<LabeledFlag>) items) {
                    activity.addTodoItem(entry.label, entry.enabled);
                }
            } else {
                activity.addTodoItem(activity.getString(R.string.report_empty_hint), true);
            }
            // With no records at all, the hint replaces whatever items were added above.
            if (stats.recordCount == 0) {
                ((ActivityReportBinding) activity.binding).llTodoList.removeAllViews();
                activity.addTodoItem(activity.getString(R.string.report_empty_hint), true);
            }
        } else {
            ((ActivityReportBinding) activity.binding).tvSummary.setText(summary);
        }

        ((ActivityReportBinding) activity.binding).llMetricList.removeAllViews();
        // Placeholder value shown in every row that has no data.
        String dash = activity.getString(R.string.report_dash);
        // Number of days used to average diet calories. It is floored at 1, so a dayCount of 0
        // cannot divide by zero.
        int divisor = Math.max(1, stats.dayCount);
        if (stats.hasGlucose) {
            // Each measured metric passes its count and abnormal count to calcReductionPercent as
            // the row's last argument; rows without data pass -1 there.
            activity.addMetricRow("🩸", 0xFFFFEBEE, R.string.report_label_glucose,
                stats.glucoseCount + " 次测量",
                String.format(Locale.getDefault(), "%.1f", stats.glucoseAvg),
                "mmol/L",
                ReportActivity.calcReductionPercent(stats.glucoseCount, stats.glucoseAbnormal));
        } else {
            activity.addMetricRow("🩸", 0xFFFFEBEE, R.string.report_label_glucose,
                "未记录", dash, "", -1);
        }
        if (stats.hasBp) {
            activity.addMetricRow("💗", 0xFFE8F1FF, R.string.report_label_bp,
                stats.bpCount + " 次测量",
                String.format(Locale.getDefault(), "%.0f/%.0f", stats.sysAvg, stats.diaAvg),
                "mmHg",
                ReportActivity.calcReductionPercent(stats.bpCount, stats.bpAbnormal));
        } else {
            activity.addMetricRow("💗", 0xFFE8F1FF, R.string.report_label_bp,
                "未记录", dash, "", -1);
        }
        if (stats.hasUric) {
            activity.addMetricRow("💧", 0xFFFFF4E5, R.string.report_label_uric,
                stats.uricCount + " 次测量",
                String.format(Locale.getDefault(), "%.0f", stats.uricAvg),
                "μmol/L",
                ReportActivity.calcReductionPercent(stats.uricCount, stats.uricAbnormal));
        } else {
            activity.addMetricRow("💧", 0xFFFFF4E5, R.string.report_label_uric,
                "未记录", dash, "", -1);
        }
        if (stats.hasWeight) {
            // Weight passes 0xFFFFFFFF as the last argument instead of a computed percent, and its
            // value is formatted by WeightFormatter.
            activity.addMetricRow("⚖️", 0xFFEDE9FE, R.string.report_label_weight,
                stats.weightCount + " 次记录",
                WeightFormatter.format(stats.weightAvg),
                "kg", 0xFFFFFFFF);
        } else {
            activity.addMetricRow("⚖️", 0xFFEDE9FE, R.string.report_label_weight,
                "未记录", dash, "", -1);
        }
        if (stats.dietCount > 0) {
            // Shows rounded calories per day: 4200 kcal over a dayCount of 7 gives 600, and with a
            // dayCount of 0 the divisor 1 shows the total.
            activity.addMetricRow("🍚", 0xFFE9F7EF, R.string.report_label_diet,
                stats.dietCount + " 餐",
                String.valueOf(Math.round((float) stats.dietCalories / divisor)),
                "千卡", -1);
        } else {
            activity.addMetricRow("🍚", 0xFFE9F7EF, R.string.report_label_diet,
                "未记录", dash, "", -1);
        }
        if (stats.exerciseCount > 0) {
            // Exercise shows total calories, not a daily average.
            activity.addMetricRow("🏃", 0xFFFFF0F0, R.string.report_label_exercise,
                stats.exerciseCount + " 次",
                String.valueOf(stats.exerciseCalories),
                "千卡", -1);
        } else {
            activity.addMetricRow("🏃", 0xFFFFF0F0, R.string.report_label_exercise,
                "未记录", dash, "", -1);
        }
        if (stats.medCount > 0) {
            // The medication row label is fixed text for every range; the value is the record
            // count.
            activity.addMetricRow("💊", 0xFFF0F4FF, R.string.report_label_med,
                "近 30 天",
                String.valueOf(stats.medCount),
                "条", -1);
        } else {
            activity.addMetricRow("💊", 0xFFF0F4FF, R.string.report_label_med,
                "未记录", dash, "", -1);
        }

        // The correlation card is only touched for the 30-day range; other ranges leave its
        // visibility as it was.
        if (activity.rangeDays == 30) {
            ((ActivityReportBinding) activity.binding).llCorrList.removeAllViews();
            if (analysis != null) {
                // The list is cast without checks, so it must be an ArrayList whose entries are
                // CorrelationCard or null.
                ArrayList corrs = (ArrayList) analysis.cards;
                // Dot colors cycle by the count of shown rows, so the fifth shown row reuses the
                // first color.
                int[] palette = {0xFFEF4444, 0xFFF59E0B, 0xFF2E7BF6, 0xFF2FA84F};
                // Counts rows actually shown, not list positions, so skipped cards leave no gap in
                // the colors or dividers.
                int dot = 0;
                int size = corrs.size();
                for (int index = 0; index < size; index++) {
                    CorrelationCard corr = (CorrelationCard) corrs.get(index);
                    // only correlations with at least one finding get a row
                    if (corr == null || !(corr.hasMealSpikes || corr.hasTrend)) {
                        continue;
                    }
                    // Dividers go only between rows, never before the first one.
                    if (dot > 0) {
                        ViewGroup corrList = ((ActivityReportBinding) activity.binding).llCorrList;
                        View divider = new View(activity);
                        // One density-independent pixel converted to physical pixels, at least 1:
                        // a density of 2.75 rounds to 3, and 0.75 rounds to 1.
                        int height = Math.max(1, Math.round(activity.getResources().getDisplayMetrics().density));
                        divider.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
                        divider.setBackgroundResource(R.drawable.bg_report_divider_dashed);
                        corrList.addView(divider);
                    }
                    // Inflated with the list as parent to get layout params but not attached;
                    // addView below attaches it after it is filled.
                    View row = activity.getLayoutInflater().inflate(R.layout.item_report_corr, ((ActivityReportBinding) activity.binding).llCorrList, false);
                    View dotView = row.findViewById(R.id.vCorrDot);
                    TextView tvTitle = (TextView) row.findViewById(R.id.tvCorrTitle);
                    TextView tvCompare = (TextView) row.findViewById(R.id.tvCorrCompare);
                    TextView tvConclusion = (TextView) row.findViewById(R.id.tvCorrConclusion);
                    Drawable bg = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_report_dot);
                    if (bg != null) {
                        // mutate() gives this row its own drawable state, so setting its color
                        // does not recolor other dots that use the same resource. The cast
                        // requires bg_report_dot to be a gradient shape.
                        Drawable mutated = bg.mutate();
                        ((GradientDrawable) mutated).setColor(palette[dot % 4]);
                        dotView.setBackground(mutated);
                    }
                    tvTitle.setText(corr.title);
                    // A null or empty comparison or conclusion hides its view instead of leaving a
                    // blank line.
                    if (corr.compare != null && !corr.compare.isEmpty()) {
                        tvCompare.setText(corr.compare);
                    } else {
                        tvCompare.setVisibility(View.GONE);
                    }
                    if (corr.conclusion != null && !corr.conclusion.isEmpty()) {
                        tvConclusion.setText(corr.conclusion);
                    } else {
                        tvConclusion.setVisibility(View.GONE);
                    }
                    ((ActivityReportBinding) activity.binding).llCorrList.addView(row);
                    dot++;
                }
                // With no shown rows, the list holds a single hint text and the tag is hidden.
                if (dot == 0) {
                    String noneText = activity.getString(R.string.report_corr_none);
                    TextView hint = new TextView(activity);
                    hint.setText(noneText);
                    hint.setTextSize(12.0f);
                    hint.setPadding(0, 8, 0, 8);
                    hint.setTextColor(ContextCompat.getColor(activity, R.color.palette_text_secondary));
                    ((ActivityReportBinding) activity.binding).llCorrList.addView(hint);
                    ((ActivityReportBinding) activity.binding).tvCorrTag.setVisibility(View.GONE);
                } else {
                    ((ActivityReportBinding) activity.binding).tvCorrTag.setVisibility(View.VISIBLE);
                }
                ((ActivityReportBinding) activity.binding).cardCorrelation.setVisibility(View.VISIBLE);
            } else {
                ((ActivityReportBinding) activity.binding).cardCorrelation.setVisibility(View.GONE);
            }
        }

        // AI 分析报告: 仅在 7 / 30 天范围、开关打开且有记录时请求，日报告不调用
        if (window == 1 || !aiEnabled) {
            // When no request is made, the disclaimer appears only for non-daily windows and only
            // when reloadNeeded is false.
            if (window != 1 && !reloadNeeded) {
                activity.showRuleDisclaimer();
            }
        } else if (stats.recordCount <= 0) {
            if (window != 1 && !reloadNeeded) {
                activity.showRuleDisclaimer();
            }
        } else {
            // Correlations are sent only for the 30-day window; for 7 days the payload's list
            // stays empty.
            ArrayList corrsForAi = (window == 30 && analysis != null)
                ? (ArrayList) analysis.cards
                : null;
            // Receives the outcome, either from useLocalResult or through the network callback.
            AdapterWrapper aiHandler = new AdapterWrapper(window, activity);
            // Windows other than 7 and 30 fall back to useLocalResult without sending a request.
            if (window != 7 && window != 30) {
                aiHandler.useLocalResult();
            } else if (TextUtils.isEmpty("https://api.reports.example/aiReport")) {
                aiHandler.useLocalResult();
            } else {
                HashMap payload = new HashMap();
                payload.put("window", Integer.valueOf(window));
                payload.put("scope", personalScope ? "personal" : "standard");
                HashMap rangePayload = new HashMap();
                // The range counts today as its last day: a window of 7 starts 6 days back, so
                // start to end covers 7 calendar days.
                int spanDays = window - 1;
                Calendar startCal = Calendar.getInstance();
                startCal.add(Calendar.DAY_OF_YEAR, -spanDays);
                // Dates use the yyyy-MM-dd format, the device's current time and the default
                // locale.
                rangePayload.put("start", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startCal.getTime()));
                Calendar endCal = Calendar.getInstance();
                // Adding 0 days leaves the end date as today.
                endCal.add(Calendar.DAY_OF_YEAR, 0);
                rangePayload.put("end", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(endCal.getTime()));
                payload.put("range", rangePayload);
                HashMap statsPayload = new HashMap();
                // The map keys mirror the ReportStats field names, and values are boxed as they
                // are.
                statsPayload.put("hasGlucose", stats.hasGlucose);
                statsPayload.put("glucoseCount", stats.glucoseCount);
                statsPayload.put("glucoseAvg", stats.glucoseAvg);
                statsPayload.put("glucoseMax", stats.glucoseMax);
                statsPayload.put("glucoseMin", stats.glucoseMin);
                statsPayload.put("glucoseAbnormal", stats.glucoseAbnormal);
                statsPayload.put("hasBp", stats.hasBp);
                statsPayload.put("bpCount", stats.bpCount);
                statsPayload.put("sysAvg", stats.sysAvg);
                statsPayload.put("diaAvg", stats.diaAvg);
                statsPayload.put("bpAbnormal", stats.bpAbnormal);
                statsPayload.put("hasUric", stats.hasUric);
                statsPayload.put("uricCount", stats.uricCount);
                statsPayload.put("uricAvg", stats.uricAvg);
                statsPayload.put("uricAbnormal", stats.uricAbnormal);
                statsPayload.put("hasWeight", stats.hasWeight);
                statsPayload.put("weightAvg", stats.weightAvg);
                statsPayload.put("dietCount", stats.dietCount);
                statsPayload.put("dietCalories", stats.dietCalories);
                statsPayload.put("exerciseCount", stats.exerciseCount);
                statsPayload.put("exerciseCalories", stats.exerciseCalories);
                statsPayload.put("medCount", stats.medCount);
                payload.put("stats", statsPayload);
                ArrayList corrsPayload = new ArrayList();
                if (corrsForAi != null) {
                    int size = corrsForAi.size();
                    for (int index = 0; index < size; index++) {
                        CorrelationCard corr = (CorrelationCard) corrsForAi.get(index);
                        // Applies the same filter as the card rows above.
                        if (corr != null && (corr.hasMealSpikes || corr.hasTrend)) {
                            HashMap item = new HashMap();
                            item.put("title", corr.title);
                            item.put("comparison", corr.compare);
                            item.put("conclusion", corr.conclusion);
                            corrsPayload.add(item);
                        }
                    }
                }
                payload.put("correlations", corrsPayload);
                // The request is enqueued, and its outcome reaches aiHandler through a
                // TaskCallback.
                ApiClient.getService().aiReport(
                    "https://api.reports.example/aiReport",
                    payload
                ).enqueue(new TaskCallback(4, aiHandler));
            }
        }
    }
}
