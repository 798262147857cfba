/*
 * Runs on a worker thread and, at the end, posts a single ReportUpdater to the activity's
 * mainHandler, so every database read happens here and no view is touched. It first works out the
 * time window from days, loads all seven record types for the current user, then folds them into
 * one ReportStats plus a set of distinct record dates. days also picks the extra output: 1 builds
 * the to-do list in items, any other value builds the summary text, and only 30 also asks
 * InsightReportBuilder for correlations.
 */
package unnamed;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.member.ui.ReportActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Builds one report window off the main thread: reads the user's records of the last days
 * (today included), counts them against the alert thresholds into ReportStats, makes the daily
 * to-do list or the rule-based summary, adds the 30-day correlations for the monthly view, and
 * hands everything to ReportUpdater on the main thread (for a non-member the summary stays locked).
 */
public final class ReportLoadTask implements Runnable {
    public final ReportActivity activity;
    /**
     * Length of the window, today included; it must be at least 1 for the start to fall on or
     * before today.
     */
    public final int days;
    public final boolean ruleEnabled;
    public final boolean isMember;
    /**
     * ruleEnabled, isMember and memberOnly are not read here; they are passed through to
     * ReportUpdater unchanged.
     */
    public final boolean memberOnly;

    public ReportLoadTask(ReportActivity activity, int days, boolean ruleEnabled, boolean isMember, boolean memberOnly) {
        this.activity = activity;
        this.days = days;
        this.ruleEnabled = ruleEnabled;
        this.isMember = isMember;
        this.memberOnly = memberOnly;
    }

    @Override
    public final void run() {
        String userId = AppConfig.getCurrentUserId();
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the formatted digits ASCII whatever the device locale is.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String end = dayFormat.format(calendar.getTime()) + " 23:59:59";
        // Stepping back days - 1 makes the window inclusive: days 7 starts six days before today
        // and ends today, seven calendar days in all.
        calendar.add(Calendar.DAY_OF_YEAR, -(days - 1));
        String start = dayFormat.format(calendar.getTime()) + " 00:00";
        AppDatabase db = AppDatabase.getInstance(activity);
        List<GlucoseRecord> glucose = db.glucoseDao().getRecordsByTimeRange(userId, start, end);
        List<BloodPressureRecord> bp = db.bloodPressureDao().getRecordsByTimeRange(userId, start, end);
        List<UricAcidRecord> uric = db.uricAcidDao().getRecordsByTimeRange(userId, start, end);
        List<WeightRecord> weight = db.weightDao().getRecordsByTimeRange(userId, start, end);
        List<DietRecord> diet = db.dietDao().getRecordsByTimeRange(userId, start, end);
        List<ExerciseRecord> exercise = db.exerciseDao().getRecordsByTimeRange(userId, start, end);
        List<MedicationRecord> meds = db.medicationDao().getRecordsByTimeRange(userId, start, end);

        // Threshold sources for glucose, blood pressure and uric acid; they decide which readings
        // count as abnormal.
        GlucoseThresholdStore glucoseRange = GlucoseThresholdStore.getInstance(activity);
        ResultConsumer bpRange = ResultConsumer.getInstance(activity);
        MultiRoleHandler uricRange = MultiRoleHandler.getInstance(activity);
        ReportStats stats = new ReportStats();
        // Distinct dates across all seven types, so a day with several records counts once toward
        // dayCount.
        HashSet<String> recordedDays = new HashSet<>();

        double sum = 0;
        // The minimum starts at Double.MAX_VALUE so the first reading replaces it, and it is reset
        // to 0 below when nothing parsed.
        stats.glucoseMin = Double.MAX_VALUE;
        for (GlucoseRecord r : glucose) {
            // The day counts even when the value does not parse, but the count, the sum and the
            // abnormal tally skip such rows.
            recordedDays.add(InsightReportBuilder.dateOnly(r.getTime()));
            Float v = InsightReportBuilder.parseFloatOrNull(r.getValue());
            if (v == null) continue;
            stats.glucoseCount++;
            sum += v;
            stats.glucoseMax = Math.max(stats.glucoseMax, v);
            stats.glucoseMin = Math.min(stats.glucoseMin, v);
            // Only values strictly outside the thresholds are abnormal: with a range of 4 to 7, a
            // reading of 7 passes and 7.1 is abnormal.
            if (v < glucoseRange.getGlucoseMin() || v > glucoseRange.getGlucoseMax()) stats.glucoseAbnormal++;
        }
        stats.hasGlucose = stats.glucoseCount > 0;
        // The average is computed only when something parsed, so 0/0 never yields NaN; readings of
        // 5, 6 and 7 average 6.
        stats.glucoseAvg = stats.hasGlucose ? sum / stats.glucoseCount : 0;
        if (!stats.hasGlucose) stats.glucoseMin = 0;

        double sysSum = 0, diaSum = 0;
        for (BloodPressureRecord r : bp) {
            recordedDays.add(InsightReportBuilder.dateOnly(r.getTime()));
            Float sys = InsightReportBuilder.parseFloatOrNull(r.getSystolic());
            Float dia = InsightReportBuilder.parseFloatOrNull(r.getDiastolic());
            // A reading needs both values; if either fails to parse, the row counts toward the
            // days but not the averages.
            if (sys == null || dia == null) continue;
            stats.bpCount++;
            sysSum += sys;
            diaSum += dia;
            // One reading counts as abnormal once, even when both systolic and diastolic are out
            // of range.
            if (sys < bpRange.getSystolicMin() || sys > bpRange.getSystolicMax()
                    || dia < bpRange.getDiastolicMin() || dia > bpRange.getDiastolicMax()) stats.bpAbnormal++;
        }
        stats.hasBp = stats.bpCount > 0;
        stats.sysAvg = stats.hasBp ? sysSum / stats.bpCount : 0;
        stats.diaAvg = stats.hasBp ? diaSum / stats.bpCount : 0;

        // sum is shared across sections, so it is reset before each new total.
        sum = 0;
        for (UricAcidRecord r : uric) {
            recordedDays.add(InsightReportBuilder.dateOnly(r.getTime()));
            Float v = InsightReportBuilder.parseFloatOrNull(r.getValue());
            if (v == null) continue;
            stats.uricCount++;
            sum += v;
            if (v < uricRange.getUricAcidMin() || v > uricRange.getUricAcidMax()) stats.uricAbnormal++;
        }
        stats.hasUric = stats.uricCount > 0;
        stats.uricAvg = stats.hasUric ? sum / stats.uricCount : 0;

        sum = 0;
        for (WeightRecord r : weight) {
            recordedDays.add(InsightReportBuilder.dateOnly(r.getTime()));
            // Weight values are summed directly without parsing, so every row counts toward the
            // average.
            stats.weightCount++;
            sum += r.getValue();
        }
        stats.hasWeight = stats.weightCount > 0;
        stats.weightAvg = stats.hasWeight ? sum / stats.weightCount : 0;

        // Diet and exercise only add counts and calorie totals; no thresholds apply to them.
        for (DietRecord r : diet) {
            recordedDays.add(InsightReportBuilder.dateOnly(r.getTime()));
            stats.dietCount++;
            stats.dietCalories += r.getCalories();
        }
        for (ExerciseRecord r : exercise) {
            recordedDays.add(InsightReportBuilder.dateOnly(r.getTime()));
            stats.exerciseCount++;
            stats.exerciseCalories += r.getCalories();
        }
        for (MedicationRecord r : meds) {
            recordedDays.add(InsightReportBuilder.dateOnly(r.getTime()));
            stats.medCount++;
        }
        // recordCount is the raw row count and includes readings that failed to parse; the
        // per-type counts above leave those out.
        stats.dayCount = recordedDays.size();
        stats.recordCount = glucose.size() + bp.size() + uric.size() + weight.size() + diet.size()
                + exercise.size() + meds.size();

        ArrayList items = new ArrayList();
        String summary = null;
        // Daily view: four fixed items, each with a flag saying whether the task is done; two
        // glucose readings, for example, give a done item that shows the count 2.
        if (days == 1) {
            items.add(new LabeledFlag(stats.hasGlucose ? "已记录血糖 " + stats.glucoseCount + " 次" : "记录今日血糖", stats.hasGlucose));
            items.add(new LabeledFlag(stats.hasBp ? "已记录血压 " + stats.bpCount + " 次" : "记录今日血压", stats.hasBp));
            items.add(new LabeledFlag(stats.dietCount > 0 ? "已记录饮食 " + stats.dietCount + " 餐" : "记录今日饮食", stats.dietCount > 0));
            items.add(new LabeledFlag(stats.exerciseCount > 0 ? "已完成运动 " + stats.exerciseCount + " 次" : "完成今日运动", stats.exerciseCount > 0));
            // A warning item is added only when the three abnormal tallies add up to more than
            // zero, and it is always flagged not done.
            if (stats.glucoseAbnormal + stats.bpAbnormal + stats.uricAbnormal > 0) {
                items.add(new LabeledFlag("有 " + (stats.glucoseAbnormal + stats.bpAbnormal + stats.uricAbnormal)
                        + " 次测量超出阈值，请留意", false));
            }
        } else {
            // Multi-day view: one line of text giving the records, the days covered, and a
            // percentage for each measured type.
            StringBuilder sb = new StringBuilder("近 ").append(days).append(" 天共记录 ")
                    .append(stats.recordCount).append(" 条，覆盖 ").append(stats.dayCount).append(" 天。");
            if (stats.hasGlucose) {
                // Each percentage is computed from the type's count and abnormal tally; a type
                // with no parsed readings is left out, so no percentage is ever computed from a
                // zero count.
                sb.append("血糖达标 ").append(ReportActivity.calcReductionPercent(stats.glucoseCount, stats.glucoseAbnormal)).append("%；");
            }
            if (stats.hasBp) {
                sb.append("血压达标 ").append(ReportActivity.calcReductionPercent(stats.bpCount, stats.bpAbnormal)).append("%；");
            }
            if (stats.hasUric) {
                sb.append("尿酸达标 ").append(ReportActivity.calcReductionPercent(stats.uricCount, stats.uricAbnormal)).append("%；");
            }
            // The closing sentence depends on recordCount: an empty window gets the no-data line
            // instead of the reminder.
            if (stats.recordCount == 0) {
                sb.append("暂无数据，记录后生成小结。");
            } else {
                sb.append("请保持规律记录。");
            }
            summary = sb.toString();
        }
        // Correlations are built only for the 30-day window; every other window passes null.
        InsightBundle analysis = days == 30 ? InsightReportBuilder.buildInsights(activity) : null;
        // summary is null for the daily window and items is empty for the others; ReportUpdater
        // receives both in either case.
        activity.mainHandler.post(new ReportUpdater(activity, stats, summary, items, analysis, isMember, days,
                ruleEnabled, memberOnly));
    }
}
