/*
 * Builds the 30-day correlation insights from glucose and diet records written straight to the
 * database for a saved session. It checks them first through InsightReportBuilder and then on
 * ReportActivity's monthly tab. Records are dated backwards from yesterday with a Calendar that
 * each loop moves one day earlier. The number of distinct recorded days therefore decides whether
 * the 14-day unlock is reached.
 */
package com.gd.beapulse.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.ReportActivity;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.CorrelationCard;
import unnamed.CorrelationPoint;
import unnamed.InsightBundle;
import unnamed.InsightReportBuilder;

/** The 30-day correlations from saved records. */
@RunWith(RobolectricTestRunner.class)
public class CorrelationReportTest {

    @Before
    public void returningUser() {
        // The privacy flag is stored before init, so the application starts as it does for a user
        // who already agreed.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts one reading for the current session user, with the time built as day plus clock
     * time. The DAO call is synchronous, so the builder sees the record immediately.
     */
    static void glucose(AppDatabase db, String day, String tag, String time, String value) {
        GlucoseRecord r = new GlucoseRecord();
        r.setUserId(AppConfig.getCurrentUserId());
        r.setTag(tag);
        r.setTime(day + " " + time);
        r.setValue(value);
        db.glucoseDao().insert(r);
    }

    @Test
    public void mealRisesRankByChangeOnceFourteenDaysAreRecorded() {
        Context context = RuntimeEnvironment.getApplication();
        // A session user of its own keeps these records apart from the other test's.
        AppConfig.getInstance().saveSession("t14", "u14", "13900000014", "u14", 0, "sms", null);
        AppDatabase db = AppDatabase.getInstance(context);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= 5; i++) {
            c.add(Calendar.DAY_OF_YEAR, -1);
            String day = f.format(c.getTime());
            glucose(db, day, "午餐前血糖", "11:30", "6.0");
            // Post-lunch readings are 6.0 + i, so the rise over the 6.0 pre-lunch reading is i
            // mmol/L: 1 yesterday, up to 5 five days ago.
            glucose(db, day, "午餐后血糖", "13:30", String.valueOf(6.0 + i));
            DietRecord d = new DietRecord();
            d.setUserId(AppConfig.getCurrentUserId());
            d.setTag("午餐");
            d.setTime(day + " 12:00");
            d.setValue("米饭" + i);
            db.dietDao().insert(d);
        }
        InsightBundle few = InsightReportBuilder.buildInsights(context);
        assertFalse(few.unlocked);
        // Five recorded days against the 14 needed leaves 14 − 5 = 9.
        assertEquals(9, few.remainingDays);

        CorrelationCard meals = (CorrelationCard) few.cards.get(0);
        assertTrue(meals.hasMealSpikes);
        CorrelationPoint top = meals.mealSpikes.get(0);
        // The largest rise, 5.0 on day i = 5, ranks first and carries that day's lunch note.
        assertEquals(5.0, top.delta, 1e-6);
        assertEquals("米饭5", top.dietNote);

        // Nine more fasting-only days continue further back, reaching 14 distinct recorded days.
        for (int i = 6; i <= 14; i++) {
            c.add(Calendar.DAY_OF_YEAR, -1);
            glucose(db, f.format(c.getTime()), "空腹血糖", "07:00", "5.5");
        }
        assertTrue(InsightReportBuilder.buildInsights(context).unlocked);
    }

    /** The report's 30-day view shows the computed correlations in its card. */
    @Test
    public void monthlyReportCardShowsTheCorrelations() throws Exception {
        AppConfig.getInstance().saveSession("t15", "u15", "13900000015", "u15", 0, "sms", null);
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= 14; i++) {
            c.add(Calendar.DAY_OF_YEAR, -1);
            String day = f.format(c.getTime());
            glucose(db, day, "午餐前血糖", "11:30", "6.0");
            // Even days rise 3.0 and odd days 2.0, seven of each, so the average rise is 2.5 and
            // the top one is 6.0 → 9.0.
            glucose(db, day, "午餐后血糖", "13:30", i % 2 == 0 ? "9.0" : "8.0");
        }
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        report.binding.tabMonthly.performClick();
        // The correlation card appears only after the monthly data loads in the background, so the
        // test polls for it.
        MemberQuotaTest.waitFor(() -> report.binding.cardCorrelation.getVisibility() == View.VISIBLE);
        // Only the glucose × diet correlation has data: one row with its average and top rise.
        LinearLayout rows = report.binding.llCorrList;
        assertEquals(1, rows.getChildCount());
        assertEquals("血糖 × 饮食", ((TextView) rows.findViewById(R.id.tvCorrTitle)).getText().toString());
        assertEquals("平均变化 +2.5 mmol/L", ((TextView) rows.findViewById(R.id.tvCorrCompare)).getText().toString());
        assertTrue(((TextView) rows.findViewById(R.id.tvCorrConclusion)).getText().toString().contains("（6.0 → 9.0，+3.0 mmol/L）"));
        assertEquals(View.VISIBLE, report.binding.tvCorrTag.getVisibility());
    }
}
