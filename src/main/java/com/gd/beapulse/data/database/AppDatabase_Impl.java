/*
 * Implements the abstract database class on Room: it defines eleven data tables with their
 * indices, creates and drops them, checks an opened file's layout against the expected one, and
 * hands out eleven lazily built DAO objects. createOpenHelper wires a RoomOpenHelper delegate into
 * the configured SQLite helper factory, so create, migrate, validate and open events all pass
 * through the delegate methods below. The create statements, the validation expectations and the
 * identity hash must all describe the same schema, or opening an existing file fails.
 * clearAllTables empties every data table in one transaction, then checkpoints the log and vacuums
 * when no outer transaction is still open.
 */
package com.gd.beapulse.data.database;

import android.database.Cursor;

import com.gd.beapulse.data.dao.ArticleDao;
import com.gd.beapulse.data.dao.ArticleDao_Impl;
import com.gd.beapulse.data.dao.BloodPressureDao;
import com.gd.beapulse.data.dao.BloodPressureDao_Impl;
import com.gd.beapulse.data.dao.DietDao;
import com.gd.beapulse.data.dao.DietDao_Impl;
import com.gd.beapulse.data.dao.ExerciseDao;
import com.gd.beapulse.data.dao.ExerciseDao_Impl;
import com.gd.beapulse.data.dao.GlucoseDao;
import com.gd.beapulse.data.dao.GlucoseDao_Impl;
import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.dao.MedicationDao_Impl;
import com.gd.beapulse.data.dao.MemberOrderDao;
import com.gd.beapulse.data.dao.MemberOrderDao_Impl;
import com.gd.beapulse.data.dao.QuotaUsageDao;
import com.gd.beapulse.data.dao.QuotaUsageDao_Impl;
import com.gd.beapulse.data.dao.UricAcidDao;
import com.gd.beapulse.data.dao.UricAcidDao_Impl;
import com.gd.beapulse.data.dao.UserMemberDao;
import com.gd.beapulse.data.dao.UserMemberDao_Impl;
import com.gd.beapulse.data.dao.WeightDao;
import com.gd.beapulse.data.dao.WeightDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

/**
 * Holds one volatile, lazily filled field per DAO and no other state of its own; the open
 * connection and the registered callbacks live in the inherited mDatabase and mCallbacks. The
 * suppressed warnings cover the raw List, Iterator and HashSet uses below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once by its getter while holding the lock on this
  // database. volatile lets the getter's unlocked null check see a fully built instance once
  // another thread has published it.
  private volatile GlucoseDao _glucoseDao;

  private volatile UricAcidDao _uricAcidDao;

  private volatile BloodPressureDao _bloodPressureDao;

  private volatile ExerciseDao _exerciseDao;

  private volatile DietDao _dietDao;

  private volatile WeightDao _weightDao;

  private volatile MedicationDao _medicationDao;

  private volatile ArticleDao _articleDao;

  private volatile UserMemberDao _userMemberDao;

  private volatile MemberOrderDao _memberOrderDao;

  private volatile QuotaUsageDao _quotaUsageDao;

  // Room calls this while building the database. It returns the low-level helper that opens the
  // file, with the RoomOpenHelper below receiving the helper's create, upgrade and open events.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 2 passed to RoomOpenHelper.Delegate is the schema version. Raising it without a matching
    // migration leaves existing files that cannot be upgraded, and getAutoMigrations supplies
    // none.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Builds the full schema in an empty file, and again after dropAllTables when Room falls
      // back to a destructive migration. IF NOT EXISTS keeps a repeated run from failing on tables
      // or indices that are already present.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every column here must match its entry in onValidateSchema in declared type, NOT NULL
        // and primary key. For example, value is plain TEXT here, so validation expects type TEXT
        // with notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `glucose_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `status` TEXT, `tag` TEXT, `remark` TEXT)");
        // Each index is created right after its table, so the table exists when the index is
        // built. onValidateSchema looks for indices by exactly these names.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_glucose_time` ON `glucose_records` (`time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_glucose_status` ON `glucose_records` (`status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_glucose_tag` ON `glucose_records` (`tag`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `uric_acid_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `status` TEXT, `tag` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_uric_time` ON `uric_acid_records` (`time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_uric_status` ON `uric_acid_records` (`status`)");
        // Blood pressure keeps systolic, diastolic and pulse in three separate nullable TEXT
        // columns instead of one value column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blood_pressure_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `systolic` TEXT, `diastolic` TEXT, `pulse` TEXT, `status` TEXT, `tag` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_bp_time` ON `blood_pressure_records` (`time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_bp_status` ON `blood_pressure_records` (`status`)");
        // exercise_records and diet_records share one layout: calories is INTEGER NOT NULL, while
        // value stays nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `calories` INTEGER NOT NULL, `tag` TEXT, `remark` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_exercise_time` ON `exercise_records` (`time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_exercise_tag` ON `exercise_records` (`tag`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `diet_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `calories` INTEGER NOT NULL, `tag` TEXT, `remark` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_diet_time` ON `diet_records` (`time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_diet_tag` ON `diet_records` (`tag`)");
        // weight value is the only REAL column and is NOT NULL, unlike the nullable TEXT value
        // columns of the other record tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `weight_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` REAL NOT NULL, `tag` TEXT, `remark` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_weight_time` ON `weight_records` (`time`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `medication_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `dosage` TEXT, `tag` TEXT, `remark` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_med_time` ON `medication_records` (`time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_med_tag` ON `medication_records` (`tag`)");
        // articles gets no index here, and onValidateSchema expects none.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `title` TEXT, `summary` TEXT, `content` TEXT, `indicatorColor` INTEGER NOT NULL, `source` TEXT, `date` TEXT, `heat` INTEGER NOT NULL, `wechatArticleUrl` TEXT, `recommended` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `bannerImageUrl` TEXT, `productName` TEXT, `productPrice` TEXT, `productImageUrl` TEXT, `productWechatUrl` TEXT, `productDesc` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_member` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `status` TEXT, `expireTime` INTEGER NOT NULL, `trialEndTime` INTEGER NOT NULL, `source` TEXT, `updatedAt` INTEGER NOT NULL)");
        // The unique index allows at most one row per userId. Because userId is nullable, SQLite
        // still lets several rows with a NULL userId coexist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_member_user` ON `user_member` (`userId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `member_orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderNo` TEXT, `userId` TEXT, `planType` TEXT, `durationDays` INTEGER NOT NULL, `amountCent` INTEGER NOT NULL, `payChannel` TEXT, `status` TEXT, `prepayId` TEXT, `transactionId` TEXT, `createTime` INTEGER NOT NULL, `payTime` INTEGER NOT NULL)");
        // orderNo must be unique across all orders, while idx_order_user is not unique, so one
        // user may own many orders.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_order_no` ON `member_orders` (`orderNo`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_order_user` ON `member_orders` (`userId`)");
        // The used and limit counters are INTEGER NOT NULL, so every quota row must carry all four
        // numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quota_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `quotaDate` TEXT, `visionUsed` INTEGER NOT NULL, `visionLimit` INTEGER NOT NULL, `exportUsed` INTEGER NOT NULL, `exportLimit` INTEGER NOT NULL)");
        // The unique pair allows one row per userId and quotaDate. A second row for the same user
        // on the same date violates the index; the same user on another date does not.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_quota_user_date` ON `quota_usage` (`userId`, `quotaDate`)");
        // room_master_table holds the identity hash that Room compares on later opens to detect a
        // file whose schema differs from this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, however often
        // table creation runs. If any CREATE statement above or any expectation in
        // onValidateSchema changes, this hash and the version number passed to RoomOpenHelper.Delegate
        // must change with it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c69caca32693e7433249261a10b76f31')");
      }

      // Room calls this when it falls back to a destructive migration, and every row in these
      // tables is lost.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // No table declares a foreign key (each expected foreign-key set in onValidateSchema is
        // empty), so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `glucose_records`");
        db.execSQL("DROP TABLE IF EXISTS `uric_acid_records`");
        db.execSQL("DROP TABLE IF EXISTS `blood_pressure_records`");
        db.execSQL("DROP TABLE IF EXISTS `exercise_records`");
        db.execSQL("DROP TABLE IF EXISTS `diet_records`");
        db.execSQL("DROP TABLE IF EXISTS `weight_records`");
        db.execSQL("DROP TABLE IF EXISTS `medication_records`");
        db.execSQL("DROP TABLE IF EXISTS `articles`");
        db.execSQL("DROP TABLE IF EXISTS `user_member`");
        db.execSQL("DROP TABLE IF EXISTS `member_orders`");
        db.execSQL("DROP TABLE IF EXISTS `quota_usage`");
        // The tables are dropped before callbacks are told, so a throw here comes after the
        // drops have been issued.
        final List _callbacks = mCallbacks;
        // mCallbacks can be null when no callback was registered, so each hook checks it before
        // iterating.
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          // Each registered callback hears of the destructive migration.
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onDestructiveMigration(db);
          }
        }
      }

      // Creation itself happens in createAllTables; this hook only tells the registered
      // callbacks.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Callbacks run in list order, and one that throws stops the ones after it from hearing
        // the event.
        final List _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is initialised before the
        // callbacks run, so both are in place even if one of them throws.
        mDatabase = db;
        // Binds the invalidation tracker to this connection, so that changes to the tables named
        // in createInvalidationTracker can reach observers.
        internalInitInvalidationTracker(db);
        final List _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onOpen(db);
          }
        }
      }

      // Room calls this before it runs migration steps on an older file. Only triggers whose names
      // begin with the Room FTS sync prefix are touched; any other trigger is left in place.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drop leftover FTS content sync triggers before migrating.
        final ArrayList _triggerNames = new ArrayList(10);
        // The names are gathered into a list and the cursor is closed before any DROP runs, so
        // sqlite_master is not changed while it is still being read.
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            // Column 0 is name, the only column selected.
            _triggerNames.add(_cursor.getString(0));
          }
        } catch (Throwable e) {
          // On any failure the cursor is closed and the original throwable is rethrown.
          // closeFinally attaches a failure from close as suppressed instead of letting it hide
          // the first one.
          try {
            throw e;
          } finally {
            CloseableKt.closeFinally(_cursor, e);
          }
        }
        // Normal path: the cursor is closed with no pending cause, so a failure from close itself
        // propagates.
        CloseableKt.closeFinally(_cursor, null);
        final ListIterator _iterator = _triggerNames.listIterator(0);
        while (_iterator.hasNext()) {
          final String _triggerName = (String) _iterator.next();
          // Matching is case-sensitive (ignoreCase false) and on the prefix only. A trigger named
          // room_fts_content_sync_notes_BEFORE_UPDATE is dropped, while one named my_audit_trigger
          // is kept.
          if (StringsKt.startsWith(_triggerName, "room_fts_content_sync_", false)) {
            db.execSQL("DROP TRIGGER IF EXISTS ".concat(_triggerName));
          }
        }
      }

      // Nothing is done after migration in this database.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each table's live layout with the layout this code expects, table by table, and
      // returns at the first mismatch. Room turns an invalid result into an error that stops the
      // database from opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column gives the name, declared type, NOT NULL flag, position in the primary key (1
        // for id, 0 elsewhere) and default value, none here. For example, id is INTEGER, notNull
        // true, key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL. The map is
        // keyed by name, so column order plays no part.
        final HashMap<String, TableInfo.Column> _columnsGlucoseRecords = new HashMap<String, TableInfo.Column>(7);
        _columnsGlucoseRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGlucoseRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        // An empty foreign-key set means the live table must declare no foreign keys either.
        final HashSet _foreignKeysGlucoseRecords = new HashSet(0);
        // Indices are described by name, uniqueness, columns and sort order. createAllTables
        // writes no order, and SQLite defaults to ascending, which is why every entry here says
        // ASC.
        final HashSet<TableInfo.Index> _indicesGlucoseRecords = new HashSet<TableInfo.Index>(3);
        _indicesGlucoseRecords.add(new TableInfo.Index("idx_glucose_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesGlucoseRecords.add(new TableInfo.Index("idx_glucose_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesGlucoseRecords.add(new TableInfo.Index("idx_glucose_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableInfo _infoGlucoseRecords = new TableInfo("glucose_records", _columnsGlucoseRecords, _foreignKeysGlucoseRecords, _indicesGlucoseRecords);
        // TableInfo.read inspects the table as it exists in the file. A missing table reads back
        // with no columns, which cannot equal the expectation.
        final TableInfo _existingGlucoseRecords = TableInfo.read(db, "glucose_records");
        // On a mismatch the message names the table and entity class and prints both layouts; the
        // tables after this one are not checked.
        if (!_infoGlucoseRecords.equals(_existingGlucoseRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "glucose_records(com.gd.beapulse.data.entity.GlucoseRecord).\n"
                  + " Expected:\n" + _infoGlucoseRecords + "\n"
                  + " Found:\n" + _existingGlucoseRecords);
        }
        // Each remaining table follows the same pattern: build the expected columns, foreign keys
        // and indices, read the live table, and return on the first difference.
        final HashMap<String, TableInfo.Column> _columnsUricAcidRecords = new HashMap<String, TableInfo.Column>(6);
        _columnsUricAcidRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUricAcidRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUricAcidRecords = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesUricAcidRecords = new HashSet<TableInfo.Index>(2);
        _indicesUricAcidRecords.add(new TableInfo.Index("idx_uric_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesUricAcidRecords.add(new TableInfo.Index("idx_uric_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoUricAcidRecords = new TableInfo("uric_acid_records", _columnsUricAcidRecords, _foreignKeysUricAcidRecords, _indicesUricAcidRecords);
        final TableInfo _existingUricAcidRecords = TableInfo.read(db, "uric_acid_records");
        if (!_infoUricAcidRecords.equals(_existingUricAcidRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "uric_acid_records(com.gd.beapulse.data.entity.UricAcidRecord).\n"
                  + " Expected:\n" + _infoUricAcidRecords + "\n"
                  + " Found:\n" + _existingUricAcidRecords);
        }
        // systolic, diastolic and pulse are expected as nullable TEXT, as in the CREATE statement.
        // Changing their type means changing both places and adding a migration for existing
        // files.
        final HashMap<String, TableInfo.Column> _columnsBloodPressureRecords = new HashMap<String, TableInfo.Column>(8);
        _columnsBloodPressureRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBloodPressureRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("systolic", new TableInfo.Column("systolic", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("diastolic", new TableInfo.Column("diastolic", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("pulse", new TableInfo.Column("pulse", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBloodPressureRecords = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBloodPressureRecords = new HashSet<TableInfo.Index>(2);
        _indicesBloodPressureRecords.add(new TableInfo.Index("idx_bp_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesBloodPressureRecords.add(new TableInfo.Index("idx_bp_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoBloodPressureRecords = new TableInfo("blood_pressure_records", _columnsBloodPressureRecords, _foreignKeysBloodPressureRecords, _indicesBloodPressureRecords);
        final TableInfo _existingBloodPressureRecords = TableInfo.read(db, "blood_pressure_records");
        if (!_infoBloodPressureRecords.equals(_existingBloodPressureRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "blood_pressure_records(com.gd.beapulse.data.entity.BloodPressureRecord).\n"
                  + " Expected:\n" + _infoBloodPressureRecords + "\n"
                  + " Found:\n" + _existingBloodPressureRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsExerciseRecords = new HashMap<String, TableInfo.Column>(7);
        _columnsExerciseRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsExerciseRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsExerciseRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsExerciseRecords.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        // calories is the one NOT NULL INTEGER column of this table, so its notNull flag is true.
        // Dropping NOT NULL in only one of the two places makes the layouts differ.
        _columnsExerciseRecords.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, 1));
        _columnsExerciseRecords.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsExerciseRecords.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysExerciseRecords = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesExerciseRecords = new HashSet<TableInfo.Index>(2);
        _indicesExerciseRecords.add(new TableInfo.Index("idx_exercise_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesExerciseRecords.add(new TableInfo.Index("idx_exercise_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableInfo _infoExerciseRecords = new TableInfo("exercise_records", _columnsExerciseRecords, _foreignKeysExerciseRecords, _indicesExerciseRecords);
        final TableInfo _existingExerciseRecords = TableInfo.read(db, "exercise_records");
        if (!_infoExerciseRecords.equals(_existingExerciseRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise_records(com.gd.beapulse.data.entity.ExerciseRecord).\n"
                  + " Expected:\n" + _infoExerciseRecords + "\n"
                  + " Found:\n" + _existingExerciseRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsDietRecords = new HashMap<String, TableInfo.Column>(7);
        _columnsDietRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDietRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, 1));
        _columnsDietRecords.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDietRecords = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesDietRecords = new HashSet<TableInfo.Index>(2);
        _indicesDietRecords.add(new TableInfo.Index("idx_diet_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesDietRecords.add(new TableInfo.Index("idx_diet_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableInfo _infoDietRecords = new TableInfo("diet_records", _columnsDietRecords, _foreignKeysDietRecords, _indicesDietRecords);
        final TableInfo _existingDietRecords = TableInfo.read(db, "diet_records");
        if (!_infoDietRecords.equals(_existingDietRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "diet_records(com.gd.beapulse.data.entity.DietRecord).\n"
                  + " Expected:\n" + _infoDietRecords + "\n"
                  + " Found:\n" + _existingDietRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsWeightRecords = new HashMap<String, TableInfo.Column>(6);
        _columnsWeightRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWeightRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsWeightRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        // Expected as REAL with notNull true, matching weight_records.value.
        _columnsWeightRecords.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsWeightRecords.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsWeightRecords.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysWeightRecords = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesWeightRecords = new HashSet<TableInfo.Index>(1);
        _indicesWeightRecords.add(new TableInfo.Index("idx_weight_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        final TableInfo _infoWeightRecords = new TableInfo("weight_records", _columnsWeightRecords, _foreignKeysWeightRecords, _indicesWeightRecords);
        final TableInfo _existingWeightRecords = TableInfo.read(db, "weight_records");
        if (!_infoWeightRecords.equals(_existingWeightRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_records(com.gd.beapulse.data.entity.WeightRecord).\n"
                  + " Expected:\n" + _infoWeightRecords + "\n"
                  + " Found:\n" + _existingWeightRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsMedicationRecords = new HashMap<String, TableInfo.Column>(7);
        _columnsMedicationRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMedicationRecords.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("dosage", new TableInfo.Column("dosage", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMedicationRecords = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesMedicationRecords = new HashSet<TableInfo.Index>(2);
        _indicesMedicationRecords.add(new TableInfo.Index("idx_med_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesMedicationRecords.add(new TableInfo.Index("idx_med_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableInfo _infoMedicationRecords = new TableInfo("medication_records", _columnsMedicationRecords, _foreignKeysMedicationRecords, _indicesMedicationRecords);
        final TableInfo _existingMedicationRecords = TableInfo.read(db, "medication_records");
        if (!_infoMedicationRecords.equals(_existingMedicationRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "medication_records(com.gd.beapulse.data.entity.MedicationRecord).\n"
                  + " Expected:\n" + _infoMedicationRecords + "\n"
                  + " Found:\n" + _existingMedicationRecords);
        }
        // Nineteen columns, as in the CREATE statement: id, five INTEGER NOT NULL columns and
        // thirteen nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsArticles = new HashMap<String, TableInfo.Column>(19);
        _columnsArticles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArticles.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsArticles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsArticles.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
        _columnsArticles.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsArticles.put("indicatorColor", new TableInfo.Column("indicatorColor", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsArticles.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsArticles.put("heat", new TableInfo.Column("heat", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("wechatArticleUrl", new TableInfo.Column("wechatArticleUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("bannerImageUrl", new TableInfo.Column("bannerImageUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productPrice", new TableInfo.Column("productPrice", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productImageUrl", new TableInfo.Column("productImageUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productWechatUrl", new TableInfo.Column("productWechatUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productDesc", new TableInfo.Column("productDesc", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysArticles = new HashSet(0);
        // With an empty index set, the live articles table must carry no index for the check to
        // pass.
        final HashSet<TableInfo.Index> _indicesArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticles = new TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
        final TableInfo _existingArticles = TableInfo.read(db, "articles");
        if (!_infoArticles.equals(_existingArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "articles(com.gd.beapulse.model.ArticleItem).\n"
                  + " Expected:\n" + _infoArticles + "\n"
                  + " Found:\n" + _existingArticles);
        }
        final HashMap<String, TableInfo.Column> _columnsUserMember = new HashMap<String, TableInfo.Column>(7);
        _columnsUserMember.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserMember.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsUserMember.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsUserMember.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, 1));
        _columnsUserMember.put("trialEndTime", new TableInfo.Column("trialEndTime", "INTEGER", true, 0, null, 1));
        _columnsUserMember.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsUserMember.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserMember = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesUserMember = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, matching CREATE UNIQUE INDEX idx_member_user.
        _indicesUserMember.add(new TableInfo.Index("idx_member_user", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoUserMember = new TableInfo("user_member", _columnsUserMember, _foreignKeysUserMember, _indicesUserMember);
        final TableInfo _existingUserMember = TableInfo.read(db, "user_member");
        if (!_infoUserMember.equals(_existingUserMember)) {
          return new RoomOpenHelper.ValidationResult(false, "user_member(com.gd.beapulse.data.entity.UserMemberEntity).\n"
                  + " Expected:\n" + _infoUserMember + "\n"
                  + " Found:\n" + _existingUserMember);
        }
        final HashMap<String, TableInfo.Column> _columnsMemberOrders = new HashMap<String, TableInfo.Column>(12);
        _columnsMemberOrders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMemberOrders.put("orderNo", new TableInfo.Column("orderNo", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("planType", new TableInfo.Column("planType", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("durationDays", new TableInfo.Column("durationDays", "INTEGER", true, 0, null, 1));
        _columnsMemberOrders.put("amountCent", new TableInfo.Column("amountCent", "INTEGER", true, 0, null, 1));
        _columnsMemberOrders.put("payChannel", new TableInfo.Column("payChannel", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("prepayId", new TableInfo.Column("prepayId", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsMemberOrders.put("payTime", new TableInfo.Column("payTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMemberOrders = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesMemberOrders = new HashSet<TableInfo.Index>(2);
        // idx_order_no is expected unique and idx_order_user non-unique, as they are created.
        _indicesMemberOrders.add(new TableInfo.Index("idx_order_no", true, Arrays.asList("orderNo"), Arrays.asList("ASC")));
        _indicesMemberOrders.add(new TableInfo.Index("idx_order_user", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoMemberOrders = new TableInfo("member_orders", _columnsMemberOrders, _foreignKeysMemberOrders, _indicesMemberOrders);
        final TableInfo _existingMemberOrders = TableInfo.read(db, "member_orders");
        if (!_infoMemberOrders.equals(_existingMemberOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "member_orders(com.gd.beapulse.data.entity.MemberOrderEntity).\n"
                  + " Expected:\n" + _infoMemberOrders + "\n"
                  + " Found:\n" + _existingMemberOrders);
        }
        final HashMap<String, TableInfo.Column> _columnsQuotaUsage = new HashMap<String, TableInfo.Column>(7);
        _columnsQuotaUsage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuotaUsage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsQuotaUsage.put("quotaDate", new TableInfo.Column("quotaDate", "TEXT", false, 0, null, 1));
        _columnsQuotaUsage.put("visionUsed", new TableInfo.Column("visionUsed", "INTEGER", true, 0, null, 1));
        _columnsQuotaUsage.put("visionLimit", new TableInfo.Column("visionLimit", "INTEGER", true, 0, null, 1));
        _columnsQuotaUsage.put("exportUsed", new TableInfo.Column("exportUsed", "INTEGER", true, 0, null, 1));
        _columnsQuotaUsage.put("exportLimit", new TableInfo.Column("exportLimit", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysQuotaUsage = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesQuotaUsage = new HashSet<TableInfo.Index>(1);
        // Column order inside the composite index matters: userId first, then quotaDate, each
        // ascending. An index on the same columns in the reverse order would not match.
        _indicesQuotaUsage.add(new TableInfo.Index("idx_quota_user_date", true, Arrays.asList("userId", "quotaDate"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoQuotaUsage = new TableInfo("quota_usage", _columnsQuotaUsage, _foreignKeysQuotaUsage, _indicesQuotaUsage);
        final TableInfo _existingQuotaUsage = TableInfo.read(db, "quota_usage");
        if (!_infoQuotaUsage.equals(_existingQuotaUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "quota_usage(com.gd.beapulse.data.entity.QuotaUsageEntity).\n"
                  + " Expected:\n" + _infoQuotaUsage + "\n"
                  + " Found:\n" + _existingQuotaUsage);
        }
        // Reached only when all eleven tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c69caca32693e7433249261a10b76f31");
    // The helper opens a database file under this fixed name, and RoomOpenHelper receives its
    // lifecycle callbacks.
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name("beapulse_database").callback(_openHelper).build();
    // The factory carried in the builder configuration picks the concrete SQLite helper; this
    // method only supplies the configuration.
    return config.sqliteOpenHelperFactory.create(sqliteConfig);
  }

  // Lists the tables whose writes notify observers. A table missing from this list would change
  // without telling any observer.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "glucose_records","uric_acid_records","blood_pressure_records","exercise_records","diet_records","weight_records","medication_records","articles","user_member","member_orders","quota_usage");
  }

  // Deletes every row in every data table but keeps the schema. It must run off the main thread,
  // because assertNotMainThread throws there unless main-thread queries were allowed.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database may itself open the file and trigger the create, migrate or
    // open hooks above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction. If any of them fails, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // DELETE does not reset the AUTOINCREMENT counter kept in sqlite_sequence. If
      // glucose_records last used id 57, the first row inserted after clearing still gets id 58.
      _db.execSQL("DELETE FROM `glucose_records`");
      _db.execSQL("DELETE FROM `uric_acid_records`");
      _db.execSQL("DELETE FROM `blood_pressure_records`");
      _db.execSQL("DELETE FROM `exercise_records`");
      _db.execSQL("DELETE FROM `diet_records`");
      _db.execSQL("DELETE FROM `weight_records`");
      _db.execSQL("DELETE FROM `medication_records`");
      _db.execSQL("DELETE FROM `articles`");
      _db.execSQL("DELETE FROM `user_member`");
      _db.execSQL("DELETE FROM `member_orders`");
      _db.execSQL("DELETE FROM `quota_usage`");
      // Marking success before endTransaction is what commits the deletes.
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends first in finally, so the cleanup below runs whether the deletes
      // succeeded or not.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file before VACUUM. The
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already held an outer
      // transaction, endTransaction above closed only the nested one, so VACUUM is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so that the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks this
  // map against the converters supplied when the database is built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map is built on every call, one entry for each of the eleven DAOs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GlucoseDao.class, GlucoseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UricAcidDao.class, UricAcidDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodPressureDao.class, BloodPressureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseDao.class, ExerciseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DietDao.class, DietDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeightDao.class, WeightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MedicationDao.class, MedicationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserMemberDao.class, UserMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberOrderDao.class, MemberOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuotaUsageDao.class, QuotaUsageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so none need to be supplied when the database is built.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The specs map passed in is not read, and a new empty list is returned on each call.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The fast path returns the published instance without locking;
  // otherwise the lock on this database is taken and the field is checked again, so two threads
  // racing on the first call still get the same instance.
  @Override
  public GlucoseDao glucoseDao() {
    if (_glucoseDao != null) {
      return _glucoseDao;
    } else {
      // All eleven getters lock the same monitor, so first calls to different DAOs briefly wait on
      // each other.
      synchronized(this) {
        if(_glucoseDao == null) {
          // The implementation receives this database, through which it runs its queries.
          _glucoseDao = new GlucoseDao_Impl(this);
        }
        return _glucoseDao;
      }
    }
  }

  @Override
  public UricAcidDao uricAcidDao() {
    // Same pattern as glucoseDao: every caller of this database instance shares one
    // UricAcidDao_Impl, built on first use.
    if (_uricAcidDao != null) {
      return _uricAcidDao;
    } else {
      synchronized(this) {
        if(_uricAcidDao == null) {
          _uricAcidDao = new UricAcidDao_Impl(this);
        }
        return _uricAcidDao;
      }
    }
  }

  @Override
  public BloodPressureDao bloodPressureDao() {
    // One BloodPressureDao_Impl is built on first use under the shared lock, and later calls skip
    // the lock.
    if (_bloodPressureDao != null) {
      return _bloodPressureDao;
    } else {
      synchronized(this) {
        if(_bloodPressureDao == null) {
          _bloodPressureDao = new BloodPressureDao_Impl(this);
        }
        return _bloodPressureDao;
      }
    }
  }

  @Override
  public ExerciseDao exerciseDao() {
    // One ExerciseDao_Impl per database instance, created lazily with the same double check.
    if (_exerciseDao != null) {
      return _exerciseDao;
    } else {
      synchronized(this) {
        if(_exerciseDao == null) {
          _exerciseDao = new ExerciseDao_Impl(this);
        }
        return _exerciseDao;
      }
    }
  }

  @Override
  public DietDao dietDao() {
    // One DietDao_Impl per database instance; the second null check under the lock stops a racing
    // thread from building a second one.
    if (_dietDao != null) {
      return _dietDao;
    } else {
      synchronized(this) {
        if(_dietDao == null) {
          _dietDao = new DietDao_Impl(this);
        }
        return _dietDao;
      }
    }
  }

  @Override
  public WeightDao weightDao() {
    // One WeightDao_Impl per database instance, created lazily like the others.
    if (_weightDao != null) {
      return _weightDao;
    } else {
      synchronized(this) {
        if(_weightDao == null) {
          _weightDao = new WeightDao_Impl(this);
        }
        return _weightDao;
      }
    }
  }

  @Override
  public MedicationDao medicationDao() {
    // One MedicationDao_Impl per database instance, published through the volatile field once
    // built.
    if (_medicationDao != null) {
      return _medicationDao;
    } else {
      synchronized(this) {
        if(_medicationDao == null) {
          _medicationDao = new MedicationDao_Impl(this);
        }
        return _medicationDao;
      }
    }
  }

  @Override
  public ArticleDao articleDao() {
    // One ArticleDao_Impl per database instance, created on first use.
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  @Override
  public UserMemberDao userMemberDao() {
    // One UserMemberDao_Impl per database instance, created on first use under the shared lock.
    if (_userMemberDao != null) {
      return _userMemberDao;
    } else {
      synchronized(this) {
        if(_userMemberDao == null) {
          _userMemberDao = new UserMemberDao_Impl(this);
        }
        return _userMemberDao;
      }
    }
  }

  @Override
  public MemberOrderDao memberOrderDao() {
    // One MemberOrderDao_Impl per database instance, created on first use under the shared lock.
    if (_memberOrderDao != null) {
      return _memberOrderDao;
    } else {
      synchronized(this) {
        if(_memberOrderDao == null) {
          _memberOrderDao = new MemberOrderDao_Impl(this);
        }
        return _memberOrderDao;
      }
    }
  }

  @Override
  public QuotaUsageDao quotaUsageDao() {
    // One QuotaUsageDao_Impl per database instance. This is the last of the eleven getters, and it
    // follows the same double-checked pattern.
    if (_quotaUsageDao != null) {
      return _quotaUsageDao;
    } else {
      synchronized(this) {
        if(_quotaUsageDao == null) {
          _quotaUsageDao = new QuotaUsageDao_Impl(this);
        }
        return _quotaUsageDao;
      }
    }
  }
}
