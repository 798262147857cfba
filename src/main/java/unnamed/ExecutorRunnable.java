/*
 * Runs one of two actions for a weight-input fragment, chosen by kind. Kind 0 shows a save-success
 * toast, stamps the sync preferences with the current time and pops the back stack. Any other kind
 * queries the latest record for the current user among four weight tags, then passes it back to
 * the fragment through a SaveWeightTask posted with runOnUiThreadIfAlive.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

public final class ExecutorRunnable implements Runnable {
    public final int kind;
    public final WeightInputFragment fragment;

    /**
     * Argument order is fragment first, then kind.
     */
    public ExecutorRunnable(WeightInputFragment weightInputFragment, int i) {
        this.kind = i;
        this.fragment = weightInputFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        WeightInputFragment weightInputFragment = this.fragment;
        switch (i) {
            case 0:
                Toast.makeText(weightInputFragment.getContext(), R.string.save_success, Toast.LENGTH_SHORT).show();
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                weightInputFragment.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                try {
                    WeightRecord latestByTags = weightInputFragment.viewModel.getLatestByTags(AppConfig.getCurrentUserId(), "空腹体重", "早上体重", "中午体重", "晚上体重");
                    // Posting is skipped when the fragment has no activity, since there is no
                    // screen left to update.
                    if (weightInputFragment.getActivity() != null) {
                        weightInputFragment.runOnUiThreadIfAlive(new SaveWeightTask(weightInputFragment, latestByTags, 1));
                    }
                } catch (Exception e) {
                    // Logging is wrapped so that a failing log call cannot stop the error from
                    // reaching the reporter below.
                    try {
                        Log.e("WeightInputFragment", "加载最近体重失败", e);
                    } catch (Throwable unused) {
                    }
                    ErrorReporter.getInstance().report("WeightInputFragment", e);
                }
                break;
        }
    }
}
