/*
 * Carries the loaded records to the fragment; run passes the same list to one of two fragment
 * methods.
 */
package unnamed;

import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.fragment.WeightContentFragment;

import java.util.List;

/**
 * Main-thread step of the weight screen: kind 0 draws the chart from the range's records, kind 1
 * fills the figures (current, change, range).
 */
public final class ChartUpdateTask implements Runnable {
    public final WeightContentFragment fragment;
    public final List<WeightRecord> records;
    public final int kind;

    public ChartUpdateTask(WeightContentFragment fragment, List records, int kind) {
        this.fragment = fragment;
        this.records = records;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                fragment.renderChart(records);
                return;
            default:
                // Every kind other than 0 lands here.
                fragment.updateStats(records);
                return;
        }
    }
}
