/*
 * Settings page that switches elderly mode on or off, with the value kept in ElderlyModeStore. The
 * switch is the single point of change: the two comparison cards only set the switch, and its
 * listener saves the new value and redraws the cards and texts through updateModeViews.
 */
package com.gd.beapulse.ui.activity;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityElderlyModeBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import unnamed.ElderlyModeStore;
import unnamed.ViewInsetsHelper;

/**
 * 适老化模式设置页。
 */
public class ElderlyModeActivity extends BaseActivity<ActivityElderlyModeBinding> {

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final ActivityElderlyModeBinding createBinding() {
        return ActivityElderlyModeBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        ElderlyModeStore repo = ElderlyModeStore.from(this);
        // The switch is set before its listener is attached, so opening the page does not write
        // the stored value back; that is why updateModeViews is called here by hand.
        binding.switchElderlyMode.setChecked(repo.isElderlyModeEnabled());
        updateModeViews(repo.isElderlyModeEnabled());

        binding.switchElderlyMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            repo.setElderlyModeEnabled(isChecked);
            updateModeViews(isChecked);
        });

        // Tapping the card that is already selected sets the switch to its current value, which
        // fires no change event, so nothing is saved or redrawn.
        binding.cardStandard.setOnClickListener(v -> binding.switchElderlyMode.setChecked(false));

        binding.cardLarge.setOnClickListener(v -> binding.switchElderlyMode.setChecked(true));
    }

    public final void updateModeViews(boolean isElderlyMode) {
        binding.cardStandard.setBackgroundResource(isElderlyMode ? R.drawable.bg_care_compare_unselected : R.drawable.bg_care_compare_selected);
        binding.cardLarge.setBackgroundResource(isElderlyMode ? R.drawable.bg_care_compare_selected : R.drawable.bg_care_compare_unselected);
        binding.tvCurrentMode.setText(isElderlyMode ? R.string.elderly_mode_current_large : R.string.elderly_mode_current_standard);
        binding.tvEffectDesc.setText(isElderlyMode ? R.string.elderly_mode_effect_desc_on : R.string.elderly_mode_effect_desc_off);
    }
}
