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

import unnamed.BuildingList;
import unnamed.CallbackErrors;
import unnamed.Closeables;
import unnamed.ColumnSpec;
import unnamed.DatabaseConfiguration;
import unnamed.DatabaseMigration;
import unnamed.ErrorReporter;
import unnamed.IndexSpec;
import unnamed.ListBuilders;
import unnamed.OpenHelperCallback;
import unnamed.SchemaOpenHelper;
import unnamed.SearchRegistry;
import unnamed.SqlDatabase;
import unnamed.StringMatching;
import unnamed.TableSchema;
import unnamed.ValidationResult;
import unnamed.WidgetView;

/**
 * Lazily builds one DAO per accessor, creates and checks the schema, and clears every table's rows
 * on request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The DAO fields are volatile so that the unsynchronized null check in each accessor sees a
  // fully published instance.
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

  @Override
  public WidgetView createOpenHelper(final DatabaseConfiguration config) {
    // The 2 passed to OpenHelperCallback is the schema version. Raising it without a matching
    // migration leaves existing files that cannot be upgraded, and getAutoMigrations supplies
    // none.
    final SchemaOpenHelper _openHelper = new SchemaOpenHelper(config, new OpenHelperCallback(2) {
      @Override
      public void createAllTables(final SqlDatabase db) {
        // Every table is created with IF NOT EXISTS, so running this on a file that already has
        // the table changes nothing, even if its columns differ. onValidateSchema catches such a
        // difference.
        db.execSql("CREATE TABLE IF NOT EXISTS `glucose_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `status` TEXT, `tag` TEXT, `remark` TEXT)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_glucose_time` ON `glucose_records` (`time`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_glucose_status` ON `glucose_records` (`status`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_glucose_tag` ON `glucose_records` (`tag`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `uric_acid_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `status` TEXT, `tag` TEXT)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_uric_time` ON `uric_acid_records` (`time`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_uric_status` ON `uric_acid_records` (`status`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `blood_pressure_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `systolic` TEXT, `diastolic` TEXT, `pulse` TEXT, `status` TEXT, `tag` TEXT)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_bp_time` ON `blood_pressure_records` (`time`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_bp_status` ON `blood_pressure_records` (`status`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `exercise_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `calories` INTEGER NOT NULL, `tag` TEXT, `remark` TEXT)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_exercise_time` ON `exercise_records` (`time`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_exercise_tag` ON `exercise_records` (`tag`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `diet_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `calories` INTEGER NOT NULL, `tag` TEXT, `remark` TEXT)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_diet_time` ON `diet_records` (`time`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_diet_tag` ON `diet_records` (`tag`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `weight_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` REAL NOT NULL, `tag` TEXT, `remark` TEXT)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_weight_time` ON `weight_records` (`time`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `medication_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `time` TEXT, `value` TEXT, `dosage` TEXT, `tag` TEXT, `remark` TEXT)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_med_time` ON `medication_records` (`time`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_med_tag` ON `medication_records` (`tag`)");
        // Several integer columns here are NOT NULL with no default, so inserts must supply them.
        db.execSql("CREATE TABLE IF NOT EXISTS `articles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `title` TEXT, `summary` TEXT, `content` TEXT, `indicatorColor` INTEGER NOT NULL, `source` TEXT, `date` TEXT, `heat` INTEGER NOT NULL, `wechatArticleUrl` TEXT, `recommended` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `bannerImageUrl` TEXT, `productName` TEXT, `productPrice` TEXT, `productImageUrl` TEXT, `productWechatUrl` TEXT, `productDesc` TEXT)");
        db.execSql("CREATE TABLE IF NOT EXISTS `user_member` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `status` TEXT, `expireTime` INTEGER NOT NULL, `trialEndTime` INTEGER NOT NULL, `source` TEXT, `updatedAt` INTEGER NOT NULL)");
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `idx_member_user` ON `user_member` (`userId`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `member_orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderNo` TEXT, `userId` TEXT, `planType` TEXT, `durationDays` INTEGER NOT NULL, `amountCent` INTEGER NOT NULL, `payChannel` TEXT, `status` TEXT, `prepayId` TEXT, `transactionId` TEXT, `createTime` INTEGER NOT NULL, `payTime` INTEGER NOT NULL)");
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `idx_order_no` ON `member_orders` (`orderNo`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `idx_order_user` ON `member_orders` (`userId`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `quota_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `quotaDate` TEXT, `visionUsed` INTEGER NOT NULL, `visionLimit` INTEGER NOT NULL, `exportUsed` INTEGER NOT NULL, `exportLimit` INTEGER NOT NULL)");
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `idx_quota_user_date` ON `quota_usage` (`userId`, `quotaDate`)");
        // This table holds a single row that records the identity of the schema the file was built
        // with.
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, however often
        // table creation runs. If any CREATE statement above or any expectation in
        // onValidateSchema changes, this hash and the version number passed to OpenHelperCallback
        // must change with it.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c69caca32693e7433249261a10b76f31')");
      }

      @Override
      public void dropAllTables(final SqlDatabase db) {
        // The drop order does not matter, because no table declares foreign keys. The master table
        // is not dropped here.
        db.execSql("DROP TABLE IF EXISTS `glucose_records`");
        db.execSql("DROP TABLE IF EXISTS `uric_acid_records`");
        db.execSql("DROP TABLE IF EXISTS `blood_pressure_records`");
        db.execSql("DROP TABLE IF EXISTS `exercise_records`");
        db.execSql("DROP TABLE IF EXISTS `diet_records`");
        db.execSql("DROP TABLE IF EXISTS `weight_records`");
        db.execSql("DROP TABLE IF EXISTS `medication_records`");
        db.execSql("DROP TABLE IF EXISTS `articles`");
        db.execSql("DROP TABLE IF EXISTS `user_member`");
        db.execSql("DROP TABLE IF EXISTS `member_orders`");
        db.execSql("DROP TABLE IF EXISTS `quota_usage`");
        // The tables are dropped before callbacks are consulted, so a throw here comes after the
        // drops have been issued.
        final List _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          // Any registered callback ends in an exception here.
          if (_iterator.hasNext()) {
            throw CallbackErrors.failOnNext(_iterator);
          }
        }
      }

      // Creation itself happens in createAllTables; this hook only consults the callback list, and
      // throws if that list holds any entry.
      @Override
      public void onCreate(final SqlDatabase db) {
        final List _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            throw CallbackErrors.failOnNext(_iterator);
          }
        }
      }

      @Override
      public void onOpen(final SqlDatabase db) {
        // The connection is stored and the invalidation tracker is initialised before the callback
        // check, so both are in place even if the check throws.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            throw CallbackErrors.failOnNext(_iterator);
          }
        }
      }

      // Runs before any migration step. Trigger names are all collected first and the cursor is
      // closed before any DROP runs, so the cursor is never open while sqlite_master changes.
      @Override
      public void onPreMigrate(final SqlDatabase db) {
        // Drop leftover FTS content sync triggers before migrating.
        final BuildingList _triggerNames = new BuildingList(10);
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggerNames.add(_cursor.getString(0));
          }
        } catch (Throwable e) {
          // Rethrows the original error after closing the cursor with that error attached, so the
          // first failure is the one that reaches the caller.
          try {
            throw e;
          } finally {
            Closeables.closeFinally(_cursor, e);
          }
        }
        // Closes the cursor on the normal path; the catch above handles the failure path and
        // rethrows, so control never reaches this line after an error.
        Closeables.closeFinally(_cursor, null);
        final ListIterator _iterator = ListBuilders.build(_triggerNames).listIterator(0);
        while (_iterator.hasNext()) {
          final String _triggerName = (String) _iterator.next();
          // The third argument is false, so the prefix match is case-sensitive. Triggers whose
          // names lack this prefix are left untouched.
          if (StringMatching.startsWith(_triggerName, "room_fts_content_sync_", false)) {
            // The trigger name goes into the SQL unquoted, so this relies on names that need no
            // quoting.
            db.execSql("DROP TRIGGER IF EXISTS ".concat(_triggerName));
          }
        }
      }

      @Override
      public void onPostMigrate(final SqlDatabase db) {
      }

      // Compares each table's expected columns, foreign keys and indices against what the open
      // file holds. It returns on the first mismatch, so later tables are not checked once one
      // fails, and the message names only that table.
      @Override
      public ValidationResult onValidateSchema(final SqlDatabase db) {
        final HashMap<String, ColumnSpec> _columnsGlucoseRecords = new HashMap<String, ColumnSpec>(7);
        // The arguments read as name, type, not-null flag, primary key position, default and a
        // last value that is 1 throughout. Only id has primary key position 1; every other column
        // has 0.
        _columnsGlucoseRecords.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsGlucoseRecords.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("time", new ColumnSpec("time", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("value", new ColumnSpec("value", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("status", new ColumnSpec("status", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("tag", new ColumnSpec("tag", "TEXT", false, 0, null, 1));
        _columnsGlucoseRecords.put("remark", new ColumnSpec("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysGlucoseRecords = new HashSet(0);
        final HashSet<IndexSpec> _indicesGlucoseRecords = new HashSet<IndexSpec>(3);
        _indicesGlucoseRecords.add(new IndexSpec("idx_glucose_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesGlucoseRecords.add(new IndexSpec("idx_glucose_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesGlucoseRecords.add(new IndexSpec("idx_glucose_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableSchema _infoGlucoseRecords = new TableSchema("glucose_records", _columnsGlucoseRecords, _foreignKeysGlucoseRecords, _indicesGlucoseRecords);
        final TableSchema _existingGlucoseRecords = TableSchema.read(db, "glucose_records");
        // Equality covers columns, foreign keys and indices together. An index present in the file
        // but missing from the expected set counts as a mismatch.
        if (!_infoGlucoseRecords.equals(_existingGlucoseRecords)) {
          return new ValidationResult("glucose_records(com.gd.beapulse.data.entity.GlucoseRecord).\n"
                  + " Expected:\n" + _infoGlucoseRecords + "\n"
                  + " Found:\n" + _existingGlucoseRecords, false);
        }
        final HashMap<String, ColumnSpec> _columnsUricAcidRecords = new HashMap<String, ColumnSpec>(6);
        _columnsUricAcidRecords.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsUricAcidRecords.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("time", new ColumnSpec("time", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("value", new ColumnSpec("value", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("status", new ColumnSpec("status", "TEXT", false, 0, null, 1));
        _columnsUricAcidRecords.put("tag", new ColumnSpec("tag", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUricAcidRecords = new HashSet(0);
        final HashSet<IndexSpec> _indicesUricAcidRecords = new HashSet<IndexSpec>(2);
        _indicesUricAcidRecords.add(new IndexSpec("idx_uric_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesUricAcidRecords.add(new IndexSpec("idx_uric_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableSchema _infoUricAcidRecords = new TableSchema("uric_acid_records", _columnsUricAcidRecords, _foreignKeysUricAcidRecords, _indicesUricAcidRecords);
        final TableSchema _existingUricAcidRecords = TableSchema.read(db, "uric_acid_records");
        if (!_infoUricAcidRecords.equals(_existingUricAcidRecords)) {
          return new ValidationResult("uric_acid_records(com.gd.beapulse.data.entity.UricAcidRecord).\n"
                  + " Expected:\n" + _infoUricAcidRecords + "\n"
                  + " Found:\n" + _existingUricAcidRecords, false);
        }
        final HashMap<String, ColumnSpec> _columnsBloodPressureRecords = new HashMap<String, ColumnSpec>(8);
        _columnsBloodPressureRecords.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsBloodPressureRecords.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("time", new ColumnSpec("time", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("systolic", new ColumnSpec("systolic", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("diastolic", new ColumnSpec("diastolic", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("pulse", new ColumnSpec("pulse", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("status", new ColumnSpec("status", "TEXT", false, 0, null, 1));
        _columnsBloodPressureRecords.put("tag", new ColumnSpec("tag", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBloodPressureRecords = new HashSet(0);
        final HashSet<IndexSpec> _indicesBloodPressureRecords = new HashSet<IndexSpec>(2);
        _indicesBloodPressureRecords.add(new IndexSpec("idx_bp_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesBloodPressureRecords.add(new IndexSpec("idx_bp_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableSchema _infoBloodPressureRecords = new TableSchema("blood_pressure_records", _columnsBloodPressureRecords, _foreignKeysBloodPressureRecords, _indicesBloodPressureRecords);
        final TableSchema _existingBloodPressureRecords = TableSchema.read(db, "blood_pressure_records");
        if (!_infoBloodPressureRecords.equals(_existingBloodPressureRecords)) {
          return new ValidationResult("blood_pressure_records(com.gd.beapulse.data.entity.BloodPressureRecord).\n"
                  + " Expected:\n" + _infoBloodPressureRecords + "\n"
                  + " Found:\n" + _existingBloodPressureRecords, false);
        }
        final HashMap<String, ColumnSpec> _columnsExerciseRecords = new HashMap<String, ColumnSpec>(7);
        _columnsExerciseRecords.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsExerciseRecords.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsExerciseRecords.put("time", new ColumnSpec("time", "TEXT", false, 0, null, 1));
        _columnsExerciseRecords.put("value", new ColumnSpec("value", "TEXT", false, 0, null, 1));
        // calories is the only NOT NULL column in this table apart from id. This matches `calories
        // INTEGER NOT NULL` in createAllTables, and the two must change together.
        _columnsExerciseRecords.put("calories", new ColumnSpec("calories", "INTEGER", true, 0, null, 1));
        _columnsExerciseRecords.put("tag", new ColumnSpec("tag", "TEXT", false, 0, null, 1));
        _columnsExerciseRecords.put("remark", new ColumnSpec("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysExerciseRecords = new HashSet(0);
        final HashSet<IndexSpec> _indicesExerciseRecords = new HashSet<IndexSpec>(2);
        _indicesExerciseRecords.add(new IndexSpec("idx_exercise_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesExerciseRecords.add(new IndexSpec("idx_exercise_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableSchema _infoExerciseRecords = new TableSchema("exercise_records", _columnsExerciseRecords, _foreignKeysExerciseRecords, _indicesExerciseRecords);
        final TableSchema _existingExerciseRecords = TableSchema.read(db, "exercise_records");
        if (!_infoExerciseRecords.equals(_existingExerciseRecords)) {
          return new ValidationResult("exercise_records(com.gd.beapulse.data.entity.ExerciseRecord).\n"
                  + " Expected:\n" + _infoExerciseRecords + "\n"
                  + " Found:\n" + _existingExerciseRecords, false);
        }
        final HashMap<String, ColumnSpec> _columnsDietRecords = new HashMap<String, ColumnSpec>(7);
        _columnsDietRecords.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsDietRecords.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("time", new ColumnSpec("time", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("value", new ColumnSpec("value", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("calories", new ColumnSpec("calories", "INTEGER", true, 0, null, 1));
        _columnsDietRecords.put("tag", new ColumnSpec("tag", "TEXT", false, 0, null, 1));
        _columnsDietRecords.put("remark", new ColumnSpec("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDietRecords = new HashSet(0);
        final HashSet<IndexSpec> _indicesDietRecords = new HashSet<IndexSpec>(2);
        _indicesDietRecords.add(new IndexSpec("idx_diet_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesDietRecords.add(new IndexSpec("idx_diet_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableSchema _infoDietRecords = new TableSchema("diet_records", _columnsDietRecords, _foreignKeysDietRecords, _indicesDietRecords);
        final TableSchema _existingDietRecords = TableSchema.read(db, "diet_records");
        if (!_infoDietRecords.equals(_existingDietRecords)) {
          return new ValidationResult("diet_records(com.gd.beapulse.data.entity.DietRecord).\n"
                  + " Expected:\n" + _infoDietRecords + "\n"
                  + " Found:\n" + _existingDietRecords, false);
        }
        final HashMap<String, ColumnSpec> _columnsWeightRecords = new HashMap<String, ColumnSpec>(6);
        _columnsWeightRecords.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsWeightRecords.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsWeightRecords.put("time", new ColumnSpec("time", "TEXT", false, 0, null, 1));
        // Here value is REAL and not null, while value is nullable TEXT in the other record
        // tables. Changing either side alone makes validation fail.
        _columnsWeightRecords.put("value", new ColumnSpec("value", "REAL", true, 0, null, 1));
        _columnsWeightRecords.put("tag", new ColumnSpec("tag", "TEXT", false, 0, null, 1));
        _columnsWeightRecords.put("remark", new ColumnSpec("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysWeightRecords = new HashSet(0);
        final HashSet<IndexSpec> _indicesWeightRecords = new HashSet<IndexSpec>(1);
        _indicesWeightRecords.add(new IndexSpec("idx_weight_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        final TableSchema _infoWeightRecords = new TableSchema("weight_records", _columnsWeightRecords, _foreignKeysWeightRecords, _indicesWeightRecords);
        final TableSchema _existingWeightRecords = TableSchema.read(db, "weight_records");
        if (!_infoWeightRecords.equals(_existingWeightRecords)) {
          return new ValidationResult("weight_records(com.gd.beapulse.data.entity.WeightRecord).\n"
                  + " Expected:\n" + _infoWeightRecords + "\n"
                  + " Found:\n" + _existingWeightRecords, false);
        }
        final HashMap<String, ColumnSpec> _columnsMedicationRecords = new HashMap<String, ColumnSpec>(7);
        _columnsMedicationRecords.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsMedicationRecords.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("time", new ColumnSpec("time", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("value", new ColumnSpec("value", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("dosage", new ColumnSpec("dosage", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("tag", new ColumnSpec("tag", "TEXT", false, 0, null, 1));
        _columnsMedicationRecords.put("remark", new ColumnSpec("remark", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMedicationRecords = new HashSet(0);
        final HashSet<IndexSpec> _indicesMedicationRecords = new HashSet<IndexSpec>(2);
        _indicesMedicationRecords.add(new IndexSpec("idx_med_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        _indicesMedicationRecords.add(new IndexSpec("idx_med_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        final TableSchema _infoMedicationRecords = new TableSchema("medication_records", _columnsMedicationRecords, _foreignKeysMedicationRecords, _indicesMedicationRecords);
        final TableSchema _existingMedicationRecords = TableSchema.read(db, "medication_records");
        if (!_infoMedicationRecords.equals(_existingMedicationRecords)) {
          return new ValidationResult("medication_records(com.gd.beapulse.data.entity.MedicationRecord).\n"
                  + " Expected:\n" + _infoMedicationRecords + "\n"
                  + " Found:\n" + _existingMedicationRecords, false);
        }
        final HashMap<String, ColumnSpec> _columnsArticles = new HashMap<String, ColumnSpec>(19);
        _columnsArticles.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsArticles.put("categoryId", new ColumnSpec("categoryId", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("categoryName", new ColumnSpec("categoryName", "TEXT", false, 0, null, 1));
        _columnsArticles.put("title", new ColumnSpec("title", "TEXT", false, 0, null, 1));
        _columnsArticles.put("summary", new ColumnSpec("summary", "TEXT", false, 0, null, 1));
        _columnsArticles.put("content", new ColumnSpec("content", "TEXT", false, 0, null, 1));
        _columnsArticles.put("indicatorColor", new ColumnSpec("indicatorColor", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("source", new ColumnSpec("source", "TEXT", false, 0, null, 1));
        _columnsArticles.put("date", new ColumnSpec("date", "TEXT", false, 0, null, 1));
        _columnsArticles.put("heat", new ColumnSpec("heat", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("wechatArticleUrl", new ColumnSpec("wechatArticleUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("recommended", new ColumnSpec("recommended", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("featured", new ColumnSpec("featured", "INTEGER", true, 0, null, 1));
        _columnsArticles.put("bannerImageUrl", new ColumnSpec("bannerImageUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productName", new ColumnSpec("productName", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productPrice", new ColumnSpec("productPrice", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productImageUrl", new ColumnSpec("productImageUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productWechatUrl", new ColumnSpec("productWechatUrl", "TEXT", false, 0, null, 1));
        _columnsArticles.put("productDesc", new ColumnSpec("productDesc", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysArticles = new HashSet(0);
        // articles has no indices, so this set stays empty. Adding an index in createAllTables
        // also requires adding it here.
        final HashSet<IndexSpec> _indicesArticles = new HashSet<IndexSpec>(0);
        final TableSchema _infoArticles = new TableSchema("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
        final TableSchema _existingArticles = TableSchema.read(db, "articles");
        if (!_infoArticles.equals(_existingArticles)) {
          return new ValidationResult("articles(com.gd.beapulse.model.ArticleItem).\n"
                  + " Expected:\n" + _infoArticles + "\n"
                  + " Found:\n" + _existingArticles, false);
        }
        final HashMap<String, ColumnSpec> _columnsUserMember = new HashMap<String, ColumnSpec>(7);
        _columnsUserMember.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsUserMember.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsUserMember.put("status", new ColumnSpec("status", "TEXT", false, 0, null, 1));
        _columnsUserMember.put("expireTime", new ColumnSpec("expireTime", "INTEGER", true, 0, null, 1));
        _columnsUserMember.put("trialEndTime", new ColumnSpec("trialEndTime", "INTEGER", true, 0, null, 1));
        _columnsUserMember.put("source", new ColumnSpec("source", "TEXT", false, 0, null, 1));
        _columnsUserMember.put("updatedAt", new ColumnSpec("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserMember = new HashSet(0);
        final HashSet<IndexSpec> _indicesUserMember = new HashSet<IndexSpec>(1);
        // The unique flag must match the CREATE UNIQUE INDEX above. Under this index, a second row
        // with the same userId fails to insert, but rows whose userId is NULL do not collide with
        // each other.
        _indicesUserMember.add(new IndexSpec("idx_member_user", true, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableSchema _infoUserMember = new TableSchema("user_member", _columnsUserMember, _foreignKeysUserMember, _indicesUserMember);
        final TableSchema _existingUserMember = TableSchema.read(db, "user_member");
        if (!_infoUserMember.equals(_existingUserMember)) {
          return new ValidationResult("user_member(com.gd.beapulse.data.entity.UserMemberEntity).\n"
                  + " Expected:\n" + _infoUserMember + "\n"
                  + " Found:\n" + _existingUserMember, false);
        }
        final HashMap<String, ColumnSpec> _columnsMemberOrders = new HashMap<String, ColumnSpec>(12);
        _columnsMemberOrders.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsMemberOrders.put("orderNo", new ColumnSpec("orderNo", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("planType", new ColumnSpec("planType", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("durationDays", new ColumnSpec("durationDays", "INTEGER", true, 0, null, 1));
        _columnsMemberOrders.put("amountCent", new ColumnSpec("amountCent", "INTEGER", true, 0, null, 1));
        _columnsMemberOrders.put("payChannel", new ColumnSpec("payChannel", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("status", new ColumnSpec("status", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("prepayId", new ColumnSpec("prepayId", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("transactionId", new ColumnSpec("transactionId", "TEXT", false, 0, null, 1));
        _columnsMemberOrders.put("createTime", new ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
        _columnsMemberOrders.put("payTime", new ColumnSpec("payTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMemberOrders = new HashSet(0);
        final HashSet<IndexSpec> _indicesMemberOrders = new HashSet<IndexSpec>(2);
        // orderNo is unique and nullable: duplicate non-null order numbers are rejected, while
        // several rows may hold a NULL orderNo.
        _indicesMemberOrders.add(new IndexSpec("idx_order_no", true, Arrays.asList("orderNo"), Arrays.asList("ASC")));
        _indicesMemberOrders.add(new IndexSpec("idx_order_user", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableSchema _infoMemberOrders = new TableSchema("member_orders", _columnsMemberOrders, _foreignKeysMemberOrders, _indicesMemberOrders);
        final TableSchema _existingMemberOrders = TableSchema.read(db, "member_orders");
        if (!_infoMemberOrders.equals(_existingMemberOrders)) {
          return new ValidationResult("member_orders(com.gd.beapulse.data.entity.MemberOrderEntity).\n"
                  + " Expected:\n" + _infoMemberOrders + "\n"
                  + " Found:\n" + _existingMemberOrders, false);
        }
        final HashMap<String, ColumnSpec> _columnsQuotaUsage = new HashMap<String, ColumnSpec>(7);
        _columnsQuotaUsage.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
        _columnsQuotaUsage.put("userId", new ColumnSpec("userId", "TEXT", false, 0, null, 1));
        _columnsQuotaUsage.put("quotaDate", new ColumnSpec("quotaDate", "TEXT", false, 0, null, 1));
        _columnsQuotaUsage.put("visionUsed", new ColumnSpec("visionUsed", "INTEGER", true, 0, null, 1));
        _columnsQuotaUsage.put("visionLimit", new ColumnSpec("visionLimit", "INTEGER", true, 0, null, 1));
        _columnsQuotaUsage.put("exportUsed", new ColumnSpec("exportUsed", "INTEGER", true, 0, null, 1));
        _columnsQuotaUsage.put("exportLimit", new ColumnSpec("exportLimit", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysQuotaUsage = new HashSet(0);
        final HashSet<IndexSpec> _indicesQuotaUsage = new HashSet<IndexSpec>(1);
        // This is a two-column unique index, so each (userId, quotaDate) pair occurs at most once.
        // The column order and the one ASC per column must match the CREATE statement. For
        // example, ("u1", "d1") and ("u1", "d2") may both exist, but a second ("u1", "d1") is
        // rejected.
        _indicesQuotaUsage.add(new IndexSpec("idx_quota_user_date", true, Arrays.asList("userId", "quotaDate"), Arrays.asList("ASC", "ASC")));
        final TableSchema _infoQuotaUsage = new TableSchema("quota_usage", _columnsQuotaUsage, _foreignKeysQuotaUsage, _indicesQuotaUsage);
        final TableSchema _existingQuotaUsage = TableSchema.read(db, "quota_usage");
        if (!_infoQuotaUsage.equals(_existingQuotaUsage)) {
          return new ValidationResult("quota_usage(com.gd.beapulse.data.entity.QuotaUsageEntity).\n"
                  + " Expected:\n" + _infoQuotaUsage + "\n"
                  + " Found:\n" + _existingQuotaUsage, false);
        }
        // A null message with true means every table matched.
        return new ValidationResult(null, true);
      }
    });
    // "beapulse_database" is the database file name. Renaming it opens a fresh, empty file rather
    // than the existing one.
    final ErrorReporter sqliteConfig = new ErrorReporter(config.context,
        "beapulse_database", _openHelper);
    return config.openHelperFactory.create(sqliteConfig);
  }

  @Override
  public SearchRegistry createInvalidationTracker() {
    // The maps are empty because no table here has shadow tables and no views are declared.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only these eleven names are observed for changes. A table added in createAllTables but not
    // listed here never triggers invalidation. room_master_table is left out.
    return new SearchRegistry(this, shadowTablesMap, viewTables, "glucose_records","uric_acid_records","blood_pressure_records","exercise_records","diet_records","weight_records","medication_records","articles","user_member","member_orders","quota_usage");
  }

  @Override
  public void clearAllTables() {
    // This runs many statements plus a checkpoint and possibly a VACUUM, so it is refused on the
    // main thread.
    super.assertNotMainThread();
    final SqlDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven DELETEs share one transaction, so a failure part way leaves every table as it
      // was. Table structure, indices and the master row stay in place; only rows go.
      super.beginTransaction();
      _db.execSql("DELETE FROM `glucose_records`");
      _db.execSql("DELETE FROM `uric_acid_records`");
      _db.execSql("DELETE FROM `blood_pressure_records`");
      _db.execSql("DELETE FROM `exercise_records`");
      _db.execSql("DELETE FROM `diet_records`");
      _db.execSql("DELETE FROM `weight_records`");
      _db.execSql("DELETE FROM `medication_records`");
      _db.execSql("DELETE FROM `articles`");
      _db.execSql("DELETE FROM `user_member`");
      _db.execSql("DELETE FROM `member_orders`");
      _db.execSql("DELETE FROM `quota_usage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended, on both success and failure, so
      // deleted pages can be flushed from the write-ahead log into the main file before any
      // VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if an outer transaction is still open on this
      // connection, the VACUUM is skipped and the file keeps its current size.
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to the converter classes it needs; a DAO that needs none still has an entry.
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

  // Returns an empty set, because no automatic migration spec is required.
  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so any version change must be covered by migrations provided elsewhere.
  @Override
  public List<DatabaseMigration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<DatabaseMigration> _autoMigrations = new ArrayList<DatabaseMigration>();
    return _autoMigrations;
  }

  // This uses double-checked locking. The first read skips the lock once the DAO exists; the
  // second check under the lock keeps two threads from each building one. Each DAO is created at
  // most once per database instance.
  @Override
  public GlucoseDao glucoseDao() {
    if (_glucoseDao != null) {
      return _glucoseDao;
    } else {
      synchronized(this) {
        if(_glucoseDao == null) {
          _glucoseDao = new GlucoseDao_Impl(this);
        }
        // Returns inside the lock, so the caller receives the instance that this thread or an
        // earlier one stored.
        return _glucoseDao;
      }
    }
  }

  @Override
  public UricAcidDao uricAcidDao() {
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
