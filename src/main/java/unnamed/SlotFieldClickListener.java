/*
 * Each table cell gets its own listener holding the adapter, slot and column, and a click turns
 * the column into the opener's row number.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.data.entity.ExportDaySlot;

/**
 * Tap on a cell of the export table: opens the input form of that cell's record type for the
 * slot. The table's columns (glucose, post-meal, blood pressure, uric acid, exercise, meal, snack,
 * weight, medication) map to ExportSlotFragmentOpener's row numbers.
 */
public final class SlotFieldClickListener implements View.OnClickListener {
    /**
     * Indexed by table column: column 2 (blood pressure) gives opener row 7, and column 4
     * (exercise) gives row 2. There must be one entry per column, or a higher column throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] OPENER_ROWS = {0, 1, 7, 8, 2, 3, 4, 5, 6};

    public final RecordListAdapter adapter;
    public final ExportDaySlot slot;
    public final int column;

    public SlotFieldClickListener(RecordListAdapter adapter, ExportDaySlot slot, int column) {
        this.adapter = adapter;
        this.slot = slot;
        this.column = column;
    }

    /**
     * Assumes the adapter's extra is an ExportSlotFragmentOpener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((ExportSlotFragmentOpener) adapter.extra).showInputFragment(slot, OPENER_ROWS[column]);
    }
}
