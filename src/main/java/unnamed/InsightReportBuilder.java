/*
 * Builds three correlation cards for the current user from the last 30 days of records: glucose
 * against diet, uric acid against weight, and blood pressure against time of day. buildInsights
 * reads six record types through AppDatabase for one pair of date-string bounds. It counts
 * distinct recorded days to decide whether insights are unlocked. It then fills each
 * CorrelationCard with a period label, a compare line, a conclusion and a sample-size note,
 * picking a fuller or plainer text by how much data exists. The static helpers parse values and
 * timestamps, match tags by substring and format numbers and dates; parseTimeMillis shares the
 * per-thread formatter in dateFormats with the range bounds.
 */
package unnamed;

import android.content.Context;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.WeightRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract and made only of static members, so it works as a namespace; buildInsights is the entry
 * point and the other methods support it.
 */
public abstract class InsightReportBuilder {
    /**
     * Indexed by meal: 0 breakfast, 1 lunch, 2 dinner. The tag tables below use the same index,
     * and slotKey stores that index after the '#'.
     */
    public static final String[] mealNames = {"早餐", "午餐", "晚餐"};
    /**
     * Substrings that mark a glucose reading as taken before the meal of the same index;
     * containsAnyTag looks for them anywhere in the record's tag.
     */
    public static final String[][] preMealGlucoseTags = {new String[]{"早餐前血糖"}, new String[]{"午餐前血糖"}, new String[]{"晚餐前血糖"}};
    public static final String[][] postMealGlucoseTags = {new String[]{"早餐后血糖"}, new String[]{"午餐后血糖"}, new String[]{"晚餐后血糖"}};
    /**
     * A diet record counts for a meal index if its tag contains that meal's name or the snack that
     * follows it, so a mid-morning snack is credited to breakfast.
     */
    public static final String[][] mealDietTags = {new String[]{"早餐", "早餐", "上午加餐"}, new String[]{"午餐", "午餐", "下午加餐"}, new String[]{"晚餐", "晚餐", "晚上加餐"}};
    /**
     * Blood pressure tags are matched by substring too; a tag containing both markers would count
     * in both the morning and the evening group.
     */
    public static final String[] morningBpTags = {"早上"};
    public static final String[] eveningBpTags = {"晚上"};
    /**
     * Used as a ThreadLocal whose value is a SimpleDateFormat; it formats the query bounds and
     * parses record times in parseTimeMillis, so both use one pattern.
     */
    public static final CipherProvider dateFormats = new CipherProvider(4);

    /**
     * Returns a bundle whose cards list holds the three cards in every case, even when locked;
     * being locked only adds remainingDays and unlockHint.
     */
    public static InsightBundle buildInsights(Context context) {
        InsightBundle insightBundle = new InsightBundle();
        insightBundle.cards = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        // Zeroing the time-of-day fields pins "today"
        // to local midnight, so the range bounds and week offsets fall on day boundaries.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        // Stepping back 29 days from today's midnight gives the start of
        // the 30-day window, for example 30 days counting today.
        calendar.add(Calendar.DAY_OF_YEAR, -29);
        long timeInMillis2 = calendar.getTimeInMillis();
        ThreadLocal threadLocal = dateFormats;
        String rangeEnd = ((SimpleDateFormat) threadLocal.get()).format(new Date(timeInMillis));
        String rangeStart = ((SimpleDateFormat) threadLocal.get()).format(new Date(timeInMillis2));
        AppDatabase appDatabaseInstance = AppDatabase.getInstance(context);
        // Every DAO gets the same user id and the same string bounds, so all six lists cover one
        // window; the bounds go in as formatted text, not millis.
        List<GlucoseRecord> recordsByTimeRange = appDatabaseInstance.glucoseDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), rangeStart, rangeEnd);
        List<DietRecord> recordsByTimeRange2 = appDatabaseInstance.dietDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), rangeStart, rangeEnd);
        List<ExerciseRecord> recordsByTimeRange3 = appDatabaseInstance.exerciseDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), rangeStart, rangeEnd);
        List<UricAcidRecord> recordsByTimeRange4 = appDatabaseInstance.uricAcidDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), rangeStart, rangeEnd);
        List<WeightRecord> recordsByTimeRange5 = appDatabaseInstance.weightDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), rangeStart, rangeEnd);
        List<BloodPressureRecord> recordsByTimeRange6 = appDatabaseInstance.bloodPressureDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), rangeStart, rangeEnd);
        // Only the key set matters and the Boolean is a marker. Days are keyed by dateOnly, so
        // many records on one day count once.
        HashMap<String, Boolean> recordedDays = new HashMap<>();
        for (GlucoseRecord glucoseRecord : recordsByTimeRange) {
            recordedDays.put(dateOnly(glucoseRecord.getTime()), Boolean.TRUE);
        }
        for (DietRecord dietRecord : recordsByTimeRange2) {
            recordedDays.put(dateOnly(dietRecord.getTime()), Boolean.TRUE);
        }
        for (ExerciseRecord exerciseRecord : recordsByTimeRange3) {
            recordedDays.put(dateOnly(exerciseRecord.getTime()), Boolean.TRUE);
        }
        Iterator<UricAcidRecord> it = recordsByTimeRange4.iterator();
        while (it.hasNext()) {
            recordedDays.put(dateOnly(it.next().getTime()), Boolean.TRUE);
        }
        Iterator<WeightRecord> it2 = recordsByTimeRange5.iterator();
        while (it2.hasNext()) {
            recordedDays.put(dateOnly(it2.next().getTime()), Boolean.TRUE);
        }
        Iterator<BloodPressureRecord> it3 = recordsByTimeRange6.iterator();
        while (it3.hasNext()) {
            recordedDays.put(dateOnly(it3.next().getTime()), Boolean.TRUE);
        }
        // Number of distinct days with any record
        int recordedDayCount = recordedDays.size();
        // Example: records on 10 distinct days give unlocked false and remainingDays 4.
        insightBundle.unlocked = recordedDayCount >= 14;
        if (!insightBundle.unlocked) {
            insightBundle.remainingDays = 14 - recordedDayCount;
            insightBundle.unlockHint = ReportTextUtils.concatWithSuffix(new StringBuilder("再记录 "), insightBundle.remainingDays, " 天，即可解锁关联分析");
        }
        // cards was created as an ArrayList at the start, so this cast and the two later ones
        // hold.
        ArrayList glucoseCards = (ArrayList) insightBundle.cards;
        CorrelationCard formState = new CorrelationCard();
        formState.title = "血糖 × 饮食";
        formState.period = ReportTextUtils.concatWithSuffix(new StringBuilder("近 30 天（"), formatDateRange(timeInMillis2, timeInMillis), "）");
        // Keyed by slot key: {time, value} of the earliest pre-meal / post-meal reading
        HashMap<String, double[]> preMealBySlot = new HashMap<>();
        HashMap<String, double[]> postMealBySlot = new HashMap<>();
        // Display name per slot, written by both the pre-meal and post-meal branch; both write the
        // same name because the key carries the meal index.
        HashMap<String, String> mealNameBySlot = new HashMap<>();
        for (GlucoseRecord glucoseRecord2 : recordsByTimeRange) {
            Float fParseFloatOrNull = parseFloatOrNull(glucoseRecord2.getValue());
            String tag = glucoseRecord2.getTag();
            // A reading without a numeric value or a tag cannot be placed in a slot and is
            // skipped.
            if (fParseFloatOrNull == null || tag == null) {
                continue;
            }
            long readingTime = parseTimeMillis(glucoseRecord2.getTime());
            // parseTimeMillis gives 0 for a missing or unparseable time; such readings are dropped
            // because pairing compares times.
            if (readingTime <= 0) {
                continue;
            }
            // For each meal index the pre-meal tags are tried before the post-meal ones, and the
            // first match ends the search, so a reading lands in at most one slot of one map.
            for (int mealIndex = 0; mealIndex < 3; mealIndex++) {
                if (containsAnyTag(tag, preMealGlucoseTags[mealIndex])) {
                    String strSlotKey = slotKey(mealIndex, glucoseRecord2.getTime());
                    double[] earliestPreMeal = preMealBySlot.get(strSlotKey);
                    // Keeps the earliest reading of its kind per slot. Example: pre-meal readings
                    // at 07:00 and 07:30 on one day leave only the 07:00 one.
                    if (earliestPreMeal == null || readingTime < earliestPreMeal[0]) {
                        preMealBySlot.put(strSlotKey, new double[]{readingTime, fParseFloatOrNull.floatValue()});
                    }
                    mealNameBySlot.put(slotKey(mealIndex, glucoseRecord2.getTime()), mealNames[mealIndex]);
                    break;
                }
                if (containsAnyTag(tag, postMealGlucoseTags[mealIndex])) {
                    String strSlotKey2 = slotKey(mealIndex, glucoseRecord2.getTime());
                    double[] earliestPostMeal = postMealBySlot.get(strSlotKey2);
                    if (earliestPostMeal == null || readingTime < earliestPostMeal[0]) {
                        postMealBySlot.put(strSlotKey2, new double[]{readingTime, fParseFloatOrNull.floatValue()});
                    }
                    mealNameBySlot.put(slotKey(mealIndex, glucoseRecord2.getTime()), mealNames[mealIndex]);
                    break;
                }
            }
        }
        ArrayList pairs = new ArrayList();
        // Only slots holding both a pre-meal and a post-meal reading become pairs.
        for (Map.Entry<String, double[]> entry : preMealBySlot.entrySet()) {
            String slot = entry.getKey();
            double[] preMeal = entry.getValue();
            double[] postMeal = postMealBySlot.get(slot);
            // The post-meal reading must be strictly later than the pre-meal one; an equal or
            // earlier time drops the slot.
            if (postMeal == null || postMeal[0] <= preMeal[0]) {
                continue;
            }
            String mealName = mealNameBySlot.get(slot);
            if (mealName == null) {
                mealName = "";
            }
            // Character 35 is '#', which splits the slot key into its date text and meal index;
            // pairDate and slotDate end up holding the same date text.
            String pairDate = dateOnly(slot.substring(0, slot.indexOf(35)));
            double preMealValue = preMeal[1];
            double postMealValue = postMeal[1];
            String slotDate = slot.substring(0, slot.indexOf(35));
            int mealIndex = Integer.parseInt(slot.substring(slot.indexOf(35) + 1));
            String dietNote = "";
            // The note is the trimmed value of the first diet record, in list order, on the same
            // date whose tag matches this meal or its snack; blank values are passed over so a
            // later record can supply it.
            for (DietRecord dietRecord : recordsByTimeRange2) {
                if (!slotDate.equals(dateOnly(dietRecord.getTime())) || !containsAnyTag(dietRecord.getTag(), mealDietTags[mealIndex])) {
                    continue;
                }
                String dietValue = dietRecord.getValue();
                if (dietValue != null && !dietValue.trim().isEmpty()) {
                    dietNote = dietValue.trim();
                    break;
                }
            }
            // Example: a lunch pair with pre 6.0 and post 8.5 gives a point with before 6.0 and
            // after 8.5; its delta is worked out inside CorrelationPoint.
            pairs.add(new CorrelationPoint(pairDate, mealName, preMealValue, postMealValue, dietNote));
        }
        // SortingComparator(2) sets the order; the first point after sorting is the one described
        // in the conclusion, and the first five are shown.
        Collections.sort(pairs, new SortingComparator(2));
        int riseCount = 0;
        int dropCount = 0;
        double riseSum = 0.0d;
        double dropSum = 0.0d;
        // Splits the points by the sign of delta, with exactly zero counted as a rise. Example:
        // deltas 2.0, 3.0 and -1.0 give riseSum 5.0 over 2 and dropSum -1.0 over 1.
        for (Object item : pairs) {
            double delta = ((CorrelationPoint) item).delta;
            if (delta < 0.0d) {
                dropSum += delta;
                dropCount++;
            } else {
                riseSum += delta;
                riseCount++;
            }
        }
        // meanDelta averages every delta, and Math.max keeps the divisor at least 1. With the
        // example above it is 4.0 / 3, about 1.33, while meanRise is 2.5 and meanDrop is 1.0.
        double meanDelta = (riseSum + dropSum) / Math.max(1, pairs.size());
        double meanRise = riseCount > 0 ? riseSum / riseCount : 0.0d;
        double meanDrop = dropCount > 0 ? Math.abs(dropSum) / dropCount : 0.0d;
        int pairCount = pairs.size();
        // Five or more pairs give the full spike view, three or four give the fallback built from
        // per-meal averages, and fewer than three give a fixed message.
        boolean hasEnoughPairs = pairCount >= 5;
        formState.hasMealSpikes = hasEnoughPairs;
        boolean hasGlucoseFallback = pairCount >= 3;
        formState.hasTrend = hasGlucoseFallback;
        if (hasEnoughPairs) {
            ArrayList topPairs = new ArrayList(pairs.subList(0, Math.min(5, pairs.size())));
            formState.mealSpikes = topPairs;
            CorrelationPoint sugarChangeItem = (CorrelationPoint) topPairs.get(0);
            // The sign is written on its own, a true minus sign for negatives, and the magnitude
            // goes through formatOneDecimal; -0.44 becomes minus then "0.4".
            formState.compare = new StringBuilder("平均变化 ").append(meanDelta >= 0.0d ? "+" : "\u2212")
                    .append(formatOneDecimal(Math.abs(meanDelta))).append(" mmol/L").toString();
            StringBuilder sb5 = new StringBuilder();
            double itemDelta = sugarChangeItem.delta;
            String itemDietNote = sugarChangeItem.dietNote;
            double itemAfter = sugarChangeItem.after;
            double itemBefore = sugarChangeItem.before;
            String itemMealName = sugarChangeItem.mealName;
            String itemTime = sugarChangeItem.time;
            // A negative delta is reported as the largest swing with the post-meal value below the
            // pre-meal one; formatOneDecimal already prints that minus, while the rise branch adds
            // "+" by hand.
            if (itemDelta < 0.0d) {
                ReportTextUtils.appendParts(sb5, "波动最大的是 ", itemTime, " 的", itemMealName);
                sb5.append("（");
                sb5.append(formatOneDecimal(itemBefore));
                sb5.append(" → ");
                sb5.append(formatOneDecimal(itemAfter));
                sb5.append("，");
                sb5.append(formatOneDecimal(itemDelta));
                sb5.append(" mmol/L，餐后低于餐前）");
            } else {
                ReportTextUtils.appendParts(sb5, "升幅最大的是 ", itemTime, " 的", itemMealName);
                sb5.append("（");
                sb5.append(formatOneDecimal(itemBefore));
                sb5.append(" → ");
                sb5.append(formatOneDecimal(itemAfter));
                sb5.append("，+");
                sb5.append(formatOneDecimal(itemDelta));
                sb5.append(" mmol/L）");
            }
            // The diet note is added only when one was found for that slot.
            if (itemDietNote != null && !itemDietNote.isEmpty()) {
                sb5.append("，当时记录为「");
                sb5.append(itemDietNote);
                sb5.append("」");
            }
            sb5.append("。");
            // Thresholds use the mean rise over rising pairs only (meanRise), not the overall mean, so
            // drops do not soften the advice.
            if (meanRise >= 3.0d) {
                sb5.append("整体餐后升幅偏大，建议关注主食份量与进餐顺序（先菜后饭）。");
            } else if (meanRise >= 1.8d) {
                sb5.append("整体餐后升幅尚可，保持当前饮食结构即可。");
            } else if (riseCount > 0) {
                sb5.append("整体餐后升幅控制得很好。");
            }
            // Drops are reported apart from rises, with their count and meanDrop, which is already
            // a positive magnitude.
            if (dropCount > 0) {
                sb5.append("另有 ");
                sb5.append(dropCount);
                sb5.append(" 餐餐后低于餐前（平均低 ");
                sb5.append(formatOneDecimal(meanDrop));
                sb5.append(" mmol/L），常见于空腹血糖偏高，或餐前/餐后测量时间不够规范，可留意是否在真正空腹状态下测量餐前值。");
            }
            formState.conclusion = sb5.toString();
        } else if (hasGlucoseFallback) {
            formState.compare = "";
            // The fallback ignores pairing and averages every post-meal reading by meal, including
            // ones with no pre-meal partner or no parseable time.
            double[] postMealAverages = new double[3];
            int[] postMealCounts = new int[3];
            for (GlucoseRecord glucoseRecord : recordsByTimeRange) {
                for (int mealIndex = 0; mealIndex < 3; mealIndex++) {
                    if (containsAnyTag(glucoseRecord.getTag(), postMealGlucoseTags[mealIndex])) {
                        Float fParseFloatOrNull2 = parseFloatOrNull(glucoseRecord.getValue());
                        if (fParseFloatOrNull2 != null) {
                            postMealAverages[mealIndex] += fParseFloatOrNull2.floatValue();
                            postMealCounts[mealIndex]++;
                        }
                        break;
                    }
                }
            }
            // Sums turn into means only where the count is positive, so a meal with no readings
            // stays at 0.
            for (int mealIndex = 0; mealIndex < 3; mealIndex++) {
                if (postMealCounts[mealIndex] > 0) {
                    postMealAverages[mealIndex] /= postMealCounts[mealIndex];
                }
            }
            StringBuilder sb4 = new StringBuilder();
            boolean hasMealAverage = false;
            for (int mealIndex = 0; mealIndex < 3; mealIndex++) {
                // A meal is mentioned only with two or more readings; lunch readings of 8.0 and
                // 9.0 print a mean of 8.5.
                if (postMealCounts[mealIndex] >= 2) {
                    sb4.append(mealNames[mealIndex]);
                    sb4.append("后血糖平均 ");
                    sb4.append(formatOneDecimal(postMealAverages[mealIndex]));
                    sb4.append(" mmol/L；");
                    hasMealAverage = true;
                }
            }
            // Dates holding at least one exercise record; an empty date from a missing time is
            // left out.
            HashSet<String> exerciseDates = new HashSet<>();
            for (ExerciseRecord exerciseRecord : recordsByTimeRange3) {
                String exerciseDate = dateOnly(exerciseRecord.getTime());
                if (!exerciseDate.isEmpty()) {
                    exerciseDates.add(exerciseDate);
                }
            }
            double exerciseDaySum = 0.0d;
            double restDaySum = 0.0d;
            int restDayCount = 0;
            int exerciseDays = 0;
            // Each post-meal reading with a numeric value goes to the exercise-day or the rest-day
            // bucket by its date.
            for (GlucoseRecord glucoseRecord : recordsByTimeRange) {
                for (int mealIndex = 0; mealIndex < 3; mealIndex++) {
                    if (!containsAnyTag(glucoseRecord.getTag(), postMealGlucoseTags[mealIndex])) {
                        continue;
                    }
                    Float fParseFloatOrNull3 = parseFloatOrNull(glucoseRecord.getValue());
                    if (fParseFloatOrNull3 != null) {
                        if (exerciseDates.contains(dateOnly(glucoseRecord.getTime()))) {
                            exerciseDaySum += fParseFloatOrNull3.floatValue();
                            exerciseDays++;
                        } else {
                            restDaySum += fParseFloatOrNull3.floatValue();
                            restDayCount++;
                        }
                    }
                    break;
                }
            }
            // Compares post-meal means on exercise and non-exercise days, each needing two or more
            // readings. A positive restMinusExercise means exercise days are lower. Gaps under 0.3 mmol/L are
            // reported as no clear difference.
            if (exerciseDays >= 2 && restDayCount >= 2) {
                double restMinusExercise = restDaySum / restDayCount - exerciseDaySum / exerciseDays;
                if (Math.abs(restMinusExercise) < 0.3d) {
                    sb4.append("运动日与无运动日的餐后血糖均值差异不明显（相差 ");
                    sb4.append(formatOneDecimal(Math.abs(restMinusExercise)));
                    sb4.append(" mmol/L）。");
                } else if (restMinusExercise > 0.0d) {
                    sb4.append("运动日餐后血糖比无运动日低 ");
                    sb4.append(formatOneDecimal(restMinusExercise));
                    sb4.append(" mmol/L，规律运动有助于稳定血糖。");
                } else {
                    sb4.append("运动日餐后血糖比无运动日高 ");
                    sb4.append(formatOneDecimal(Math.abs(restMinusExercise)));
                    sb4.append(" mmol/L，可留意运动强度与进食时间间隔。");
                }
            }
            // This message appears only when no meal reached two readings and fewer than two
            // exercise-day readings exist.
            if (!hasMealAverage && exerciseDays < 2) {
                sb4.append("各时段餐后血糖记录不足 2 条，暂无法按时段对比。");
            }
            formState.conclusion = sb4.toString();
        } else {
            formState.conclusion = "餐前、餐后成对记录不足 5 组，暂无法计算升糖幅度。建议同一餐次分别记录餐前与餐后血糖。";
        }
        // Counts glucose records with a numeric value for the sample note; unparseable values are
        // left out.
        int numericGlucoseCount = 0;
        for (GlucoseRecord glucoseRecord3 : recordsByTimeRange) {
            if (parseFloatOrNull(glucoseRecord3.getValue()) != null) {
                numericGlucoseCount++;
            }
        }
        // startSampleNote returns a StringBuilder, so the diet count and closing text are appended
        // to it.
        formState.detail = ReportTextUtils.startSampleNote("样本：可配对餐次 ", " 组，血糖 ", " 条，饮食 ", pairCount, numericGlucoseCount)
                .append(recordsByTimeRange2.size()).append(" 条。").toString();
        glucoseCards.add(formState);
        ArrayList uricAcidCards = (ArrayList) insightBundle.cards;
        CorrelationCard formState2 = new CorrelationCard();
        formState2.title = "尿酸 × 体重";
        // This week starts 6 days before today, last week 13 days before today
        long weekStart = timeInMillis - 518400000L;
        long lastWeekStart = timeInMillis - 1123200000L;
        // 604800000 ms is 7 days, so last week's label ends at midnight 7 days ago, the day before
        // weekStart.
        formState2.period = "本周 " + formatDateRange(weekStart, timeInMillis) + " · 上周 " + formatDateRange(lastWeekStart, timeInMillis - 604800000L);
        double uricAcidSum = 0.0d;
        double lastWeekUricAcidSum = 0.0d;
        double thisWeekUricAcidSum = 0.0d;
        int uricAcidCount = 0;
        int lastWeekUricAcidCount = 0;
        int thisWeekUricAcidCount = 0;
        // Non-numeric readings are skipped; every numeric one counts toward the 30-day mean
        // whatever its time.
        for (UricAcidRecord uricAcidRecord : recordsByTimeRange4) {
            Float fParseFloatOrNull4 = parseFloatOrNull(uricAcidRecord.getValue());
            if (fParseFloatOrNull4 == null) {
                continue;
            }
            long readingTime = parseTimeMillis(uricAcidRecord.getTime());
            uricAcidSum += fParseFloatOrNull4.floatValue();
            uricAcidCount++;
            // A reading at or after weekStart is this week, one from lastWeekStart up to weekStart
            // is last week; a time that parses to 0 falls in neither but still counts in the
            // total.
            if (readingTime >= weekStart) {
                thisWeekUricAcidSum += fParseFloatOrNull4.floatValue();
                thisWeekUricAcidCount++;
            } else if (readingTime >= lastWeekStart) {
                lastWeekUricAcidSum += fParseFloatOrNull4.floatValue();
                lastWeekUricAcidCount++;
            }
        }
        double thisWeekUricAcidMean = thisWeekUricAcidCount > 0 ? thisWeekUricAcidSum / thisWeekUricAcidCount : 0.0d;
        double lastWeekUricAcidMean = lastWeekUricAcidCount > 0 ? lastWeekUricAcidSum / lastWeekUricAcidCount : 0.0d;
        double uricAcidMean = uricAcidCount > 0 ? uricAcidSum / uricAcidCount : 0.0d;
        // On this card hasMealSpikes means both weeks have three or more readings, and hasTrend
        // means three or more in the whole window.
        boolean hasUricAcidWeeks = thisWeekUricAcidCount >= 3 && lastWeekUricAcidCount >= 3;
        formState2.hasMealSpikes = hasUricAcidWeeks;
        boolean hasUricAcidTrend = uricAcidCount >= 3;
        formState2.hasTrend = hasUricAcidTrend;
        if (hasUricAcidWeeks) {
            // Means are rounded to whole μmol/L for display. Example: 420 this week and 400 last
            // week give a "higher by 20" sentence.
            double weekChange = thisWeekUricAcidMean - lastWeekUricAcidMean;
            formState2.compare = "本周 " + Math.round(thisWeekUricAcidMean) + " · 上周 " + Math.round(lastWeekUricAcidMean) + " μmol/L";
            StringBuilder sb11 = new StringBuilder("本周均值 ");
            sb11.append(Math.round(thisWeekUricAcidMean));
            sb11.append(" μmol/L，较上周");
            sb11.append(weekChange >= 0.0d ? "高 " : "低 ");
            sb11.append(Math.round(Math.abs(weekChange)));
            sb11.append(" μmol/L。");
            // A weight change is mentioned only at 0.5 kg or more in either direction; NaN means
            // no weight records, which gives the stable-weight sentence.
            double weightChange = weightChangeInMonth(recordsByTimeRange5);
            if (!Double.isNaN(weightChange) && Math.abs(weightChange) >= 0.5d) {
                sb11.append("同期体重");
                sb11.append(weightChange > 0.0d ? "增加 " : "减少 ");
                sb11.append(formatOneDecimal(Math.abs(weightChange)));
                sb11.append(" kg。");
            } else {
                sb11.append("同期体重基本稳定。");
            }
            formState2.conclusion = sb11.append("尿酸受饮食、饮水、用药等多因素影响，单周变化不必过度解读。").toString();
        } else if (hasUricAcidTrend) {
            // At least three readings but fewer than three in one week: report the 30-day mean,
            // and the weight change only when it reaches 0.5 kg, with no stable-weight sentence.
            formState2.compare = "近 30 天均值 " + Math.round(uricAcidMean) + " μmol/L";
            StringBuilder sb10 = new StringBuilder("近 30 天尿酸均值 ");
            sb10.append(Math.round(uricAcidMean));
            sb10.append(" μmol/L。");
            double weightChange = weightChangeInMonth(recordsByTimeRange5);
            if (!Double.isNaN(weightChange) && Math.abs(weightChange) >= 0.5d) {
                sb10.append("期间体重");
                sb10.append(weightChange > 0.0d ? "增加 " : "减少 ");
                sb10.append(formatOneDecimal(Math.abs(weightChange)));
                sb10.append(" kg。");
            }
            formState2.conclusion = sb10.append("继续按周记录，即可看到周与周的对比。").toString();
        } else {
            formState2.conclusion = "尿酸记录不足 3 条，暂无法评估趋势。";
        }
        // The note lists total, this-week and last-week counts, then the number of weight records.
        formState2.detail = ReportTextUtils.startSampleNote("样本：尿酸 ", " 条（本周 ", " / 上周 ", uricAcidCount, thisWeekUricAcidCount)
                .append(lastWeekUricAcidCount).append("），体重 ").append(recordsByTimeRange5.size()).append(" 条。").toString();
        uricAcidCards.add(formState2);
        ArrayList bloodPressureCards = (ArrayList) insightBundle.cards;
        CorrelationCard formState3 = new CorrelationCard();
        formState3.title = "血压 × 时段";
        // Same 30-day window as the glucose card; the weekly split uses weekStart and
        // lastWeekStart from the uric acid card.
        formState3.period = ReportTextUtils.concatWithSuffix(new StringBuilder("近 30 天（"), formatDateRange(timeInMillis2, timeInMillis), "） · 周对比取本周 / 上周");
        double totalSystolic = 0.0d;
        double totalDiastolic = 0.0d;
        double morningSystolic = 0.0d;
        double morningDiastolic = 0.0d;
        double eveningSystolic = 0.0d;
        double eveningDiastolic = 0.0d;
        double thisWeekSystolic = 0.0d;
        double thisWeekDiastolic = 0.0d;
        double lastWeekSystolic = 0.0d;
        double lastWeekDiastolic = 0.0d;
        int bpCount = 0;
        int morningCount = 0;
        int eveningCount = 0;
        int thisWeekBpCount = 0;
        int lastWeekBpCount = 0;
        // A reading counts only when both systolic and diastolic parse; it then feeds the totals,
        // the morning and evening groups by tag, and the week groups by time.
        for (BloodPressureRecord bloodPressureRecord : recordsByTimeRange6) {
            Float fParseFloatOrNull5 = parseFloatOrNull(bloodPressureRecord.getSystolic());
            Float fParseFloatOrNull6 = parseFloatOrNull(bloodPressureRecord.getDiastolic());
            if (fParseFloatOrNull5 != null && fParseFloatOrNull6 != null) {
                long readingTime = parseTimeMillis(bloodPressureRecord.getTime());
                totalSystolic += fParseFloatOrNull5.floatValue();
                totalDiastolic += fParseFloatOrNull6.floatValue();
                bpCount++;
                if (containsAnyTag(bloodPressureRecord.getTag(), morningBpTags)) {
                    morningSystolic += fParseFloatOrNull5.floatValue();
                    morningDiastolic += fParseFloatOrNull6.floatValue();
                    morningCount++;
                }
                if (containsAnyTag(bloodPressureRecord.getTag(), eveningBpTags)) {
                    eveningSystolic += fParseFloatOrNull5.floatValue();
                    eveningDiastolic += fParseFloatOrNull6.floatValue();
                    eveningCount++;
                }
                if (readingTime >= weekStart) {
                    thisWeekSystolic += fParseFloatOrNull5.floatValue();
                    thisWeekDiastolic += fParseFloatOrNull6.floatValue();
                    thisWeekBpCount++;
                } else if (readingTime >= lastWeekStart) {
                    lastWeekSystolic += fParseFloatOrNull5.floatValue();
                    lastWeekDiastolic += fParseFloatOrNull6.floatValue();
                    lastWeekBpCount++;
                }
            }
        }
        // The full view needs five morning and five evening readings, or three readings in each
        // week; the compare line prefers the morning/evening figures when both hold.
        boolean hasMorningEvening = morningCount >= 5 && eveningCount >= 5;
        boolean hasBpWeeks = thisWeekBpCount >= 3 && lastWeekBpCount >= 3;
        boolean hasBpFullView = hasMorningEvening || hasBpWeeks;
        formState3.hasMealSpikes = hasBpFullView;
        boolean hasBpTrend = bpCount >= 3;
        formState3.hasTrend = hasBpTrend;
        // Each mean falls back to 0 when its count is 0, so nothing divides by zero.
        double morningSystolicMean = morningCount > 0 ? morningSystolic / morningCount : 0.0d;
        double morningDiastolicMean = morningCount > 0 ? morningDiastolic / morningCount : 0.0d;
        double eveningSystolicMean = eveningCount > 0 ? eveningSystolic / eveningCount : 0.0d;
        double eveningDiastolicMean = eveningCount > 0 ? eveningDiastolic / eveningCount : 0.0d;
        double systolicMean = bpCount > 0 ? totalSystolic / bpCount : 0.0d;
        double diastolicMean = bpCount > 0 ? totalDiastolic / bpCount : 0.0d;
        if (hasBpFullView) {
            StringBuilder sb13 = new StringBuilder();
            StringBuilder sb16 = new StringBuilder();
            if (hasMorningEvening) {
                // morningPeak compares systolic means only. Example: morning 142 and evening 130
                // give 12, which reaches the 10 mmHg threshold for the morning-surge advice.
                double morningPeak = morningSystolicMean - eveningSystolicMean;
                sb13.append("早晨 ");
                sb13.append(Math.round(morningSystolicMean));
                sb13.append("/");
                sb13.append(Math.round(morningDiastolicMean));
                sb13.append(" · 晚上 ");
                sb13.append(Math.round(eveningSystolicMean));
                sb13.append("/");
                sb13.append(Math.round(eveningDiastolicMean));
                sb16.append("早晨比晚上平均高 ");
                sb16.append(Math.round(morningPeak));
                sb16.append(" mmHg。");
                if (morningPeak >= 10.0d) {
                    sb16.append("晨峰较明显，建议测量时固定条件（起床后 1 小时内、服药前、排空膀胱），便于医生判断是否需要调整用药时间。");
                } else {
                    sb16.append("早晚差异在常见范围内。");
                }
            }
            if (hasBpWeeks) {
                // These divisions are safe because hasBpWeeks guarantees three or more readings in each
                // week.
                double thisWeekSystolicMean = thisWeekSystolic / thisWeekBpCount;
                double thisWeekDiastolicMean = thisWeekDiastolic / thisWeekBpCount;
                double lastWeekSystolicMean = lastWeekSystolic / lastWeekBpCount;
                double lastWeekDiastolicMean = lastWeekDiastolic / lastWeekBpCount;
                double systolicChange = thisWeekSystolicMean - lastWeekSystolicMean;
                // Weekly figures go into the compare line only when the morning/evening line is
                // absent; the weekly sentence goes into the conclusion either way.
                if (!hasMorningEvening) {
                    sb13.append("本周 ");
                    sb13.append(Math.round(thisWeekSystolicMean));
                    sb13.append("/");
                    sb13.append(Math.round(thisWeekDiastolicMean));
                    sb13.append(" · 上周 ");
                    sb13.append(Math.round(lastWeekSystolicMean));
                    sb13.append("/");
                    sb13.append(Math.round(lastWeekDiastolicMean));
                }
                sb16.append("本周收缩压均值较上周");
                sb16.append(systolicChange >= 0.0d ? "高 " : "低 ");
                sb16.append(Math.round(Math.abs(systolicChange)));
                sb16.append(" mmHg。");
            }
            // This card uses a 1.0 kg threshold, not the 0.5 kg of the uric acid card.
            double weightChange = weightChangeInMonth(recordsByTimeRange5);
            if (!Double.isNaN(weightChange) && Math.abs(weightChange) >= 1.0d) {
                sb16.append("同期体重");
                sb16.append(weightChange > 0.0d ? "增加 " : "减少 ");
                sb16.append(formatOneDecimal(Math.abs(weightChange)));
                sb16.append(" kg。");
            }
            formState3.compare = sb13.toString();
            formState3.conclusion = sb16.toString();
        } else if (hasBpTrend) {
            formState3.compare = "近 30 天均值 " + Math.round(systolicMean) + "/" + Math.round(diastolicMean) + " mmHg";
            StringBuilder sb14 = new StringBuilder("近 30 天血压均值 ");
            sb14.append(Math.round(systolicMean));
            sb14.append("/");
            sb14.append(Math.round(diastolicMean));
            sb14.append(" mmHg");
            // High when either mean reaches 140/90; low only when both are below 90/60; otherwise
            // a common range. Example: 135/92 counts as high because of the diastolic.
            if (systolicMean >= 140.0d || diastolicMean >= 90.0d) {
                sb14.append("，整体偏高。");
            } else if (systolicMean < 90.0d && diastolicMean < 60.0d) {
                sb14.append("，整体偏低。");
            } else {
                sb14.append("，处于常见范围。");
            }
            formState3.conclusion = sb14.append("分别在早晨和晚上各测量一段时间后，即可看到晨峰对比。").toString();
        } else {
            formState3.conclusion = "血压记录不足 3 条，暂无法评估趋势。";
        }
        // The note lists total, morning and evening counts, the two week counts, then the number
        // of weight records.
        formState3.detail = ReportTextUtils.startSampleNote("样本：血压 ", " 条（早晨 ", " / 晚上 ", bpCount, morningCount)
                .append(eveningCount).append("，本周 ").append(thisWeekBpCount).append(" / 上周 ").append(lastWeekBpCount)
                .append("），体重 ").append(recordsByTimeRange5.size()).append(" 条。").toString();
        bloodPressureCards.add(formState3);
        return insightBundle;
    }

    /**
     * True when str contains any entry as a substring; a null str or an empty array gives false.
     */
    public static boolean containsAnyTag(String str, String[] strArr) {
        if (str == null) {
            return false;
        }
        for (String str2 : strArr) {
            if (str.contains(str2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the first 10 characters, the date part of a time text; a shorter string comes back
     * unchanged and null or empty gives "".
     */
    public static String dateOnly(String str) {
        return (str == null || str.isEmpty()) ? "" : str.length() >= 10 ? str.substring(0, 10) : str;
    }

    /**
     * Rounds to one decimal in the default locale, so the separator may be a comma in some
     * locales; 1.84 gives "1.8".
     */
    public static String formatOneDecimal(double d5) {
        return String.format(Locale.getDefault(), "%.1f", Double.valueOf(d5));
    }

    /**
     * Formats both instants as month-day with a fresh formatter per call and joins them with " ~
     * ".
     */
    public static String formatDateRange(long j, long j5) {
        DateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return simpleDateFormat.format(new Date(j)) + " ~ " + simpleDateFormat.format(new Date(j5));
    }

    // Key of the form "yyyy-MM-dd#mealIndex"
    public static String slotKey(int i5, String str) {
        // dateOnly drops the time of day, so all readings of one meal on one date share a key; a
        // null time gives a key of just '#' and the index.
        StringBuilder sb = new StringBuilder(dateOnly(str));
        sb.append("#");
        sb.append(i5);
        return sb.toString();
    }

    /**
     * The number a stored value starts with, as in "6.0 mmol/L". Null or non-numeric text gives
     * null instead of throwing.
     */
    public static Float parseFloatOrNull(String str) {
        return WeightFormatter.parseNumber(str);
    }

    /**
     * Returns 0 for null, empty or unparseable text instead of throwing; callers either skip 0 or
     * let it fall before every week start.
     */
    public static long parseTimeMillis(String str) {
        if (str == null || str.isEmpty()) {
            return 0L;
        }
        try {
            return ((SimpleDateFormat) dateFormats.get()).parse(str).getTime();
        } catch (Exception unused) {
            return 0L;
        }
    }

    /**
     * Counts back from the current moment, not from midnight, and formats month-day; 0 gives
     * today's label.
     */
    public static String daysAgoLabel(int i5) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -i5);
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Joins two daysAgoLabel results; 29 and 0 label the same 30 days as the report window.
     */
    public static String daysRangeLabel(int i5, int i6) {
        return daysAgoLabel(i5) + " ~ " + daysAgoLabel(i6);
    }

    /**
     * Last weight minus first in list order, so the result follows the order the DAO returns; one
     * record gives 0 and an empty list NaN, which callers test with isNaN.
     */
    public static double weightChangeInMonth(List<WeightRecord> list) {
        double firstWeight = Double.NaN;
        double lastWeight = Double.NaN;
        for (WeightRecord weightRecord : list) {
            // firstWeight stays NaN until a non-NaN value arrives, so a NaN weight is never taken
            // as the starting point.
            if (Double.isNaN(firstWeight)) {
                firstWeight = weightRecord.getValue();
            }
            lastWeight = weightRecord.getValue();
        }
        if (Double.isNaN(firstWeight) || Double.isNaN(lastWeight)) {
            return Double.NaN;
        }
        return lastWeight - firstWeight;
    }
}
