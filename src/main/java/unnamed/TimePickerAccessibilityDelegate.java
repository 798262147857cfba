/*
 * Accessibility delegate for one time-picker field. The mode picks the hour or the minute role,
 * and the current picker value is added to the node's content description.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.gd.beapulse.R;

public final class TimePickerAccessibilityDelegate extends AccessibilityClickDelegate {
  public final int mode;
  public final TimePickerModel picker;

  public TimePickerAccessibilityDelegate(Context context, TimePickerModel picker, int mode) {
    // Mode 1 passes the minute-selection string to the base class; every other mode passes the
    // hour-selection string.
    super(
        context,
        (mode == 1 ? R.string.material_minute_selection : R.string.material_hour_selection));
    this.mode = mode;
    this.picker = picker;
  }

  @Override
  public final void describeAccessibility(View host, NodeInfo info) {
    switch (this.mode) {
      case 0:
        super.describeAccessibility(host, info);
        Resources resources = host.getResources();
        int hourSuffix;
        // Format 1 uses the 24-hour suffix string; any other format uses the plain hour suffix.
        // Both are filled with the display hour.
        if (this.picker.format == 1) {
          hourSuffix = R.string.material_hour_24h_suffix;
        } else {
          hourSuffix = R.string.material_hour_suffix;
        }
        String description = resources.getString(hourSuffix, String.valueOf(this.picker.getHourForDisplay()));
        info.setContentDescription(description);
        break;
      // Every mode other than 0 describes the minute, filled with the picker's raw minute value.
      default:
        super.describeAccessibility(host, info);
        String minuteDescription =
            host.getResources()
            .getString(
                R.string.material_minute_suffix,
                String.valueOf(this.picker.minute));
        info.setContentDescription(minuteDescription);
        break;
    }
  }
}
