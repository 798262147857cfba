/*
 * A single click listener class serves five buttons of the records tab, and the kind fixed at
 * construction chooses the branch. Every branch reads or writes the RecordFragment it was built
 * with. The month branch sets the fragment's year and month and then refreshes it. The add branch
 * swaps in an input fragment that matches currentTab. The popup branch builds a list of tabs and
 * keeps the PopupWindow on the fragment, so a later click can close it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.member.ui.ReportActivity;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.BiConsumer;

/**
 * Records tab buttons: 0 month picker, 1 export, 2 add a record of the shown type for today,
 * 3 report card (members the report, others the member centre), 4 record type popup.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final RecordFragment fragment;
    /**
     * Which button this instance serves; any value above 3 falls through to the popup branch.
     */
    public final int kind;

    public RecordClickListener(RecordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Offers the current month and the 23 before it, newest first; the picked one goes to the callback. */
    public static void pickMonth(Fragment fragment, BiConsumer<Integer, Integer> callback) {
        String[] names = new String[24];
        // months[i] holds the year and the zero-based month for names[i], so the index the dialog
        // returns maps straight back to both values.
        int[][] months = new int[24][2];
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 24; i++) {
            months[i][0] = cal.get(Calendar.YEAR);
            months[i][1] = cal.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, hence the +1 for display: an entry holding month 0 is
            // shown as month 1.
            names[i] = String.format(Locale.getDefault(), fragment.getString(R.string.month_title_format), months[i][0], months[i][1] + 1);
            // Stepping back one month also rolls the year, so after month 0 the next entry is
            // month 11 of the previous year.
            cal.add(Calendar.MONTH, -1);
        }
        // The callback gets the zero-based month, and case 0 stores it unchanged in
        // fragment.month.
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(names, (dialog, which) -> callback.accept(months[which][0], months[which][1]))
                .show();
    }

    @Override
    public final void onClick(View view) {
        RecordFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Year and month are assigned before updateDateRange, loadData and
                // updateMemberCard run, so all three see the picked month.
                pickMonth(fragment, (year, month) -> {
                    fragment.year = year;
                    fragment.month = month;
                    fragment.updateDateRange();
                    fragment.loadData();
                    fragment.updateMemberCard();
                });
                return;
            case 1:
                fragment.startActivity(new Intent(fragment.requireContext(), ExportDataActivity.class));
                return;
            case 2: {
                // Every input screen opens on today's date, and null is passed for its remaining
                // arguments.
                String today = DateFormatUtils.today();
                // currentTab picks the input screen: 1 blood pressure, 2 uric acid, 3 weight, 4
                // medication, 5 exercise, 6 diet; 0 and any other value open the glucose input.
                switch (fragment.currentTab) {
                    case 1:
                        fragment.replaceFragment(BloodPressureInputFragment.newInstance(today, null), "BloodPressureInputFragment");
                        return;
                    case 2:
                        fragment.replaceFragment(UricAcidInputFragment.newInstance(today, null), "UricAcidInputFragment");
                        return;
                    case 3:
                        fragment.replaceFragment(WeightInputFragment.newInstance(today, null, null), "WeightInputFragment");
                        return;
                    case 4:
                        // The cast selects the newInstance overload whose third parameter is a
                        // String.
                        fragment.replaceFragment(MedicationInputFragment.newInstance(today, null, (String) null), "MedicationInputFragment");
                        return;
                    case 5:
                        fragment.replaceFragment(ExerciseInputFragment.newInstance(today, null), "ExerciseInputFragment");
                        return;
                    case 6:
                        fragment.replaceFragment(DietInputFragment.newInstance(today, null, null, null), "DietInputFragment");
                        return;
                    default:
                        fragment.replaceFragment(GlucoseInputSimpleFragment.newInstance(today, null, null), "GlucoseInputSimpleFragment");
                        return;
                }
            }
            case 3: {
                Class<?> target = MemberManager.getInstance().isMemberOrTrial() ? ReportActivity.class : MemberCenterActivity.class;
                fragment.startActivity(new Intent(fragment.requireContext(), target));
                return;
            }
            default: {
                // Tapping the button again while the popup is showing closes it instead of opening
                // a second one.
                if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
                    fragment.dismissPopup();
                    return;
                }
                LinearLayout list = new LinearLayout(fragment.requireContext());
                list.setOrientation(LinearLayout.VERTICAL);
                list.setBackgroundResource(R.drawable.bg_common_white_corner_8dp);
                int pad = fragment.dpToPx(12);
                // One row per entry of RecordFragment.tabTitles; the row's index is the tab number
                // later passed to selectTab.
                for (int i = 0; i < RecordFragment.tabTitles.length; i++) {
                    TextView item = new TextView(fragment.requireContext());
                    item.setText(RecordFragment.tabTitles[i]);
                    item.setPadding(pad * 2, pad, pad * 2, pad);
                    // The row of the tab now shown gets the primary colour, and all other rows get
                    // the normal text colour.
                    item.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            i == fragment.currentTab ? R.color.palette_primary : R.color.palette_text_primary));
                    // A copy of i for the lambda, which can only capture effectively final locals.
                    final int position = i;
                    item.setOnClickListener(v -> {
                        // The popup is closed first, then the tab is switched and the selected
                        // type's data is loaded.
                        fragment.dismissPopup();
                        fragment.selectTab(position);
                        fragment.loadData();
                    });
                    list.addView(item);
                }
                PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Kept on the fragment so that the next click and dismissPopup can find it and
                // close it.
                fragment.popupWindow = popup;
                // A tap anywhere else on the tab closes the popup.
                fragment.binding.rootView.setOutsideTarget(list);
                fragment.binding.rootView.setOnOutsideTouchListener(fragment::dismissPopup);
                // The popup drops below the clicked button, aligned to its start edge.
                popup.showAsDropDown(view, 0, 0, Gravity.START);
                return;
            }
        }
    }
}
