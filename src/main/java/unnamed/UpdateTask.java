/*
 * Runs one of several follow-up actions chosen by kind. It casts target and payload to the types
 * each branch expects and uses code as a count, request code, meal index, toast duration or
 * version code. Kinds 0 and 4 update a sync activity or diet fragment, 1 and 2 forward results to
 * an ActivityResultRegistry, 3 passes an event to a listener, and 5 replaces a shared toast. Any
 * other kind, including the 6 set by the update constructor, makes a blocking update-check request
 * and posts the outcome to the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.member.ui.CloudSyncActivity;
import com.gd.beapulse.model.UpdateInfo;
import com.gd.beapulse.ui.fragment.DietInputFragment;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 多用途 Runnable
 * <p>
 * 按 kind 分派执行不同的任务，kind 为 6 时在后台检查版本更新
 */
public final class UpdateTask implements Runnable {


    /**
     * Selects the branch in run(). target and payload must have the types that branch casts to, or
     * a ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    public UpdateTask(int code, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    /**
     * Same as the four-argument constructor in a different order, except that payload must be a
     * String.
     */
    public UpdateTask(Object target, String payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }
    /**
     * Fixes kind at 6 so run() takes the default branch. The activity becomes the target and the
     * callback becomes the payload.
     */
    public UpdateTask(UpdateInfoParser parser, int versionCode, FragmentActivity activity, UpdateCheckView callback) {
        this.kind = 6;

        this.code = versionCode;
        this.target = activity;
        this.payload = callback;
    }


    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        int code = this.code;

        switch (kind) {
            case 0:
                final AdapterWrapper wrapper = (AdapterWrapper)target;
                final SyncResult result = (SyncResult)payload;
                // wrapper.owner must be a CloudSyncActivity. Its sync flag and button are reset
                // before the toast is shown.
                final CloudSyncActivity activity = (CloudSyncActivity)wrapper.owner;
                activity.syncRunning = false;
                activity.updateSyncButton(false);
                activity.refreshLastBackupTime();
                // The code and the result detail fill the message's format arguments.
                Toast.makeText(activity, activity.getString(R.string.data_sync_success, code, result.getDetail()), Toast.LENGTH_SHORT).show();
                break;


            case 1:
                final androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry)target;
                final ObjectFetcher fetcher = (ObjectFetcher)payload;
                final Object value = fetcher.value;
                // A request code with no registered key is ignored. With no live callback the
                // value is parked in parsedPendingResults so it can be picked up later. Removing
                // from launchedKeys means a callback runs at most once per launch.
                registry.dispatchResult(code, value);
                break;

            case 2:
                final androidx.activity.result.ActivityResultRegistry senderRegistry = (androidx.activity.result.ActivityResultRegistry)target;
                final IntentSender.SendIntentException e = (IntentSender.SendIntentException)payload;
                // Result code 0 is Activity.RESULT_CANCELED. The exception travels as an extra on
                // an Intent carrying the intent-sender action, so the registered callback receives
                // a cancelled result holding it.
                senderRegistry.dispatchResult(code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
                break;

            case 3:
                final TaskHandle handle = (TaskHandle)target;
                final SyncListener listener = (SyncListener)handle.listener;
                // code and payload are passed to the listener unchanged.
                listener.onEvent(code, payload);
                break;

            case 4:
                final DietInputFragment frag = (DietInputFragment)target;
                final String foodName = (String)payload;
                // isSaving is cleared even when the view is gone. The binding is touched only
                // while the view is alive.
                frag.isSaving = false;
                if (frag.isViewAlive()) {
                    // As the fields stand, pendingDate receives the food name and pendingMealIndex
                    // receives code, before the edit text is filled and saveFood(false) runs.
                    frag.pendingDate = foodName;
                    frag.pendingMealIndex = code;
                    frag.defaultMealIndex = 0;
                    frag.foodContent = "";
                    ((FragmentDietInputBinding)frag.binding).foodContentEdit.setText(foodName);
                    ((FragmentDietInputBinding)frag.binding).caloriePreviewText.setVisibility(View.VISIBLE);
                    ((FragmentDietInputBinding)frag.binding).caloriePreviewText.setText(R.string.diet_calorie_calculating);
                    frag.saveFood(false);
                    Toast.makeText(frag.requireContext(), frag.getString(R.string.recognize_success_format, foodName), Toast.LENGTH_LONG).show();
                    break;
                }
                break;
            case 5:
                final Context ctx = (Context) target;
                final String message = (String) payload;
                try {
                    Toast lastToast = HttpRequest.lastToast;
                    if (lastToast != null) {
                        // Cancelling the previous toast keeps at most one visible. code is used as
                        // the duration, where 0 is short and 1 is long.
                        lastToast.cancel();
                    }
                    HttpRequest.lastToast = Toast.makeText(ctx, message, code);
                    HttpRequest.lastToast.show();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            default:
                // Reached for kind 6 and any kind not listed above. execute() blocks, so this path
                // must run off the main thread.
                final FragmentActivity hostActivity = (FragmentActivity)target;
                final UpdateCheckView updateCallback = (UpdateCheckView)payload;
                try {
                    HashMap<String, Object> map = new HashMap<>();

                    // The request body carries the current version code and a fixed platform
                    // value.
                    map.put("versionCode", code);
                    map.put("platform", "android");

                    Response response = ApiClient.getService().checkUpdate("https://api.app-service.example/checkUpdate", map).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        Map<String, Object> resultMap = (Map<String, Object>) response.body();
                        // Success needs an HTTP success, a non-null body, the code "SUCCESS" and a
                        // Map under "data". Anything else falls through to the callback with 12.
                        if ("SUCCESS".equals((String) resultMap.get("code"))) {
                            Object dataObj = resultMap.get("data");

                            if (dataObj instanceof Map) {
                                UpdateInfo updateInfo = UpdateInfoParser.parse((Map) dataObj);


                                // 在UI线程回调
                                if (updateInfo.isHasUpdate()) {
                                    // The update info travels with 11, while the no-update case
                                    // uses a RecreateRunnable with 4.
                                    hostActivity.runOnUiThread(new UiTaskRunnable(updateCallback, 11, updateInfo));
                                } else {
                                    hostActivity.runOnUiThread(new RecreateRunnable(4, updateCallback));
                                }
                                // The Mine tab's update row shows the same result.
                                UpdateChecker.getInstance().postValue(updateInfo.isHasUpdate()
                                        ? hostActivity.getString(R.string.update_status_new, updateInfo.getLatestVersionName())
                                        : hostActivity.getString(R.string.update_status_latest));
                                // Returning here keeps the failure callback below from also
                                // running.
                                return;
                            }
                        }
                    }
                    // 请求失败或解析失败时回调
                    hostActivity.runOnUiThread(new UiTaskRunnable(updateCallback, 12, hostActivity));


                } catch (Exception e1) {
                    // Network errors, parse errors and cast errors on the body all land here. They
                    // are reported, then sent to the callback with 13 together with the exception.
                    ErrorReporter.getInstance().report("UpdateManager", e1);

                    hostActivity.runOnUiThread(new UiTaskRunnable(updateCallback, 13, e1));
                }


        }
    }
}
