/*
 * Kind 0 runs the blocking insert and posts the outcome back only while the fragment still has an
 * activity. Kind 1 reads and writes the fragment's fields and binding directly, so it must run on
 * the UI thread.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.common.databinding.FragmentWeightInputBinding;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

/**
 * Weight screen work chosen by kind: 0 (database write executor) saves the record and reports
 * through ExecutorRunnable kind 0, or UiTaskRunnable's weight failure; 1 (UI thread) shows the
 * latest weighing as the baseline and, unless a weight was passed in or edited, starts from it.
 */
public final class SaveWeightTask implements Runnable {
    public final int kind;
    public final WeightInputFragment fragment;
    public final WeightRecord record;

    public SaveWeightTask(WeightInputFragment fragment, WeightRecord record, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    fragment.viewModel.insertSync(record);
                    if (fragment.getActivity() != null) {
                        fragment.runOnUiThreadIfAlive(new ExecutorRunnable(fragment, 0));
                    }
                } catch (Exception e) {
                    if (fragment.getActivity() != null) {
                        fragment.runOnUiThreadIfAlive(new UiTaskRunnable(fragment, 18, e));
                    }
                }
                break;
            default: {
                // Any kind other than 0 ends up here; it returns quietly when the view is gone or
                // there is no earlier weighing to show.
                if (fragment.binding == null || record == null) break;
                FragmentWeightInputBinding binding = (FragmentWeightInputBinding) fragment.binding;
                // baselineWeight keeps the stored value as it is, while weightKg below gets the
                // rounded and clamped value.
                fragment.baselineWeight = record.getValue();
                binding.lastWeightText.setText(WeightFormatter.format(record.getValue()) + " kg");
                binding.lastWeightDateText.setText(DateFormatUtils.formatShortDate(record.getTime()));
                binding.lastWeightText.setVisibility(View.VISIBLE);
                if (!fragment.weightFromArgs && !fragment.weightEdited) {
                    // Clamped to 1 to 300 kg after rounding, so a stored 350 starts the weight at
                    // 300.
                    fragment.weightKg = Math.max(1.0f, Math.min(300.0f, WeightFormatter.round(record.getValue())));
                }
                // Both refreshes run even when weightKg was kept, so the text and BMI match the
                // fields as they now stand.
                fragment.refreshWeightText();
                fragment.refreshBmi();
                break;
            }
        }
    }
}
