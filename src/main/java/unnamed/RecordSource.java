/*
 * Turns a list of health records into summary statistics in the owning fragment's view binding,
 * with kind choosing the branch. Kind 0 handles blood pressure records, kind 1 uric acid records,
 * and any other kind passes the list to a chart update task on the weight fragment. The first two
 * branches parse each record's numeric strings and average the parsed values. They also work out a
 * normal-status percentage over all records and a trend from first-half and second-half averages.
 * Finally they write text and a colour from getTrendColor to the binding, and the fragment given
 * must match the class that kind casts to.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentBloodPressureContentBinding;
import com.gd.beapulse.common.databinding.FragmentUricAcidContentBinding;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.fragment.BloodPressureContentFragment;
import com.gd.beapulse.ui.fragment.UricAcidContentFragment;
import com.gd.beapulse.ui.fragment.WeightContentFragment;

import java.util.List;
import java.util.function.Consumer;

public final class RecordSource implements Consumer {
    /**
     * Chooses the switch branch in accept and so also the fragment class that the fragment field
     * is cast to.
     */
    public final int kind;
    public final BaseContentFragment fragment;

    public RecordSource(final BaseContentFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        // Stays null when the list is empty, which the count == 0 check covers before the trend is
        // shown.
        String trend = null;
        int count = 0;
        // first-half sum while the trend is computed, then the overall average
        float average = 0.0f;
        final BaseContentFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                final BloodPressureContentFragment bloodPressureContentFragment = (BloodPressureContentFragment) fragment;
                final List list = (List) o;
                final Context context = bloodPressureContentFragment.requireContext();
                float diastolicAvg;
                float normalRate;
                // A null or empty list leaves count at 0, which later selects the placeholder
                // texts.
                if (list != null && !list.isEmpty()) {
                    count = list.size();
                    int normalCount = 0;
                    float systolicSum = 0.0f;
                    float diastolicSum = 0.0f;
                    int parsedCount = 0;
                    for (final BloodPressureRecord bloodPressureRecord : (List<BloodPressureRecord>) list) {
                        try {
                            // Both pressures must parse before either sum changes, so a bad
                            // diastolic value skips the whole record.
                            final float systolic = Float.parseFloat(bloodPressureRecord.getSystolic());
                            final float diastolic = Float.parseFloat(bloodPressureRecord.getDiastolic());
                            systolicSum += systolic;
                            diastolicSum += diastolic;
                            ++parsedCount;
                            final String pulse = bloodPressureRecord.getPulse();
                            if (pulse != null && !pulse.isEmpty() && !"0".equals(pulse)) {
                                // A pulse that fails to parse throws after the sums and
                                // parsedCount were updated, so that record still counts toward the
                                // averages but not toward normalCount.
                                Float.parseFloat(pulse);
                            }
                            final String status = bloodPressureRecord.getStatus();
                            // Only the exact status "normal" raises normalCount.
                            if ("normal".equals(status)) {
                                ++normalCount;
                            }
                            else if (!context.getString(R.string.status_high).equals(status)) {
                                context.getString(R.string.status_low).equals(status);
                            }
                        }
                        catch (final NumberFormatException ex) {
                            final String string = "血压记录数值格式异常，跳过该条统计: " + bloodPressureRecord.getTime();
                            try {
                                Log.w("StatisticsCalculator", string, ex);
                            }
                            catch (final Throwable t) {}
                        }
                    }
                    float systolicAvg;
                    // The averages divide by the parsed records, while normalRate divides by all
                    // records. For example, 10 records with 8 parsed and 6 normal give a rate of
                    // 60%.
                    if (count > 0) {
                        final float total = count;
                        systolicAvg = parsedCount > 0 ? systolicSum / parsedCount : 0.0f;
                        diastolicAvg = parsedCount > 0 ? diastolicSum / parsedCount : 0.0f;
                        normalRate = normalCount / total * 100.0f;
                    }
                    else {
                        normalRate = 0.0f;
                        systolicAvg = 0.0f;
                        diastolicAvg = 0.0f;
                    }
                    // The cutoff uses the full list size, not the number of records that parsed.
                    if (list.size() < 4) {
                        trend = context.getString(R.string.stat_data_insufficient);
                    }
                    else {
                        // compares the average systolic value of the first and second half
                        final int half = list.size() / 2;
                        // half is size / 2, so an odd size puts the extra record in the second
                        // half; with 5 records, indices 0 and 1 form the first half and 2 to 4 the
                        // second.
                        int firstCount = 0;
                        int secondCount = 0;
                        float secondSum = 0.0f;
                        for (int i = 0; i < list.size(); ++i) {
                            try {
                                final float systolic = Float.parseFloat(((BloodPressureRecord) list.get(i)).getSystolic());
                                if (i < half) {
                                    average += systolic;
                                    ++firstCount;
                                }
                                else {
                                    secondSum += systolic;
                                    ++secondCount;
                                }
                            }
                            catch (final NumberFormatException ex2) {
                                try {
                                    Log.w("StatisticsCalculator", "尿酸记录数值格式异常，跳过该条趋势计算", ex2);
                                }
                                catch (final Throwable t2) {}
                            }
                        }
                        // With no parsed first-half values the sum stays 0 and is used as is.
                        if (firstCount > 0) {
                            average /= (float) firstCount;
                        }
                        // If no second-half value parsed, secondSum is 0 and the change is minus
                        // the first-half average. A first-half average of 120 and a second-half
                        // average of 127 give 7, above 5, so the trend is up.
                        final float change = (secondCount > 0 ? secondSum / secondCount : secondSum) - average;
                        if (change > 5.0f) {
                            trend = context.getString(R.string.stat_trend_up);
                        }
                        else if (change < -5.0f) {
                            trend = context.getString(R.string.stat_trend_down);
                        }
                        else {
                            trend = context.getString(R.string.stat_trend_stable);
                        }
                    }
                    // The first-half sum is no longer needed, so average now holds the overall
                    // systolic average for display.
                    average = systolicAvg;
                }
                else {
                    normalRate = 0.0f;
                    diastolicAvg = 0.0f;
                }
                final FragmentBloodPressureContentBinding fragmentBloodPressureContentBinding = (FragmentBloodPressureContentBinding) bloodPressureContentFragment.binding;
                // With no records the average, rate and trend show placeholders in the secondary
                // text colour.
                if (count == 0) {
                    fragmentBloodPressureContentBinding.tvBpAvg.setText("--/--");
                    ((FragmentBloodPressureContentBinding) bloodPressureContentFragment.binding).tvBpNormalRate.setText("0%");
                    ((FragmentBloodPressureContentBinding) bloodPressureContentFragment.binding).tvBpTrend.setText(R.string.no_data_generic);
                    ((FragmentBloodPressureContentBinding) bloodPressureContentFragment.binding).tvBpTrend.setTextColor(ContextCompat.getColor(bloodPressureContentFragment.requireContext(), R.color.palette_text_secondary));
                }
                else {
                    // Both averages are rounded to whole numbers in the default locale, so 121.6
                    // and 79.4 display as "122/79".
                    fragmentBloodPressureContentBinding.tvBpAvg.setText(String.format("%.0f/%.0f", average, diastolicAvg));
                    ((FragmentBloodPressureContentBinding) bloodPressureContentFragment.binding).tvBpNormalRate.setText((int) normalRate + "%");
                    final int trendColor = getTrendColor(bloodPressureContentFragment.requireContext(), trend);
                    ((FragmentBloodPressureContentBinding) bloodPressureContentFragment.binding).tvBpTrend.setTextColor(trendColor);
                    ((FragmentBloodPressureContentBinding) bloodPressureContentFragment.binding).tvBpTrend.setText(trend);
                }
                break;
            }
            case 1: {
                final UricAcidContentFragment uricAcidContentFragment = (UricAcidContentFragment) fragment;
                final List list2 = (List) o;
                final Context context = uricAcidContentFragment.requireContext();
                float normalRate;
                // Same flow as blood pressure, but with a single value per record and a wider
                // trend threshold.
                if (list2 != null && !list2.isEmpty()) {
                    count = list2.size();
                    int normalCount = 0;
                    float sum = 0.0f;
                    float max = 0.0f;
                    float min = 0.0f;
                    int parsedCount = 0;
                    for (final UricAcidRecord uricAcidRecord : (List<UricAcidRecord>) list2) {
                        try {
                            // Unit suffixes are stripped and whitespace trimmed before parsing, so
                            // "420 μmol/L" parses as 420.
                            final float value = Float.parseFloat(uricAcidRecord.getValue().replace("μmol/L", "").replace("μmol/l", "").replace("umol/L", "").trim());
                            sum += value;
                            ++parsedCount;
                            if (value > max) {
                                max = value;
                            }
                            // A min of 0 stands for no value yet, so the first parsed value always
                            // replaces it.
                            if (value < min || min == 0.0f) {
                                min = value;
                            }
                            final String status2 = uricAcidRecord.getStatus();
                            if ("normal".equals(status2)) {
                                ++normalCount;
                            }
                            else if (!context.getString(R.string.status_high).equals(status2)) {
                                context.getString(R.string.status_low).equals(status2);
                            }
                        }
                        catch (final NumberFormatException ex3) {
                            final String string2 = "尿酸记录数值格式异常，跳过该条统计: " + uricAcidRecord.getTime();
                            try {
                                Log.w("StatisticsCalculator", string2, ex3);
                            }
                            catch (final Throwable t3) {}
                        }
                    }
                    float valueAvg;
                    if (count > 0) {
                        final float total = count;
                        // Here too, averages use parsed records and the normal rate uses every
                        // record in the list.
                        valueAvg = parsedCount > 0 ? sum / parsedCount : 0.0f;
                        normalRate = normalCount / total * 100.0f;
                    }
                    else {
                        normalRate = 0.0f;
                        valueAvg = 0.0f;
                    }
                    if (list2.size() < 4) {
                        trend = context.getString(R.string.stat_data_insufficient);
                    }
                    else {
                        // compares the average value of the first and second half
                        final int half = list2.size() / 2;
                        // The halves are split as in the blood pressure branch, with the extra
                        // record of an odd list in the second half.
                        int firstCount = 0;
                        int secondCount = 0;
                        float secondSum = 0.0f;
                        for (int j = 0; j < list2.size(); ++j) {
                            try {
                                final float value = Float.parseFloat(((UricAcidRecord) list2.get(j)).getValue().replace("μmol/L", "").replace("μmol/l", "").replace("umol/L", "").trim());
                                if (j < half) {
                                    average += value;
                                    ++firstCount;
                                }
                                else {
                                    secondSum += value;
                                    ++secondCount;
                                }
                            }
                            catch (final NumberFormatException ex4) {
                                try {
                                    Log.w("StatisticsCalculator", "尿酸记录数值格式异常，跳过该条趋势计算", ex4);
                                }
                                catch (final Throwable t4) {}
                            }
                        }
                        if (firstCount > 0) {
                            average /= (float) firstCount;
                        }
                        final float change = (secondCount > 0 ? secondSum / secondCount : secondSum) - average;
                        // The threshold is 20 in the value's units. For example, going from a
                        // first-half average of 380 to 410 gives 30, so the trend is up.
                        if (change > 20.0f) {
                            trend = context.getString(R.string.stat_trend_up);
                        }
                        else if (change < -20.0f) {
                            trend = context.getString(R.string.stat_trend_down);
                        }
                        else {
                            trend = context.getString(R.string.stat_trend_stable);
                        }
                    }
                    // average now holds the overall uric acid average shown below.
                    average = valueAvg;
                }
                else {
                    // average also stays 0 here, but count 0 means it is never displayed.
                    normalRate = 0.0f;
                }
                final FragmentUricAcidContentBinding fragmentUricAcidContentBinding = (FragmentUricAcidContentBinding) uricAcidContentFragment.binding;
                if (count == 0) {
                    fragmentUricAcidContentBinding.tvUricAvg.setText("--");
                    ((FragmentUricAcidContentBinding) uricAcidContentFragment.binding).tvUricNormalRate.setText("0%");
                    ((FragmentUricAcidContentBinding) uricAcidContentFragment.binding).tvUricTrend.setText(R.string.no_data_generic);
                    ((FragmentUricAcidContentBinding) uricAcidContentFragment.binding).tvUricTrend.setTextColor(ContextCompat.getColor(uricAcidContentFragment.requireContext(), R.color.palette_text_secondary));
                }
                else {
                    // The average is rounded to a whole number, so 412.5 displays as "412" or
                    // "413" according to Java's half-up rounding of the formatted value.
                    fragmentUricAcidContentBinding.tvUricAvg.setText(String.format("%.0f", average));
                    ((FragmentUricAcidContentBinding) uricAcidContentFragment.binding).tvUricNormalRate.setText((int) normalRate + "%");
                    final int trendColor2 = getTrendColor(uricAcidContentFragment.requireContext(), trend);
                    ((FragmentUricAcidContentBinding) uricAcidContentFragment.binding).tvUricTrend.setTextColor(trendColor2);
                    ((FragmentUricAcidContentBinding) uricAcidContentFragment.binding).tvUricTrend.setText(trend);
                }
                break;
            }
            // Any kind other than 0 or 1 lands here; the list, even if null, is handed on only
            // while the fragment is added.
            default: {
                final WeightContentFragment weightContentFragment = (WeightContentFragment) fragment;
                final List list3 = (List) o;
                if (weightContentFragment.isAdded()) {
                    weightContentFragment.runOnUiThreadIfAlive(new ChartUpdateTask(weightContentFragment, list3, 1));
                }
                break;
            }
        }
    }

    /** A rising blood pressure or uric acid trend shows red, a falling or stable one green. */
    public static int getTrendColor(final Context context, final String trend) {
        // The trend is compared with strings from the same context's resources, so any other text,
        // such as the insufficient-data message or null, gets the secondary text colour.
        if (context.getString(R.string.stat_trend_up).equals(trend)) {
            return ContextCompat.getColor(context, R.color.palette_abnormal_value);
        }
        if (context.getString(R.string.stat_trend_down).equals(trend) || context.getString(R.string.stat_trend_stable).equals(trend)) {
            return ContextCompat.getColor(context, R.color.palette_normal);
        }
        return ContextCompat.getColor(context, R.color.palette_text_secondary);
    }
}
