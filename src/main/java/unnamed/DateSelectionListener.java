/*
 * One listener class serves seven input fragments. onPositiveButtonClick casts the stored fragment
 * by kind and moves that fragment's calendar to the picked day with setDay. It then writes the
 * calendar, formatted with the fragment's own dateFormat, into the matching date view of its
 * binding.
 */
package unnamed;

import com.gd.beapulse.common.databinding.FragmentBloodPressureInputBinding;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.common.databinding.FragmentExerciseInputBinding;
import com.gd.beapulse.common.databinding.FragmentGlucoseSimpleInputBinding;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.common.databinding.FragmentUricAcidInputBinding;
import com.gd.beapulse.common.databinding.FragmentWeightInputBinding;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Confirm of an input screen's date picker, chosen by kind: 0 blood pressure, 1 uric acid, 2 exercise,
 * 3 glucose, 4 medication, 5 diet, 6 weight. The picked day (UTC milliseconds) replaces the calendar's date; the
 * time of day stays.
 */
public final class DateSelectionListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * kind decides how fragment is cast; a kind that does not match the fragment's real class
     * fails with ClassCastException when the date is confirmed.
     */
    public final int kind;
    public final Object fragment;

    public DateSelectionListener(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The picker reports midnight UTC of the chosen day, so the fields are read in UTC; reading
     * them in a zone behind UTC, such as UTC-5, would give the previous day.
     */
    public static void setDay(Calendar calendar, Long selection) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(selection);
        // set(year, month, day) leaves hour, minute and second untouched, so a calendar at 08:30
        // moved to a new day stays at 08:30 local time.
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public final void onPositiveButtonClick(Long selection) {
        switch (kind) {
            case 0: {
                BloodPressureInputFragment f = (BloodPressureInputFragment) fragment;
                // The day is changed before the label is formatted, so the text shows the
                // calendar's new date.
                setDay(f.calendar, selection);
                ((FragmentBloodPressureInputBinding) f.binding).tvDateText.setText(f.dateFormat.format(f.calendar.getTime()));
                break;
            }
            case 1: {
                UricAcidInputFragment f = (UricAcidInputFragment) fragment;
                setDay(f.calendar, selection);
                ((FragmentUricAcidInputBinding) f.binding).dateText.setText(f.dateFormat.format(f.calendar.getTime()));
                break;
            }
            case 2: {
                ExerciseInputFragment f = (ExerciseInputFragment) fragment;
                setDay(f.calendar, selection);
                ((FragmentExerciseInputBinding) f.binding).dateText.setText(f.dateFormat.format(f.calendar.getTime()));
                break;
            }
            case 3: {
                GlucoseInputSimpleFragment f = (GlucoseInputSimpleFragment) fragment;
                setDay(f.calendar, selection);
                ((FragmentGlucoseSimpleInputBinding) f.binding).tvDateText.setText(f.dateFormat.format(f.calendar.getTime()));
                break;
            }
            case 4: {
                MedicationInputFragment f = (MedicationInputFragment) fragment;
                setDay(f.calendar, selection);
                ((FragmentMedicationInputBinding) f.binding).dateText.setText(f.dateFormat.format(f.calendar.getTime()));
                break;
            }
            case 5: {
                DietInputFragment f = (DietInputFragment) fragment;
                setDay(f.calendar, selection);
                ((FragmentDietInputBinding) f.binding).dateText.setText(f.dateFormat.format(f.calendar.getTime()));
                break;
            }
            // Kind 6 and any unlisted kind land here; the weight screen keeps its date in
            // selectedDate rather than in calendar.
            default: {
                WeightInputFragment f = (WeightInputFragment) fragment;
                setDay(f.selectedDate, selection);
                ((FragmentWeightInputBinding) f.binding).dateText.setText(f.dateFormat.format(f.selectedDate.getTime()));
                break;
            }
        }
    }
}
