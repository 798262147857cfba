/*
 * Handles the confirm button of time dialogs on several record-input screens. The type chosen at
 * construction picks the fragment class: 0 blood pressure, 1 diet, 2 exercise, 3 glucose, 4
 * medication content, 5 medication input, 6 uric acid, and any other value weight. For every type
 * except 4, the picker values are formatted as HH:MM, stored on the fragment and shown in its
 * binding. A label is then derived from the hour, the fragment updates its view (for diet and
 * glucose only when the label changed), and the dialog is dismissed. Type 4 instead dismisses the
 * dialog and opens the medication input screen with the stored plan and time.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.gd.beapulse.common.databinding.FragmentBloodPressureInputBinding;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.common.databinding.FragmentExerciseInputBinding;
import com.gd.beapulse.common.databinding.FragmentGlucoseSimpleInputBinding;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.common.databinding.FragmentUricAcidInputBinding;
import com.gd.beapulse.common.databinding.FragmentWeightInputBinding;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.MedicationContentFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

import java.util.Locale;

public final class TimePickerConfirmListener implements View.OnClickListener {
    public final int type;
    /**
     * Holds the hour NumberPicker for picker types and the plan String for type 4; second likewise
     * holds the minute picker or the time String. The second constructor is the one that stores
     * Strings here.
     */
    public final Object first;
    public final Object second;
    public final BaseFragment fragment;
    public final Dialog dialog;

    /**
     * selectedType must match the class of fragment, or the cast in onClick throws
     * ClassCastException.
     */
    public TimePickerConfirmListener(BaseFragment fragment, NumberPicker hourPicker, NumberPicker minutePicker, Dialog dialog, int selectedType) {
        this.type = selectedType;
        this.fragment = fragment;
        this.first = hourPicker;
        this.second = minutePicker;
        this.dialog = dialog;
    }

    /**
     * Fixes type to 4, the only branch that reads first and second as Strings.
     */
    public TimePickerConfirmListener(MedicationContentFragment fragment, Dialog dialog, String plan, String time) {
        this.type = 4;
        this.fragment = fragment;
        this.dialog = dialog;
        this.first = plan;
        this.second = time;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                NumberPicker hourPicker = (NumberPicker) first;
                NumberPicker minutePicker = (NumberPicker) second;
                int hour = hourPicker.getValue();
                int minute = minutePicker.getValue();
                BloodPressureInputFragment bloodPressureInputFragment = (BloodPressureInputFragment) fragment;
                // %02d pads both parts to two digits, so hour 7 and minute 5 give "07:05",
                // formatted with the default locale.
                bloodPressureInputFragment.recordTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
                ((FragmentBloodPressureInputBinding) bloodPressureInputFragment.binding).tvSelectedTimeText.setText(bloodPressureInputFragment.recordTime);
                bloodPressureInputFragment.timeSelected = true;
                // Hours 6–11 give the first period label, 12–17 the second, and every other hour
                // the third, including 0–5. Hour 5 therefore falls in the third.
                if (hour >= 6 && hour < 12) {
                    bloodPressureInputFragment.timePeriod = "早上";
                } else if (hour >= 12 && hour < 18) {
                    bloodPressureInputFragment.timePeriod = "中午";
                } else {
                    bloodPressureInputFragment.timePeriod = "晚上";
                }
                // Called after recordTime, timeSelected and timePeriod are assigned, so it sees
                // all three new values.
                bloodPressureInputFragment.onTimeSelected();
                dialog.dismiss();
                break;
            }
            case 1: {
                NumberPicker hourPickers = (NumberPicker) first;
                NumberPicker minutePickers = (NumberPicker) second;
                int hours = hourPickers.getValue();
                int minutes = minutePickers.getValue();
                DietInputFragment dietInputFragment = (DietInputFragment) fragment;
                dietInputFragment.selectedTime = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
                ((FragmentDietInputBinding) dietInputFragment.binding).selectedTimeText.setText(dietInputFragment.selectedTime);
                String meal;
                // There are six meal bands: 6–8, 9–10, 11–12, 13–16, 17–19, and all remaining
                // hours fall to the last. For example, hours 21 and 3 both give the last label.
                if (hours >= 6 && hours < 9) {
                    meal = "早餐";
                } else if (hours >= 9 && hours < 11) {
                    meal = "上午加餐";
                } else if (hours >= 11 && hours < 13) {
                    meal = "午餐";
                } else if (hours >= 13 && hours < 17) {
                    meal = "下午加餐";
                } else if (hours >= 17 && hours < 20) {
                    meal = "晚餐";
                } else {
                    meal = "晚上加餐";
                }
                // Labels and chips are rebuilt only when the meal changes, so confirming a time in
                // the same band leaves mealType and selectedMealIndex as they are.
                if (!meal.equals(dietInputFragment.mealType)) {
                    dietInputFragment.mealType = meal;
                    // Finds the new meal's position among the first six MEAL_TYPES; if none
                    // matches, selectedMealIndex keeps its old value.
                    for (int i = 0; i < 6; i++) {
                        if (DietInputFragment.MEAL_TYPES[i].equals(dietInputFragment.mealType)) {
                            dietInputFragment.selectedMealIndex = i;
                            break;
                        }
                    }
                    dietInputFragment.refreshMealLabels();
                    dietInputFragment.refreshMealChips();
                }
                dialog.dismiss();
                break;
            }
            case 2: {
                NumberPicker hourPickerForExercise = (NumberPicker) first;
                NumberPicker minutePickerForExercise = (NumberPicker) second;
                int hour = hourPickerForExercise.getValue();
                int minute = minutePickerForExercise.getValue();
                ExerciseInputFragment fragmentForExercise = (ExerciseInputFragment) fragment;
                fragmentForExercise.time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
                ((FragmentExerciseInputBinding) fragmentForExercise.binding).selectedTimeText.setText(fragmentForExercise.time);
                // Uses the same three period bands as blood pressure: 6–11, 12–17, and all other
                // hours.
                if (hour >= 6 && hour < 12) {
                    fragmentForExercise.period = "早上";
                } else if (hour >= 12 && hour < 18) {
                    fragmentForExercise.period = "中午";
                } else {
                    fragmentForExercise.period = "晚上";
                }
                fragmentForExercise.updatePeriodStyles();
                dialog.dismiss();
                break;
            }
            case 3: {
                NumberPicker hourPickerForGlucose = (NumberPicker) first;
                NumberPicker minutePickerForGlucose = (NumberPicker) second;
                int hour = hourPickerForGlucose.getValue();
                int minute = minutePickerForGlucose.getValue();
                GlucoseInputSimpleFragment fragmentForGlucose = (GlucoseInputSimpleFragment) fragment;
                fragmentForGlucose.time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
                ((FragmentGlucoseSimpleInputBinding) fragmentForGlucose.binding).tvSelectedTimeText.setText(fragmentForGlucose.time);
                String scene;
                // Glucose scene bands are 5–7, 8–9, 10–12, 13–15 and 16–18, and every other hour
                // (19–23 and 0–4) gives the last scene. For example, hour 9 gives the second scene
                // and hour 2 the last.
                if (hour >= 5 && hour < 8) {
                    scene = "早餐前血糖";
                } else if (hour >= 8 && hour < 10) {
                    scene = "早餐后血糖";
                } else if (hour >= 10 && hour < 13) {
                    scene = "午餐前血糖";
                } else if (hour >= 13 && hour < 16) {
                    scene = "午餐后血糖";
                } else if (hour >= 16 && hour < 19) {
                    scene = "晚餐前血糖";
                } else {
                    scene = "晚餐后血糖";
                }
                // updateSceneUi runs only when the scene differs from the one the fragment already
                // holds.
                if (!scene.equals(fragmentForGlucose.scene)) {
                    fragmentForGlucose.scene = scene;
                    fragmentForGlucose.updateSceneUi();
                }
                dialog.dismiss();
                break;
            }
            case 4: {
                MedicationContentFragment mFragment = (MedicationContentFragment) fragment;
                String plan = (String) first;
                String selectTime = (String) second;
                // The dialog is dismissed before the input screen opens, and null is passed as the
                // third argument.
                dialog.dismiss();
                mFragment.openInputFragment(plan, selectTime, null);
                break;
            }
            case 5: {
                NumberPicker hourPickerForMedication = (NumberPicker) first;
                NumberPicker minutePickerForMedication = (NumberPicker) second;
                int hour = hourPickerForMedication.getValue();
                int minute = minutePickerForMedication.getValue();
                MedicationInputFragment fragmentForMedication = (MedicationInputFragment) fragment;
                fragmentForMedication.time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
                ((FragmentMedicationInputBinding) fragmentForMedication.binding).selectedTimeText.setText(fragmentForMedication.time);
                // Uses the same period bands as the other screens; updatePeriodButtons runs after
                // the new period has been assigned.
                if (hour >= 6 && hour < 12) {
                    fragmentForMedication.period = "早上";
                } else if (hour >= 12 && hour < 18) {
                    fragmentForMedication.period = "中午";
                } else {
                    fragmentForMedication.period = "晚上";
                }
                fragmentForMedication.updatePeriodButtons();
                dialog.dismiss();
                break;
            }
            case 6: {
                NumberPicker hourPickers30 = (NumberPicker) first;
                NumberPicker minutePickers30 = (NumberPicker) second;
                int hour = hourPickers30.getValue();
                int minute = minutePickers30.getValue();
                UricAcidInputFragment fragment30 = (UricAcidInputFragment) fragment;
                fragment30.timeText = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
                ((FragmentUricAcidInputBinding) fragment30.binding).selectedTimeText.setText(fragment30.timeText);
                // Set on every confirm, alongside the stored time text.
                fragment30.isTimeSetExplicitly = true;

                if (hour >= 6 && hour < 12) {
                    fragment30.periodName = "早上";
                } else if (hour >= 12 && hour < 18) {
                    fragment30.periodName = "中午";
                } else {
                    fragment30.periodName = "晚上";
                }

                // Called after periodName is assigned, so the selection reflects the new hour.
                fragment30.updatePeriodSelection();
                dialog.dismiss();
                break;
            }
            default: {
                NumberPicker hourPickers = (NumberPicker) first;
                NumberPicker minutePickers = (NumberPicker) second;
                int hours = hourPickers.getValue();
                int minutes = minutePickers.getValue();
                // Any type outside 0–6, including negative values, ends up here and treats
                // fragment as a WeightInputFragment.
                WeightInputFragment fragment = (WeightInputFragment) this.fragment;
                fragment.selectedTime = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
                ((FragmentWeightInputBinding) fragment.binding).selectedTimeText.setText(fragment.selectedTime);
                String timePeriod2;
                if (hours >= 6 && hours < 12) {
                    timePeriod2 = "早上";
                } else if (hours >= 12 && hours < 18) {
                    timePeriod2 = "中午";
                } else {
                    timePeriod2 = "晚上";
                }
                // The label is computed in a local variable and assigned once, before
                // refreshPeriodButtons runs.
                fragment.timePeriod = timePeriod2;
                fragment.refreshPeriodButtons();
                dialog.dismiss();
                break;
            }
        }
    }
}
