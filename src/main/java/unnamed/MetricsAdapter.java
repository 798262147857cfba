/*
 * A RecyclerView adapter whose layout and binding are chosen by the type fixed at construction,
 * not by viewType. items must hold BloodPressureDailyRecord, UricAcidDailyRecord or MetricItem to
 * match the type, or binding throws ClassCastException. Table rows bind three time-of-day cells
 * and pass taps and long presses on to the two RecordSelection fields. Manage rows show a switch
 * that updates the MetricItem and reports to toggleListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.BloodPressureDailyRecord;
import com.gd.beapulse.data.entity.UricAcidDailyRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * One adapter for three lists, picked by type: 0 the records tab's blood pressure table, 2 its
 * uric acid table (a day per row, morning/noon/evening cells), 1 the Home cards of
 * HomeMetricsManageActivity (icon, name, description and a visibility switch).
 */
public final class MetricsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 and 2 pick the tables; 1 or any other value picks the manage list.
     */
    public final int type;
    /**
     * A raw list read by index during binding; it starts empty, so the count is 0 until rows are
     * set.
     */
    public List items = new ArrayList<>();
    /** Tables: the RecordSelection that opens a tapped cell's input screen. */
    public Object onSelectionChanged;
    /** Tables: the RecordSelection that deletes a long-pressed day. */
    public Object onVisibilityChanged;
    /** Manage list: the card order and visibility store. */
    public Object prefsManager;
    /** Manage list: told of each switch change (card key, shown). */
    public BiConsumer<String, Boolean> toggleListener;

    /**
     * The table form, with prefsManager left null.
     */
    public MetricsAdapter(int type) {
        this.type = type;
    }

    /**
     * The manage-list form: type is fixed at 1 and the order store is kept for MetricTouchCallback
     * to write to.
     */
    public MetricsAdapter(PrefsManager prefsManager) {
        this.type = 1;
        this.prefsManager = prefsManager;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored, so every row of one adapter uses the same layout.
        switch (type) {
            case 0:
                return new BloodPressureViewHolder(inflater.inflate(R.layout.item_blood_pressure_table, parent, false));
            case 2:
                return new UricAcidViewHolder(inflater.inflate(R.layout.item_uric_acid_table, parent, false));
            default:
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // manage row.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_metric_manage, parent, false)) {};
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                BloodPressureViewHolder vh = (BloodPressureViewHolder) holder;
                BloodPressureDailyRecord record = (BloodPressureDailyRecord) items.get(position);
                vh.dateView.setText(record.getDate());
                // Cell indices 0, 1 and 2 are morning, noon and evening.
                vh.bindReading(0, record.getMorningTime(), record.getMorningSystolic(), record.getMorningDiastolic(), record.getMorningPulse(), record.getMorningStatus());
                vh.bindReading(1, record.getNoonTime(), record.getNoonSystolic(), record.getNoonDiastolic(), record.getNoonPulse(), record.getNoonStatus());
                vh.bindReading(2, record.getEveningTime(), record.getEveningSystolic(), record.getEveningDiastolic(), record.getEveningPulse(), record.getEveningStatus());
                // Listeners are made anew on each bind, so a recycled row acts on the record it
                // now shows and not on the one it held before.
                for (int i = 0; i < 3; i++) {
                    // The last argument, 0 here and 3 for uric acid, goes to the listener together
                    // with the record and the cell index.
                    vh.cellViews[i].setOnClickListener(new DailyRecordClickListener(vh, onSelectionChanged, record, i, 0));
                }
                // A long press anywhere on the row goes to onVisibilityChanged with the whole
                // day's record.
                vh.itemView.setOnLongClickListener(new RowLongClickListener(vh, onVisibilityChanged, record, 0));
                return;
            }
            case 2: {
                UricAcidViewHolder vh = (UricAcidViewHolder) holder;
                UricAcidDailyRecord record = (UricAcidDailyRecord) items.get(position);
                vh.dateView.setText(record.getDate());
                vh.bindReading(0, record.getMorningTime(), record.getMorningValue(), record.getMorningStatus());
                vh.bindReading(1, record.getNoonTime(), record.getNoonValue(), record.getNoonStatus());
                vh.bindReading(2, record.getEveningTime(), record.getEveningValue(), record.getEveningStatus());
                for (int i = 0; i < 3; i++) {
                    vh.cellViews[i].setOnClickListener(new DailyRecordClickListener(vh, onSelectionChanged, record, i, 3));
                }
                vh.itemView.setOnLongClickListener(new RowLongClickListener(vh, onVisibilityChanged, record, 3));
                return;
            }
            default: {
                // Views are looked up by id on every bind, because this holder keeps no references
                // to them.
                MetricItem item = (MetricItem) items.get(position);
                View view = holder.itemView;
                ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(item.iconRes);
                ((TextView) view.findViewById(R.id.tv_name)).setText(item.labelRes);
                ((TextView) view.findViewById(R.id.tv_desc)).setText(item.descRes);
                CompoundButton visibleSwitch = (CompoundButton) view.findViewById(R.id.sw_visible);
                // The listener is cleared first so restoring a recycled row's state writes nothing.
                visibleSwitch.setOnCheckedChangeListener(null);
                visibleSwitch.setChecked(item.enabled);
                // The lambda captures this row's item, so a toggle updates the item before telling
                // toggleListener; with a null listener only the item is updated.
                visibleSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                    item.enabled = isChecked;
                    if (toggleListener != null) {
                        toggleListener.accept(item.key, isChecked);
                    }
                });
                return;
            }
        }
    }
}
