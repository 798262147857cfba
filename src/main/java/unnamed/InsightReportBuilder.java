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
 * Builds three insight cards (glucose × diet, uric acid × weight, blood pressure × time of day)
 * from the current user's last 30 days of records. Each card has a full analysis, a basic fallback
 * and a "not enough data" text, picked by sample-count thresholds.
 */
public abstract class InsightReportBuilder {
    public static final String[] mealNames = {"早餐", "午餐", "晚餐"};
    public static final String[][] preMealGlucoseTags = {new String[]{"早餐前血糖"}, new String[]{"午餐前血糖"}, new String[]{"晚餐前血糖"}};
    public static final String[][] postMealGlucoseTags = {new String[]{"早餐后血糖"}, new String[]{"午餐后血糖"}, new String[]{"晚餐后血糖"}};
    public static final String[][] mealDietTags = {new String[]{"早餐", "早餐", "上午加餐"}, new String[]{"午餐", "午餐", "下午加餐"}, new String[]{"晚餐", "晚餐", "晚上加餐"}};
    public static final String[] morningBpTags = {"早上"};
    public static final String[] eveningBpTags = {"晚上"};
    /**
     * Shared per-thread formatter source. buildInsights and parseTimeMillis both use it, so query
     * bounds and parsed record times go through the same pattern.
     */
    public static final CipherProvider dateFormats = new CipherProvider(4);

    /**
     * Reads every record type once and reuses the lists for all three cards. The window starts at
     * local midnight 29 days ago and ends at local midnight today, so it spans 30 calendar days.
     */
    public static InsightBundle buildInsights(Context context) {
        InsightBundle insightBundle = new InsightBundle();
        insightBundle.cards = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        // Fields 11–14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them pins "today"
        // to local midnight, so the range bounds and week offsets fall on day boundaries.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        // Field 6 is DAY_OF_YEAR. Stepping back 29 days from today's midnight gives the start of
        // the 30-day window, for example 30 days counting today.
        calendar.add(6, -29);
        long timeInMillis2 = calendar.getTimeInMillis();
        ThreadLocal threadLocal = dateFormats;
        // The upper bound is today's midnight, so whether today's later records match depends on
        // how the DAO compares these formatted strings.
        String str2 = ((SimpleDateFormat) threadLocal.get()).format(new Date(timeInMillis));
        String str3 = ((SimpleDateFormat) threadLocal.get()).format(new Date(timeInMillis2));
        AppDatabase appDatabaseInstance = AppDatabase.getInstance(context);
        List<GlucoseRecord> recordsByTimeRange = appDatabaseInstance.glucoseDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), str3, str2);
        List<DietRecord> recordsByTimeRange2 = appDatabaseInstance.dietDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), str3, str2);
        List<ExerciseRecord> recordsByTimeRange3 = appDatabaseInstance.exerciseDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), str3, str2);
        List<UricAcidRecord> recordsByTimeRange4 = appDatabaseInstance.uricAcidDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), str3, str2);
        List<WeightRecord> recordsByTimeRange5 = appDatabaseInstance.weightDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), str3, str2);
        List<BloodPressureRecord> recordsByTimeRange6 = appDatabaseInstance.bloodPressureDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), str3, str2);
        // Only the key set matters. Each calendar day (first 10 characters of the time string)
        // counts once, however many records of however many kinds it has.
        HashMap<String, Boolean> map = new HashMap<>();
        for (GlucoseRecord glucoseRecord : recordsByTimeRange) {
            map.put(dateOnly(glucoseRecord.getTime()), Boolean.TRUE);
        }
        for (DietRecord dietRecord : recordsByTimeRange2) {
            map.put(dateOnly(dietRecord.getTime()), Boolean.TRUE);
        }
        for (ExerciseRecord exerciseRecord : recordsByTimeRange3) {
            map.put(dateOnly(exerciseRecord.getTime()), Boolean.TRUE);
        }
        Iterator<UricAcidRecord> it = recordsByTimeRange4.iterator();
        while (it.hasNext()) {
            map.put(dateOnly(it.next().getTime()), Boolean.TRUE);
        }
        Iterator<WeightRecord> it2 = recordsByTimeRange5.iterator();
        while (it2.hasNext()) {
            map.put(dateOnly(it2.next().getTime()), Boolean.TRUE);
        }
        Iterator<BloodPressureRecord> it3 = recordsByTimeRange6.iterator();
        while (it3.hasNext()) {
            map.put(dateOnly(it3.next().getTime()), Boolean.TRUE);
        }
        // Number of distinct days with any record
        int size = map.size();
        // Unlocking needs at least 14 distinct recorded days. Otherwise the hint shows how many
        // days are missing, for example 9 days recorded gives 5 remaining. Cards are still built
        // either way.
        insightBundle.unlocked = size >= 14;
        if (!insightBundle.unlocked) {
            insightBundle.remainingDays = 14 - size;
            insightBundle.unlockHint = ReportTextUtils.concatWithSuffix(new StringBuilder("再记录 "), insightBundle.remainingDays, " 天，即可解锁关联分析");
        }
        ArrayList arrayList = (ArrayList) insightBundle.cards;
        CorrelationCard formState = new CorrelationCard();
        formState.title = "血糖 × 饮食";
        formState.period = ReportTextUtils.concatWithSuffix(new StringBuilder("近 30 天（"), formatDateRange(timeInMillis2, timeInMillis), "）");
        // Keyed by slot key: {time, value} of the earliest pre-meal / post-meal reading
        HashMap<String, double[]> map2 = new HashMap<>();
        HashMap<String, double[]> map3 = new HashMap<>();
        // Meal name per slot key. It is written for pre- and post-meal readings alike, so a slot
        // with only one side still gets an entry, but only paired slots read it.
        HashMap<String, String> map4 = new HashMap<>();
        for (GlucoseRecord glucoseRecord2 : recordsByTimeRange) {
            Float fParseFloatOrNull = parseFloatOrNull(glucoseRecord2.getValue());
            String tag = glucoseRecord2.getTag();
            // Readings with a non-numeric value or no tag are skipped. An unparseable time (0) is
            // skipped too, because pairing compares times.
            if (fParseFloatOrNull == null || tag == null) {
                continue;
            }
            long jA2 = parseTimeMillis(glucoseRecord2.getTime());
            if (jA2 <= 0) {
                continue;
            }
            // A tag is checked against breakfast, lunch, dinner in that order, pre-meal before
            // post-meal. The first match wins, so one reading lands in at most one slot.
            for (int i7 = 0; i7 < 3; i7++) {
                if (containsAnyTag(tag, preMealGlucoseTags[i7])) {
                    String strSlotKey = slotKey(i7, glucoseRecord2.getTime());
                    double[] dArr2 = map2.get(strSlotKey);
                    // Keeps the earliest reading per day and meal on each side. A later duplicate
                    // tag on the same day does not replace it.
                    if (dArr2 == null || jA2 < dArr2[0]) {
                        map2.put(strSlotKey, new double[]{jA2, fParseFloatOrNull.floatValue()});
                    }
                    map4.put(slotKey(i7, glucoseRecord2.getTime()), mealNames[i7]);
                    break;
                }
                if (containsAnyTag(tag, postMealGlucoseTags[i7])) {
                    String strSlotKey2 = slotKey(i7, glucoseRecord2.getTime());
                    double[] dArr3 = map3.get(strSlotKey2);
                    if (dArr3 == null || jA2 < dArr3[0]) {
                        map3.put(strSlotKey2, new double[]{jA2, fParseFloatOrNull.floatValue()});
                    }
                    map4.put(slotKey(i7, glucoseRecord2.getTime()), mealNames[i7]);
                    break;
                }
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Map.Entry<String, double[]> entry : map2.entrySet()) {
            String str5 = entry.getKey();
            double[] preMeal = entry.getValue();
            double[] dArr4 = map3.get(str5);
            // A slot is paired only when a post-meal reading exists and is strictly later than the
            // pre-meal one. Same-time or earlier post-meal readings are dropped.
            if (dArr4 == null || dArr4[0] <= preMeal[0]) {
                continue;
            }
            String str6 = map4.get(str5);
            if (str6 == null) {
                str6 = "";
            }
            // Slot keys are "date#index", so 35 ('#') splits them. The date part is the text
            // before it and the meal index the digits after it.
            String strDateOnly = dateOnly(str5.substring(0, str5.indexOf(35)));
            double d12 = preMeal[1];
            double d13 = dArr4[1];
            String strSubstring = str5.substring(0, str5.indexOf(35));
            int i8 = Integer.parseInt(str5.substring(str5.indexOf(35) + 1));
            String dietNote = "";
            for (DietRecord next : recordsByTimeRange2) {
                // The diet note is the first same-day diet record whose tag matches the meal or
                // its following snack, and whose value is non-blank. Otherwise the note stays
                // empty.
                if (!strSubstring.equals(dateOnly(next.getTime())) || !containsAnyTag(next.getTag(), mealDietTags[i8])) {
                    continue;
                }
                String dietValue = next.getValue();
                if (dietValue != null && !dietValue.trim().isEmpty()) {
                    dietNote = dietValue.trim();
                    break;
                }
            }
            arrayList2.add(new CorrelationPoint(strDateOnly, str6, d12, d13, dietNote));
        }
        // After this sort the first element is what the summary text describes as the largest
        // change, and the first five form topItems.
        Collections.sort(arrayList2, new SortingComparator(2));
        int i9 = 0;
        int i10 = 0;
        double d14 = 0.0d;
        double d15 = 0.0d;
        // A zero delta counts as a rise. Only strictly negative deltas count as "post-meal below
        // pre-meal".
        for (Object item : arrayList2) {
            double d16 = ((CorrelationPoint) item).delta;
            if (d16 < 0.0d) {
                d15 += d16;
                i10++;
            } else {
                d14 += d16;
                i9++;
            }
        }
        // Mean signed delta over all pairs. Math.max keeps the divisor at least 1 when there are
        // no pairs. Rises +2.0 and +3.0 with a drop of −1.0 give 4.0 / 3 ≈ 1.3.
        double d17 = (d14 + d15) / Math.max(1, arrayList2.size());
        double d18 = i9 > 0 ? d14 / i9 : 0.0d;
        double dAbs = i10 > 0 ? Math.abs(d15) / i10 : 0.0d;
        int size2 = arrayList2.size();
        // Five or more pairs unlock the full text and three or more the fallback. With fewer than
        // three only the fixed advice text is shown.
        boolean z = size2 >= 5;
        formState.hasMealSpikes = z;
        boolean z2 = size2 >= 3;
        formState.hasTrend = z2;
        if (z) {
            ArrayList arrayList3 = new ArrayList(arrayList2.subList(0, Math.min(5, arrayList2.size())));
            formState.mealSpikes = arrayList3;
            CorrelationPoint sugarChangeItem = (CorrelationPoint) arrayList3.get(0);
            formState.compare = new StringBuilder("平均变化 ").append(d17 >= 0.0d ? "+" : "\u2212")
                    .append(formatOneDecimal(Math.abs(d17))).append(" mmol/L").toString();
            StringBuilder sb5 = new StringBuilder();
            double itemDelta = sugarChangeItem.delta;
            String str7 = sugarChangeItem.dietNote;
            double d21 = sugarChangeItem.after;
            double d22 = sugarChangeItem.before;
            String str8 = sugarChangeItem.mealName;
            String str9 = sugarChangeItem.time;
            if (itemDelta < 0.0d) {
                ReportTextUtils.appendParts(sb5, "波动最大的是 ", str9, " 的", str8);
                sb5.append("（");
                sb5.append(formatOneDecimal(d22));
                sb5.append(" → ");
                sb5.append(formatOneDecimal(d21));
                sb5.append("，");
                sb5.append(formatOneDecimal(itemDelta));
                sb5.append(" mmol/L，餐后低于餐前）");
            } else {
                ReportTextUtils.appendParts(sb5, "升幅最大的是 ", str9, " 的", str8);
                sb5.append("（");
                sb5.append(formatOneDecimal(d22));
                sb5.append(" → ");
                sb5.append(formatOneDecimal(d21));
                sb5.append("，+");
                sb5.append(formatOneDecimal(itemDelta));
                sb5.append(" mmol/L）");
            }
            if (str7 != null && !str7.isEmpty()) {
                sb5.append("，当时记录为「");
                sb5.append(str7);
                sb5.append("」");
            }
            sb5.append("。");
            // Thresholds use the mean rise over rising pairs only (d18), not the overall mean, so
            // drops do not soften the advice.
            if (d18 >= 3.0d) {
                sb5.append("整体餐后升幅偏大，建议关注主食份量与进餐顺序（先菜后饭）。");
            } else if (d18 >= 1.8d) {
                sb5.append("整体餐后升幅尚可，保持当前饮食结构即可。");
            } else if (i9 > 0) {
                sb5.append("整体餐后升幅控制得很好。");
            }
            if (i10 > 0) {
                sb5.append("另有 ");
                sb5.append(i10);
                sb5.append(" 餐餐后低于餐前（平均低 ");
                sb5.append(formatOneDecimal(dAbs));
                sb5.append(" mmol/L），常见于空腹血糖偏高，或餐前/餐后测量时间不够规范，可留意是否在真正空腹状态下测量餐前值。");
            }
            formState.conclusion = sb5.toString();
        } else if (z2) {
            formState.compare = "";
            // Fallback path. It averages post-meal readings per meal across all glucose records,
            // with no pairing and no time check.
            double[] dArr = new double[3];
            int[] iArr = new int[3];
            for (GlucoseRecord next2 : recordsByTimeRange) {
                for (int i11 = 0; i11 < 3; i11++) {
                    if (containsAnyTag(next2.getTag(), postMealGlucoseTags[i11])) {
                        Float fParseFloatOrNull2 = parseFloatOrNull(next2.getValue());
                        if (fParseFloatOrNull2 != null) {
                            dArr[i11] += fParseFloatOrNull2.floatValue();
                            iArr[i11]++;
                        }
                        break;
                    }
                }
            }
            for (int i12 = 0; i12 < 3; i12++) {
                if (iArr[i12] > 0) {
                    dArr[i12] /= iArr[i12];
                }
            }
            StringBuilder sb4 = new StringBuilder();
            boolean hasMealAverage = false;
            for (int i14 = 0; i14 < 3; i14++) {
                // A meal's average is only shown with at least two readings behind it.
                if (iArr[i14] >= 2) {
                    sb4.append(mealNames[i14]);
                    sb4.append("后血糖平均 ");
                    sb4.append(formatOneDecimal(dArr[i14]));
                    sb4.append(" mmol/L；");
                    hasMealAverage = true;
                }
            }
            HashSet<String> hashSet = new HashSet<>();
            // Days with any exercise record, keyed by date string. Empty dates are left out, so
            // records with no time never match.
            for (ExerciseRecord exerciseRecord : recordsByTimeRange3) {
                String strDateOnly2 = dateOnly(exerciseRecord.getTime());
                if (!strDateOnly2.isEmpty()) {
                    hashSet.add(strDateOnly2);
                }
            }
            double exercise = 0.0d;
            double d19 = 0.0d;
            int i15 = 0;
            int exerciseDays = 0;
            for (GlucoseRecord next3 : recordsByTimeRange) {
                for (int i16 = 0; i16 < 3; i16++) {
                    if (!containsAnyTag(next3.getTag(), postMealGlucoseTags[i16])) {
                        continue;
                    }
                    Float fParseFloatOrNull3 = parseFloatOrNull(next3.getValue());
                    if (fParseFloatOrNull3 != null) {
                        if (hashSet.contains(dateOnly(next3.getTime()))) {
                            exercise += fParseFloatOrNull3.floatValue();
                            exerciseDays++;
                        } else {
                            d19 += fParseFloatOrNull3.floatValue();
                            i15++;
                        }
                    }
                    break;
                }
            }
            // Compares post-meal means on exercise and non-exercise days, each needing two or more
            // readings. A positive d20 means exercise days are lower. Gaps under 0.3 mmol/L are
            // reported as no clear difference.
            if (exerciseDays >= 2 && i15 >= 2) {
                double d20 = d19 / i15 - exercise / exerciseDays;
                if (Math.abs(d20) < 0.3d) {
                    sb4.append("运动日与无运动日的餐后血糖均值差异不明显（相差 ");
                    sb4.append(formatOneDecimal(Math.abs(d20)));
                    sb4.append(" mmol/L）。");
                } else if (d20 > 0.0d) {
                    sb4.append("运动日餐后血糖比无运动日低 ");
                    sb4.append(formatOneDecimal(d20));
                    sb4.append(" mmol/L，规律运动有助于稳定血糖。");
                } else {
                    sb4.append("运动日餐后血糖比无运动日高 ");
                    sb4.append(formatOneDecimal(Math.abs(d20)));
                    sb4.append(" mmol/L，可留意运动强度与进食时间间隔。");
                }
            }
            if (!hasMealAverage && exerciseDays < 2) {
                sb4.append("各时段餐后血糖记录不足 2 条，暂无法按时段对比。");
            }
            formState.conclusion = sb4.toString();
        } else {
            formState.conclusion = "餐前、餐后成对记录不足 5 组，暂无法计算升糖幅度。建议同一餐次分别记录餐前与餐后血糖。";
        }
        // Counts glucose readings with a numeric value, whatever their tag, for the sample note.
        int size3 = 0;
        for (GlucoseRecord glucoseRecord3 : recordsByTimeRange) {
            if (parseFloatOrNull(glucoseRecord3.getValue()) != null) {
                size3++;
            }
        }
        formState.detail = ReportTextUtils.startSampleNote("样本：可配对餐次 ", " 组，血糖 ", " 条，饮食 ", size2, size3)
                .append(recordsByTimeRange2.size()).append(" 条。").toString();
        arrayList.add(formState);
        ArrayList arrayList4 = (ArrayList) insightBundle.cards;
        CorrelationCard formState2 = new CorrelationCard();
        formState2.title = "尿酸 × 体重";
        // This week starts 6 days before today, last week 13 days before today
        long weekStart = timeInMillis - 518400000L;
        long lastWeekStart = timeInMillis - 1123200000L;
        // Last week ends at the midnight 7 days ago, the day before this week's 6-day-back start,
        // so the two ranges are shown without overlap.
        formState2.period = "本周 " + formatDateRange(weekStart, timeInMillis) + " · 上周 " + formatDateRange(lastWeekStart, timeInMillis - 604800000L);
        double d23 = 0.0d;
        double d24 = 0.0d;
        double d25 = 0.0d;
        int i17 = 0;
        int i19 = 0;
        int i20 = 0;
        for (UricAcidRecord uricAcidRecord : recordsByTimeRange4) {
            Float fParseFloatOrNull4 = parseFloatOrNull(uricAcidRecord.getValue());
            if (fParseFloatOrNull4 == null) {
                continue;
            }
            // An unparseable time gives 0. It is below both week starts, so the value still counts
            // toward the 30-day mean but toward neither week.
            long jA3 = parseTimeMillis(uricAcidRecord.getTime());
            d23 += fParseFloatOrNull4.floatValue();
            i17++;
            if (jA3 >= weekStart) {
                d25 += fParseFloatOrNull4.floatValue();
                i20++;
            } else if (jA3 >= lastWeekStart) {
                d24 += fParseFloatOrNull4.floatValue();
                i19++;
            }
        }
        double d26 = i20 > 0 ? d25 / i20 : 0.0d;
        double d27 = i19 > 0 ? d24 / i19 : 0.0d;
        double d28 = i17 > 0 ? d23 / i17 : 0.0d;
        // The week-over-week view needs at least three readings in each week. Otherwise three in
        // total give a 30-day mean.
        boolean z3 = i20 >= 3 && i19 >= 3;
        formState2.hasMealSpikes = z3;
        boolean z4 = i17 >= 3;
        formState2.hasTrend = z4;
        if (z3) {
            double d30 = d26 - d27;
            formState2.compare = "本周 " + Math.round(d26) + " · 上周 " + Math.round(d27) + " μmol/L";
            StringBuilder sb11 = new StringBuilder("本周均值 ");
            sb11.append(Math.round(d26));
            sb11.append(" μmol/L，较上周");
            sb11.append(d30 >= 0.0d ? "高 " : "低 ");
            sb11.append(Math.round(Math.abs(d30)));
            sb11.append(" μmol/L。");
            // NaN means no weight records. Changes under 0.5 kg are reported as stable here, while
            // the blood-pressure card uses a 1.0 kg cutoff.
            double d31 = weightChangeInMonth(recordsByTimeRange5);
            if (!Double.isNaN(d31) && Math.abs(d31) >= 0.5d) {
                sb11.append("同期体重");
                sb11.append(d31 > 0.0d ? "增加 " : "减少 ");
                sb11.append(formatOneDecimal(Math.abs(d31)));
                sb11.append(" kg。");
            } else {
                sb11.append("同期体重基本稳定。");
            }
            formState2.conclusion = sb11.append("尿酸受饮食、饮水、用药等多因素影响，单周变化不必过度解读。").toString();
        } else if (z4) {
            formState2.compare = "近 30 天均值 " + Math.round(d28) + " μmol/L";
            StringBuilder sb10 = new StringBuilder("近 30 天尿酸均值 ");
            sb10.append(Math.round(d28));
            sb10.append(" μmol/L。");
            double d29 = weightChangeInMonth(recordsByTimeRange5);
            if (!Double.isNaN(d29) && Math.abs(d29) >= 0.5d) {
                sb10.append("期间体重");
                sb10.append(d29 > 0.0d ? "增加 " : "减少 ");
                sb10.append(formatOneDecimal(Math.abs(d29)));
                sb10.append(" kg。");
            }
            formState2.conclusion = sb10.append("继续按周记录，即可看到周与周的对比。").toString();
        } else {
            formState2.conclusion = "尿酸记录不足 3 条，暂无法评估趋势。";
        }
        formState2.detail = ReportTextUtils.startSampleNote("样本：尿酸 ", " 条（本周 ", " / 上周 ", i17, i20)
                .append(i19).append("），体重 ").append(recordsByTimeRange5.size()).append(" 条。").toString();
        arrayList4.add(formState2);
        ArrayList arrayList5 = (ArrayList) insightBundle.cards;
        CorrelationCard formState3 = new CorrelationCard();
        formState3.title = "血压 × 时段";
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
        int i22 = 0;
        int i23 = 0;
        int i24 = 0;
        int i25 = 0;
        int i26 = 0;
        for (BloodPressureRecord bloodPressureRecord : recordsByTimeRange6) {
            Float fParseFloatOrNull5 = parseFloatOrNull(bloodPressureRecord.getSystolic());
            Float fParseFloatOrNull6 = parseFloatOrNull(bloodPressureRecord.getDiastolic());
            // A reading counts only when both systolic and diastolic parse. Either one missing
            // drops the whole reading.
            if (fParseFloatOrNull5 != null && fParseFloatOrNull6 != null) {
                long jA4 = parseTimeMillis(bloodPressureRecord.getTime());
                totalSystolic += fParseFloatOrNull5.floatValue();
                totalDiastolic += fParseFloatOrNull6.floatValue();
                i22++;
                // The morning and evening checks are independent, so a tag containing both strings
                // adds to both groups.
                if (containsAnyTag(bloodPressureRecord.getTag(), morningBpTags)) {
                    morningSystolic += fParseFloatOrNull5.floatValue();
                    morningDiastolic += fParseFloatOrNull6.floatValue();
                    i23++;
                }
                if (containsAnyTag(bloodPressureRecord.getTag(), eveningBpTags)) {
                    eveningSystolic += fParseFloatOrNull5.floatValue();
                    eveningDiastolic += fParseFloatOrNull6.floatValue();
                    i24++;
                }
                if (jA4 >= weekStart) {
                    thisWeekSystolic += fParseFloatOrNull5.floatValue();
                    thisWeekDiastolic += fParseFloatOrNull6.floatValue();
                    i25++;
                } else if (jA4 >= lastWeekStart) {
                    lastWeekSystolic += fParseFloatOrNull5.floatValue();
                    lastWeekDiastolic += fParseFloatOrNull6.floatValue();
                    i26++;
                }
            }
        }
        // The full view opens when either comparison has enough data: five morning and five
        // evening readings, or three readings in each week. When both hold, the headline shows
        // morning/evening and the summary includes both.
        boolean z5 = i23 >= 5 && i24 >= 5;
        boolean z6 = i25 >= 3 && i26 >= 3;
        boolean z7 = z5 || z6;
        formState3.hasMealSpikes = z7;
        boolean z8 = i22 >= 3;
        formState3.hasTrend = z8;
        double d43 = i23 > 0 ? morningSystolic / i23 : 0.0d;
        double d44 = i23 > 0 ? morningDiastolic / i23 : 0.0d;
        double d45 = i24 > 0 ? eveningSystolic / i24 : 0.0d;
        double d46 = i24 > 0 ? eveningDiastolic / i24 : 0.0d;
        double d47 = i22 > 0 ? totalSystolic / i22 : 0.0d;
        double d48 = i22 > 0 ? totalDiastolic / i22 : 0.0d;
        if (z7) {
            StringBuilder sb13 = new StringBuilder();
            StringBuilder sb16 = new StringBuilder();
            if (z5) {
                // The morning peak is systolic only. A gap of 10 mmHg or more triggers the
                // measuring advice.
                double d49 = d43 - d45;
                sb13.append("早晨 ");
                sb13.append(Math.round(d43));
                sb13.append("/");
                sb13.append(Math.round(d44));
                sb13.append(" · 晚上 ");
                sb13.append(Math.round(d45));
                sb13.append("/");
                sb13.append(Math.round(d46));
                sb16.append("早晨比晚上平均高 ");
                sb16.append(Math.round(d49));
                sb16.append(" mmHg。");
                if (d49 >= 10.0d) {
                    sb16.append("晨峰较明显，建议测量时固定条件（起床后 1 小时内、服药前、排空膀胱），便于医生判断是否需要调整用药时间。");
                } else {
                    sb16.append("早晚差异在常见范围内。");
                }
            }
            if (z6) {
                // These divisions are safe because z6 guarantees three or more readings in each
                // week.
                double d52 = thisWeekSystolic / i25;
                double d53 = thisWeekDiastolic / i25;
                double d50 = lastWeekSystolic / i26;
                double d51 = lastWeekDiastolic / i26;
                double d54 = d52 - d50;
                if (!z5) {
                    sb13.append("本周 ");
                    sb13.append(Math.round(d52));
                    sb13.append("/");
                    sb13.append(Math.round(d53));
                    sb13.append(" · 上周 ");
                    sb13.append(Math.round(d50));
                    sb13.append("/");
                    sb13.append(Math.round(d51));
                }
                sb16.append("本周收缩压均值较上周");
                sb16.append(d54 >= 0.0d ? "高 " : "低 ");
                sb16.append(Math.round(Math.abs(d54)));
                sb16.append(" mmHg。");
            }
            double d55 = weightChangeInMonth(recordsByTimeRange5);
            if (!Double.isNaN(d55) && Math.abs(d55) >= 1.0d) {
                sb16.append("同期体重");
                sb16.append(d55 > 0.0d ? "增加 " : "减少 ");
                sb16.append(formatOneDecimal(Math.abs(d55)));
                sb16.append(" kg。");
            }
            formState3.compare = sb13.toString();
            formState3.conclusion = sb16.toString();
        } else if (z8) {
            formState3.compare = "近 30 天均值 " + Math.round(d47) + "/" + Math.round(d48) + " mmHg";
            StringBuilder sb14 = new StringBuilder("近 30 天血压均值 ");
            sb14.append(Math.round(d47));
            sb14.append("/");
            sb14.append(Math.round(d48));
            sb14.append(" mmHg");
            // Fallback classification on the 30-day mean. "High" if either value reaches its
            // threshold, "low" only if both are under theirs.
            if (d47 >= 140.0d || d48 >= 90.0d) {
                sb14.append("，整体偏高。");
            } else if (d47 < 90.0d && d48 < 60.0d) {
                sb14.append("，整体偏低。");
            } else {
                sb14.append("，处于常见范围。");
            }
            formState3.conclusion = sb14.append("分别在早晨和晚上各测量一段时间后，即可看到晨峰对比。").toString();
        } else {
            formState3.conclusion = "血压记录不足 3 条，暂无法评估趋势。";
        }
        formState3.detail = ReportTextUtils.startSampleNote("样本：血压 ", " 条（早晨 ", " / 晚上 ", i22, i23)
                .append(i24).append("，本周 ").append(i25).append(" / 上周 ").append(i26)
                .append("），体重 ").append(recordsByTimeRange5.size()).append(" 条。").toString();
        arrayList5.add(formState3);
        return insightBundle;
    }

    /**
     * Substring match, not equality, so a tag holding extra text still matches. A null tag never
     * matches.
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
     * Takes the first 10 characters as the date. Shorter strings come back unchanged, and null or
     * empty becomes "".
     */
    public static String dateOnly(String str) {
        return (str == null || str.isEmpty()) ? "" : str.length() >= 10 ? str.substring(0, 10) : str;
    }

    /**
     * Uses the default locale, so the decimal separator can be a comma on some devices.
     */
    public static String formatOneDecimal(double d5) {
        return String.format(Locale.getDefault(), "%.1f", Double.valueOf(d5));
    }

    public static String formatDateRange(long j, long j5) {
        DateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return simpleDateFormat.format(new Date(j)) + " ~ " + simpleDateFormat.format(new Date(j5));
    }

    // Key of the form "yyyy-MM-dd#mealIndex"
    public static String slotKey(int i5, String str) {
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
     * Returns 0 for null, empty or unparseable input. Callers treat 0 or less as "no time".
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

    public static String daysAgoLabel(int i5) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(6, -i5);
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    public static String daysRangeLabel(int i5, int i6) {
        return daysAgoLabel(i5) + " ~ " + daysAgoLabel(i6);
    }

    /**
     * Last minus first weight in list order, so the sign depends on how the DAO orders records. An
     * empty list gives NaN, and a single record gives 0.
     */
    public static double weightChangeInMonth(List<WeightRecord> list) {
        double firstWeight = Double.NaN;
        double lastWeight = Double.NaN;
        for (WeightRecord weightRecord : list) {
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
