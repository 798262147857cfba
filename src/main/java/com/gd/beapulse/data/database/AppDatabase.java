/*
 * Provides one shared Room database for the app, with a DAO accessor per record kind and a fixed
 * pool of four threads for writes. getInstance builds the database lazily on its first call and
 * hands the same object to every later caller. shutdown stops the write pool, and because the pool
 * field is final it is never rebuilt afterwards.
 */
package com.gd.beapulse.data.database;

import android.content.Context;

import com.gd.beapulse.data.dao.ArticleDao;
import com.gd.beapulse.data.dao.BloodPressureDao;
import com.gd.beapulse.data.dao.DietDao;
import com.gd.beapulse.data.dao.ExerciseDao;
import com.gd.beapulse.data.dao.GlucoseDao;
import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.dao.MemberOrderDao;
import com.gd.beapulse.data.dao.QuotaUsageDao;
import com.gd.beapulse.data.dao.UricAcidDao;
import com.gd.beapulse.data.dao.UserMemberDao;
import com.gd.beapulse.data.dao.WeightDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.text.StringsKt;

public abstract class AppDatabase extends RoomDatabase {

    public abstract BloodPressureDao bloodPressureDao();

    public abstract GlucoseDao glucoseDao();

    public abstract WeightDao weightDao();

    public abstract MedicationDao medicationDao();

    public abstract DietDao dietDao();

    public abstract ExerciseDao exerciseDao();

    public abstract UricAcidDao uricAcidDao();

    public abstract ArticleDao articleDao();

    public abstract UserMemberDao userMemberDao();

    public abstract MemberOrderDao memberOrderDao();

    public abstract QuotaUsageDao quotaUsageDao();

    private static final int DATABASE_WRITE_THREAD_POOL_SIZE = 4;
    /**
     * Every caller shares this pool through getDatabaseWriteExecutor. With four threads, at most
     * four submitted writes run at once and the rest wait in the queue.
     */
    private static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(DATABASE_WRITE_THREAD_POOL_SIZE);

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The DEFAULT clause gives existing article rows 0 in the new column. SQLite rejects
            // adding a NOT NULL column unless it has a non-null default.
            database.execSQL("ALTER TABLE `articles` ADD COLUMN `featured` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static ExecutorService getDatabaseWriteExecutor() {
        return databaseWriteExecutor;
    }

    /**
     * Marked volatile so that a thread seeing a non-null value in the unlocked check also sees a
     * fully built database.
     */
    private static volatile AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from building two databases.
                if (INSTANCE == null) {
                    // Only the application context is kept, so the singleton does not hold on to
                    // an Activity or other short-lived context passed in.
                    Context applicationContext = context.getApplicationContext();
                    if (StringsKt.isBlank("beapulse_database")) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "beapulse_database");
                    // Lets Room open a file still at schema version 1 by running MIGRATION_1_2,
                    // instead of failing for lack of a migration path.
                    builder.addMigrations(MIGRATION_1_2);
                    // Without this, Room throws when a DAO query runs on the main thread.
                    builder.allowMainThreadQueries();
                    INSTANCE = (AppDatabase) builder.build();
                }
            }
        }
        return INSTANCE;
    }

    /** 关闭数据库写线程池 */
    public static void shutdown() {
        ExecutorService e = databaseWriteExecutor;
        if (e != null && !e.isShutdown()) {
            // Queued tasks still finish, but the pool rejects any task submitted after this call,
            // and nothing here creates a new one.
            e.shutdown();
        }
    }
}
