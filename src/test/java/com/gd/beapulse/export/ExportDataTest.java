/*
 * UI tests for the export screen and the export history screen, run under Robolectric against a
 * local CloudBaseServer started for each test. Before each test the user signs in by SMS code
 * through ApiClient and is made a member, because the screen gates on member access. After each
 * test, in this order, the background sync is drained, the day's quota rows are deleted, the
 * session is cleared and the server is stopped. Results arrive asynchronously and the screen's
 * reload is posted with a delay, so the tests poll with waitFor, which both sleeps and advances
 * the main looper clock. Records are written straight to the DAO for today, which gives one day
 * shown as three slot rows.
 */
package com.gd.beapulse.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.common.databinding.ActivityExportDataBinding;
import com.gd.beapulse.common.databinding.ActivityExportHistoryBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.ExportDaySlot;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.QuotaUsageEntity;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.activity.ExportHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import jxl.Sheet;
import jxl.Workbook;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CloudSyncManager;
import unnamed.MemberManager;

/** Export preview, the .xls file and the export history. */
@RunWith(RobolectricTestRunner.class)
public class ExportDataTest {

    /**
     * The phone number used to sign in and stored in the saved session.
     */
    static final String PHONE = "13800000009";
    /**
     * Started in signIn and stopped in stopServer, so each test gets its own server.
     */
    CloudBaseServer server;

    /** Signs in through the stand-in and makes the user a member there; export is a member feature. */
    @Before
    public void signIn() throws Exception {
        server = CloudBaseServer.start();
        // From here on every ApiClient call in the test goes to this server.
        ApiClient.setBaseUrl(server.baseUrl());
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phoneNumber", PHONE);
        // The verification code is taken from the response's dev code field, not from a message.
        String code = ApiClient.getService().sendSmsCode("https://api.app.example/sendSmsCode", sms).execute().body().getDevCode();
        HashMap<String, String> login = new HashMap<>();
        login.put("phoneNumber", PHONE);
        login.put("verificationCode", code);
        login.put("loginType", "SMS");
        login.put("deviceId", "test-device");
        // Signs in with that code; the response's token, uid and expiry go into the saved session.
        AuthResponse auth = ApiClient.getService().signInWithPhoneCode("https://api.app.example/signIn", login).execute().body();
        AppConfig.getInstance().saveSession(auth.getAccessToken(), auth.getUid(), PHONE, "测试", auth.getExpiresIn(), "sms", "");
        // 86_400_000 ms is one day, so the membership on the server ends a day from now.
        server.setMemberStatus(auth.getUid(), "member", System.currentTimeMillis() + 86_400_000L);
        MemberManager.getInstance().syncMemberStatus();
        // The local member state changes only once the sync finishes asynchronously, hence the
        // wait.
        waitFor(() -> MemberManager.getInstance().isMemberOrTrial());
    }

    @After
    public void stopServer() throws Exception {
        // The pull that becoming a member starts ends within the test and its data mark is
        // delivered: a mark still posted when the test ends is lost with the main looper's
        // queue, and SyncPrefs then drops every later mark.
        CloudSyncManager.getInstance().executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Today's export count is per user and day, so each test starts with the full quota.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).quotaUsageDao().deleteByUser(AppConfig.getCurrentUserId());
        // Signs out as the app does, so no session outlives this server.
        AppConfig.getInstance().clear();
        // Clears MemberManager's state, so membership from this test does not carry into the next
        // one.
        MemberManager.getInstance().reset();
        // The server stops only after the drained sync above no longer needs it, and then the base
        // URL set in signIn is removed.
        server.stop();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Polls the condition up to 800 times, 25 ms apart, which allows about 20 seconds of real time
     * for worker threads and of main looper time for posted reloads; if the condition is still
     * false, the final assert fails the test.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800 && !condition.call(); i++) {
            // The screen's reload is posted 200 ms later, so the main clock moves on with the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // The sleep lets worker threads progress, because idleFor only runs main-thread tasks.
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /**
     * Inserts a glucose row for the signed-in user at 07:10 today, with the tag and the
     * unit-suffixed value string the screen reads; because the row is dated today, the tests then
     * see three items, the slot rows of that one day.
     */
    static void storeFastingGlucose(String value) {
        GlucoseRecord record = new GlucoseRecord();
        record.setUserId(AppConfig.getCurrentUserId());
        record.setTag("早餐前血糖");
        record.setValue(value + " mmol/L");
        // Locale.US keeps the date digits ASCII whatever the default locale is.
        record.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " 07:10:00");
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).glucoseDao().insert(record);
    }

    /** With no records in the range the empty hint shows. */
    @Test
    public void emptyRangeShowsHint() throws Exception {
        // No record is stored in this test, so the screen's load finds nothing and shows the hint.
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        waitFor(() -> binding.layoutEmptyHint.getVisibility() == View.VISIBLE);
    }

    /** Export writes an .xls with the profile row, the header and three slot rows per day. */
    @Test
    public void exportWritesSheetAndHistoryListsIt() throws Exception {
        storeFastingGlucose("5.6");
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        // The one stored day must have loaded as its three slot rows before export is pressed.
        waitFor(() -> activity.items.size() == 3);
        binding.btnExport.performClick();
        // Export finishes asynchronously; the success panel becoming visible is the signal that
        // exportFile is set.
        waitFor(() -> binding.layoutExportSuccess.getVisibility() == View.VISIBLE);

        File file = activity.exportFile;
        assertTrue(file.getName().endsWith(".xls"));
        // The file is expected in a fixed subfolder of the app's external Documents directory.
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "TangAnZhiExport");
        assertEquals(folder, file.getParentFile());
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        // One profile row, one header row and three slot rows for the single stored day.
        assertEquals(2 + 3, sheet.getRows());
        assertTrue(sheet.getMergedCells().length > 0);

        // Open folder starts the history screen, and the started intent is replayed to build it.
        binding.btnOpenFolder.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ExportHistoryActivity history = Robolectric.buildActivity(ExportHistoryActivity.class, next).setup().get();
        // The history lists exactly the one file written above.
        assertEquals(1, history.exportedFiles.size());
        assertEquals(View.VISIBLE, ((ActivityExportHistoryBinding) history.binding).filesRecycler.getVisibility());
    }

    /** Unticking every record type hides the data columns; select all brings them back. */
    @Test
    public void selectAllTogglesColumns() {
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        // Unticking select all unticks every record type, so the blood pressure header hides; no
        // wait is needed because the change is immediate.
        binding.btnSelectAll.setChecked(false);
        assertEquals(View.GONE, binding.hdrBp.getVisibility());
        // Ticking one type brings its column back without select all.
        binding.cbBp.setChecked(true);
        assertEquals(View.VISIBLE, binding.hdrBp.getVisibility());
        // Ticking select all again re-ticks every type, weight included.
        binding.btnSelectAll.setChecked(true);
        assertTrue(binding.cbWeight.isChecked());
    }

    /**
     * Returns a view from the export list's row at the given adapter position, or the whole row
     * when id is 0.
     */
    static View cell(ExportDataActivity activity, int position, int id) {
        androidx.recyclerview.widget.RecyclerView list = ((ActivityExportDataBinding) activity.binding).recyclerAll;
        // Runs pending main-looper work so the adapter holds the latest items before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit measure and layout at a large fixed size binds view holders for the first
        // positions; findViewHolderForAdapterPosition returns null for a position that has no
        // bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** Tapping the noon glucose cell opens the input overlay; its save fills the cell. */
    @Test
    public void tapCellAddsEntryInOverlay() throws Exception {
        // The input screen saves only online.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Gives the active network the internet capability, so the input screen's online check
        // passes.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        storeFastingGlucose("5.6");
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        waitFor(() -> activity.items.size() == 3);
        // Position 1 is the stored day's noon slot row; tapping its glucose cell opens the input
        // overlay.
        cell(activity, 1, R.id.tv_glucose).performClick();
        // The overlay and the fragment transaction run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.fragmentOverlay.getVisibility());
        // Looked up by the tag the screen adds the fragment under.
        GlucoseInputSimpleFragment input = (GlucoseInputSimpleFragment) activity.getSupportFragmentManager().findFragmentByTag("GlucoseInputSimpleFragment");
        assertNotNull(input);
        ((com.gd.beapulse.common.databinding.FragmentGlucoseSimpleInputBinding) input.binding).btnSave.performClick();
        // Saving with the fragment's defaults must close the overlay, and the reload must fill the
        // pre-meal glucose of slot row 1.
        waitFor(() -> binding.fragmentOverlay.getVisibility() == View.GONE
                && activity.items.size() == 3 && ((ExportDaySlot) activity.items.get(1)).getPreMealGlucose() != null);
    }

    /** Long-pressing a day and confirming deletes its records; the empty hint comes back. */
    @Test
    public void longPressDeletesDay() throws Exception {
        storeFastingGlucose("5.6");
        // Becoming a member (signIn) starts a cloud pull whose end reloads the screen; it ends
        // before the screen opens, so no late reload brings back the deleted day.
        CloudSyncManager.getInstance().executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        waitFor(() -> activity.items.size() == 3);
        // Long-pressing the day's first row asks for confirmation in an AlertDialog.
        cell(activity, 0, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming deletes the day's records; with no other day left, the empty hint comes back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> binding.layoutEmptyHint.getVisibility() == View.VISIBLE);
    }

    /** After an export the file opens and shares through FileProvider; export again shows the preview. */
    @Test
    public void openShareAndExportAgain() throws Exception {
        storeFastingGlucose("5.6");
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        waitFor(() -> activity.items.size() == 3);
        binding.btnExport.performClick();
        waitFor(() -> binding.layoutExportSuccess.getVisibility() == View.VISIBLE);
        // The success panel shows the exported file's name.
        assertEquals(activity.exportFile.getName(), binding.tvFileName.getText().toString());

        binding.btnOpenFile.performClick();
        // Open file starts an intent whose EXTRA_INTENT holds the view intent, and its data is a
        // content URI rather than a file path.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        binding.btnShareFile.performClick();
        // Share wraps an ACTION_SEND intent that carries the file as its stream extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Continue export returns to the preview straight away, hiding the success panel and
        // showing the bottom bar.
        binding.btnContinueExport.performClick();
        assertEquals(View.GONE, binding.layoutExportSuccess.getVisibility());
        assertEquals(View.VISIBLE, binding.layoutBottomBar.getVisibility());
    }

    /** Past today's export quota the export stops with the limit message. */
    @Test
    public void exportPastQuotaShowsLimit() throws Exception {
        // Writes today's quota row for this user with exports used equal to the entity's own
        // limit, before the screen opens, so the next export is over the quota.
        QuotaUsageEntity used = new QuotaUsageEntity();
        used.setUserId(AppConfig.getCurrentUserId());
        used.setQuotaDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        used.setExportUsed(used.getExportLimit());
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).quotaUsageDao().upsert(used);
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        binding.btnExport.performClick();
        // The click stops with the ai_rate_limited message instead of exporting.
        waitFor(() -> activity.getString(R.string.ai_rate_limited).equals(ShadowToast.getTextOfLatestToast()));
        // The export button stays visible, since no success panel replaces it.
        assertEquals(View.VISIBLE, binding.btnExport.getVisibility());
    }

    /** Without member access the gate names the feature, sends to the member centre and closes. */
    @Test
    public void nonMemberIsGated() throws Exception {
        // The membership ends at the stand-in; a cache reset alone leaves the local member row,
        // which a reload could read back before the gate.
        server.setMemberStatus(AppConfig.getCurrentUserId(), "none", 0);
        // The local state must lose member access before the screen opens, hence the sync and the
        // wait.
        MemberManager.getInstance().syncMemberStatus();
        waitFor(() -> !MemberManager.getInstance().isMemberOrTrial());
        // The gate runs while the screen is being created: a toast starting with the feature's
        // name, a start of MemberCenterActivity, and the screen finishing.
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.data_export)));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
