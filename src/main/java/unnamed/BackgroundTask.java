/*
 * Packs several unrelated jobs into one Runnable: kind picks the branch, and target plus
 * arg1..arg3 are cast to whatever that branch needs. Several branches do slow work on the calling
 * thread, such as reading cached report files or making synchronous Retrofit calls. They then hand
 * the outcome back through the target's runOnUiThreadIfAlive or main handler, usually only while
 * the fragment or activity is still attached. The error-report branch flushes cached files in
 * array order and stops at the first failure. The default branch updates record adapters directly
 * and always clears the fragment's loading flag.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.network.model.CloudBaseResponse;
import com.gd.beapulse.ui.activity.FeedbackActivity;
import com.gd.beapulse.ui.base.BaseActivity;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Response;

public final class BackgroundTask implements Runnable {

    /**
     * Chooses the branch of run. A target or argument of the wrong type for that branch fails with
     * ClassCastException at the casts.
     */
    public final int kind;
    public final Object target, arg1, arg2, arg3;

    public BackgroundTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseContentFragment baseContentFragment = (BaseContentFragment) target;
                Supplier supplier = (Supplier) arg1;
                Function function = (Function) arg2;
                Consumer consumer = (Consumer) arg3;
                List list = (List) supplier.get();
                // The list is fetched and filtered by the fragment's current rangeType before any
                // hand-off, so the consumer only ever sees the filtered items.
                ArrayList filteredList = BaseContentFragment.filterByRange(list, baseContentFragment.rangeType, function);
                // Nothing is delivered once the fragment is no longer added.
                if (baseContentFragment.isAdded()) {
                    baseContentFragment.runOnUiThreadIfAlive(new DispatchRunnable(baseContentFragment, consumer, filteredList, 2));
                }
                break;
            case 1:
                ErrorReporter errorReporter = (ErrorReporter) target;
                File[] files = (File[]) arg1;
                String userId = (String) arg2;
                BaseActivity baseActivity = (BaseActivity) arg3;
                // getClass() here only forces an early NullPointerException when the reporter is
                // null.
                errorReporter.getClass();
                int uploadedCount = 0, failedCount = 0;
                // At most 10 files are uploaded per run. The loop also ends at the first failed
                // upload or exception, leaving the remaining files for a later run.
                for (File file : files) {
                    if (uploadedCount >= 10) break;
                    try {
                        long fileLen = file.length();
                        String content = null;
                        // Only files of 1 to 262144 bytes are read. An empty or larger file keeps
                        // content null and is deleted below without upload.
                        if (fileLen > 0 && fileLen <= 262144) {
                            byte[] buf = new byte[(int) fileLen];
                            FileInputStream fis = new FileInputStream(file);
                            try {
                                int offset = 0;
                                // read may return fewer bytes than requested, so it loops until
                                // the buffer is full or the stream ends.
                                while (offset < buf.length) {
                                    int read = fis.read(buf, offset, buf.length - offset);
                                    if (read <= 0) break;
                                    offset += read;
                                }
                                content = new String(buf, "UTF-8");
                            } catch (Throwable th) {
                                try {
                                    fis.close();
                                } catch (Throwable suppressed) {
                                    th.addSuppressed(suppressed);
                                }
                                throw th;
                            }
                            fis.close();
                        }
                        if (TextUtils.isEmpty(content)) {
                            file.delete();
                        } else {
                            try {
                                // Parsing only validates. A file that is not a JSON object is
                                // deleted and skipped, counted neither as uploaded nor as failed.
                                new JSONObject(content);
                            } catch (Exception e) {
                                Log.w("ErrorCollector", "错误记录文件损坏，删除: " + file.getName());
                                file.delete();
                                continue;
                            }
                            // Only a confirmed upload deletes the file. A failed one stays on disk
                            // for the next run.
                            if (ErrorReporter.uploadReport(userId, content)) {
                                // 从文件名提取键，记录上报时间
                                String name = file.getName();
                                int firstUnderscore = name.indexOf('_');
                                int lastDot = name.lastIndexOf(".json");
                                // The key is the text between the first '_' and the last ".json",
                                // so "crash_abc.json" gives "abc". If either marker is missing,
                                // the whole file name is used.
                                String timestamp = (firstUnderscore < 0 || lastDot < 0) ? name : name.substring(firstUnderscore + 1, lastDot);
                                if (!TextUtils.isEmpty(timestamp)) {
                                    errorReporter.context.getSharedPreferences("error_fingerprints", 0)
                                            .edit().putLong(timestamp, System.currentTimeMillis()).apply();
                                }

                                file.delete();
                                uploadedCount++;
                            } else {
                                // 上报失败后停止处理剩余文件
                                failedCount++;
                                // The first failed upload stops the flush, so failedCount is never more
                                // than 1.
                                break;
                            }
                        }
                    } catch (Exception e2) {
                        Log.w("ErrorCollector", "上报错误记录失败: " + file.getName(), e2);
                        failedCount++;
                        break;
                    }
                }
                // After any successful upload, last_crash_time is cleared and the count is shown.
                // The failure message appears only when nothing was uploaded.
                if (uploadedCount > 0) {
                    errorReporter.context.getSharedPreferences("error_fingerprints", 0)
                            .edit().remove("last_crash_time").apply();
                    MessageHelper.show(baseActivity, "错误收集: 已上报 " + uploadedCount + " 条崩溃记录");
                } else if (failedCount > 0) {
                    MessageHelper.show(baseActivity, "错误收集: 上报失败 " + failedCount + " 条（已缓存，下次启动重试）");
                }
                Log.d("ErrorCollector", "flush 结束, uploaded=" + uploadedCount + ", failed=" + failedCount);
                break;
            case 2:
                ExerciseInputFragment exerciseInputFragment = (ExerciseInputFragment) target;
                String date = (String) arg1;
                String tag = (String) arg2;
                ExerciseRecord exerciseRecord = (ExerciseRecord) arg3;
                try {
                    // When a record for this date and tag already exists, its local id is copied
                    // onto the new record, so insertSync receives that id instead of none.
                    Long localIdByDateAndRemoteId = exerciseInputFragment.exerciseViewModel.findIdByDateAndTag(date, tag);
                    if (localIdByDateAndRemoteId != null) {
                        exerciseRecord.setId(localIdByDateAndRemoteId);
                    }
                    exerciseInputFragment.exerciseViewModel.insertSync(exerciseRecord);
                    // Results return only while the fragment has an activity: success posts task
                    // 3, and failure posts task 19 carrying the exception.
                    if (exerciseInputFragment.getActivity() != null) {
                        exerciseInputFragment.runOnUiThreadIfAlive(new ExerciseInputTask(exerciseInputFragment, 3));
                    }
                } catch (Exception e) {
                    if (exerciseInputFragment.getActivity() != null) {
                        exerciseInputFragment.runOnUiThreadIfAlive(new DispatchRunnable2(exerciseInputFragment, 19, e));
                    }
                }
                break;
            case 3:
                // 提交反馈到云端
                FeedbackActivity ac = (FeedbackActivity) this.target;
                AppConfig sess = (AppConfig) this.arg1;
                String desc = (String) this.arg2;
                String cont = (String) this.arg3;

                int MUTEX_PASSED = FeedbackActivity.DEFAULT_FLAG;

                // Single-element arrays hold the outcome until it is handed to the runnable posted
                // below.
                boolean[] success = {false};
                String[] errorMsg = {""};

                try {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("userId", sess.userId);
                    data.put("userName", sess.username);
                    data.put("userPhone", sess.phone);
                    data.put("loginType", sess.loginType);
                    data.put("content", desc);
                    data.put("contact", cont);

                    String vName = "unknown";
                    try {
                        // Any lookup failure is ignored and the version stays "unknown".
                        vName = ac.getPackageManager().getPackageInfo(ac.getPackageName(), 0).versionName;
                    } catch (Exception ignore) {}

                    data.put("appVersion", vName);
                    data.put("deviceModel", Build.MODEL);
                    data.put("osVersion", Build.VERSION.RELEASE);
                    data.put("clientTime", System.currentTimeMillis());

                    HashMap<String, Object> body = new HashMap<>();
                    body.put("collection", "feedback");
                    body.put("data", data);

                    String authHeader = "Bearer " + sess.token;

                    // Retrofit's execute() blocks this thread until the response or an error
                    // arrives.
                    Response resp = ApiClient.getService().insertDocument(authHeader, body).execute();
                    Object respBody = resp.body();

                    // Success needs an HTTP 2xx response, a non-null body and the body's own
                    // success flag. A failed response with no body leaves the message as "".
                    if (resp.isSuccessful() && respBody != null && ((CloudBaseResponse) respBody).isSuccess()) {
                        success[0] = true;
                    } else if (respBody != null) {
                        errorMsg[0] = ((CloudBaseResponse) respBody).getErrorMsg();
                    }
                } catch (Exception e) {
                    // An exception supplies its message, or "" if it has none, and is also
                    // recorded through the ErrorReporter singleton.
                    errorMsg[0] = e.getMessage() != null ? e.getMessage() : "";
                    ErrorReporter.getInstance().recordError("FeedbackActivity", e);
                }
                String finalMsg = errorMsg[0];
                // The outcome and message reach the UI as task kind 10 on the activity's
                // mainHandler.
                ac.mainHandler.post(new DispatchRunnable(10, ac, success, finalMsg));
                break;

            case 4:
                MedicationInputFragment medicationInputFragment = (MedicationInputFragment) target;
                String medDate = (String) arg1;
                String medTag = (String) arg2;
                MedicationRecord medicationRecord = (MedicationRecord) arg3;
                try {
                    MedicationRecord editedRecord = medicationInputFragment.record;
                    // Editing an existing record passes its id. A new entry passes 0.
                    long id = editedRecord != null ? editedRecord.getId() : 0L;
                    medicationInputFragment.viewModel.upsertByDateTagAndTypeSync(medDate, medTag, medicationInputFragment.medicationType, id, medicationRecord);
                    if (medicationInputFragment.getActivity() != null) {
                        // Success posts task 25 and failure posts task 1 with the exception, each
                        // only while the fragment has an activity.
                        medicationInputFragment.runOnUiThreadIfAlive(new DeleteAllTask(25, medicationInputFragment));
                    }
                } catch (Exception e5) {
                    if (medicationInputFragment.getActivity() != null) {
                        medicationInputFragment.runOnUiThreadIfAlive(new UiTaskRunnable(medicationInputFragment, 1, e5));
                    }
                }
                break;
            case 5:
                MedicationInputFragment medicationInputFragment2 = (MedicationInputFragment) target;
                String medName = (String) arg1;
                String dosage = (String) arg2;
                String medType = (String) arg3;
                medicationInputFragment2.initialized = false;
                if (medicationInputFragment2.isActive()) {
                    ((FragmentMedicationInputBinding) medicationInputFragment2.binding).medNameInput.setText(medName);
                    // The dosage field is touched only when recognition returned dosage text. An
                    // empty result leaves the field as it is.
                    if (!dosage.isEmpty()) {
                        // 先清理整段文本中的频率和服药时机表达
                        String cleaned = dosage;
                        if (!cleaned.isEmpty()) {
                            // 移除频率和服药时机相关词汇
                            cleaned = cleaned.replaceAll("[，,]?\\s*(每日|每天|一日|一日内)\\s*\\d+\\s*次", "");
                            cleaned = cleaned.replaceAll("[，,]?\\s*\\d+\\s*次\\s*[每/]\\s*日", "");
                            cleaned = cleaned.replaceAll("[，,]?\\s*(饭前|饭后|餐前|餐后|睡前|空腹|随餐)(服用)?", "");
                            cleaned = cleaned.replaceAll("[，,]?\\s*(bid|tid|qd|prn|hs|ac|pc)(?i)", "");
                            cleaned = cleaned.replaceAll("[，,]?\\s*(每日|每天|一日)\\s*(\\d+\\s*次)?", "");
                            // 清理残留的标点和空白
                            cleaned = cleaned.trim().replaceAll("^[，,;；]+", "").replaceAll("[，,;；]+$", "").trim();
                        }
                        // 过滤：清理后为空、以医嘱语句开头、含用药动词或不含数字则丢弃
                        if (!cleaned.isEmpty()
                                && !cleaned.matches("^[按遵医囑医嘱请]+.*") // 医嘱/指导语句
                                && !cleaned.matches(".*(服用|使用|用药).*") // 含用药动词
                                && cleaned.matches(".*\\d.*")) { // 必须含数字
                            // The start test above is a character class, so text beginning with
                            // any of those characters, such as "遵医嘱…" or "请…", is rejected whole.
                            String result = cleaned;
                            // When a count like "2片" is followed later by an amount with a unit,
                            // only the count is kept. "2片 0.5g" becomes "2片", while "每次2片" stays
                            // whole.
                            Matcher qtyMatcher = Pattern.compile("(\\d+\\s*(片|粒|颗|胶囊))").matcher(cleaned);
                            if (qtyMatcher.find()) {
                                // 数量之后还有剂量单位时，只取 "X片/粒/颗/胶囊" 部分
                                String after = cleaned.substring(qtyMatcher.end()).trim();
                                if (after.matches(".*\\d+\\s*(mg|g|mL|L|单位|IU).*")) {
                                    result = qtyMatcher.group();
                                }
                            }
                            dosage = result;
                        } else {
                            // Rejected text clears the dosage field instead of showing the raw
                            // recognized input.
                            dosage = "";
                        }
                        ((FragmentMedicationInputBinding) medicationInputFragment2.binding).dosageInput.setText(dosage);
                    }
                    // Only these two labels switch the medication type. Any other value keeps the
                    // current type.
                    if ("打针".equals(medType) || "吃药".equals(medType)) {
                        medicationInputFragment2.updateMedicationType(medType);
                    }
                    // The QuotaResult task runs directly on this thread rather than being posted.
                    new QuotaResult(medicationInputFragment2, true, 1).run();
                    Toast.makeText(medicationInputFragment2.requireContext(), medicationInputFragment2.getString(R.string.recognize_success_format, medName) + "，" + medicationInputFragment2.getString(R.string.med_recognize_disclaimer), Toast.LENGTH_LONG).show();
                }
                break;
            case 7: {
                // One record's cloud upload: the progress shows the record type's success text, or
                // the local-fallback text when the upload failed.
                CloudSyncManager syncManager = (CloudSyncManager) target;
                boolean uploaded = CloudSyncManager.uploadBackupRecord((String) arg1, (HashMap<String, Object>) arg2, AppConfig.getCurrentUserId());
                syncManager.notifyProgress(uploaded ? (Integer) arg3 : R.string.cloudsync_failed_local);
                break;
            }
            default:
                RecordFragment recordFragment = (RecordFragment) target;
                ArrayList glucoseRecords = (ArrayList) arg1;
                ArrayList bpRecords = (ArrayList) arg2;
                ArrayList uricAcidRecords = (ArrayList) arg3;
                // isLoading is cleared in finally, so a later load can start even when the view is
                // gone or an update throws.
                AtomicBoolean loadingFlag = recordFragment.isLoading;
                try {
                    // A null binding means the view is gone, so no adapter is touched.
                    if (recordFragment.binding != null) {
                        int currentTab = recordFragment.currentTab;
                        // Tabs 1 and 2 skip the glucose list and table. The blood pressure and
                        // uric acid adapters are refreshed on every tab.
                        if (currentTab != 1 && currentTab != 2) {
                            String currentTabName = recordFragment.getCurrentTabName();
                            ArrayList glucoseItems = RecordFilters.filterByTab(glucoseRecords, currentTabName);
                            RecordListAdapter glucoseAdapter = recordFragment.glucoseAdapter;
                            glucoseAdapter.items = glucoseItems;
                            glucoseAdapter.notifyDataSetChanged();
                            glucoseAdapter.getClass();
                            // extra is set after the items, and a second notify redraws the list
                            // with the tab name.
                            glucoseAdapter.extra = currentTabName;
                            glucoseAdapter.notifyDataSetChanged();
                            recordFragment.renderTable(currentTabName);
                        }
                        MetricsAdapter bpAdapter = recordFragment.bloodPressureAdapter;
                        bpAdapter.items = bpRecords;
                        bpAdapter.notifyDataSetChanged();
                        MetricsAdapter uaAdapter = recordFragment.uricAcidAdapter;
                        uaAdapter.items = uricAcidRecords;
                        uaAdapter.notifyDataSetChanged();
                        StringBuilder sb = new StringBuilder("loadData done: glucose=");
                        sb.append(glucoseRecords.size());
                        sb.append(", bp=");
                        sb.append(bpRecords.size());
                        sb.append(", ua=");
                        sb.append(uricAcidRecords.size());
                        String logMessage = sb.toString();
                        // A logging failure is swallowed so that it cannot skip updateEmptyState.
                        try { Log.d("RecordFragment", logMessage); } catch (Throwable ignored) {}
                        recordFragment.updateEmptyState();
                    }
                } finally {
                    loadingFlag.set(false);
                }
                break;
        }
    }
}
