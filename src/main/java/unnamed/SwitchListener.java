/*
 * One checked-change listener whose mode selects one of four actions, with target and extra cast
 * to the types that action expects; a mismatch throws ClassCastException. Mode 0 saves
 * elderly_mode_enabled, refreshes the activity's views and posts a callback after 200 ms. Mode 1
 * copies the state onto seven checkboxes. Mode 2 stores a metric's flag under its key. Any other
 * mode saves frost_enabled and reapplies font scaling.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gd.beapulse.common.databinding.ActivityElderlyModeBinding;
import com.gd.beapulse.ui.activity.ElderlyModeActivity;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.activity.ThemeSettingsActivity;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                ElderlyModeActivity elderlyModeActivity = (ElderlyModeActivity)this.target;
                // extra must be a VideoCursorSource whose target holds the SharedPreferences.
                SharedPreferences sharedPreferences = (SharedPreferences) ((VideoCursorSource)this.extra).target;
                sharedPreferences.edit().putBoolean("elderly_mode_enabled", isChecked).apply();
                elderlyModeActivity.updateModeViews(isChecked);
                ((ActivityElderlyModeBinding)elderlyModeActivity.binding).switchElderlyMode.postDelayed(new CallbackRunnable(14, elderlyModeActivity), 200L);
                break;
            }
            case 1: {
                ExportDataActivity exportDataActivity = (ExportDataActivity)this.target;
                CheckBox[] remindCheckBoxes = (CheckBox[])this.extra;
                // setChecked on each box can fire listeners while the flag is true. Any mode-1
                // call for the same activity during that window does nothing, so the loop runs
                // once. extra needs at least seven entries, or the loop throws
                // ArrayIndexOutOfBoundsException.
                if (!exportDataActivity.syncingSelectAll) {
                    exportDataActivity.syncingSelectAll = true;
                    for (int i = 0; i < 7; i++) {
                        remindCheckBoxes[i].setChecked(isChecked);
                    }
                    exportDataActivity.readCheckStates();
                    exportDataActivity.updateSectionVisibility();
                    exportDataActivity.syncingSelectAll = false;
                    break;
                }
                break;
            }
            case 2: {
                MetricsAdapter metricsAdapter = (MetricsAdapter)this.target;
                MetricItem metricItem = (MetricItem)this.extra;
                // The in-memory flag changes first. apply() then persists it asynchronously.
                metricItem.enabled = isChecked;
                PrefsManager prefsManager = (PrefsManager) metricsAdapter.prefsManager;
                prefsManager.preferences.edit().putBoolean(metricItem.key, isChecked).apply();
                break;
            }
            default: {
                ThemeSettingsActivity themeSettingsActivity = (ThemeSettingsActivity)this.target;
                SharedPreferences sharedPreferences = (SharedPreferences) ((SwitchableHolder)this.extra).target;
                // commit() writes synchronously, unlike the apply() calls in modes 0 and 2, so the
                // value is stored before applyFontScaleToChildren runs.
                sharedPreferences.edit().putBoolean("frost_enabled", isChecked).commit();
                themeSettingsActivity.applyFontScaleToChildren();
            }
        }
    }

    /**
     * The argument order (target, mode, extra) differs from the field order.
     */
    public SwitchListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
}
