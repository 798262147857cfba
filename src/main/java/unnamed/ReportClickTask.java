/*
 * A Runnable for a background thread; whatever kind it gets, it takes the glucose path. It queries
 * the fragment's date range synchronously and narrows the rows with filterByRange, keyed on each
 * record's time through RecordFilter kind 8. It then hands the list to the UI thread wrapped in a
 * GlucoseChartTask.
 */
package unnamed;

import android.util.Log;

import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.fragment.GlucoseSubDataFragment;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task chosen by kind; kind 17 reads the glucose screen's range and posts its figures
 * (GlucoseChartTask kind 1) to the main thread.
 */
public final class ReportClickTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReportClickTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                GlucoseSubDataFragment fragment = (GlucoseSubDataFragment) this.target;
                try {
                    GlucoseViewModel viewModel = (GlucoseViewModel) fragment.viewModel;
                    // Returns quietly if the view, the view model or the activity is already gone,
                    // since the task can outlive the screen.
                    if (fragment.binding == null || viewModel == null || fragment.getActivity() == null) return;
                    String[] dates = fragment.getDateRange();
                    List<GlucoseRecord> dbRecords = viewModel.getRecordsByTimeRangeSync(dates[0], dates[1]);
                    ArrayList<GlucoseRecord> filtered = BaseContentFragment.filterByRange(dbRecords, fragment.rangeType, new RecordFilter(8));
                    fragment.runOnUiThreadIfAlive(new GlucoseChartTask(fragment, filtered, 1));
                } catch (Exception e) {
                    try { Log.e("GlucoseSubData", "加载统计数据失败", e); } catch (Throwable ignored) {}
                }
                return;
            }
        }
    }
}
