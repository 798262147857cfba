/*
 * Long-click handler for record rows that opens a delete-confirmation dialog. The mode chosen at
 * construction decides how the three untyped fields are cast, and which record kind, message and
 * confirm listener are used. Modes 0 and 2, and any other value, handle blood-pressure, glucose
 * and uric-acid rows of a RecordFragment. Mode 1 handles an export day slot inside an activity.
 * The dialog appears only when the record's full date is non-empty, and a null selection object
 * shows nothing and reports the click unhandled.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.BloodPressureDailyRecord;
import com.gd.beapulse.data.entity.ExportDaySlot;
import com.gd.beapulse.data.entity.GlucoseDailyRecord;
import com.gd.beapulse.data.entity.UricAcidDailyRecord;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.fragment.RecordFragment;

public final class RowLongClickListener implements View.OnLongClickListener {

    /**
     * Selects the branch in onLongClick: 0 blood pressure, 1 export slot, 2 glucose, anything else
     * uric acid.
     */
    public final int mode;

    /**
     * Untyped so one class can serve every mode; their real types, and even which field holds the
     * view holder, change per mode, so a mismatched mode causes a ClassCastException.
     */
    public final Object tab;
    public final Object holder;
    public final Object item;

    public RowLongClickListener(Object tab, Object holder, Object item, int mode) {
        this.mode = mode;
        this.tab = tab;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean handled = true;
        Object item = this.item;
        Object holder = this.holder;
        Object tab = this.tab;
        String shortDate;
        AlertDialog.Builder builder;
        switch(this.mode) {
            case 0:
                BloodPressureViewHolder vh = (BloodPressureViewHolder)tab;
                RecordSelection selectionManager = (RecordSelection)holder;
                BloodPressureDailyRecord dailyRecord = (BloodPressureDailyRecord)item;
                if(selectionManager != null) {
                    vh.getAdapterPosition();
                    RecordFragment fragment = selectionManager.fragment;
                    String formattedDate = dailyRecord.getDate();
                    String fullDate = dailyRecord.getFullDate();
                    if (fullDate != null && !fullDate.isEmpty()) {
                        builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(R.string.delete_confirm_title)
                                .setMessage(fragment.getString(R.string.delete_bp_msg_format, formattedDate))
                                .setPositiveButton(R.string.delete_confirm, new SyncClickListener(fragment, fullDate, formattedDate, 0))
                                .setNegativeButton(R.string.cancel, null).show();
                    }
                } else {
                    // Returning false leaves the long click unconsumed when there is no selection
                    // object to reach a fragment through.
                    handled = false;
                }
                break;
            case 1:
                // In this mode the roles shift: tab is the adapter, holder is the slot and item is
                // the view holder.
                RecordListAdapter adapter =  (RecordListAdapter) tab;
                ExportDaySlot slot = (ExportDaySlot)holder;
                ExportSlotViewHolder viewHolder = (ExportSlotViewHolder)item;
                if (adapter.selection != null) {
                    viewHolder.getAdapterPosition();
                    // The adapter's selection is cast to ExportSlotFragmentOpener; its activity
                    // supplies the dialog's Context and strings.
                    Context mode1 = ((ExportSlotFragmentOpener)adapter.selection).activity;
                    String recordDate = slot.getFullDate();
                    if (recordDate != null && !recordDate.isEmpty()) {
                        // "yyyy-MM-dd" -> "MM/dd"
                        shortDate = recordDate.substring(5, 7) + "/" + recordDate.substring(8, 10);
                        builder = new AlertDialog.Builder(mode1);
                        builder.setTitle(R.string.delete_confirm_title)
                                .setMessage(mode1.getString(R.string.delete_slot_msg_format, shortDate, TagLabels.localize(mode1, slot.getSlot())))
                                .setPositiveButton(R.string.delete_confirm, new DeleteSlotListener(mode1, recordDate, shortDate, 0))
                                .setNegativeButton(R.string.cancel, null).show();
                    }
                } else {
                    handled = false;
                }
                break;
            case 2:
                FilteredGlucoseViewHolder vh1 = (FilteredGlucoseViewHolder)tab;
                RecordSelection selectionManager1 = (RecordSelection)holder;
                GlucoseDailyRecord dailyRecord1 = (GlucoseDailyRecord)item;
                if (selectionManager1 != null) {
                    vh1.getAdapterPosition();
                    RecordFragment fragment = selectionManager1.fragment;
                    String formattedDate = dailyRecord1.getDate();
                    String fullDate = dailyRecord1.getFullDate();
                    if (fullDate != null && !fullDate.isEmpty()) {
                        // The glucose message and delete listener also carry the fragment's
                        // current tab name, passed raw to the listener and localized for display.
                        String tagChild = fragment.getCurrentTabName();
                        String tagName = TagLabels.localize(fragment.requireContext(), tagChild);
                        builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(R.string.delete_confirm_title)
                                .setMessage(fragment.getString(R.string.delete_record_msg_format, formattedDate, tagName))
                                .setPositiveButton(R.string.delete_confirm, new DeleteGlucoseListener(fragment, fullDate, tagChild, formattedDate, tagName))
                                .setNegativeButton(R.string.cancel, null).show();
                    }
                } else {
                    handled = false;
                }
                break;
            // Any mode other than 0, 1 or 2 lands here and is treated as a uric-acid row.
            default:
                UricAcidViewHolder vh2 = (UricAcidViewHolder)tab;
                RecordSelection selectionManager2 = (RecordSelection)holder;
                UricAcidDailyRecord dailyRecord2 = (UricAcidDailyRecord)item;
                if(selectionManager2 != null) {
                    vh2.getAdapterPosition();
                    RecordFragment fragment = selectionManager2.fragment;
                    String formattedDate = dailyRecord2.getDate();
                    String fullDate = dailyRecord2.getFullDate();
                    if (fullDate != null && !fullDate.isEmpty()) {
                        builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(R.string.delete_confirm_title)
                                .setMessage(fragment.getString(R.string.delete_ua_msg_format, formattedDate))
                                .setPositiveButton(R.string.delete_confirm, new SyncClickListener(fragment, fullDate, formattedDate, 1))
                                .setNegativeButton(R.string.cancel, null).show();
                    }
                } else {
                    handled = false;
                }
        }

        // True also covers the case where the dialog was skipped for an empty full date; only a
        // null selection returns false.
        return handled;
    }
}
