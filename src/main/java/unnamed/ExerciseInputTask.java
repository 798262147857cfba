/*
 * Runs exercise-input work chosen by an action code. Codes 0 and 2 read the current user's latest
 * weight and pass it to a WeightUiTask through runOnUiThreadIfAlive. Code 1 recalculates. Any
 * other code shows the saved toast, marks the sync time and pops the back stack.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;

public final class ExerciseInputTask implements Runnable {

    public final ExerciseInputFragment fragment;
    public final int action;

    public ExerciseInputTask(ExerciseInputFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                float latestWeight;
                try {
                    String preferredUserId = AppConfig.getCurrentUserId();
                    latestWeight = fragment.weightViewModel.getLatestWeightKg(preferredUserId);
                } catch (Exception e) {
                    try {
                        // A failed read keeps whatever weight the fragment already has, and the
                        // nested catch stops a logging failure from escaping.
                        Log.w("ExerciseInputFragment", "刷新体重失败，沿用当前值", e);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                if (fragment.getActivity() != null) {
                    final float finalWeight = latestWeight;
                    // The UI is updated only on a change of at least 0.1: with met at 60.0, a
                    // reading of 60.05 is skipped and 60.2 is posted.
                    if (!(Math.abs(finalWeight - fragment.met) < 0.1f)) {
                        fragment.runOnUiThreadIfAlive(new WeightUiTask(fragment, finalWeight, 0));
                    }
                }
                break;
            }
            case 1: {
                fragment.recalculate();
                break;
            }
            case 2: {
                float latestWeight;
                try {
                    String preferredUserId = AppConfig.getCurrentUserId();
                    latestWeight = fragment.weightViewModel.getLatestWeightKg(preferredUserId);
                } catch (Exception e) {
                    try {
                        Log.w("ExerciseInputFragment", "读取体重记录失败，按默认体重估算", e);
                    } catch (Throwable ignored) {
                        // 忽略日志记录异常
                    }
                    // Unlike code 0, a failed read still posts, passing -1.0f as the weight.
                    latestWeight = -1.0f;
                }
                if (fragment.getActivity() != null) {
                    final float finalWeight = latestWeight;
                    fragment.runOnUiThreadIfAlive(new WeightUiTask(fragment, finalWeight, 1));
                }
                break;
            }
            default: {
                // requireContext and requireActivity throw if the fragment is detached, and Toast
                // needs a looper thread, so this branch expects the UI thread and an attached
                // fragment.
                Toast.makeText(fragment.requireContext(), R.string.success_save, Toast.LENGTH_SHORT).show();
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            }
        }
    }
}
