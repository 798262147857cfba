/*
 * Keeps the user's name, gender, birth year and height in memory, mirrored in a private
 * SharedPreferences file, behind a process-wide singleton. init must run before getInstance; the
 * constructor loads stored values, and each setter, saveProfile and applyFromCloud write memory
 * and preferences together so both stay equal. saveProfile also queues a ProfileUploadTask on
 * CloudSyncManager's executor when sync is available. applyFromCloud merges server data only for
 * fields that carry a value.
 */
package com.gd.beapulse.data.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.gd.beapulse.R;

import java.util.Calendar;
import java.util.Map;

import unnamed.CloudSyncManager;
import unnamed.KeyFormat;
import unnamed.ProfileUploadTask;
import unnamed.TagLabels;

/**
 * 用户档案管理器 —— 单例模式。
 * <p>
 * 负责用户身体档案（姓名、性别、出生年、身高）的持久化存储与读取，
 * 通过 SharedPreferences 保存，同时在保存时触发向后端 server 的同步。
 * <p>
 * 使用前必须调用 {@link #init(Context)}。
 */
public class UserProfileManager {

    /** SharedPreferences 文件名 */
    private static final String PREFS_NAME = "beapulse_profile";

    /** 档案字段 key */
    private static final String KEY_NAME = "name";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_BIRTH_YEAR = "birth_year";
    private static final String KEY_HEIGHT = "height";

    /** 单例实例，volatile 保证多线程可见性 */
    private static volatile UserProfileManager instance;

    /** SharedPreferences 持久化存储 */
    private SharedPreferences prefs;

    private String userName;
    /**
     * 0 means unset, so isComplete and applyFromCloud treat 0 as no value.
     */
    private int gender;    // 0=未设置, 1=男, 2=女
    private int birthYear;
    private int height;

    private UserProfileManager(Context context) {
        // Uses the application context so the long-lived singleton holds no shorter-lived Context.
        prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        loadFromPrefs();
    }

    /**
     * 获取单例。调用前必须保证已调用 {@link #init(Context)}。
     */
    public static UserProfileManager getInstance() {
        if (instance == null) {
            // After the report, instance is returned as is, which is null here unless reportError
            // ends the call.
            KeyFormat.reportError("UserProfileManager not initialized. Call init() first.");
        }
        return instance;
    }

    /** 初始化单例（双检锁） */
    public static void init(Context context) {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from building two instances, and volatile makes the finished instance
        // visible across threads.
        if (instance == null) {
            synchronized (UserProfileManager.class) {
                if (instance == null) {
                    instance = new UserProfileManager(context.getApplicationContext());
                }
            }
        }
    }

    /** 从 SharedPreferences 加载档案数据到内存变量 */
    private void loadFromPrefs() {
        // Defaults give an incomplete profile on first run: an empty name and 0 for gender, birth
        // year and height.
        userName = prefs.getString(KEY_NAME, "");
        gender = prefs.getInt(KEY_GENDER, 0);
        birthYear = prefs.getInt(KEY_BIRTH_YEAR, 0);
        height = prefs.getInt(KEY_HEIGHT, 0);
    }

    /**
     * 从服务端返回的数据恢复档案。
     *
     * @param serverData 服务端返回的 Map（含 userName / gender / birthYear / height）
     */
    public void applyFromCloud(Map<String, Object> serverData) {
        if (serverData == null) return;
        // 逐个字段回填：有值才写入，空值保留本地已有数据
        Object nameVal = serverData.get("userName");
        Object genderVal = serverData.get("gender");
        Object birthVal = serverData.get("birthYear");
        Object heightVal = serverData.get("height");

        // An absent value or one of the wrong type becomes "" or 0, which the checks below treat
        // as missing; any Number is accepted and truncated by intValue, so 175.9 becomes 175.
        String name = nameVal instanceof String ? (String) nameVal : "";
        int gender = genderVal instanceof Number ? ((Number) genderVal).intValue() : 0;
        int birthYear = birthVal instanceof Number ? ((Number) birthVal).intValue() : 0;
        int height = heightVal instanceof Number ? ((Number) heightVal).intValue() : 0;

        // 只要任意字段有值就更新（保留已有非空值）
        boolean updated = false;
        // Example: the server sends gender 2 and height 0, so gender becomes 2 and height keeps
        // its local value.
        if (!name.isEmpty()) { this.userName = name; updated = true; }
        if (gender > 0) { this.gender = gender; updated = true; }
        if (birthYear > 0) { this.birthYear = birthYear; updated = true; }
        if (height > 0) { this.height = height; updated = true; }

        if (updated) {
            // All four fields are written, not only the changed ones, so preferences match memory
            // after the merge.
            prefs.edit()
                    .putString(KEY_NAME, this.userName)
                    .putInt(KEY_GENDER, this.gender)
                    .putInt(KEY_BIRTH_YEAR, this.birthYear)
                    .putInt(KEY_HEIGHT, this.height)
                    .apply();
        }
    }

    public int getAge() {
        if (birthYear <= 0) return 0;
        // Uses the calendar year only and ignores the birthday, so a birth year 30 below the
        // current year gives 30 for the whole year.
        return Calendar.getInstance().get(Calendar.YEAR) - birthYear;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderText() {
        // Any code other than 1 or 2, including 0, shows as unset.
        switch (gender) {
            case 1: return "男";
            case 2: return "女";
            default: return "未设置";
        }
    }

    public int getHeight() {
        return height;
    }

    /** 返回档案摘要文本（用于显示） */
    public String getSummary(Context context) {
        if (!isComplete()) {
            return context.getString(R.string.profile_summary_incomplete);
        }
        // The label from getGenderText goes through TagLabels.localize before it is put into the
        // format string.
        String gender = TagLabels.localize(context, getGenderText());
        return context.getString(R.string.profile_summary_format,
                userName, gender, getAge(), height);
    }

    public String getUserName() {
        return userName;
    }

    /** 档案是否完整（四个字段均已填写） */
    public boolean isComplete() {
        // Uses the same zero-means-missing rule as applyFromCloud; a name of only spaces still
        // counts as filled.
        return userName != null && !userName.isEmpty()
                && gender > 0
                && birthYear > 0
                && height > 0;
    }

    /** 保存用户档案并触发云同步 */
    public void saveProfile(String name, int gender, int birthYear, int height) {
        // A null name is stored as "" so getUserName and isComplete see no null after saving.
        this.userName = name != null ? name : "";
        this.gender = gender;
        this.birthYear = birthYear;
        this.height = height;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new values.
        prefs.edit()
                .putString(KEY_NAME, this.userName)
                .putInt(KEY_GENDER, gender)
                .putInt(KEY_BIRTH_YEAR, birthYear)
                .putInt(KEY_HEIGHT, height)
                .apply();

        // 可同步时，档案保存后立刻在后台触发向后端 server 的同步
        CloudSyncManager syncManager = CloudSyncManager.getInstance();
        // The local save above has already happened; when sync is unavailable only the upload is
        // skipped.
        if (!CloudSyncManager.isSyncAvailable()) {
            return;
        }
        // Passes the values as they are now, so later setter calls do not change what this task
        // uploads.
        syncManager.executor.execute(new ProfileUploadTask(
                syncManager, this.userName, gender, birthYear, height));
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
        // Single-field setters persist locally but start no upload; among these methods, only
        // saveProfile queues one.
        prefs.edit().putInt(KEY_BIRTH_YEAR, birthYear).apply();
    }

    public void setGender(int gender) {
        this.gender = gender;
        prefs.edit().putInt(KEY_GENDER, gender).apply();
    }

    public void setHeight(int height) {
        this.height = height;
        prefs.edit().putInt(KEY_HEIGHT, height).apply();
    }

    public void setUserName(String name) {
        this.userName = name != null ? name : "";
        prefs.edit().putString(KEY_NAME, this.userName).apply();
    }
}
