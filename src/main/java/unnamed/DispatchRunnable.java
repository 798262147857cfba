/*
 * Each kind casts the three stored fields to its own fixed types and runs one task on them.
 * Several tasks block on the database or the network, then hand their outcome back through a
 * handler post, a UI-thread runner or a callback. Kinds 0 to 12 have their own cases, and any
 * other value runs the default branch. The two constructors fill the same fields in different
 * argument orders.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityFeedbackBinding;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.network.model.CloudBaseResponse;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.activity.FeedbackActivity;
import com.gd.beapulse.ui.activity.SearchActivity;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;

import retrofit2.Response;

// Runs one of several tasks, chosen by kind, on its three arguments.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run. Any value outside 0 to 12 falls to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The arguments come in the order first, second, third, then kind.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes kind first and third before second, and types second as String. The fields end up the
     * same as with the other constructor.
     */
    public DispatchRunnable(int kind, Object first, Object third, String second) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final void run() {
        // A kind paired with arguments of the wrong types fails with ClassCastException at that
        // case's casts.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                String userId = (String) this.second;
                DeleteAllTask deleteAllTask = (DeleteAllTask) this.third;
                // Case 0 clears local data only when there is a context, and only logs a failure.
                // The main-thread post below runs in every case, so the follow-up task runs even
                // if the context was null or clearing failed.
                if (context != null) {
                    try {
                        HealthDataCleaner.clearLocalHealthData(context, userId);
                    } catch (Exception e) {
                        try {
                            Log.e("AccountDeletionManager", "\u6e05\u7406\u672c\u5730\u5065\u5eb7\u6570\u636e\u5931\u8d25", e);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                HealthDataCleaner.mainHandler.post(new DispatchRunnable2(context, 0, deleteAllTask));
                return;
            case 1:
                ArticleRepository articleRepository = (ArticleRepository) this.first;
                String keyword = (String) this.second;
                RecordsCallback articleResultsView = (RecordsCallback) this.third;
                List<ArticleItem> articles = articleRepository.articleDao.searchByKeyword(keyword);
                // Case 1 replaces a null search result with an empty list, so the callback never
                // receives null.
                if (articles == null) {
                    articles = new ArrayList<>();
                }
                articleResultsView.onListReady(articles);
                return;
            case 2:
                BaseContentFragment baseContentFragment = (BaseContentFragment) this.first;
                Consumer consumer = (Consumer) this.second;
                ArrayList items = (ArrayList) this.third;
                // Case 2 delivers the items only while the fragment is still added. Results that
                // arrive after it is removed are dropped.
                if (baseContentFragment.isAdded()) {
                    consumer.accept(items);
                }
                return;
            case 3:
                BaseRepository baseRepository = (BaseRepository) this.first;
                String date = (String) this.second;
                ((RecordsCallback) this.third).onListReady(baseRepository.dao.getRecordsByDateAndUser(AppConfig.getCurrentUserId(), date));
                return;
            case 4:
                CloudSyncManager cloudSyncManager = (CloudSyncManager) this.first;
                List records = (List) this.third;
                String recordDate = (String) this.second;
                try {
                    String currentUserId = AppConfig.getCurrentUserId();
                    List recordMaps = new ArrayList();
                    // Case 4 turns each glucose record into a map with five keys, storing a null
                    // remark as an empty string.
                    for (GlucoseRecord glucoseRecord : (List<GlucoseRecord>) records) {
                        HashMap recordMap = new HashMap();
                        recordMap.put("tag", glucoseRecord.getTag());
                        recordMap.put("value", glucoseRecord.getValue());
                        recordMap.put("time", glucoseRecord.getTime());
                        recordMap.put("status", glucoseRecord.getStatus());
                        recordMap.put("remark", glucoseRecord.getRemark() != null ? glucoseRecord.getRemark() : "");
                        recordMaps.add(recordMap);
                    }
                    HashMap data = new HashMap();
                    data.put("userId", currentUserId);
                    data.put("date", recordDate);
                    data.put("records", recordMaps);
                    data.put("updatedAt", Long.valueOf(System.currentTimeMillis()));
                    // Both the upsert key and the data carry userId and date. The request
                    // therefore targets one document per user and day.
                    HashMap upsertKey = new HashMap();
                    upsertKey.put("userId", currentUserId);
                    upsertKey.put("date", recordDate);
                    HashMap<String, Object> body = new HashMap<>();
                    body.put("collection", "glucose_records");
                    body.put("upsertKey", upsertKey);
                    body.put("data", data);
                    // execute runs the call synchronously and blocks this thread until the
                    // response arrives.
                    Response uploadResponse = ApiClient.getService().insertDocument(CloudSyncManager.getAuthHeader(), body).execute();
                    // Success needs both an HTTP success status and a non-null body whose
                    // isSuccess is true. Every other outcome falls through to the failure log and
                    // notification.
                    if (uploadResponse.isSuccessful()) {
                        Object responseBody = uploadResponse.body();
                        if (responseBody != null && ((CloudBaseResponse) responseBody).isSuccess()) {
                            String message = "\u8840\u7cd6\u6279\u91cf\u4e0a\u4f20\u6210\u529f: " + recordDate + ", " + records.size() + "\u6761";
                            try {
                                Log.d("CloudSyncManager", message);
                            } catch (Throwable ignored) {
                            }
                            cloudSyncManager.notifyProgress(R.string.cloudsync_glucose_success);
                            return;
                        }
                    }
                    try {
                        Log.w("CloudSyncManager", "\u8840\u7cd6\u6279\u91cf\u4e0a\u4f20\u5931\u8d25");
                    } catch (Throwable ignored) {
                    }
                    cloudSyncManager.notifyProgress(R.string.cloudsync_failed_local);
                } catch (Exception e) {
                    try {
                        Log.e("CloudSyncManager", "\u8840\u7cd6\u6279\u91cf\u4e0a\u4f20\u5f02\u5e38", e);
                    } catch (Throwable ignored) {
                    }
                    ErrorReporter.getInstance().reportException("CloudSyncManager.uploadGlucose", e);
                    cloudSyncManager.notifyProgress(R.string.cloudsync_failed_local);
                }
                return;
            case 5:
                // Case 5 takes the call from the profile's target. If the call was canceled in the
                // meantime, the callback gets onFailure with an IOException "Canceled" instead of
                // the response.
                retrofit2.Call call = (retrofit2.Call) ((CalorieProfile) this.first).target;
                retrofit2.Callback networkCallback = (retrofit2.Callback) this.second;
                Response response = (Response) this.third;
                if (call.isCanceled()) {
                    networkCallback.onFailure(call, new IOException("Canceled"));
                } else {
                    networkCallback.onResponse(call, response);
                }
                return;
            case 6:
                ((retrofit2.Callback) this.second).onFailure((retrofit2.Call) ((CalorieProfile) this.first).target, (Throwable) this.third);
                return;
            case 7:
                DietInputFragment dietInputFragment = (DietInputFragment) this.first;
                String dietDate = (String) this.second;
                DietRecord dietRecord = (DietRecord) this.third;
                try {
                    // Case 7 gives the new diet record the id of any existing record with the same
                    // date and meal type, then saves it with insertSync.
                    Long existingId = dietInputFragment.viewModel.findIdByDateAndTag(dietDate, dietInputFragment.mealType);
                    if (existingId != null) {
                        dietRecord.setId(existingId);
                    }
                    dietInputFragment.viewModel.insertSync(dietRecord);
                    // UI follow-ups are posted only while the fragment still has an activity. This
                    // holds on both the success path and the failure path.
                    if (dietInputFragment.getActivity() != null) {
                        dietInputFragment.runOnUiThreadIfAlive(new DeleteAllTask(12, dietInputFragment));
                    }
                } catch (Exception e) {
                    if (dietInputFragment.getActivity() != null) {
                        dietInputFragment.runOnUiThreadIfAlive(new DispatchRunnable2(dietInputFragment, 17, e));
                    }
                }
                return;
            case 8:
                EmojiInitializer emojiInitializer = (EmojiInitializer) this.first;
                FontInitializer fontInitializer = (FontInitializer) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    EmojiFontConfig config = EmojiFontConfig.create(emojiInitializer.context);
                    if (config == null) {
                        // A missing config becomes an exception, so the catch below reports it
                        // through onFailed and shuts the executor down.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.metadataLoader;
                    // The executor is assigned under the loader's own lock before load starts.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    ((FontLoader) config.metadataLoader).load(new FontLoadCallback(fontInitializer, threadPoolExecutor));
                } catch (Throwable error) {
                    fontInitializer.onFailed(error);
                    threadPoolExecutor.shutdown();
                }
                return;
            case 9:
                ExportDataActivity exportDataActivity = (ExportDataActivity) this.first;
                String startDate = (String) this.second;
                String doneMessage = (String) this.third;
                // Case 9 sets the end date to the day after the start date. Calendar.add carries
                // over month and year, so the last day of December becomes the first of January of
                // the next year. If parsing fails, the end date stays equal to the start date.
                String endDate = startDate;
                try {
                    Calendar calendar = Calendar.getInstance();
                    String[] parts = endDate.split("-");
                    calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                    // Adding a day rolls over the month and year.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    endDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                } catch (Exception e) {
                }
                String startTime = startDate.concat(" 00:00:00");
                String endTime = endDate.concat(" 00:00:00");
                // The five record types are deleted for the current user with the same start and
                // end strings. The sync timestamp is updated afterwards, and then the done message
                // is posted.
                exportDataActivity.glucoseRecordDao.deleteByDateRange(AppConfig.getCurrentUserId(), startTime, endTime);
                exportDataActivity.dietRecordDao.deleteByTimeRange(AppConfig.getCurrentUserId(), startTime, endTime);
                exportDataActivity.exerciseRecordDao.deleteByTimeRange(AppConfig.getCurrentUserId(), startTime, endTime);
                exportDataActivity.weightRecordDao.deleteByTimeRange(AppConfig.getCurrentUserId(), startTime, endTime);
                exportDataActivity.medicationRecordDao.deleteByTimeRange(AppConfig.getCurrentUserId(), startTime, endTime);
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                exportDataActivity.handler.post(new DispatchRunnable2(exportDataActivity, 21, doneMessage));
                return;
            case 10:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.first;
                String errorMessage = (String) this.second;
                boolean[] result = (boolean[]) this.third;
                ((ActivityFeedbackBinding) feedbackActivity.binding).submitButton.setEnabled(true);
                if (result[0]) {
                    Toast.makeText(feedbackActivity, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
                    feedbackActivity.finish();
                } else {
                    Toast.makeText(feedbackActivity, feedbackActivity.getString(R.string.feedback_submit_failed, errorMessage), Toast.LENGTH_SHORT).show();
                }
                return;
            case 11:
                GlucoseInputSimpleFragment glucoseInputSimpleFragment = (GlucoseInputSimpleFragment) this.first;
                String glucoseDate = (String) this.second;
                GlucoseRecord inputRecord = (GlucoseRecord) this.third;
                try {
                    // Case 11 follows the same pattern as case 7, for a glucose record keyed by
                    // date and scene.
                    Long existingId = glucoseInputSimpleFragment.glucoseViewModel.findIdByDateAndTag(glucoseDate, glucoseInputSimpleFragment.scene);
                    if (existingId != null) {
                        inputRecord.setId(existingId);
                    }
                    glucoseInputSimpleFragment.glucoseViewModel.insertSync(inputRecord);
                    if (glucoseInputSimpleFragment.getActivity() != null) {
                        glucoseInputSimpleFragment.runOnUiThreadIfAlive(new DeleteAllTask(16, glucoseInputSimpleFragment));
                    }
                } catch (Exception e) {
                    if (glucoseInputSimpleFragment.getActivity() != null) {
                        glucoseInputSimpleFragment.runOnUiThreadIfAlive(new DispatchRunnable2(glucoseInputSimpleFragment, 24, e));
                    }
                }
                return;
            case 12:
                QuotaChecker quotaChecker = (QuotaChecker) this.first;
                java.util.concurrent.Callable queryAllTask = (java.util.concurrent.Callable) this.second;
                QuotaCallback quotaCallback = (QuotaCallback) this.third;
                // Case 12 starts from true, so a check that throws keeps the result allowed. A
                // null result also ends up allowed, because unboxing it throws a
                // NullPointerException that the same catch handles.
                boolean allowed = true;
                try {
                    allowed = (Boolean) queryAllTask.call();
                } catch (Exception e) {
                    try {
                        Log.e("QuotaManager", "\u989d\u5ea6\u6821\u9a8c\u5931\u8d25\uff0c\u6309\u653e\u884c\u5904\u7406", e);
                    } catch (Throwable th) {
                    }
                }
                quotaChecker.mainHandler.post(new QuotaResult(quotaCallback, allowed, 2));
                return;
            default:
                ArticlesLoadHandler loadCallback = (ArticlesLoadHandler) this.first;
                List results = (List) this.second;
                Runnable runnable = (Runnable) this.third;
                // The default branch replaces the search activity's article list with the results,
                // leaving it empty when they are null, then runs the given runnable.
                SearchActivity searchActivity = (SearchActivity) loadCallback.host;
                searchActivity.articles.clear();
                if (results != null) {
                    searchActivity.articles.addAll(results);
                }
                runnable.run();
                return;
        }
    }
}
