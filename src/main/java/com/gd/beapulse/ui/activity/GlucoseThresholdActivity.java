/*
 * Threshold settings page for glucose, blood pressure and uric acid, each with its own tab and
 * section. setupViews first runs the readiness and access checks, then gets the three stores. For
 * each measure it copies the stored profile type, custom switch and limits into the views before
 * attaching that measure's listeners, so the initial sync triggers none of them. Saving and later
 * radio or switch changes are handled by shared listener classes that receive this activity and a
 * case number. The helper methods restyle the tabs and turn the custom-range inputs on or off.
 */
package com.gd.beapulse.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityGlucoseThresholdBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.Locale;

import unnamed.ActivityGuard;
import unnamed.CloudBaseProvider;
import unnamed.GlucoseThresholdStore;
import unnamed.MultiRoleHandler;
import unnamed.ProfileCheckedListener;
import unnamed.ResultConsumer;
import unnamed.GlucoseThresholdClickListener;
import unnamed.ThresholdSwitchListener;
import unnamed.ViewInsetsHelper;

public class GlucoseThresholdActivity extends BaseActivity<ActivityGlucoseThresholdBinding> {

    // Read by the shared click listener's cases; carries no state.
    public static final int DEFAULT_FLAG = 0;

    /**
     * These are assigned in setupViews only after both checks pass and stay null if either check
     * fails; setProfileFieldsEnabled and setRangeFieldsEnabled read them, so those helpers must
     * not run before that.
     */
    public GlucoseThresholdStore glucoseStore;
    public ResultConsumer bloodPressureStore;
    public MultiRoleHandler uricAcidStore;

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final ActivityGlucoseThresholdBinding createBinding() {
        return ActivityGlucoseThresholdBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        if (!ActivityGuard.isReady(this)) return;
        // When access is refused, the method returns before any store, inset or listener is set,
        // so the page shows its layout with no behaviour, not even the back button.
        if (!CloudBaseProvider.checkAccess(this, getString(R.string.member_feature_threshold), "threshold"))
            return;

        // Initialize stores after checks
        this.glucoseStore = GlucoseThresholdStore.getInstance(this);
        this.bloodPressureStore = ResultConsumer.fromContext(this);
        this.uricAcidStore = MultiRoleHandler.getInstance(this);

        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        binding.backIcon.setOnClickListener(v -> finish());
        binding.saveButton.setOnClickListener(new GlucoseThresholdClickListener(this, 4));
        binding.cancelButton.setOnClickListener(v -> finish());

        View glucoseTab = binding.glucoseTab;
        View bloodPressureTab = binding.bloodPressureTab;
        View uricAcidTab = binding.uricAcidTab;

        // Tab indices 0, 1 and 2 stand for glucose, blood pressure and uric acid; selectTab and
        // updateTabStyles use the same numbering.
        glucoseTab.setOnClickListener(v -> selectTab(0));
        bloodPressureTab.setOnClickListener(v -> selectTab(1));
        uricAcidTab.setOnClickListener(v -> selectTab(2));

        // Only the tab styles are set here; the sections keep the visibility given in the layout
        // until a tab is tapped.
        updateTabStyles(0);

        // Glucose logic - Sync UI with store
        int gType = glucoseStore.getProfileType();
        // Profile type 1 selects pregnant and 2 selects diabetic; 0 and any other value fall back
        // to the normal radio.
        if (gType == 1) {
            binding.pregnantRadio.setChecked(true);
        } else if (gType == 2) {
            binding.diabeticRadio.setChecked(true);
        } else {
            binding.normalRadio.setChecked(true);
        }
        showRangeSummary(gType);

        // Set listener only after initial state sync
        binding.glucoseProfileGroup.setOnCheckedChangeListener(new ProfileCheckedListener(this, 0));

        // Glucose custom threshold
        binding.glucoseThresholdSwitch
                .setChecked(glucoseStore.isCustomEnabled());
        // With custom limits off, the inputs show the preset range for the current profile; with
        // them on, they show the stored custom min and max. Locale.US keeps a dot as the decimal
        // separator, so 4.44 shows as "4.4" whatever the device locale.
        if (!glucoseStore.isCustomEnabled()) {
            float[] r = GlucoseThresholdStore.rangesFor(gType);
            binding.glucoseMinInput.setText(String.format(
                Locale.US, "%.1f", r[0]));
            binding.glucoseMaxInput.setText(String.format(
                Locale.US, "%.1f", r[1]));
        } else {
            binding.glucoseMinInput.setText(String.format(
                Locale.US, "%.1f", glucoseStore.getCustomMin()));
            binding.glucoseMaxInput.setText(String.format(
                Locale.US, "%.1f", glucoseStore.getCustomMax()));
        }
        // The custom panel is shown exactly when the preset banner and profile picker are hidden,
        // so only one of the two is visible at a time.
        binding.glucoseCustomRangeLayout.setVisibility(
            glucoseStore.isCustomEnabled() ? View.VISIBLE : View.GONE);
        binding.glucosePresetBannerLayout.setVisibility(
            glucoseStore.isCustomEnabled() ? View.GONE : View.VISIBLE);
        binding.glucoseProfileLayout.setVisibility(
            glucoseStore.isCustomEnabled() ? View.GONE : View.VISIBLE);
        setCustomRangeEnabled(glucoseStore.isCustomEnabled());
        binding.glucoseThresholdSwitch.setOnCheckedChangeListener(
            new ThresholdSwitchListener(this, 0));

        // Blood pressure logic - Sync UI with store
        int bpType = bloodPressureStore.getProfileType();
        // Same mapping for blood pressure: 1 is elderly, 2 is hypertension, and anything else is
        // adult.
        if (bpType == 1) {
            binding.bpElderlyRadio.setChecked(true);
        } else if (bpType == 2) {
            binding.bpHypertensionRadio.setChecked(true);
        } else {
            binding.bpAdultRadio.setChecked(true);
        }
        binding.bpProfileGroup.setOnCheckedChangeListener(new ProfileCheckedListener(this, 1));

        binding.bpThresholdSwitch.setChecked(
            bloodPressureStore.isCustomThresholdEnabled());
        // Unlike the glucose inputs, these always show the stored values, whether custom limits
        // are on or off.
        binding.systolicMinInput.setText(
            String.valueOf(bloodPressureStore.getSystolicMin()));
        binding.systolicMaxInput.setText(
            String.valueOf(bloodPressureStore.getSystolicMax()));
        binding.diastolicMinInput.setText(
            String.valueOf(bloodPressureStore.getDiastolicMin()));
        binding.diastolicMaxInput.setText(
            String.valueOf(bloodPressureStore.getDiastolicMax()));
        binding.bpPresetCardLayout.setVisibility(bloodPressureStore.isCustomThresholdEnabled()
            ? View.GONE : View.VISIBLE);
        setProfileFieldsEnabled(bloodPressureStore.isCustomThresholdEnabled());
        binding.bpThresholdSwitch.setOnCheckedChangeListener(
            new ThresholdSwitchListener(this, 1));

        // Uric Acid logic - Sync UI with store
        int uType = uricAcidStore.getProfileType();
        // Type 1 selects female and 2 selects gout; any other type selects male.
        if (uType == 1) {
            binding.uricFemaleRadio.setChecked(true);
        } else if (uType == 2) {
            binding.uricGoutRadio.setChecked(true);
        } else {
            binding.uricMaleRadio.setChecked(true);
        }
        binding.uricProfileGroup.setOnCheckedChangeListener(new ProfileCheckedListener(this, 2));

        binding.uricThresholdSwitch.setChecked(
            uricAcidStore.isCustomThresholdEnabled());
        // "%.0f" rounds half up to a whole number, so 420.5 is shown as "421".
        binding.uricMinInput.setText(
            String.format(Locale.US, "%.0f", uricAcidStore.getUricAcidMin()));
        binding.uricMaxInput.setText(
            String.format(Locale.US, "%.0f", uricAcidStore.getUricAcidMax()));
        binding.uricPresetCardLayout.setVisibility(
            uricAcidStore.isCustomThresholdEnabled() ? View.GONE : View.VISIBLE);
        setRangeFieldsEnabled(uricAcidStore.isCustomThresholdEnabled());
        binding.uricThresholdSwitch.setOnCheckedChangeListener(
            new ThresholdSwitchListener(this, 2));
    }

    /**
     * A selected tab gets the rounded background, selColor and bold text; an unselected one gets a
     * transparent background and unselColor. applyFontScaleToChildren runs on every call, so three
     * times for each updateTabStyles.
     */
    public final void styleTab(TextView tab, boolean selected, int selColor, int unselColor) {
        tab.setBackgroundResource(selected ? R.drawable.bg_common_corner_8dp
                : android.R.color.transparent);
        tab.setTextColor(selected ? selColor : unselColor);
        tab.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        applyFontScaleToChildren();
    }

    /**
     * Any index outside 0 to 2 hides all three sections and leaves every tab unselected.
     */
    public final void selectTab(int tab) {
        updateTabStyles(tab);
        binding.glucoseSection.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        binding.bloodPressureSection.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        binding.uricAcidSection.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the custom blood pressure range panel and the enabled state of its inputs.
     */
    public final void setProfileFieldsEnabled(boolean enabled) {
        int color = ContextCompat.getColor(this,
            enabled ? R.color.palette_text_primary : R.color.palette_text_secondary);
        binding.bpCustomRangeLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The summary lines come from the store whether or not the panel is shown, so they show
        // saved limits, not unsaved edits in the inputs.
        binding.bpSystolicRangeText.setText(bloodPressureStore.getSystolicMin() + " ~ " + bloodPressureStore.getSystolicMax());
        binding.bpDiastolicRangeText.setText(bloodPressureStore.getDiastolicMin() + " ~ " + bloodPressureStore.getDiastolicMax());
        binding.systolicMinInput.setEnabled(enabled);
        binding.systolicMaxInput.setEnabled(enabled);
        binding.diastolicMinInput.setEnabled(enabled);
        binding.diastolicMaxInput.setEnabled(enabled);
        binding.systolicMinInput.setTextColor(color);
        binding.systolicMaxInput.setTextColor(color);
        binding.diastolicMinInput.setTextColor(color);
        binding.diastolicMaxInput.setTextColor(color);
    }

    /**
     * Unlike the blood pressure and uric acid helpers, this one changes no visibility; setupViews
     * shows and hides the glucose panels itself.
     */
    public final void setCustomRangeEnabled(boolean enabled) {
        int color = ContextCompat.getColor(this,
            enabled ? R.color.palette_text_primary : R.color.palette_text_secondary);
        binding.glucoseMinInput.setEnabled(enabled);
        binding.glucoseMaxInput.setEnabled(enabled);
        binding.glucoseMinInput.setTextColor(color);
        binding.glucoseMaxInput.setTextColor(color);
    }

    public final void showRangeSummary(int type) {
        // r[0] and r[1] are the preset min and max; a range of 4.0 and 7.0 is shown as "4.0 ~
        // 7.0".
        float[] r = GlucoseThresholdStore.rangesFor(type);
        binding.profileRangeText.setText(String.format(
            Locale.US, "%.1f%s%.1f", r[0], " ~ ", r[1]));
    }

    public final void updateTabStyles(int selectedTab) {
        int selColor = ContextCompat.getColor(this, R.color.palette_text_white);
        int unselColor = ContextCompat.getColor(this, R.color.palette_text_secondary);
        styleTab(binding.glucoseTab, selectedTab == 0, selColor, unselColor);
        styleTab(binding.bloodPressureTab, selectedTab == 1, selColor, unselColor);
        styleTab(binding.uricAcidTab, selectedTab == 2, selColor, unselColor);
    }

    /**
     * Toggles the custom uric acid range panel and the enabled state of its inputs.
     */
    public final void setRangeFieldsEnabled(boolean enabled) {
        int color = ContextCompat.getColor(this,
            enabled ? R.color.palette_text_primary : R.color.palette_text_secondary);
        binding.uricCustomRangeLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The summary uses the stored limits with "%.0f", so 150 and 420 give "150 ~ 420".
        binding.uricDefaultRangeText.setText(String.format(
            Locale.US, "%.0f%s%.0f", uricAcidStore.getUricAcidMin(), " ~ ",
            uricAcidStore.getUricAcidMax()));
        binding.uricMinInput.setEnabled(enabled);
        binding.uricMaxInput.setEnabled(enabled);
        binding.uricMinInput.setTextColor(color);
        binding.uricMaxInput.setTextColor(color);
    }
}
