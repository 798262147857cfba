/*
 * Runs one of many unrelated app actions, chosen by an integer kind, on a target object with a
 * payload argument; the constructor stores all three and run() switches on kind. Kinds 0 to 11 and
 * the default are handled inline in run(), and kinds 12 to 28 call the private helpers above it.
 * The actions cover several areas: account cleanup, article caching, database inserts and reads,
 * the blood pressure chart, cloud backup and full sync, the correlation, export, home and login
 * screens, and save-error toasts. Each branch casts target and payload to the types it expects, so
 * a kind paired with the wrong objects fails with ClassCastException when run. Kind 9 passes its
 * outcome to fragment.runOnUiThreadIfAlive, and kind 20 posts to the activity's handler, which
 * keeps their view updates apart from the storage work.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityCorrelationBinding;
import com.gd.beapulse.common.databinding.ActivityExportDataBinding;
import com.gd.beapulse.common.databinding.FragmentBloodPressureContentBinding;
import com.gd.beapulse.common.databinding.FragmentHealthArticleBinding;
import com.gd.beapulse.common.databinding.FragmentHomeBinding;
import com.gd.beapulse.data.dao.ArticleDao;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.member.ui.CloudSyncActivity;
import com.gd.beapulse.member.ui.CorrelationActivity;
import com.gd.beapulse.ui.activity.ArticleListActivity;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.BloodPressureContentFragment;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietContentFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseContentFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.HealthArticleFragment;
import com.gd.beapulse.ui.fragment.HomeFragment;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runnable that performs one of several UI or background actions, selected by {@code kind},
 * on the given target with the given payload.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 through 28 have their own cases. Any other value,
     * negatives included, falls to the default branch, which forwards the payload to the home
     * fragment's quick input.
     */
    public final int kind;
    /**
     * Object the action works on. Its required type depends on kind and is only checked by the
     * cast inside the chosen branch, so a mismatch surfaces as ClassCastException at run time, not
     * at construction.
     */
    public final Object target;
    /**
     * Argument for the action, typed per kind. Some branches accept null here: the sync callback,
     * the article list and the backup request are all null-checked. Others dereference it straight
     * away, such as the kind 0 callback and every save-error exception.
     */
    public final Object payload;

    /**
     * Parameters arrive as target, kind, payload. Kind 9 uses this order when it schedules the
     * kind 10 error toast with (fragment, 10, error), so callers must keep it.
     */
    public DispatchRunnable2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Pulls every record category for the current user from the cloud into one SyncBundle, tries
     * the profile separately, stores the bundle locally, then reports to the optional callback. A
     * failure in any record fetch, in building the summary or in persisting jumps to the outer
     * catch. In that case nothing is persisted, the error is logged and reported, and onFailure
     * gets the exception message. Profile errors are the only failures the sync tolerates.
     */
    private final void runFullSync() {
        CloudSyncManager manager = (CloudSyncManager) target;
        CloudSyncCallback callback = (CloudSyncCallback) this.payload;
        // Dereferencing the manager here makes a null target throw NullPointerException before the
        // try block, so that case reaches neither the error reporter nor the callback.
        manager.getClass();
        try {
            String userId = AppConfig.getCurrentUserId();
            // String.concat throws NullPointerException when userId is null. The outer catch
            // handles it, so a missing user ends as an onFailure call before any fetch.
            String startMessage = "开始全量同步，userId=".concat(userId);
            try {
                // Every Log call in this class sits in its own catch-all block, so a failure
                // inside logging can never change the control flow of the action around it.
                Log.d("CloudSyncManager", startMessage);
            } catch (Throwable ignored) {}
            SyncBundle bundle = new SyncBundle(2);
            bundle.glucoseRecords = CloudSyncManager.fetchGlucoseRecords(userId);
            // The tables are fetched one after another, each with its own table name and query
            // object. If one fetch throws, the later ones are skipped and the partial bundle is
            // discarded, because persisting happens only after all seven succeed.
            bundle.bloodPressureRecords = CloudSyncManager.fetchRecords(userId, "blood_pressure_records", new RecordQuery(18));
            bundle.uricAcidRecords = CloudSyncManager.fetchRecords(userId, "uric_acid_records", new RecordQuery(13));
            bundle.dietRecords = CloudSyncManager.fetchRecords(userId, "diet_records", new RecordQuery(15));
            bundle.exerciseRecords = CloudSyncManager.fetchRecords(userId, "exercise_records", new RecordQuery(17));
            bundle.weightRecords = CloudSyncManager.fetchRecords(userId, "weight_records", new RecordQuery(16));
            bundle.medicationRecords = CloudSyncManager.fetchRecords(userId, "medication_records", new RecordQuery(14));
            // This labeled block lets both the null-profile case and the profile-error case skip
            // the success log, while execution carries on to the summary and persistence below.
            profile: {
                try {
                    Map profile = CloudSyncManager.fetchUserProfile(userId);
                    // A null profile is treated as "nothing to apply". The profile step is skipped
                    // without a warning or error report, and the sync still counts as successful.
                    if (profile == null) {
                        break profile;
                    }
                    UserProfileManager.getInstance().applyFromCloud(profile);
                } catch (Exception profileError) {
                    try {
                        Log.w("CloudSyncManager",
                                "健康档案同步失败（继续）", profileError);
                    } catch (Throwable ignored) {}
                    ErrorReporter.getInstance().report("CloudSyncManager.pullProfile", profileError);
                    break profile;
                }
                try {
                    Log.d("CloudSyncManager", "健康档案同步成功");
                } catch (Throwable ignored) {}
            }
            // The summary casts each fetched list to ArrayList to read its size. If a fetch
            // returned another List type, this throws, and the whole sync is reported as failed
            // even though every fetch succeeded.
            String summary = "全量同步完成: 血糖=" + ((ArrayList) bundle.glucoseRecords).size()
                    + ", 血压=" + ((ArrayList) bundle.bloodPressureRecords).size() + ", 尿酸=" + ((ArrayList) bundle.uricAcidRecords).size()
                    + ", 饮食=" + ((ArrayList) bundle.dietRecords).size() + ", 运动=" + ((ArrayList) bundle.exerciseRecords).size()
                    + ", 体重=" + ((ArrayList) bundle.weightRecords).size() + ", 用药=" + ((ArrayList) bundle.medicationRecords).size();
            try {
                Log.d("CloudSyncManager", summary);
            } catch (Throwable ignored) {}
            // Persisting comes before the callback, so onSuccess only runs once local storage
            // holds the pulled data. An exception from persistToLocal turns into onFailure
            // instead.
            manager.persistToLocal(bundle);
            // The callback is optional. With null, the sync still runs and persists, and its
            // outcome is visible only through the logs and the error reporter.
            if (callback != null) {
                callback.onSuccess(bundle);
            }
        } catch (Exception error) {
            try {
                Log.e("CloudSyncManager", "全量同步异常", error);
            } catch (Throwable ignored) {}
            ErrorReporter.getInstance().report("CloudSyncManager.fullSync", error);
            if (callback != null) {
                callback.onFailure(error.getMessage());
            }
        }
    }

    /**
     * Registers a BackPressCallback that wraps the handler together with the activity. The
     * dispatcher overload used here takes no lifecycle owner, so the callback stays registered
     * until it is removed or the activity's dispatcher goes away.
     */
    private final void attachBackCallback() {
        ComponentActivity activity = (ComponentActivity) target;
        BackPressHandler handler = (BackPressHandler) this.payload;
        activity.getOnBackPressedDispatcher().addCallback(new BackPressCallback(handler, activity));
    }

    /**
     * Fills the correlation screen from an InsightBundle. The first three cards go to fixed slots:
     * position 0 to the main section through showCorrelations, position 1 to the uric section and
     * position 2 to the blood pressure section. Missing positions are passed as null. If none of
     * the three holds data, the screen shows built-in sample cards and a sample tip instead.
     * Otherwise the sample tip is hidden, and the unlock hint is shown only while the bundle is
     * locked and has a non-empty hint.
     */
    private final void updateCorrelationView() {
        CorrelationActivity activity = (CorrelationActivity) target;
        InsightBundle result = (InsightBundle) this.payload;
        int defaultIndex = CorrelationActivity.DEFAULT_INDEX;
        // result.cards must be an ArrayList. A list of any other type throws ClassCastException
        // before anything is drawn.
        ArrayList cards = (ArrayList) result.cards;
        int size = cards.size();
        CorrelationCard nullCard = null;
        CorrelationCard firstCard;
        // Each slot is read only if the list is long enough. With two cards, for example, the
        // blood pressure slot gets null and bindCorrelationSection receives null for it.
        if (size > 0) {
            firstCard = (CorrelationCard) cards.get(0);
        } else {
            firstCard = null;
        }
        CorrelationCard secondCard;
        if (cards.size() > 1) {
            secondCard = (CorrelationCard) cards.get(1);
        } else {
            secondCard = null;
        }
        CorrelationCard thirdCard;
        if (cards.size() > 2) {
            thirdCard = (CorrelationCard) cards.get(2);
        } else {
            thirdCard = null;
        }
        // The real cards are bound before the data check, so the sample branch below overwrites
        // the same three sections when every card turns out to be empty.
        activity.showCorrelations(firstCard);
        ActivityCorrelationBinding binding = (ActivityCorrelationBinding) activity.binding;
        CorrelationActivity.bindCorrelationSection(secondCard, binding.tvUricPeriod, binding.tvUricCompare, binding.tvUricConclusion, binding.tvUricDetail, binding.layoutGroupUric);
        ActivityCorrelationBinding bpBinding = (ActivityCorrelationBinding) activity.binding;
        CorrelationActivity.bindCorrelationSection(thirdCard, bpBinding.tvBpPeriod, bpBinding.tvBpCompare, bpBinding.tvBpConclusion, bpBinding.tvBpDetail, bpBinding.layoutGroupBp);
        // The sample view is used only when all three slots fail hasCorrelationData. One slot with
        // data is enough to keep the real cards on screen.
        if (!CorrelationActivity.hasCorrelationData(firstCard) && !CorrelationActivity.hasCorrelationData(secondCard) && !CorrelationActivity.hasCorrelationData(thirdCard)) {
            // No real data yet: show sample cards instead
            ((ActivityCorrelationBinding) activity.binding).layoutUnlockHint.setVisibility(View.GONE);
            ((ActivityCorrelationBinding) activity.binding).layoutSampleTip.setVisibility(View.VISIBLE);
            String sampleTip = activity.getString(R.string.correlation_sample_tip);
            String sampleNote = result.unlockHint;
            // The sample tip is prefixed with the unlock hint when one exists. Hint "X" and tip
            // "Y" give "X。Y", while a null or empty hint leaves just "Y".
            String sampleText = sampleNote != null && !sampleNote.isEmpty() ? result.unlockHint + "。" + sampleTip : sampleTip;
            ((ActivityCorrelationBinding) activity.binding).tvSampleTip.setText(sampleText);
            String[] mealNames = InsightReportBuilder.mealNames;
            ArrayList list = new ArrayList<>();
            CorrelationCard glucoseCard = new CorrelationCard();
            glucoseCard.title = "血糖 × 饮食";
            glucoseCard.hasTrend = true;
            glucoseCard.hasMealSpikes = true;
            // Only the date labels in the sample cards are computed, from InsightReportBuilder
            // relative to today. Every figure, count and sentence in these three cards is fixed
            // text.
            glucoseCard.period = "近 30 天（" + InsightReportBuilder.daysRangeLabel(29, 0) + "）";
            glucoseCard.compare = "平均变化 +2.2 mmol/L";
            glucoseCard.conclusion = "升幅最大的是 " + InsightReportBuilder.daysAgoLabel(7)
                    + " 的午餐（6.1 → 9.9，+3.8 mmol/L），当时记录为「米饭+红烧肉」。整体餐后升幅偏大，建议关注主食份量与进餐顺序（先菜后饭）。另有 2 餐餐后低于餐前（平均低 1.1 mmol/L），常见于空腹血糖偏高，或餐前/餐后测量时间不够规范，可留意是否在真正空腹状态下测量餐前值。";
            glucoseCard.detail = "样本：可配对餐次 21 组，血糖 63 条，饮食 58 条。";
            // Each sample spike holds a day label, a meal, the before and after readings, and the
            // food. The fourth and fifth entries drop after the meal (7.8 to 6.6 and 7.4 to 6.4),
            // which matches the two lower-after-meal meals described in the glucose conclusion.
            glucoseCard.mealSpikes.add(new CorrelationPoint(InsightReportBuilder.daysAgoLabel(7), "午餐", 6.1, 9.9, "米饭+红烧肉"));
            glucoseCard.mealSpikes.add(new CorrelationPoint(InsightReportBuilder.daysAgoLabel(6), "晚餐", 5.8, 9.0, "牛肉面"));
            glucoseCard.mealSpikes.add(new CorrelationPoint(InsightReportBuilder.daysAgoLabel(5), "早餐", 5.5, 8.4, "白粥+油条"));
            glucoseCard.mealSpikes.add(new CorrelationPoint(InsightReportBuilder.daysAgoLabel(4), "午餐", 7.8, 6.6, "杂粮饭+青菜"));
            glucoseCard.mealSpikes.add(new CorrelationPoint(InsightReportBuilder.daysAgoLabel(3), "晚餐", 7.4, 6.4, "鸡胸肉沙拉"));
            list.add(glucoseCard);
            CorrelationCard uricCard = new CorrelationCard();
            uricCard.title = "尿酸 × 体重";
            uricCard.hasTrend = true;
            uricCard.hasMealSpikes = true;
            uricCard.period = "本周 " + InsightReportBuilder.daysRangeLabel(6, 0) + " · 上周 " + InsightReportBuilder.daysRangeLabel(13, 7);
            uricCard.compare = "本周 428 · 上周 410 \u03bcmol/L";
            uricCard.conclusion = "本周均值 428 \u03bcmol/L，较上周高 18 \u03bcmol/L。同期体重增加 0.8 kg。尿酸受饮食、饮水、用药等多因素影响，单周变化不必过度解读。";
            uricCard.detail = "样本：尿酸 12 条（本周 6 / 上周 6），体重 9 条。";
            list.add(uricCard);
            CorrelationCard bpCard = new CorrelationCard();
            bpCard.title = "血压 × 时段";
            bpCard.hasTrend = true;
            bpCard.hasMealSpikes = true;
            bpCard.period = "近 30 天（" + InsightReportBuilder.daysRangeLabel(29, 0)
                    + "）· 周对比取本周 / 上周";
            bpCard.compare = "早晨 138/86 · 晚上 126/80";
            bpCard.conclusion = "早晨比晚上平均高 12 mmHg。晨峰较明显，建议测量时固定条件（起床后 1 小时内、服药前、排空膀胱），便于医生判断是否需要调整用药时间。本周收缩压均值较上周低 3 mmHg。";
            bpCard.detail = "样本：血压 24 条（早晨 12 / 晚上 12，本周 12 / 上周 12），体重 9 条。";
            list.add(bpCard);
            // The sample list always holds exactly three cards, so these size checks always pick
            // cards 0, 1 and 2 and fill all three sections.
            activity.showCorrelations(list.size() > 0 ? (CorrelationCard) list.get(0) : null);
            CorrelationCard secondShown = list.size() > 1 ? (CorrelationCard) list.get(1) : null;
            ActivityCorrelationBinding sampleUricBinding = (ActivityCorrelationBinding) activity.binding;
            CorrelationActivity.bindCorrelationSection(secondShown, sampleUricBinding.tvUricPeriod, sampleUricBinding.tvUricCompare, sampleUricBinding.tvUricConclusion, sampleUricBinding.tvUricDetail, sampleUricBinding.layoutGroupUric);
            CorrelationCard thirdShown = list.size() > 2 ? (CorrelationCard) list.get(2) : nullCard;
            ActivityCorrelationBinding sampleBpBinding = (ActivityCorrelationBinding) activity.binding;
            CorrelationActivity.bindCorrelationSection(thirdShown, sampleBpBinding.tvBpPeriod, sampleBpBinding.tvBpCompare, sampleBpBinding.tvBpConclusion, sampleBpBinding.tvBpDetail, sampleBpBinding.layoutGroupBp);
            return;
        }
        ((ActivityCorrelationBinding) activity.binding).layoutSampleTip.setVisibility(View.GONE);
        // A locked bundle with a non-empty hint shows and fills the hint, then returns early. An
        // unlocked bundle, or a locked one with a null or empty hint, falls through and hides the
        // hint panel.
        if (!result.unlocked) {
            String sampleNote = result.unlockHint;
            if (sampleNote != null && !sampleNote.isEmpty()) {
                ((ActivityCorrelationBinding) activity.binding).layoutUnlockHint.setVisibility(View.VISIBLE);
                ((ActivityCorrelationBinding) activity.binding).tvUnlockHint.setText(result.unlockHint);
                return;
            }
        }
        ((ActivityCorrelationBinding) activity.binding).layoutUnlockHint.setVisibility(View.GONE);
    }

    /**
     * Puts a three-line error on the date TextInputLayout: the invalid-format title, a line
     * quoting the rejected input, and an example built from today's date in the helper's own
     * DateFormat. It then tells the validator the input is invalid.
     */
    private final void showDateInputError() {
        DateInputHelper helper = (DateInputHelper) target;
        String input = (String) this.payload;
        TextInputLayout inputLayout = helper.inputLayout;
        DateFormat dateFormat = helper.dateFormat;
        Context context = inputLayout.getContext();
        String title = context.getString(R.string.mtrl_picker_invalid_format);
        String formatHint = context.getString(R.string.mtrl_picker_invalid_format_use);
        // Spaces in the quoted input become non-breaking spaces, so the error text can wrap
        // between words but never in the middle of what the user typed.
        String formatted = String.format(formatHint, input.replace(' ', '\u00a0'));
        String exampleHint = context.getString(R.string.mtrl_picker_invalid_format_example);
        // The example date is today, taken from CalendarProvider.now() and formatted with the same
        // DateFormat the helper parses with. The hint therefore always shows the exact pattern
        // expected, again with non-breaking spaces.
        inputLayout.setError(title + "\n" + formatted + "\n" + String.format(exampleHint, dateFormat.format(new Date(CalendarProvider.now().getTimeInMillis())).replace(' ', '\u00a0')));
        DatePickerController picker = helper.picker;
        helper.editText.getError();
        picker.getClass();
        // The invalid notice is sent after the error text is set, so the layout already shows the
        // message when the validator reacts.
        helper.validator.notifyInvalid();
    }

    /**
     * Shows a short save-failure toast for a diet entry, with the exception message filled into
     * the error_save_failed format. requireContext throws IllegalStateException if the fragment is
     * no longer attached when this runs.
     */
    private final void showDietSaveError() {
        androidx.fragment.app.Fragment fragment = (DietInputFragment) target;
        Throwable error = (Exception) this.payload;
        Context context = fragment.requireContext();
        Toast.makeText(context, fragment.getString(R.string.error_save_failed, error.getMessage()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands the loaded exercise records straight to the fragment's chart update. The list is
     * passed through unchanged, including when it is empty.
     */
    private final void showExerciseRecords() {
        ExerciseContentFragment fragment = (ExerciseContentFragment) target;
        List records = (List) this.payload;
        List timeSlots = ExerciseContentFragment.timeSlotLabels;
        fragment.updateChart(records);
    }

    /**
     * Same save-failure toast as the diet input, using the error_save_failed format, here for the
     * exercise input fragment. It also needs the fragment to still be attached.
     */
    private final void showExerciseSaveError() {
        androidx.fragment.app.Fragment fragment = (ExerciseInputFragment) target;
        Throwable error = (Exception) this.payload;
        Context context = fragment.requireContext();
        Toast.makeText(context, fragment.getString(R.string.error_save_failed, error.getMessage()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the export rows for a date span: range[0] is the start, range[1] the end. The merged
     * list replaces activity.items. On success, an ExportDataLoadedAction is posted to the
     * activity's handler so the loaded rows are shown from that handler's thread.
     */
    private final void loadExportData() {
        ExportDataActivity activity = (ExportDataActivity) target;
        String[] range = (String[]) this.payload;
        try {
            // An array shorter than two entries throws inside the try, so it takes the same error
            // path as a failed query.
            activity.items = activity.collectRecords(range[0], range[1]);
            String message = "doLoadData done: merged=" + activity.items.size();
            try {
                Log.d("ExportDataActivity", message);
            } catch (Throwable ignored) {}
            activity.handler.post(new ExportDataLoadedAction(activity, 0));
        } catch (Exception error) {
            try {
                Log.e("ExportDataActivity", "doLoadData error", error);
            } catch (Throwable ignored) {}
            // On failure nothing is posted, and the exporting flag is reset to false so the
            // activity is not left in the exporting state.
            activity.exporting.set(false);
        }
    }

    /**
     * Confirms a deleted slot with a toast. The payload string is the argument of the
     * delete_slot_success_format resource.
     */
    private final void showSlotDeleted() {
        Context activity = (ExportDataActivity) target;
        Toast.makeText(activity, activity.getString(R.string.delete_slot_success_format, (String) payload), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports a failed export. The activity is reached through the holder's target, and the
     * exporting state is cleared before the message is shown.
     */
    private final void showExportError() {
        SwitchableHolder holder = (SwitchableHolder) target;
        String message = (String) this.payload;
        ExportDataActivity activity = (ExportDataActivity) holder.target;
        activity.setExporting(false);
        // The long Toast length keeps export errors visible longer.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Finishes a successful export by storing the file on the activity, clearing the exporting
     * state, and switching the screen from the editing controls to the success panel that shows
     * the file name.
     */
    private final void showExportSuccess() {
        SwitchableHolder holder = (SwitchableHolder) target;
        File file = (File) this.payload;
        ExportDataActivity activity = (ExportDataActivity) holder.target;
        // The file is stored on the activity before any view changes, so the activity already
        // holds it when the success panel appears.
        activity.exportFile = file;
        // On success the bottom bar and column selector are hidden, and the success panel is
        // shown.
        activity.setExporting(false);
        ((ActivityExportDataBinding) activity.binding).layoutBottomBar.setVisibility(View.GONE);
        ((ActivityExportDataBinding) activity.binding).layoutColumnSelector.setVisibility(View.GONE);
        ((ActivityExportDataBinding) activity.binding).layoutExportSuccess.setVisibility(View.VISIBLE);
        ((ActivityExportDataBinding) activity.binding).tvFileName.setText(file.getName());
        Toast.makeText(activity, R.string.export_success_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Save-failure toast for the simple glucose input. It uses the save_failed_format resource,
     * not the error_save_failed format used by the diet and exercise inputs.
     */
    private final void showGlucoseSaveError() {
        androidx.fragment.app.Fragment fragment = (GlucoseInputSimpleFragment) target;
        Throwable error = (Exception) this.payload;
        Context context = fragment.requireContext();
        Toast.makeText(context, fragment.getString(R.string.save_failed_format, error.getMessage()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Delivers articles to the health article screen, but only while the view binding exists and
     * the fragment has not yet set isRefreshing. Once finishArticleLoad sets that flag, later
     * deliveries through this path are ignored.
     */
    private final void showArticles() {
        MultiRoleHandler handler = (MultiRoleHandler) target;
        List articles = (List) this.payload;
        HealthArticleFragment fragment = (HealthArticleFragment) handler.target;
        if (fragment.binding != null && !fragment.isRefreshing) {
            // A non-empty list replaces the held articles and rebuilds the recommended section. A
            // null or empty list leaves the old articles in place and switches the screen to its
            // loading state instead.
            if (articles != null && !articles.isEmpty()) {
                fragment.articles = articles;
                fragment.updateRecommendedSection();
                return;
            }
            BindingHolder holder = fragment.binding;
            if (holder != null) {
                ((FragmentHealthArticleBinding) holder).cardFeatured.setVisibility(View.GONE);
                ((FragmentHealthArticleBinding) fragment.binding).cardFeaturedSkeleton.setVisibility(View.VISIBLE);
                ((FragmentHealthArticleBinding) fragment.binding).rvArticleList.setVisibility(View.GONE);
                ((FragmentHealthArticleBinding) fragment.binding).btnViewAll.setVisibility(View.GONE);
                ((FragmentHealthArticleBinding) fragment.binding).llEmpty.setVisibility(View.GONE);
                ((FragmentHealthArticleBinding) fragment.binding).llLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ends an article load for the fragment reached through the task. It does nothing once the
     * binding is gone.
     */
    private final void finishArticleLoad() {
        ArticleRefreshTask task = (ArticleRefreshTask) target;
        List articles = (List) this.payload;
        HealthArticleFragment fragment = (HealthArticleFragment) task.target;
        if (fragment.binding == null) {
            return;
        }
        // A null or empty result keeps the previously held articles, so the section below is
        // rebuilt from whatever list the fragment already had.
        if (articles != null && !articles.isEmpty()) {
            fragment.articles = articles;
        }
        // The flag is set before the section update and makes showArticles ignore further
        // deliveries from then on.
        fragment.isRefreshing = true;
        fragment.updateRecommendedSection();
    }

    /**
     * Redraws the home metric cards from one snapshot, and exits early if the view binding has
     * been released. Glucose, blood pressure, uric acid and weight each show a value with a unit
     * and a change from the previous record, and their cards show a placeholder when there is no
     * current record. Medication, exercise and diet show today's count or calories and a change
     * against the previous figure the snapshot carries.
     */
    private final void refreshHomeMetrics() {
        HomeFragment fragment = (HomeFragment) target;
        HomeMetricsSnapshot snapshot = (HomeMetricsSnapshot) this.payload;
        BindingHolder holder = fragment.binding;
        if (holder == null) {
            return;
        }
        GlucoseRecord glucose = snapshot.glucose;
        GlucoseRecord glucosePrev = snapshot.previousGlucose;
        BloodPressureRecord bloodPressure = snapshot.bloodPressure;
        BloodPressureRecord bloodPressurePrev = snapshot.previousBloodPressure;
        UricAcidRecord uricAcid = snapshot.uricAcid;
        UricAcidRecord uricAcidPrev = snapshot.previousUricAcid;
        WeightRecord weight = snapshot.weight;
        WeightRecord weightPrev = snapshot.previousWeight;
        int exerciseKcal = snapshot.exerciseCalories;
        int exerciseKcalPrev = snapshot.previousExerciseCalories;
        int dietKcal = snapshot.dietCalories;
        int dietKcalPrev = snapshot.previousDietCalories;
        int medicationCount = snapshot.medicationCount;
        int medicationCountPrev = snapshot.previousMedicationCount;
        // uricValue keeps 0.0 unless a previous uric record exists and the current text parses. If
        // the current text fails to parse, the change is computed as 0 minus the previous value.
        double uricValue = 0.0;
        int one = 1;
        if (glucose != null) {
            // The glucose change is computed from the formatted strings, re-parsed, so it is the
            // difference between the values as displayed. For example, texts "6.1" and "5.8" give
            // a change of about 0.3, with double rounding left to bindMetricDelta.
            String glucoseText = WeightFormatter.format(glucose.getValue());
            HomeFragment.setTextWithSuffix(((FragmentHomeBinding) fragment.binding).tvGlucoseValue, glucoseText, fragment.getString(R.string.home_unit_glucose));
            Double glucoseBase;
            if (glucosePrev == null) {
                glucoseBase = null;
            } else {
                String prevText = WeightFormatter.format(glucosePrev.getValue());
                double prevValue = 0.0;
                try {
                    // A previous value that fails to parse counts as 0.0, so the change then
                    // equals the whole current value.
                    prevValue = Double.parseDouble(prevText);
                } catch (NumberFormatException ignored) {}
                glucoseBase = prevValue;
            }
            TextView glucoseDiffView = ((FragmentHomeBinding) fragment.binding).tvGlucoseDiff;
            Double glucoseDiff;
            if (glucoseBase == null) {
                glucoseDiff = null;
            } else {
                double currentValue = 0.0;
                try {
                    currentValue = Double.parseDouble(glucoseText);
                } catch (NumberFormatException ignored) {}
                glucoseDiff = currentValue - glucoseBase;
            }
            // Without a previous record, both the change and its timestamp are null, and
            // bindMetricDelta receives them as null.
            fragment.bindMetricDelta(glucoseDiffView, glucoseDiff, glucosePrev == null ? null : glucosePrev.getTime());
            ((FragmentHomeBinding) fragment.binding).tvGlucoseValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
            // Only the statuses "high" and "low" choose the dot icon. Any other status, null
            // included, gives the green heart.
            int highFlag = !"high".equals(glucose.getStatus()) && !"low".equals(glucose.getStatus()) ? 0 : 1;
            ((FragmentHomeBinding) fragment.binding).glucoseHeart
                    .setImageResource(highFlag != 0 ? R.drawable.ic_metric_heart_dot : R.drawable.ic_metric_heart_green);
            ((FragmentHomeBinding) fragment.binding).glucoseHeart.setVisibility(View.VISIBLE);
        } else {
            ((FragmentHomeBinding) holder).tvGlucoseValue.setText(R.string.home_metric_no_record);
            ((FragmentHomeBinding) fragment.binding).tvGlucoseValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
            ((FragmentHomeBinding) fragment.binding).tvGlucoseDiff.setText("");
            ((FragmentHomeBinding) fragment.binding).glucoseHeart.setVisibility(View.GONE);
        }
        BindingHolder bpHolder = fragment.binding;
        if (bloodPressure != null) {
            TextView bpView = ((FragmentHomeBinding) bpHolder).tvBpValue;
            String systolic = bloodPressure.getSystolic();
            String diastolic = bloodPressure.getDiastolic();
            String unit = fragment.getString(R.string.home_unit_bp);
            // The value reads as systolic/diastolic followed by one separator and the unit. The
            // span starts after that separator: "120/80" is 6 characters, so the unit starting at
            // index 7 is drawn at 70 percent size.
            String bpText = systolic + "/" + diastolic;
            String fullText = TextBuilders.startWith(bpText, " ").append(unit == null ? "" : unit).toString();
            SpannableString bpValueText = new SpannableString(fullText);
            int suffixStart = bpText.length() + 1;
            // When the unit string is null, nothing follows the separator, the start equals the
            // text length, and no span is added. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            if (suffixStart < fullText.length()) {
                bpValueText.setSpan(new RelativeSizeSpan(0.7F), suffixStart, fullText.length(), 33);
            }
            bpView.setText(bpValueText);
            // Systolic and diastolic changes are computed separately as integers. A reading of
            // 125/78 after 120/81 gives "+5/-3". A zero change prints "0" with no sign, and any
            // unparsable value counts as 0.
            if (bloodPressurePrev != null) {
                String systolicNowText = bloodPressure.getSystolic();
                int systolicNow = 0;
                try {
                    systolicNow = Integer.parseInt(systolicNowText);
                } catch (NumberFormatException ignored) {}
                String systolicPrevText = bloodPressurePrev.getSystolic();
                int systolicPrev = 0;
                try {
                    systolicPrev = Integer.parseInt(systolicPrevText);
                } catch (NumberFormatException ignored) {}
                int systolicDiff = systolicNow - systolicPrev;
                String diastolicNowText = bloodPressure.getDiastolic();
                int diastolicNow = 0;
                try {
                    diastolicNow = Integer.parseInt(diastolicNowText);
                } catch (NumberFormatException ignored) {}
                String diastolicPrevText = bloodPressurePrev.getDiastolic();
                int diastolicPrev = 0;
                try {
                    diastolicPrev = Integer.parseInt(diastolicPrevText);
                } catch (NumberFormatException ignored) {}
                int diastolicDiff = diastolicNow - diastolicPrev;
                String systolicText = new StringBuilder(systolicDiff > 0 ? "+" : "").append(systolicDiff).toString();
                String diastolicText = new StringBuilder(diastolicDiff > 0 ? "+" : "").append(diastolicDiff).toString();
                fragment.bindMetricText(((FragmentHomeBinding) fragment.binding).tvBpDiff, ReportTextUtils.join(systolicText, "/", diastolicText), bloodPressurePrev.getTime());
            } else {
                // With no previous reading, bindMetricText receives null text and a null time for
                // the change view.
                fragment.bindMetricText(((FragmentHomeBinding) fragment.binding).tvBpDiff, null, null);
            }
            ((FragmentHomeBinding) fragment.binding).tvBpValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
            // Same status rule as glucose: "high" or "low" gives the dot icon, and everything else
            // gives the green heart.
            int bpHighFlag = !"high".equals(bloodPressure.getStatus()) && !"low".equals(bloodPressure.getStatus()) ? 0 : one;
            ((FragmentHomeBinding) fragment.binding).bpHeart
                    .setImageResource(bpHighFlag != 0 ? R.drawable.ic_metric_heart_dot : R.drawable.ic_metric_heart_green);
            ((FragmentHomeBinding) fragment.binding).bpHeart.setVisibility(View.VISIBLE);
        } else {
            ((FragmentHomeBinding) bpHolder).tvBpValue.setText(R.string.home_metric_no_record);
            ((FragmentHomeBinding) fragment.binding).tvBpValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
            ((FragmentHomeBinding) fragment.binding).tvBpDiff.setText("");
            ((FragmentHomeBinding) fragment.binding).bpHeart.setVisibility(View.GONE);
        }
        if (uricAcid != null) {
            String value = uricAcid.getValue();
            String uricText;
            if (value == null) {
                uricText = "";
            } else {
                // Unit suffixes in the Greek-mu and plain-u spellings, with upper or lower case L,
                // are stripped and the rest trimmed. A value of "420 μmol/L" therefore becomes
                // "420" before the unit is added back by setTextWithSuffix.
                uricText = value.replace("\u03bcmol/L", "").replace("\u03bcmol/l", "").replace("umol/L", "")
                        .replace("umol/l", "").trim();
            }
            HomeFragment.setTextWithSuffix(((FragmentHomeBinding) fragment.binding).tvUricValue, uricText, fragment.getString(R.string.home_unit_uric));
            Double uricBase;
            if (uricAcidPrev == null) {
                uricBase = null;
            } else {
                String prevUricValue = uricAcidPrev.getValue();
                String prevUric = prevUricValue == null ? ""
                        : prevUricValue.replace("\u03bcmol/L", "").replace("\u03bcmol/l", "").replace("umol/L", "")
                        .replace("umol/l", "").trim();
                double prevValue = 0.0;
                try {
                    prevValue = Double.parseDouble(prevUric);
                } catch (NumberFormatException ignored) {}
                uricBase = prevValue;
            }
            TextView uricDiffView = ((FragmentHomeBinding) fragment.binding).tvUricDiff;
            Double uricDiff;
            if (uricBase == null) {
                uricDiff = null;
            } else {
                try {
                    uricValue = Double.parseDouble(uricText);
                } catch (NumberFormatException ignored) {}
                uricDiff = uricValue - uricBase;
            }
            fragment.bindMetricDelta(uricDiffView, uricDiff, uricAcidPrev == null ? null : uricAcidPrev.getTime());
            ((FragmentHomeBinding) fragment.binding).tvUricValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
        } else {
            ((FragmentHomeBinding) fragment.binding).tvUricValue.setText(R.string.home_metric_no_record);
            ((FragmentHomeBinding) fragment.binding).tvUricValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
            ((FragmentHomeBinding) fragment.binding).tvUricDiff.setText("");
        }
        BindingHolder weightHolder = fragment.binding;
        if (weight != null) {
            // Unlike glucose, the weight change is taken from the raw numeric values, not the
            // formatted text: 70.5 against 71.0 gives -0.5. The weight heart stays hidden in both
            // branches.
            HomeFragment.setTextWithSuffix(((FragmentHomeBinding) weightHolder).tvWeightValue, WeightFormatter.format(weight.getValue()), fragment.getString(R.string.home_unit_weight));
            fragment.bindMetricDelta(((FragmentHomeBinding) fragment.binding).tvWeightDiff, weightPrev == null ? null : Double.valueOf(weight.getValue() - weightPrev.getValue()),
                    weightPrev == null ? null : weightPrev.getTime());
            ((FragmentHomeBinding) fragment.binding).tvWeightValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
            ((FragmentHomeBinding) fragment.binding).weightHeart.setVisibility(View.GONE);
        } else {
            ((FragmentHomeBinding) weightHolder).tvWeightValue.setText(R.string.home_metric_no_record);
            ((FragmentHomeBinding) fragment.binding).tvWeightValue.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
            ((FragmentHomeBinding) fragment.binding).tvWeightDiff.setText("");
            ((FragmentHomeBinding) fragment.binding).weightHeart.setVisibility(View.GONE);
        }
        BindingHolder medHolder = fragment.binding;
        // A positive count shows today's count through the format resource. Zero, or a negative
        // count, shows the no-record placeholder, and both branches use the light orange text
        // colour.
        if (medicationCount > 0) {
            ((FragmentHomeBinding) medHolder).tvMedicationHint.setText(fragment.getString(R.string.home_medication_today_count_format, Integer.valueOf(medicationCount)));
            ((FragmentHomeBinding) fragment.binding).tvMedicationHint.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text_light_orange));
        } else {
            ((FragmentHomeBinding) medHolder).tvMedicationHint.setText(R.string.home_metric_no_record);
            ((FragmentHomeBinding) fragment.binding).tvMedicationHint.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text_light_orange));
        }
        // Change rules shared by medication, exercise and diet: both zero leaves the text blank, a
        // zero previous value shows the first-record text, equal values show no change, and
        // anything else shows the signed difference. A count of 3 against 5 gives "-2" plus the
        // times unit.
        if (medicationCountPrev == 0 && medicationCount == 0) {
            ((FragmentHomeBinding) fragment.binding).tvMedicationDiff.setText("");
        } else if (medicationCountPrev == 0) {
            ((FragmentHomeBinding) fragment.binding).tvMedicationDiff.setText(R.string.home_metric_first_record);
        } else if (medicationCount == medicationCountPrev) {
            ((FragmentHomeBinding) fragment.binding).tvMedicationDiff.setText(R.string.home_metric_no_change_yesterday);
        } else {
            // A drop to zero from a positive previous count reaches this branch. For example, 0
            // against 4 prints "-4" and not the placeholder.
            int medDiff = medicationCount - medicationCountPrev;
            String sign = medDiff > 0 ? "+" : "-";
            ((FragmentHomeBinding) fragment.binding).tvMedicationDiff
                    .setText(fragment.getString(R.string.home_metric_diff_yesterday_format,
                    new StringBuilder(sign).append(Math.abs(medDiff)).append(fragment.getString(R.string.times_unit)).toString()));
        }
        ((FragmentHomeBinding) fragment.binding).tvMedicationDiff.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_hint_light_orange));
        BindingHolder exerciseHolder = fragment.binding;
        // Exercise calories are formatted through HomeFragment.formatCount, both for today's total
        // and for the absolute difference, and the difference is followed by the card_unit string.
        if (exerciseKcal > 0) {
            ((FragmentHomeBinding) exerciseHolder).tvExerciseHint.setText(fragment.getString(R.string.home_exercise_today_burn_format, HomeFragment.formatCount(exerciseKcal)));
            ((FragmentHomeBinding) fragment.binding).tvExerciseHint.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text_light_blue));
        } else {
            ((FragmentHomeBinding) exerciseHolder).tvExerciseHint.setText(R.string.home_metric_no_record);
            ((FragmentHomeBinding) fragment.binding).tvExerciseHint.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text_light_blue));
        }
        if (exerciseKcalPrev == 0 && exerciseKcal == 0) {
            ((FragmentHomeBinding) fragment.binding).tvExerciseDiff.setText("");
        } else if (exerciseKcalPrev == 0) {
            ((FragmentHomeBinding) fragment.binding).tvExerciseDiff.setText(R.string.home_metric_first_record);
        } else if (exerciseKcal == exerciseKcalPrev) {
            ((FragmentHomeBinding) fragment.binding).tvExerciseDiff.setText(R.string.home_metric_no_change_yesterday);
        } else {
            int exerciseDiff = exerciseKcal - exerciseKcalPrev;
            String sign = exerciseDiff > 0 ? "+" : "-";
            ((FragmentHomeBinding) fragment.binding).tvExerciseDiff
                    .setText(fragment.getString(R.string.home_metric_diff_yesterday_format,
                    new StringBuilder(sign).append(HomeFragment.formatCount(Math.abs(exerciseDiff))).append(fragment.getString(R.string.card_unit))
                    .toString()));
        }
        ((FragmentHomeBinding) fragment.binding).tvExerciseDiff.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_hint_light_blue));
        BindingHolder dietHolder = fragment.binding;
        // Diet follows the exercise rules but uses the default card colours. An intake of 1800
        // against 2100 prints "-300" plus the unit.
        if (dietKcal > 0) {
            ((FragmentHomeBinding) dietHolder).tvDietHint.setText(fragment.getString(R.string.home_diet_today_intake_format, HomeFragment.formatCount(dietKcal)));
            ((FragmentHomeBinding) fragment.binding).tvDietHint.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
        } else {
            ((FragmentHomeBinding) dietHolder).tvDietHint.setText(R.string.home_metric_no_record);
            ((FragmentHomeBinding) fragment.binding).tvDietHint.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_text));
        }
        if (dietKcalPrev == 0 && dietKcal == 0) {
            ((FragmentHomeBinding) fragment.binding).tvDietDiff.setText("");
        } else if (dietKcalPrev == 0) {
            ((FragmentHomeBinding) fragment.binding).tvDietDiff.setText(R.string.home_metric_first_record);
        } else if (dietKcal == dietKcalPrev) {
            ((FragmentHomeBinding) fragment.binding).tvDietDiff.setText(R.string.home_metric_no_change_yesterday);
        } else {
            int dietDiff = dietKcal - dietKcalPrev;
            String sign = dietDiff > 0 ? "+" : "-";
            ((FragmentHomeBinding) fragment.binding).tvDietDiff
                    .setText(fragment.getString(R.string.home_metric_diff_yesterday_format,
                    new StringBuilder(sign).append(HomeFragment.formatCount(Math.abs(dietDiff))).append(fragment.getString(R.string.card_unit))
                    .toString()));
        }
        ((FragmentHomeBinding) fragment.binding).tvDietDiff.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.palette_fixed_card_hint));
    }

    /**
     * Shows the login failure toast on the LoginActivity held by the task, with the payload
     * message as the single format argument of wechat_login_failed.
     */
    private final void showWechatLoginError() {
        WechatLoginTask task = (WechatLoginTask) target;
        Object[] args = {(String) payload};
        Context context = (LoginActivity) task.target;
        Toast.makeText(context, context.getString(R.string.wechat_login_failed, args), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next one.
        switch (kind) {
            // Clears the local login state in order: the app config, then the member manager, then
            // the "privacy_agreement" preferences in private mode (0). If an earlier step throws,
            // the later steps are skipped and the error is only logged. The callback runs either
            // way, so callers continue even after a partial cleanup. A null context only skips the
            // preferences step.
            case 0:
                {
                    Context context = (Context) target;
                    DeleteAllTask callback = (DeleteAllTask) this.payload;
                    try {
                        AppConfig.getInstance().clear();
                        MemberManager.getInstance().reset();
                        if (context != null) {
                            context.getApplicationContext().getSharedPreferences("privacy_agreement", 0).edit().clear()
                                    .apply();
                        }
                    } catch (Exception error) {
                        try {
                            Log.e("AccountDeletionManager", "清理登录态失败", error);
                        } catch (Throwable ignored) {}
                    }
                    callback.run();
                    return;
                }
            // Runs the payload action and then releases the target's resources. The finally block
            // makes release happen even when the action throws, and that exception still
            // propagates out of run().
            case 1:
                {
                    ResourceReleaser releaser = (ResourceReleaser) target;
                    Runnable action = (Runnable) this.payload;
                    try {
                        action.run();
                    } finally {
                        releaser.release();
                    }
                    return;
                }
            case 2:
                {
                    // A null list is replaced by a fresh empty ArrayList, so the article list
                    // adapter never receives null.
                    ResultConsumer consumer = (ResultConsumer) target;
                    List list = (List) this.payload;
                    ((ArticleListActivity) consumer.target).adapter.setItems(list == null ? new ArrayList<>() : list);
                    return;
                }
            case 3:
                {
                    // Fetches article categories from the cloud. A non-empty result also refreshes
                    // the static cache and its timestamp under the ArticleRepository class lock. A
                    // null or empty result, or any exception, falls back to categories taken from
                    // local articles. The consumer always receives exactly one of these lists, on
                    // the thread running this task.
                    ArticleRepository repository = (ArticleRepository) target;
                    ResultConsumer consumer = (ResultConsumer) this.payload;
                    repository.getClass();
                    ArrayList list;
                    fetch: {
                        try {
                            repository.remote.getClass();
                            list = CloudSyncManager.fetchArticleCategories();
                            if (list != null && !list.isEmpty()) {
                                // The cache is written only on a non-empty remote result, so a
                                // failed or empty fetch leaves the earlier cached list and its
                                // timestamp unchanged.
                                synchronized (ArticleRepository.class) {
                                    ArticleRepository.cachedArticles = list;
                                    ArticleRepository.cacheTimestamp = System.currentTimeMillis();
                                    break fetch;
                                }
                            }
                            list = repository.loadLocalArticles();
                        } catch (Exception error) {
                            try {
                                Log.e("ArticleRepository",
                                        "拉取分类失败，降级从本地文章提取",
                                        error);
                            } catch (Throwable ignored) {}
                            list = repository.loadLocalArticles();
                        }
                    }
                    consumer.accept(list);
                    return;
                }
            case 4:
                {
                    // Replaces the stored articles with the payload list: every row is deleted
                    // first, then the new ones are inserted. The table ends up holding exactly
                    // this list, and it ends up empty if the list is empty.
                    ArticleRepository repository = (ArticleRepository) target;
                    ArrayList articles = (ArrayList) this.payload;
                    ArticleDao dao = repository.articleDao;
                    dao.deleteAll();
                    dao.insertAll(articles);
                    return;
                }
            case 5:
                {
                    BaseFragment fragment = (BaseFragment) target;
                    Runnable action = (Runnable) this.payload;
                    // The action runs only while the fragment still has a binding and reports it
                    // ready. Otherwise the action is dropped without any retry.
                    if (fragment.binding != null && fragment.isBindingReady()) {
                        action.run();
                    }
                    return;
                }
            case 6:
                {
                    // Reads every record of the current user synchronously through the
                    // repository's DAO, then hands the list to the callback on the same thread.
                    BaseRepository repository = (BaseRepository) target;
                    ((RecordsCallback) this.payload).onListReady(repository.dao.getAllRecordsSyncByUser(AppConfig.getCurrentUserId()));
                    return;
                }
            case 7:
                {
                    BaseRepository repository = (BaseRepository) target;
                    List records = (List) this.payload;
                    // The whole batch is inserted first, and only then does onInserted run for
                    // each record in list order. Every hook call therefore sees all records
                    // already stored.
                    repository.dao.insertAll(records);
                    for (Object o : records) {
                        repository.onInserted(o);
                    }
                    return;
                }
            case 8:
                {
                    // Draws the blood pressure line chart from the loaded records. An empty list
                    // clears the chart and switches to the empty views. rangeType 1 is the today
                    // mode, which averages readings per period of the day. rangeType 2 or 4 is a
                    // long range, which affects the start label and the placement of a single
                    // point. Any other range plots one point per record.
                    BloodPressureContentFragment fragment = (BloodPressureContentFragment) target;
                    ArrayList records = (ArrayList) this.payload;
                    if (fragment.binding != null) {
                        boolean empty = records.isEmpty();
                        BindingHolder holder = fragment.binding;
                        if (!empty) {
                            if (holder != null) {
                                FragmentBloodPressureContentBinding binding = (FragmentBloodPressureContentBinding) holder;
                                if (!records.isEmpty()) {
                                    fragment.toggleViews(true);
                                    HeartbeatWaveView waveView = ((FragmentBloodPressureContentBinding) fragment.binding).heartbeatWaveView;
                                    int rangeType = fragment.rangeType;
                                    int longRange = rangeType != 2 && rangeType != 4 ? 0 : 1;
                                    boolean isToday;
                                    if (rangeType == 1) {
                                        isToday = true;
                                    } else {
                                        isToday = false;
                                    }
                                    ArrayList points;
                                    if (isToday) {
                                        // Average the readings of each period of the day into one point
                                        HashMap groups = new HashMap<>();
                                        int size = records.size();
                                        int index = 0;
                                        while (index < size) {
                                            Object o = records.get(index);
                                            index++;
                                            BloodPressureRecord record = (BloodPressureRecord) o;
                                            int period = DateFormatUtils.getPeriodIndex(record.getTime());
                                            if (!groups.containsKey(period)) {
                                                groups.put(period, new ArrayList<>());
                                            }
                                            ((List) groups.get(period)).add(record);
                                        }
                                        points = new ArrayList<>();
                                        for (int slot = 0; slot < 3; slot++) {
                                            List slotRecords = (List) groups.get(slot);
                                            if (slotRecords != null && !slotRecords.isEmpty()) {
                                                String latestTime = null;
                                                float sumSystolic = 0.0F;
                                                float sumDiastolic = 0.0F;
                                                for (BloodPressureRecord record : (List<BloodPressureRecord>) slotRecords) {
                                                    try {
                                                        sumSystolic += Float.parseFloat(record.getSystolic());
                                                        sumDiastolic += Float.parseFloat(record.getDiastolic());
                                                        // Times are compared as strings, so the latest
                                                        // reading in a slot is the one whose time sorts last
                                                        // lexicographically.
                                                        if (latestTime != null && record.getTime().compareTo(latestTime) <= 0) {
                                                            continue;
                                                        }
                                                        latestTime = record.getTime();
                                                    } catch (NumberFormatException ignored) {}
                                                }
                                                // latestTime is still null only when no reading in
                                                // the slot parsed. Otherwise the slot becomes one
                                                // point at its latest time, with rounded averages.
                                                // Readings of 120/80 and 130/84 give 125/82.
                                                if (latestTime != null) {
                                                    int count = slotRecords.size();
                                                    BloodPressureRecord record = new BloodPressureRecord();
                                                    record.setTime(latestTime);
                                                    float countF = count;
                                                    record.setSystolic(String.valueOf(Math.round(sumSystolic / countF)));
                                                    record.setDiastolic(String.valueOf(Math.round(sumDiastolic / countF)));
                                                    points.add(record);
                                                }
                                            }
                                        }
                                    } else {
                                        // Outside the today mode the records are plotted as given,
                                        // and each point's x is its position in this list.
                                        points = new ArrayList<>(records);
                                    }
                                    ArrayList<Entry> systolicEntries = new ArrayList<>();
                                    ArrayList<Entry> diastolicEntries = new ArrayList<>();
                                    ArrayList systolicColors = new ArrayList<>();
                                    ArrayList diastolicColors = new ArrayList<>();
                                    ArrayList timeLabels = new ArrayList<>();
                                    ArrayList periodLabels = new ArrayList<>();
                                    ResultConsumer evaluator = ResultConsumer.forContext(fragment.requireContext());
                                    int normalColor = ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary);
                                    int abnormalColor = ContextCompat.getColor(fragment.requireContext(), R.color.palette_abnormal_value);
                                    // Minimums start at Float.MAX_VALUE and maximums at its
                                    // negative, so the first parsed point sets both bounds.
                                    float maxSystolic = -3.4028235E38F;
                                    float maxDiastolic = -3.4028235E38F;
                                    float minSystolic = Float.MAX_VALUE;
                                    float minDiastolic = Float.MAX_VALUE;
                                    for (int index = 0; index < points.size(); index++) {
                                        BloodPressureRecord record = (BloodPressureRecord) points.get(index);
                                        float systolicValue;
                                        String diastolic;
                                        try {
                                            systolicValue = Float.parseFloat(record.getSystolic());
                                            diastolic = record.getDiastolic();
                                        } catch (NumberFormatException ignored) {
                                            continue;
                                        }
                                        float diastolicValue;
                                        float xValue;
                                        try {
                                            diastolicValue = Float.parseFloat(diastolic);
                                            if (isToday) {
                                                // In the today mode, x is the period index, so the
                                                // morning, afternoon and evening points sit at 0, 1
                                                // and 2 whatever their order in the list.
                                                xValue = DateFormatUtils.getPeriodIndex(record.getTime());
                                            } else {
                                                xValue = index;
                                            }
                                        } catch (NumberFormatException ignored) {
                                            continue;
                                        }
                                        String periodLabel;
                                        try {
                                            systolicEntries.add(new Entry(xValue, systolicValue));
                                            diastolicEntries.add(new Entry(xValue, diastolicValue));
                                            // One classification colours both lines at a point.
                                            // Only the level "normal" gives the primary colour,
                                            // and every other result gives the abnormal colour.
                                            String level = evaluator.evaluate((int) systolicValue, (int) diastolicValue);
                                            systolicColors.add(Integer.valueOf("normal".equals(level) ? normalColor : abnormalColor));
                                            diastolicColors.add(Integer.valueOf("normal".equals(level) ? normalColor : abnormalColor));
                                            minSystolic = Math.min(minSystolic, systolicValue);
                                            maxSystolic = Math.max(maxSystolic, systolicValue);
                                            minDiastolic = Math.min(minDiastolic, diastolicValue);
                                            maxDiastolic = Math.max(maxDiastolic, diastolicValue);
                                            String time = record.getTime();
                                            // Times of at least 16 characters are kept whole for
                                            // the marker. Shorter or null times are replaced by
                                            // the point's 1-based position, such as "3".
                                            if (time != null && time.length() >= 16) {
                                                timeLabels.add(time);
                                            } else {
                                                timeLabels.add(String.valueOf(index + 1));
                                            }
                                            int period = DateFormatUtils.getPeriodIndex(record.getTime());
                                            // Period index 0 is morning, 1 afternoon and 2
                                            // evening. Any other index gets an empty label.
                                            if (period == 0) {
                                                periodLabel = fragment.getString(R.string.period_morning);
                                            } else {
                                                periodLabel = period == 1 ? fragment.getString(R.string.period_afternoon)
                                                        : period == 2 ? fragment.getString(R.string.period_evening) : "";
                                            }
                                        } catch (NumberFormatException ignored) {
                                            continue;
                                        }
                                        try {
                                            periodLabels.add(periodLabel);
                                        } catch (NumberFormatException ignored) {}
                                    }
                                    BarLineChartBase chart = ((FragmentBloodPressureContentBinding) fragment.binding).lineChart;
                                    WeakHashMap animated = ChartHelper.animatedCharts;
                                    AxisBase axisLeft = chart.getAxisLeft();
                                    if (minSystolic != Float.MAX_VALUE && maxSystolic != Float.MIN_VALUE) {
                                        // The left axis runs 20 units past the extremes, with a
                                        // floor of 40. A lowest diastolic of 75 and a highest
                                        // systolic of 140 give 55 to 160. A lowest value of 50
                                        // would give 30, which is clamped to 40.
                                        float axisMin = Math.max(40.0F, Math.min(minSystolic, minDiastolic) - 20.0F);
                                        float axisMax = Math.max(maxSystolic, maxDiastolic) + 20.0F;
                                        axisLeft.setAxisMinimum(axisMin);
                                        axisLeft.setAxisMaximum(axisMax);
                                    }
                                    // If every record failed to parse, no entries exist, and the
                                    // chart is cleared and set to empty data just as for an empty
                                    // list.
                                    if (systolicEntries.isEmpty()) {
                                        ((FragmentBloodPressureContentBinding) fragment.binding).lineChart.clear();
                                        ((FragmentBloodPressureContentBinding) fragment.binding).lineChart.setData(new LineData());
                                        fragment.toggleViews(false);
                                        HeartbeatWaveView emptyWave = ((FragmentBloodPressureContentBinding) fragment.binding).heartbeatWaveView;
                                    } else {
                                        int primaryColor = ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary);
                                        int normalLineColor = ContextCompat.getColor(fragment.requireContext(), R.color.palette_normal);
                                        int secondaryText = ContextCompat.getColor(fragment.requireContext(), R.color.palette_text_secondary);
                                        LineDataSet systolicSet = new LineDataSet(systolicEntries, fragment.getString(R.string.chart_label_systolic));
                                        ChartHelper.styleFilledDataSet(systolicSet, primaryColor, 4.0F, secondaryText, fragment.requireContext());
                                        ChartHelper.applyColorList(systolicSet, systolicColors);
                                        LineDataSet diastolicSet = new LineDataSet(diastolicEntries, fragment.getString(R.string.chart_label_diastolic));
                                        ChartHelper.styleFilledDataSet(diastolicSet, normalLineColor, 4.0F, secondaryText, fragment.requireContext());
                                        ChartHelper.applyColorList(diastolicSet, diastolicColors);
                                        float firstX = systolicEntries.get(0).getX();
                                        float lastX = systolicEntries.get(systolicEntries.size() - 1).getX();
                                        String firstLabel = (String) timeLabels.get(0);
                                        String lastLabel = (String) timeLabels.get(timeLabels.size() - 1);
                                        // Labels of at least 10 characters are cut to the
                                        // characters at positions 5 through 9. Shorter labels,
                                        // such as the position numbers, are kept as they are.
                                        if (firstLabel.length() >= 10) {
                                            firstLabel = firstLabel.substring(5, 10);
                                        }
                                        String lastShort = lastLabel.length() >= 10 ? lastLabel.substring(5, 10) : lastLabel;
                                        boolean singlePoint;
                                        if (systolicEntries.size() == 1) {
                                            singlePoint = true;
                                        } else {
                                            singlePoint = false;
                                        }
                                        String[] periodNames = {fragment.getString(R.string.period_morning), fragment.getString(R.string.period_afternoon),
                                                fragment.getString(R.string.period_evening)};
                                        String today = DateFormatUtils.today();
                                        String startDate;
                                        if (longRange != 0) {
                                            // A long range starts 7 days before today when
                                            // rangeType is 2, and 30 days before today otherwise,
                                            // which here means rangeType 4. Other ranges start
                                            // today.
                                            startDate = DateFormatUtils.shiftDate(fragment.rangeType == 2 ? -7 : -30, today);
                                        } else {
                                            startDate = today;
                                        }
                                        if (startDate.length() >= 10) {
                                            startDate = startDate.substring(5, 10);
                                        }
                                        String todayShort = today.length() >= 10 ? today.substring(5, 10) : today;
                                        // A lone point in a long range is moved to x 0.5 and
                                        // centred on the fixed 0 to 1 axis set up below.
                                        if (singlePoint && longRange != 0) {
                                            systolicEntries.get(0).setX(0.5F);
                                            diastolicEntries.get(0).setX(0.5F);
                                        }
                                        AxisBase xAxis = ((FragmentBloodPressureContentBinding) fragment.binding).lineChart.getXAxis();
                                        xAxis.setDrawLabels(true);
                                        // The today mode uses three labelled slots for the
                                        // periods. A lone point uses a 0 to 1 axis with two
                                        // labels. Multiple points get spacing sized to their
                                        // count, with two labels.
                                        if (isToday) {
                                            ChartHelper.setupXAxisRange(((FragmentBloodPressureContentBinding) fragment.binding).lineChart, 3, 0.06F);
                                            xAxis.setLabelCount(3, true);
                                        } else if (singlePoint) {
                                            xAxis.setAxisMinimum(0.0F);
                                            xAxis.setAxisMaximum(1.0F);
                                            xAxis.setLabelCount(2, true);
                                        } else {
                                            ChartHelper.setupXAxisSpacing(((FragmentBloodPressureContentBinding) fragment.binding).lineChart, systolicEntries.size(), 0.06F, 3);
                                            xAxis.setLabelCount(2, true);
                                        }
                                        // The formatter receives every label source at once: the
                                        // period names, the range start, today, and the first and
                                        // last x positions with their short labels. It then picks
                                        // what to show for each axis value.
                                        xAxis.setValueFormatter(new AxisLabelFormatter(isToday, periodNames, singlePoint, startDate, todayShort, firstX, firstLabel, lastX, lastShort, 0));
                                        ((FragmentBloodPressureContentBinding) fragment.binding).lineChart.setData(new LineData(systolicSet, diastolicSet));
                                        ChartHelper.animateChartOnce(((FragmentBloodPressureContentBinding) fragment.binding).lineChart);
                                        Chart chartView = ((FragmentBloodPressureContentBinding) fragment.binding).lineChart;
                                        // The marker holds the full time labels, period labels and
                                        // both data sets, so tapping a point can show its complete
                                        // reading.
                                        MarkerView marker = new BpMarkerView(fragment.requireContext(), timeLabels, periodNames, isToday, periodLabels, systolicSet, diastolicSet);
                                        marker.setChartView(chartView);
                                        chartView.setMarker(marker);
                                        fragment.onResumeLoad();
                                    }
                                } else {
                                    ((FragmentBloodPressureContentBinding) fragment.binding).lineChart.clear();
                                    ((FragmentBloodPressureContentBinding) fragment.binding).lineChart.setData(new LineData());
                                    fragment.toggleViews(false);
                                    HeartbeatWaveView emptyWave = ((FragmentBloodPressureContentBinding) fragment.binding).heartbeatWaveView;
                                }
                            }
                            fragment.toggleViews(true);
                        } else {
                            ((FragmentBloodPressureContentBinding) holder).lineChart.clear();
                            ((FragmentBloodPressureContentBinding) fragment.binding).lineChart.setData(new LineData());
                            fragment.toggleViews(false);
                            HeartbeatWaveView emptyWave = ((FragmentBloodPressureContentBinding) fragment.binding).heartbeatWaveView;
                        }
                    }
                    return;
                }
            case 9:
                {
                    BloodPressureInputFragment fragment = (BloodPressureInputFragment) target;
                    BloodPressureRecord record = (BloodPressureRecord) this.payload;
                    try {
                        // Inserts the reading synchronously. Both the success action and the error
                        // toast are sent through runOnUiThreadIfAlive, and only while the fragment
                        // still has an activity.
                        fragment.viewModel.insertSync(record);
                        if (fragment.getActivity() != null) {
                            fragment.runOnUiThreadIfAlive(new DeleteAllTask(4, fragment));
                        }
                    } catch (Exception error) {
                        if (fragment.getActivity() != null) {
                            // The failure is rescheduled as kind 10 with the same fragment and
                            // exception, which shows the save_failed_format toast.
                            fragment.runOnUiThreadIfAlive(new DispatchRunnable2(fragment, 10, error));
                        }
                    }
                    return;
                }
            case 10:
                {
                    androidx.fragment.app.Fragment fragment = (BloodPressureInputFragment) target;
                    Throwable error = (Exception) this.payload;
                    Context context = fragment.requireContext();
                    Toast.makeText(context, fragment.getString(R.string.save_failed_format, error.getMessage()), Toast.LENGTH_SHORT).show();
                    return;
                }
            // Manual full backup of the current user. Glucose records are grouped by day and
            // uploaded one group per call. The other six tables are uploaded one record at a time.
            // The profile is uploaded next, the backup time is saved, and a full pull follows when
            // a request is given. Every exception reaches the shared error tail at the end of this
            // case.
            case 11:
                {
                    CloudSyncManager manager = (CloudSyncManager) target;
                    BackupRequest request = (BackupRequest) this.payload;
                    manager.getClass();
                    Exception error;
                    backup: {
                        String userId;
                        HashMap groups;
                        AppDatabase database;
                        Iterator iterator;
                        try {
                            userId = AppConfig.getCurrentUserId();
                            database = AppDatabase.getInstance(manager.context);
                            List<GlucoseRecord> glucoseRecords = database.glucoseDao().getAllRecordsSyncByUser(userId);
                            groups = new HashMap<>();
                            // Any failure in the user id, database or glucose query breaks out of
                            // the labeled block straight to the error tail, before anything is
                            // uploaded.
                            iterator = glucoseRecords.iterator();
                        } catch (Exception e1) {
                            error = e1;
                            break backup;
                        }
                        while (true) {
                            boolean hasNext;
                            try {
                                hasNext = iterator.hasNext();
                            } catch (Exception e1) {
                                error = e1;
                                break;
                            }
                            if (!hasNext) {
                                int count;
                                String message;
                                try {
                                    // Glucose records are uploaded grouped by day
                                    Iterator groupIterator = groups.entrySet().iterator();
                                    count = 0;
                                    while (groupIterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) groupIterator.next();
                                        // A group counts only when its upload returns true. With
                                        // days of 4, 5 and 2 records where the first upload fails,
                                        // the count reaches 7 from glucose. Failed uploads do not
                                        // stop the backup.
                                        if (CloudSyncManager.uploadGlucoseBackup(userId, (String) entry.getKey(), (List) entry.getValue())) {
                                            count += ((List) entry.getValue()).size();
                                        }
                                    }
                                    for (BloodPressureRecord record : database.bloodPressureDao()
                                            .getAllRecordsSyncByUser(userId)) {
                                        // Each uploaded map carries the user id and the local row
                                        // id next to the record's own fields. Null remarks are
                                        // sent as empty strings.
                                        HashMap fields = new HashMap<>();
                                        fields.put("userId", userId);
                                        fields.put("time", record.getTime());
                                        fields.put("systolic", record.getSystolic());
                                        fields.put("diastolic", record.getDiastolic());
                                        fields.put("pulse", record.getPulse());
                                        fields.put("status", record.getStatus());
                                        fields.put("tag", record.getTag());
                                        fields.put("localId", record.getId());
                                        // Each record that uploads successfully adds one to the
                                        // shared count. A false return just leaves the count as it
                                        // is.
                                        if (CloudSyncManager.uploadBackupRecord("blood_pressure_records", fields, userId)) {
                                            count++;
                                        }
                                    }
                                    for (UricAcidRecord record : database.uricAcidDao().getAllRecordsSyncByUser(userId)) {
                                        HashMap fields = new HashMap<>();
                                        fields.put("userId", userId);
                                        fields.put("time", record.getTime());
                                        fields.put("value", record.getValue());
                                        fields.put("status", record.getStatus());
                                        fields.put("tag", record.getTag());
                                        fields.put("localId", record.getId());
                                        if (CloudSyncManager.uploadBackupRecord("uric_acid_records", fields, userId)) {
                                            count++;
                                        }
                                    }
                                    for (DietRecord record : database.dietDao().getAllRecordsSyncByUser(userId)) {
                                        HashMap fields = new HashMap<>();
                                        fields.put("userId", userId);
                                        fields.put("time", record.getTime());
                                        fields.put("value", record.getValue());
                                        fields.put("calories", record.getCalories());
                                        fields.put("tag", record.getTag());
                                        fields.put("remark", record.getRemark() != null ? record.getRemark() : "");
                                        fields.put("localId", record.getId());
                                        if (CloudSyncManager.uploadBackupRecord("diet_records", fields, userId)) {
                                            count++;
                                        }
                                    }
                                    for (ExerciseRecord record : database.exerciseDao().getAllRecordsSyncByUser(userId)) {
                                        HashMap fields = new HashMap<>();
                                        fields.put("userId", userId);
                                        fields.put("time", record.getTime());
                                        fields.put("value", record.getValue());
                                        fields.put("calories", record.getCalories());
                                        fields.put("tag", record.getTag());
                                        fields.put("remark", record.getRemark() != null ? record.getRemark() : "");
                                        fields.put("localId", record.getId());
                                        if (CloudSyncManager.uploadBackupRecord("exercise_records", fields, userId)) {
                                            count++;
                                        }
                                    }
                                    for (WeightRecord record : database.weightDao().getAllRecordsSyncByUser(userId)) {
                                        HashMap fields = new HashMap<>();
                                        fields.put("userId", userId);
                                        fields.put("time", record.getTime());
                                        fields.put("value", record.getValue());
                                        fields.put("tag", record.getTag());
                                        fields.put("remark", record.getRemark() != null ? record.getRemark() : "");
                                        fields.put("localId", record.getId());
                                        if (CloudSyncManager.uploadBackupRecord("weight_records", fields, userId)) {
                                            count++;
                                        }
                                    }
                                    for (MedicationRecord record : database.medicationDao().getAllRecordsSyncByUser(userId)) {
                                        HashMap fields = new HashMap<>();
                                        fields.put("userId", userId);
                                        fields.put("time", record.getTime());
                                        fields.put("value", record.getValue());
                                        fields.put("dosage", record.getDosage());
                                        fields.put("tag", record.getTag());
                                        fields.put("remark", record.getRemark() != null ? record.getRemark() : "");
                                        fields.put("localId", record.getId());
                                        if (CloudSyncManager.uploadBackupRecord("medication_records", fields, userId)) {
                                            count++;
                                        }
                                    }
                                    // The profile goes up too, through the same upload a
                                    // member's profile save uses.
                                    UserProfileManager profile = UserProfileManager.getInstance();
                                    // The profile task is run synchronously here, so its upload
                                    // finishes before the backup time is saved.
                                    new ProfileUploadTask(manager, profile.getUserName(), profile.getGender(), profile.getBirthYear(), profile.getHeight()).run();
                                    long currentTime = System.currentTimeMillis();
                                    Context appContext = manager.context;
                                    if (appContext != null) {
                                        // The last backup time is written to the
                                        // "cloud_backup_prefs" preferences in private mode, only
                                        // after every upload above has returned without throwing.
                                        appContext.getSharedPreferences("cloud_backup_prefs", 0).edit()
                                                .putLong("last_backup_time", currentTime).apply();
                                    }
                                    message = "手动全量备份完成: " + count + " 条";
                                } catch (Exception e1) {
                                    error = e1;
                                    break;
                                }
                                try {
                                    Log.d("CloudSyncManager", message);
                                } catch (Throwable ignored) {}
                                // With a request, the backup is followed by a full pull that
                                // receives the upload count and the CloudSyncActivity. Without
                                // one, the backup ends after the log message.
                                if (request != null) {
                                    try {
                                        CloudSyncActivity cloudActivity = (CloudSyncActivity) request.activity;
                                        CloudSyncManager.getInstance().pullAll(new AdapterWrapper(count, cloudActivity));
                                        return;
                                    } catch (Exception e1) {
                                        error = e1;
                                        break;
                                    }
                                }
                                return;
                            }
                            GlucoseRecord record;
                            String dateKey;
                            dateLabel: {
                                String time;
                                try {
                                    record = (GlucoseRecord) iterator.next();
                                    // Glucose times that are null or shorter than 10 characters
                                    // are grouped under the key "unknown". Other records use their
                                    // first 10 characters as the day key.
                                    if (record.getTime() == null || record.getTime().length() < 10) {
                                        dateKey = "unknown";
                                        break dateLabel;
                                    }
                                    time = record.getTime();
                                } catch (Exception e1) {
                                    error = e1;
                                    break;
                                }
                                try {
                                    dateKey = time.substring(0, 10);
                                } catch (Exception e1) {
                                    error = e1;
                                    break;
                                }
                            }
                            try {
                                ((List) groups.computeIfAbsent(dateKey, new RecordFilter(1))).add(record);
                                continue;
                            } catch (Exception e1) {
                                error = e1;
                            }
                            break;
                        }
                    }
                    try {
                        Log.e("CloudSyncManager", "手动全量备份异常", error);
                    } catch (Throwable ignored) {}
                    // Every backup error is logged, reported, and, with a request, answered by
                    // posting a DeleteAllTask to the activity's main handler. In that case the
                    // pull is not started.
                    ErrorReporter.getInstance().report("CloudSyncManager.backupAll", error);
                    if (request != null) {
                        error.getMessage();
                        ((CloudSyncActivity) request.activity).mainHandler.post(new DeleteAllTask(7, request));
                    }
                    return;
                }
            case 12:
                runFullSync();
                return;
            case 13:
                attachBackCallback();
                return;
            case 14:
                updateCorrelationView();
                return;
            case 15:
                showDateInputError();
                return;
            case 16:
                ((DietContentFragment) target).renderRecords((List) this.payload);
                return;
            case 17:
                showDietSaveError();
                return;
            case 18:
                showExerciseRecords();
                return;
            case 19:
                showExerciseSaveError();
                return;
            case 20:
                loadExportData();
                return;
            case 21:
                showSlotDeleted();
                return;
            case 22:
                showExportError();
                return;
            case 23:
                showExportSuccess();
                return;
            case 24:
                showGlucoseSaveError();
                return;
            case 25:
                showArticles();
                return;
            case 26:
                finishArticleLoad();
                return;
            case 27:
                refreshHomeMetrics();
                return;
            case 28:
                showWechatLoginError();
                return;
            default:
                {
                    FragmentActivity activity = (MainActivity) target;
                    String tag = (String) this.payload;
                    int defaultTab = MainActivity.DEFAULT_TAB_INDEX;
                    // Looks up the fragment tagged "HomeFragment". Quick input opens with the
                    // payload tag only if that fragment exists and is a HomeFragment. A null
                    // lookup fails the instanceof check, and then nothing happens.
                    androidx.fragment.app.Fragment current = activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                    if (current instanceof HomeFragment) {
                        ((HomeFragment) current).openQuickInput(tag);
                    }
                    return;
                }
        }
    }
}
