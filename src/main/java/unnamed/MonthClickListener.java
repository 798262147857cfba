/*
 * Handles a tap on a month cell. It builds that month in the year the calendar currently shows and
 * clamps it into the constraints' start..end range before handing it to the calendar.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public final class MonthClickListener implements View.OnClickListener {
    public final MonthAdapter holder;
    public final int month;

    public MonthClickListener(MonthAdapter adapter, int month) {
        this.holder = adapter;
        this.month = month;
    }

    @Override
    public final void onClick(View view) {
        MonthAdapter holder = this.holder;
        MaterialCalendar<?> calendar = holder.calendar;
        int yearInPage = calendar.Z.year;
        CalendarMonth newMonth = CalendarMonth.of(this.month, yearInPage);
        CalendarConstraints constraints = calendar.Y;
        CalendarMonth end = constraints.end;
        CalendarMonth start = constraints.start;
        // A month before start snaps to start and one after end snaps to end, so a tap can never
        // leave the allowed range.
        if (newMonth.compareTo(start) < 0) {
            newMonth = start;
        } else if (newMonth.compareTo(end) > 0) {
            newMonth = end;
        }
        calendar.V(newMonth);
        calendar.W(1);
    }
}
