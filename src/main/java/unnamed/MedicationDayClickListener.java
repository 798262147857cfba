/*
 * Handles a tap on one calendar day of the medication view. It records the day as the fragment's
 * selected date. For a non-empty date it builds and shows a dialog listing morning, noon and
 * evening slots, each with a pill row and an injection row taken from that day's records. Row
 * building goes to the fragment's addRecordRow, and header and close clicks go to
 * TimePickerConfirmListener and DialogClickListener. After the dialog is shown, or straight away
 * for an empty date, the fragment redraws the calendar with the same map and positions.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.ui.fragment.MedicationContentFragment;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class MedicationDayClickListener implements View.OnClickListener {

    public final MedicationContentFragment fragment;
    public final String date;
    /**
     * Maps a date string to the List of MedicationRecord for that day; the same map object is
     * handed back to renderCalendar after the click.
     */
    public final LinkedHashMap recordsByDate;
    /**
     * position and anchorPosition are not read here, only passed unchanged to renderCalendar.
     */
    public final int position;
    public final int anchorPosition;

    public MedicationDayClickListener(MedicationContentFragment medicationContentFragment, String date, LinkedHashMap recordsByDate, int position, int anchorPosition, int calendarDays) {
        this.fragment = medicationContentFragment;
        this.date = date;
        this.recordsByDate = recordsByDate;
        this.position = position;
        this.anchorPosition = anchorPosition;
    }

    @Override
    public final void onClick(View view) {
        MedicationContentFragment medicationContentFragment = this.fragment;
        String date = this.date;

        // Set before the empty check, so an empty date still becomes the selected date.
        medicationContentFragment.selectedDate = date;
        // An empty date gets no dialog, only the calendar redraw at the end.
        if (!date.isEmpty()) {
            final Dialog dialog = new Dialog(medicationContentFragment.requireContext());
            dialog.requestWindowFeature(1);
            View contentView = LayoutInflater.from(medicationContentFragment.requireContext()).inflate(R.layout.dialog_med_day_detail, null);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(true);
            TextView dateView = (TextView) contentView.findViewById(R.id.tv_dialog_date);
            String dateLabel = date;
            try {
                // Expects year, month and day separated by hyphens; leading zeros parse normally
                // and parts after the third are ignored, while fewer than three parts keep the raw
                // date as the label.
                String[] parts = date.split("-");
                if (parts.length >= 3) {
                    int year = Integer.parseInt(parts[0]);
                    int month = Integer.parseInt(parts[1]);
                    int day = Integer.parseInt(parts[2]);
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are zero-based, hence month - 1, while the label below still
                    // prints the one-based month.
                    calendar.set(year, month - 1, day);
                    String[] weekdays = medicationContentFragment.getResources().getStringArray(R.array.weekday_short);
                    // DAY_OF_WEEK runs from 1 for Sunday to 7, so weekday_short is indexed from
                    // Sunday at 0; an array with fewer than seven entries throws here and the raw
                    // date is used instead.
                    String weekday = weekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    if (Locale.getDefault().getLanguage().startsWith("zh")) {
                        weekday = "\u5468" + weekday;
                    }
                    dateLabel = String.format(Locale.getDefault(), "%d\u6708%d\u65e5 %s", month, day, weekday);
                }
            }
            catch (Exception exception) {
                // Unparsable dates are shown as they are
                dateLabel = date;
            }
            dateView.setText(medicationContentFragment.getString(R.string.med_dialog_title_format, dateLabel));
            TextView closeView = (TextView) contentView.findViewById(R.id.tv_dialog_close);
            LinearLayout slotsLayout = (LinearLayout) contentView.findViewById(R.id.ll_slots);
            // Null when the map has no entry for this date; the three slots are still built, each
            // with null records.
            List<MedicationRecord> records = (List<MedicationRecord>) this.recordsByDate.get(date);
            // slotTags, slotTitles, slotTimes and slotColors are parallel arrays indexed by slot,
            // and the loop bound of three relies on each having three entries.
            String[] slotTags = new String[]{"\u65e9\u4e0a\u7528\u836f", "\u4e2d\u5348\u7528\u836f", "\u665a\u4e0a\u7528\u836f"};
            int[] slotTitles = new int[]{R.string.med_slot_morning, R.string.med_slot_noon, R.string.med_slot_evening};
            String[] slotTimes = new String[]{"07:15", "12:15", "18:15"};
            int[] slotColors = new int[]{medicationContentFragment.color(R.color.palette_med_slot_morning), medicationContentFragment.color(R.color.palette_med_slot_noon), medicationContentFragment.color(R.color.palette_med_slot_evening)};
            for (int i = 0; i < 3; ++i) {
                int color = slotColors[i];
                String slotTag = slotTags[i];
                String slotTime = slotTimes[i];
                MedicationRecord pillRecord = null;
                MedicationRecord injectionRecord = null;
                if (records != null) {
                    // The last matching record of each kind wins
                    for (MedicationRecord record : records) {
                        // A record belongs to a slot when its tag contains the slot tag as a
                        // substring; records with a null tag are skipped.
                        if (record.getTag() == null || !record.getTag().contains(slotTag)) continue;
                        // A null value counts as empty and so is taken as the pill record.
                        String value = record.getValue() != null ? record.getValue() : "";
                        if (value.startsWith("\u6253\u9488")) {
                            injectionRecord = record;
                            continue;
                        }
                        pillRecord = record;
                    }
                }
                // Inflated against slotsLayout with attachToRoot false so it gets the parent's
                // layout params, and added only after its rows are filled; the dot_slot background
                // must be a GradientDrawable or the cast below throws.
                View slotView = LayoutInflater.from(medicationContentFragment.requireContext()).inflate(R.layout.item_med_slot, slotsLayout, false);
                ((GradientDrawable) slotView.findViewById(R.id.dot_slot).getBackground()).setColor(color);
                ((TextView) slotView.findViewById(R.id.tv_slot_title)).setText(slotTitles[i]);
                LinearLayout rowsLayout = (LinearLayout) slotView.findViewById(R.id.ll_rows);
                View slotHeader = slotView.findViewById(R.id.ll_slot_header);
                // Each slot header gets its own listener carrying the dialog, the date and that
                // slot's fixed time.
                slotHeader.setOnClickListener(new TimePickerConfirmListener(medicationContentFragment, dialog, date, slotTime));
                // Both rows are added even when the matching record is null, so every slot shows a
                // pill row followed by an injection row.
                medicationContentFragment.addRecordRow(rowsLayout, color, "\u5403\u836f", pillRecord, date, slotTime, dialog);
                medicationContentFragment.addRecordRow(rowsLayout, color, "\u6253\u9488", injectionRecord, date, slotTime, dialog);
                slotsLayout.addView(slotView);
            }
            closeView.setOnClickListener(new DialogClickListener(dialog, 4));
            Window window = dialog.getWindow();
            // If the dialog has no window, the background, size and gravity settings are skipped.
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                // Width is the smaller of 330 dp and 90% of the screen width; if 330 dp came to
                // 990 px on a 1080 px screen, 972 px would be used.
                int width = Math.min(medicationContentFragment.dpToPx(330), (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9f));
                window.setLayout(width, -2);
                window.setGravity(17);
            }
            dialog.show();
        }
        // Runs whether or not a dialog was shown; dialog.show() returns at once, so the redraw
        // happens while the dialog is open.
        medicationContentFragment.renderCalendar(this.recordsByDate, this.position, this.anchorPosition);
    }
}
