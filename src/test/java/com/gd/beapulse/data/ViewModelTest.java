/*
 * Drives the glucose, blood pressure and medication view models against the real database, after
 * the app's post-consent setup and a saved session for u1. The view model methods take no user id,
 * so the test checks that they read, delete and upsert only the logged-in user's rows; a u2 row
 * written straight through the DAO must be untouched at the end. Only the Sync-named methods are
 * used, and each assertion reads its result right after the call it checks.
 */
package com.gd.beapulse.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;
import com.gd.beapulse.ui.viewmodel.MedicationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AppConfig;

/** Records saved, read and deleted through the view models, for the logged-in user only. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelTest {

    /**
     * Only user, time and tag vary between rows; the value is fixed at "6.1".
     */
    private static GlucoseRecord glucose(String user, String time, String tag) {
        GlucoseRecord g = new GlucoseRecord();
        g.setUserId(user);
        g.setTime(time);
        g.setTag(tag);
        g.setValue("6.1");
        return g;
    }

    @Test
    public void recordsOfTheLoggedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        BeapulseApplication.initAfterPrivacyAgreed(app); // what a start after consent does
        // Logs in as u1; the view models below take their user from this session rather than from
        // the records.
        AppConfig.getInstance().saveSession("t", "u1", "13800000000", "n", 0, "sms", null);
        // A u2 row is written past the view models; it has the same time and tag as the first u1
        // row below.
        AppDatabase.getInstance(app).glucoseDao().insert(glucose("u2", "2024-01-02 07:00:00", "空腹"));

        GlucoseViewModel vm = new GlucoseViewModel(app);
        vm.insertSync(glucose("u1", "2024-01-02 07:00:00", "空腹"));
        vm.insertSync(glucose("u1", "2024-01-02 12:00:00", "午餐后"));
        vm.insertSync(glucose("u1", "2024-01-05 07:00:00", "空腹"));
        // Only the two first-day u1 rows match; the u2 row at the same time is not counted.
        assertEquals(2, vm.getRecordsByTimeRange("2024-01-02 00:00:00", "2024-01-02 23:59:59").size());
        Long id = vm.findIdByDateAndTag("2024-01-02", "午餐后");
        assertNotNull(id);
        vm.deleteByIdSync(id);
        // With the 12:00 row already gone, this range removes the first-day 07:00 row and leaves
        // the later u1 row, so one row remains.
        vm.deleteByDateRangeSync("2024-01-01 00:00:00", "2024-01-03 00:00:00");
        assertEquals(1, vm.getAllRecordsSync().size());
        // The u2 row is still there, so every delete above stayed within the session user.
        assertEquals(1, AppDatabase.getInstance(app).glucoseDao().getAllRecordsSyncByUser("u2").size());

        BloodPressureViewModel bp = new BloodPressureViewModel(app);
        BloodPressureRecord b = new BloodPressureRecord("2024-01-02 09:00:00", "120", "80", "70", "正常", "早上");
        b.setUserId("u1");
        bp.insertSync(b);
        // The row saved through the view model is removed by its exact time string, which leaves
        // u1 with no blood pressure rows.
        bp.deleteByExactTimeSync("2024-01-02 09:00:00");
        assertTrue(bp.getAllRecordsSync().isEmpty());

        MedicationViewModel med = new MedicationViewModel(app);
        // Two upserts with the same day, tag and type keys, differing only in the drug value, must
        // leave a single row holding the later value.
        for (String drug : new String[] {"A", "B"}) {
            MedicationRecord m = new MedicationRecord();
            m.setTime("2024-01-02 07:15:00");
            m.setTag("早上用药");
            m.setValue(drug);
            med.upsertByDateTagAndTypeSync("2024-01-02", "早上用药", "吃药", 0, m);
        }
        List<MedicationRecord> meds = med.getAllRecordsSync();
        assertEquals(1, meds.size());
        assertEquals("B", meds.get(0).getValue());
    }
}
