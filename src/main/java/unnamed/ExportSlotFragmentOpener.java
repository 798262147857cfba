/*
 * Opens a data-entry fragment over the export screen for one tapped cell of a day slot, with the
 * row index choosing which fragment to open. Every path that opens something does the same steps:
 * it shows the activity's overlay container, adds the fragment into it under a tag, records a
 * back-stack entry with that same tag, commits, and registers the activity as a back-stack
 * listener. Rows 7 and 8 only open records that already exist, taking the date and time from the
 * cell's stored timestamp. Other rows use the slot's full date and the cell's time, and glucose
 * rows also derive a default reading type and a fallback time from the slot label.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityExportDataBinding;
import com.gd.beapulse.data.entity.ExportDaySlot;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stateless apart from the activity it was built with, so one instance can serve any number of
 * taps.
 */
public final class ExportSlotFragmentOpener {
    /**
     * Supplies the context for toasts, the view binding holding the overlay and the fragment
     * manager.
     */
    public final ExportDataActivity activity;

    public ExportSlotFragmentOpener(ExportDataActivity activity) {
        this.activity = activity;
    }

    /**
     * The row selects the fragment: 2 is exercise, 3 is a main meal, 4 is a snack, 5 is weight, 6
     * is medication, 7 is blood pressure, 8 is uric acid, and any other value is glucose.
     */
    public void showInputFragment(ExportDaySlot slot, int row) {
        String date = slot.getFullDate();
        // Returning here happens before the overlay is made visible, so a slot without a date
        // leaves the screen unchanged.
        if (date == null || date.isEmpty()) return;

        String defaultGlucoseType = null;

        // Declared final with no initial value so each switch branch below must assign both
        // exactly once.
        final String tag;
        final BaseFragment fragment;
        
        if (row == 7) {
            // 血压只能打开已有记录，日期和时间从记录时间中截取
            String cellTime = slot.getCellTime(7);

            // Blood pressure cannot be entered fresh from this screen, so an empty cell only shows
            // a toast.
            if (cellTime == null || cellTime.isEmpty()) {
                Toast.makeText(activity, R.string.no_bp_record_in_slot, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!cellTime.isEmpty()) {
                // 使用实际存储的日期
                String finalDate = (cellTime.length() >= 10) ? cellTime.substring(0, 10) : cellTime;
                // For a "yyyy-MM-dd HH:mm:ss" timestamp, the date is chars 0 to 10 and the time is
                // "HH:mm" at chars 11 to 16; a 10-char value yields a date with a null time, and
                // anything shorter is passed whole as the date.
                String finalTime = null;
                if (cellTime.length() >= 16) {
                    finalTime = cellTime.substring(11, 16);
                }

                ((ActivityExportDataBinding) activity.binding).fragmentOverlay.setVisibility(View.VISIBLE);
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_overlay, BloodPressureInputFragment.newInstance(finalDate, finalTime), "BloodPressureInputFragment");
                ft.addToBackStack("BloodPressureInputFragment");
                ft.commit();
                // The activity is registered as a back-stack listener after the commit.
                activity.getSupportFragmentManager().addOnBackStackChangedListener(activity);
            }
            return;
        }

        // Same flow as blood pressure, but for uric acid records and with their own toast.
        if (row == 8) {
            String cellTime = slot.getCellTime(8);

            if (cellTime == null || cellTime.isEmpty()) {
                Toast.makeText(activity, R.string.no_ua_record_in_slot, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!cellTime.isEmpty()) {
                // 使用实际存储的日期
                String finalDate = (cellTime.length() >= 10) ? cellTime.substring(0, 10) : cellTime;
                String finalTime = null;
                if (cellTime.length() >= 16) {
                    finalTime = cellTime.substring(11, 16);
                }

                ((ActivityExportDataBinding) activity.binding).fragmentOverlay.setVisibility(View.VISIBLE);
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.fragment_overlay, UricAcidInputFragment.newInstance(finalDate, finalTime), "UricAcidInputFragment");
                ft.addToBackStack("UricAcidInputFragment");
                ft.commit();
                activity.getSupportFragmentManager().addOnBackStackChangedListener(activity);
            }
            return;
        }

        ((ActivityExportDataBinding) activity.binding).fragmentOverlay.setVisibility(View.VISIBLE);
        // May be null or empty; only the glucose branch substitutes a time, while the other
        // fragments receive it unchanged.
        String cellTime = slot.getCellTime(row);
        switch (row) {
            default: {
                // Row 1 picks the after-meal reading for the slot's meal, and every other glucose
                // row picks the before-meal reading.
                switch (slot.getSlot()) {
                    case "早上":
                        defaultGlucoseType = (row == 1) ? "早餐后血糖" : "早餐前血糖";
                        break;
                    case "中午":
                        defaultGlucoseType = (row == 1) ? "午餐后血糖" : "午餐前血糖";
                        break;
                    case "晚上":
                        defaultGlucoseType = (row == 1) ? "晚餐后血糖" : "晚餐前血糖";
                        break;
                }
                
                // With no stored time, each reading type gets a fixed typical clock time, for
                // example a noon slot on row 1 becomes the after-lunch type at 13:30.
                if (cellTime == null || cellTime.isEmpty()) {
                    switch (defaultGlucoseType) {
                        case "早餐前血糖": cellTime = "07:00"; break;
                        case "早餐后血糖": cellTime = "09:30"; break;
                        case "午餐前血糖": cellTime = "11:30"; break;
                        case "午餐后血糖": cellTime = "13:30"; break;
                        case "晚餐前血糖": cellTime = "17:30"; break;
                        case "晚餐后血糖": cellTime = "19:30"; break;
                        // Reached only when the type matches none of the six labels; the current
                        // time is used instead.
                        default: cellTime = TimeFormatProvider.currentTime();
                    }
                }
                tag = "GlucoseInputSimpleFragment";
                fragment = GlucoseInputSimpleFragment.newInstance(date, cellTime, defaultGlucoseType);
                break;
            }
            // Snack entry: the slot label picks the mid-morning, afternoon or evening snack type,
            // which travels in the same local variable used for glucose types.
            case 4: {
                tag = "DietInputFragment";
                switch (slot.getSlot()) {
                    case "早上": defaultGlucoseType = "上午加餐"; break;
                    case "中午": defaultGlucoseType = "下午加餐"; break;
                    case "晚上": defaultGlucoseType = "晚上加餐"; break;
                }
                fragment = DietInputFragment.newInstance(date, cellTime, defaultGlucoseType, null);
                break;
            }
            // Main meal entry: the slot label picks breakfast, lunch or dinner.
            case 3: {
                tag = "DietInputFragment";
                switch (slot.getSlot()) {
                    case "早上": defaultGlucoseType = "早餐"; break;
                    case "中午": defaultGlucoseType = "午餐"; break;
                    case "晚上": defaultGlucoseType = "晚餐"; break;
                }
                fragment = DietInputFragment.newInstance(date, cellTime, defaultGlucoseType, null);
                break;
            }
            case 2: {
                tag = "ExerciseInputFragment";
                fragment = ExerciseInputFragment.newInstance(date, cellTime);
                break;
            }
            case 5: {
                tag = "WeightInputFragment";
                fragment = WeightInputFragment.newInstance(date, cellTime, null);
                break;
            }
            case 6: {
                tag = "MedicationInputFragment";
                fragment = MedicationInputFragment.newInstance(date, cellTime, null);
                break;
            }
        }

        // Shared commit for all rows except 7 and 8; it uses the tag as both the fragment tag and
        // the back-stack entry name, so a fragment can later be found or popped by that name.
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_overlay, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
        activity.getSupportFragmentManager().addOnBackStackChangedListener(activity);
    }

}
