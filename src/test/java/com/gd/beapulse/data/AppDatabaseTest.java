/*
 * Runs the DAOs reached through AppDatabase.getInstance against a Robolectric application context,
 * one record family per test. setUp clears the database singleton before every test, so each test
 * builds its own database instance instead of reusing one from an earlier test. Most tests insert
 * rows for user u1, and often for a second user u2, then check that range queries, tag lookups,
 * paging, upserts and deletes touch only the matching user's rows. The last test rewrites the
 * stored file so it looks like schema version 1 and reopens it, which runs the migration to the
 * current schema.
 */
package com.gd.beapulse.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gd.beapulse.data.dao.DietDao;
import com.gd.beapulse.data.dao.GlucoseDao;
import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.dao.WeightDao;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.QuotaUsageEntity;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.UserMemberEntity;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.model.ArticleItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The app's database as its callers reach it: AppDatabase.getInstance, then a DAO. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // BeapulseApplication is not in the build yet
public class AppDatabaseTest {
    /**
     * Robolectric's application context, taken again in every setUp; every DAO used in a test
     * comes from a database built on it.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The singleton is cleared after the context is taken, so the next getInstance call builds
        // against this test's application.
        resetInstance();
    }

    /**
     * Sets AppDatabase's private static INSTANCE field to null by reflection, so the next
     * getInstance call has no cached instance to return; the migration test also calls it after
     * closing the database.
     */
    private static void resetInstance() throws Exception {
        Field f = AppDatabase.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        // The receiver is null because the field is static.
        f.set(null, null);
    }

    /**
     * Builds an unsaved glucose row with a fixed value of "6.1", so rows differ only in user, time
     * and tag, which are the fields the queries filter on.
     */
    private static GlucoseRecord glucose(String user, String time, String tag) {
        GlucoseRecord r = new GlucoseRecord();
        r.setUserId(user);
        r.setTime(time);
        r.setTag(tag);
        r.setValue("6.1");
        return r;
    }

    @Test
    public void glucoseRecordsAreSavedListedFoundAndDeletedPerUser() {
        GlucoseDao dao = AppDatabase.getInstance(context).glucoseDao();
        // Three u1 rows go in: two on the same day with different tags and one three days later. A
        // u2 row shares the first row's time and tag, and it must survive every u1 delete below.
        dao.insert(glucose("u1", "2024-01-02 07:00:00", "空腹"));
        dao.insert(glucose("u1", "2024-01-02 12:00:00", "午餐后"));
        dao.insert(glucose("u1", "2024-01-05 07:00:00", "空腹"));
        dao.insert(glucose("u2", "2024-01-02 07:00:00", "空腹"));

        // The range spans the whole first day, so it matches the 07:00 and 12:00 u1 rows but not
        // the later u1 row or the u2 row; the 07:00 row coming first shows that this query lists
        // oldest first.
        List<GlucoseRecord> range = dao.getRecordsByTimeRange("u1", "2024-01-02 00:00:00", "2024-01-02 23:59:59");
        assertEquals(2, range.size());
        assertEquals("2024-01-02 07:00:00", range.get(0).getTime());
        // The day-plus-tag lookup returns the id of the 12:00 row, which is the second row in the
        // range; a day with no such row yields null instead of an id.
        Long id = dao.findIdByDateAndTag("u1", "2024-01-02", "午餐后");
        assertEquals(range.get(1).getId(), (long) id);
        assertNull(dao.findIdByDateAndTag("u1", "2024-01-03", "午餐后"));

        // Removing the 12:00 row by id and the later row by its exact time string leaves only the
        // first-day 07:00 row for u1.
        dao.deleteById(id);
        dao.deleteByExactTime("u1", "2024-01-05 07:00:00");
        assertEquals(1, dao.getAllRecordsSyncByUser("u1").size());
        // The tag list holds only the tag of the remaining u1 row, so that row is deleted; the u2
        // row at the same time stays because the delete is scoped to u1.
        dao.deleteByDateRangeAndTags("u1", "2024-01-02 00:00:00", "2024-01-03 00:00:00", Arrays.asList("空腹"));
        assertTrue(dao.getAllRecordsSyncByUser("u1").isEmpty());
        assertEquals(1, dao.getAllRecordsSyncByUser("u2").size());
    }

    @Test
    public void glucosePagesRunNewestFirst() {
        GlucoseDao dao = AppDatabase.getInstance(context).glucoseDao();
        // Five u1 rows, one day apart and all at 07:00, so only the day decides their order.
        for (int day = 1; day <= 5; day++) {
            dao.insert(glucose("u1", "2024-01-0" + day + " 07:00:00", "空腹"));
        }
        // Sorted newest first, the rows run day 5, 4, 3, 2, 1; the arguments 2 and 2 return the
        // third and fourth of these, days 3 and 2, still newest first.
        List<GlucoseRecord> page2 = dao.getRecordsPaged("u1", 2, 2);
        assertEquals(Arrays.asList("2024-01-03 07:00:00", "2024-01-02 07:00:00"),
                Arrays.asList(page2.get(0).getTime(), page2.get(1).getTime()));
    }

    @Test
    public void otherRecordTypesSaveListAndDeleteByRangeAndTime() {
        // One diet, one exercise, one uric acid and one blood pressure row for u1, all on the same
        // day, so each DAO's own read and delete methods get checked.
        AppDatabase db = AppDatabase.getInstance(context);
        DietRecord diet = new DietRecord();
        diet.setUserId("u1");
        diet.setTime("2024-01-02 08:00:00");
        diet.setTag("早餐");
        diet.setCalories(420);
        db.dietDao().insert(diet);
        ExerciseRecord exercise = new ExerciseRecord();
        exercise.setUserId("u1");
        exercise.setTime("2024-01-02 18:00:00");
        exercise.setTag("跑步");
        db.exerciseDao().insert(exercise);
        UricAcidRecord ua = new UricAcidRecord();
        ua.setUserId("u1");
        ua.setTime("2024-01-02 09:00:00");
        db.uricAcidDao().insert(ua);
        // The blood pressure values go in through the constructor; the second string is read back
        // below as the systolic value.
        BloodPressureRecord bp = new BloodPressureRecord("2024-01-02 09:00:00", "120", "80", "70", "normal", "早上");
        bp.setUserId("u1");
        db.bloodPressureDao().insert(bp);

        String start = "2024-01-02 00:00:00";
        String end = "2024-01-02 23:59:59";
        // The exercise read for u2 comes back empty, which shows the range query is scoped by
        // user; the blood pressure lookup takes a bare date string, and the diet tag lookup
        // returns a positive generated id.
        assertEquals(420, db.dietDao().getRecordsByTimeRange("u1", start, end).get(0).getCalories());
        assertEquals(1, db.exerciseDao().getRecordsByTimeRange("u1", start, end).size());
        assertTrue(db.exerciseDao().getRecordsByTimeRange("u2", start, end).isEmpty());
        assertEquals("120", db.bloodPressureDao().getRecordsByDateAndUser("u1", "2024-01-02").get(0).getSystolic());
        assertTrue(db.dietDao().findIdByDateAndTag("u1", "2024-01-02", "早餐") > 0);

        // This diet row at midnight of the next day sits exactly on the end bound of the range
        // delete below; the check afterwards reads the first listed u1 diet row and expects it to
        // be this one.
        DietRecord nextDay = new DietRecord();
        nextDay.setUserId("u1");
        nextDay.setTime("2024-01-03 00:00:00");
        db.dietDao().insert(nextDay);
        db.dietDao().deleteByTimeRange("u1", "2024-01-02 00:00:00", "2024-01-03 00:00:00");
        // The uric acid row is removed by its exact time and the blood pressure rows by user,
        // which leaves both tables empty for u1.
        db.uricAcidDao().deleteByExactTime("u1", "2024-01-02 09:00:00");
        db.bloodPressureDao().deleteAllByUser("u1");
        assertEquals("2024-01-03 00:00:00", db.dietDao().getAllRecordsSyncByUser("u1").get(0).getTime());
        assertTrue(db.uricAcidDao().getAllRecordsSyncByUser("u1").isEmpty());
        assertTrue(db.bloodPressureDao().getAllRecordsSyncByUser("u1").isEmpty());
    }

    @Test
    public void latestWeightIsTakenFromTheGivenTags() {
        WeightDao dao = AppDatabase.getInstance(context).weightDao();
        // Three weights on consecutive days, each with a different tag; the newest one has a tag
        // outside the pair asked for below.
        String[][] rows = {{"2024-01-02 07:00:00", "空腹体重", "60.5"}, {"2024-01-03 07:00:00", "早上体重", "61.0"},
                {"2024-01-04 21:00:00", "运动后", "59.0"}};
        for (String[] row : rows) {
            WeightRecord r = new WeightRecord();
            r.setUserId("u1");
            r.setTime(row[0]);
            r.setTag(row[1]);
            r.setValue(Float.parseFloat(row[2]));
            dao.insert(r);
        }
        // Among rows with the two given tags the newest is 61.0 from the second day, while the
        // unrestricted latest is 59.0 from the third day; a user with no rows yields null.
        assertEquals(61.0f, dao.getLatestByTags("u1", "空腹体重", "早上体重").getValue(), 0.001f);
        assertEquals(59.0f, dao.getLatestByUser("u1").getValue(), 0.001f);
        assertNull(dao.getLatestByTags("u2", "空腹体重"));
    }

    @Test
    public void medicationUpsertKeepsOneRowPerDayTagAndType() {
        MedicationDao dao = AppDatabase.getInstance(context).medicationDao();
        // The records never set a user id: the user comes from the upsert's first argument, and
        // the listing for u1 finds the rows.
        MedicationRecord first = new MedicationRecord();
        first.setTime("2024-01-02 07:15:00");
        first.setTag("早上用药");
        first.setValue("二甲双胍");
        // The key is the user, the day string, the tag and the type string; the 0 argument is the
        // same in every call, so it does not separate the rows here.
        dao.upsertByDateTagAndType("u1", "2024-01-02", "早上用药", "吃药", 0, first);
        MedicationRecord second = new MedicationRecord();
        second.setTime("2024-01-02 07:30:00");
        second.setTag("早上用药");
        second.setValue("阿卡波糖");
        // The user, day, tag and type all match the first call, so this replaces that row, and
        // only the later value remains.
        dao.upsertByDateTagAndType("u1", "2024-01-02", "早上用药", "吃药", 0, second);
        MedicationRecord injection = new MedicationRecord();
        injection.setTime("2024-01-02 07:40:00");
        injection.setTag("早上用药");
        injection.setValue("胰岛素");
        // Only the type differs, so this adds a second row for the same day and tag.
        dao.upsertByDateTagAndType("u1", "2024-01-02", "早上用药", "打针", 0, injection);

        List<MedicationRecord> rows = dao.getAllRecordsSyncByUser("u1");
        // Two rows remain, the injection and the replaced tablet row, and the listing puts the
        // 07:40 row ahead of the 07:30 one.
        assertEquals(2, rows.size());
        assertEquals("胰岛素", rows.get(0).getValue());
        assertEquals("阿卡波糖", rows.get(1).getValue());
    }

    @Test
    public void memberAndQuotaRowsAreSavedAndReadBack() {
        AppDatabase db = AppDatabase.getInstance(context);
        UserMemberEntity member = new UserMemberEntity();
        member.setUserId("u1");
        member.setStatus(UserMemberEntity.STATUS_TRIAL);
        member.setTrialEndTime(1700000000000L);
        // The same entity is upserted twice for u1 with a changed status; reading it back returns
        // the second status, so the second upsert replaces the existing row.
        db.userMemberDao().upsert(member);
        member.setStatus(UserMemberEntity.STATUS_NONE);
        db.userMemberDao().upsert(member);
        assertEquals(UserMemberEntity.STATUS_NONE, db.userMemberDao().getByUser("u1").getStatus());
        // A user with no member row yields null.
        assertNull(db.userMemberDao().getByUser("u2"));

        // The quota row is keyed by user and date string; only the vision counter is set and read
        // back here.
        QuotaUsageEntity quota = new QuotaUsageEntity();
        quota.setUserId("u1");
        quota.setQuotaDate("2024-01-02");
        quota.setVisionUsed(2);
        db.quotaUsageDao().upsert(quota);
        assertEquals(2, db.quotaUsageDao().getByDate("u1", "2024-01-02").getVisionUsed());
    }

    @Test
    public void versionOneFileOpensThroughMigrationAndArticlesGainFeatured() throws Exception {
        AppDatabase db = AppDatabase.getInstance(context);
        // Opening a writable database makes the open helper create the file at the current
        // version; closing it releases the file so it can be rewritten directly.
        db.getOpenHelper().getWritableDatabase();
        db.close();
        // The singleton is cleared so the later getInstance builds a new database that opens the
        // edited file.
        resetInstance();
        // Opens the app's database file by name with plain SQLite, which skips the open helper and
        // its version checks.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath("beapulse_database").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("DROP TABLE `articles`");
        // Recreates articles with the column set the test treats as version 1, which has no
        // featured column.
        raw.execSQL("CREATE TABLE `articles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `title` TEXT, `summary` TEXT, `content` TEXT, `indicatorColor` INTEGER NOT NULL, `source` TEXT, `date` TEXT, `heat` INTEGER NOT NULL, `wechatArticleUrl` TEXT, `recommended` INTEGER NOT NULL, `bannerImageUrl` TEXT, `productName` TEXT, `productPrice` TEXT, `productImageUrl` TEXT, `productWechatUrl` TEXT, `productDesc` TEXT)");
        // One article row with only the NOT NULL columns and a title.
        raw.execSQL("INSERT INTO `articles` (`categoryId`, `title`, `indicatorColor`, `heat`, `recommended`) VALUES (1, '控糖', 0, 5, 1)");
        // Setting the user version to 1 makes the next open see an older schema, so it runs the
        // migration from 1.
        raw.setVersion(1);
        raw.close();

        // This read goes through the migrated file: the row must keep its title and read featured
        // as false, the value the added column gives to existing rows.
        List<ArticleItem> articles = AppDatabase.getInstance(context).articleDao().getAllRecordsSync();
        assertEquals(1, articles.size());
        assertEquals("控糖", articles.get(0).getTitle());
        assertFalse(articles.get(0).isFeatured());
    }
}
