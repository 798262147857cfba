/*
 * One Observer class serves several screens. The kind fixed at construction says what target is
 * and which refresh runs, and the changed value itself is ignored. The target must match its kind
 * or the cast throws ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;

/**
 * LiveData observer shared by several screens; kind picks what the screen redoes when the
 * observed records or the sync mark change.
 */
public final class RecordObserver implements Observer {
    public final int kind;
    public final Object target;

    public RecordObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 4:
                // 数据变化后重新统计导出页的数量
                ((ExportDataActivity) this.target).scheduleRefresh();
                return;
            case 8:
                // 云同步带来新数据，刷新月度表格
                ((RecordFragment) this.target).scheduleRefresh();
                return;
            // All remaining kinds treat the target as a BaseContentFragment and redraw at once,
            // without scheduling.
            default:
                // 0 血压, 2 饮食, 5 血糖, 9 尿酸, 10 体重: records changed, redraw the content
                ((BaseContentFragment) this.target).refreshUi();
                return;
        }
    }
}
