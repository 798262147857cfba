/*
 * Click handler shared by three fragment types; kind chooses the action and position carries the
 * tapped index. Kind 0 switches a content fragment's range tab. Kind 1 selects a meal and sets its
 * default time. Any other kind closes a record fragment's popup and switches its tab. The fragment
 * passed in must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;
    public final int position;

    /**
     * Argument order here is fragment, position, kind.
     */
    public FragmentClickListener(BaseFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                BaseContentFragment baseContentFragment = (BaseContentFragment) baseFragment;
                // Acts only when the tapped range differs from the current one, so repeat taps
                // cause no redraw. After storing the new range it refreshes tabs, font scale and
                // content, in that order.
                if (baseContentFragment.rangeType != position) {
                    baseContentFragment.rangeType = position;
                    baseContentFragment.updateTabs();
                    baseContentFragment.applyFontScale();
                    baseContentFragment.refreshUi();
                    break;
                }
                break;
            case 1:
                DietInputFragment dietInputFragment = (DietInputFragment) baseFragment;
                dietInputFragment.selectedMealIndex = position;
                // Position indexes MEAL_TYPES directly, so an index outside the array throws
                // ArrayIndexOutOfBoundsException.
                String mealType = DietInputFragment.MEAL_TYPES[position];
                dietInputFragment.mealType = mealType;
                // A null entry in the array throws NullPointerException here, before the switch.
                mealType.getClass();
                // Each known meal name maps to a fixed clock time; for example, the entry matched
                // by case 午餐 gives 12:00. Any other name falls back to FontCallback.defaultTime().
                switch (mealType) {
                    case "上午加餐":
                        dietInputFragment.selectedTime = "10:00";
                        break;
                    case "下午加餐":
                        dietInputFragment.selectedTime = "15:00";
                        break;
                    case "午餐":
                        dietInputFragment.selectedTime = "12:00";
                        break;
                    case "晚上加餐":
                        dietInputFragment.selectedTime = "21:00";
                        break;
                    case "晚餐":
                        dietInputFragment.selectedTime = "18:00";
                        break;
                    case "早餐":
                        dietInputFragment.selectedTime = "08:00";
                        break;
                    default:
                        dietInputFragment.selectedTime = FontCallback.defaultTime();
                        break;
                }
                // Chips and labels are refreshed before the time text is set, so the whole meal
                // row shows the new selection.
                dietInputFragment.refreshMealChips();
                dietInputFragment.refreshMealLabels();
                ((FragmentDietInputBinding) dietInputFragment.binding).selectedTimeText.setText(dietInputFragment.selectedTime);
                break;
            default:
                RecordFragment recordFragment = (RecordFragment) baseFragment;
                // The popup is dismissed on every tap, even when the tapped tab is already
                // current.
                recordFragment.dismissPopup();
                if (position != recordFragment.currentTab) {
                    recordFragment.selectTab(position);
                    break;
                }
                break;
        }
    }
}
