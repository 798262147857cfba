/*
 * Health profile form for name, gender, birth year and height, with a live age preview. setupViews
 * reads the current year, wires the controls and applies defaults of male and a birth year 30
 * years back. It then replaces those defaults with any values already held by UserProfileManager.
 * Height steps and saving go to HealthProfileClickListener cases, which receive this activity and
 * so can reach its public fields.
 */
package com.gd.beapulse.ui.activity;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityHealthProfileBinding;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.Calendar;

import unnamed.ActivityGuard;
import unnamed.HealthProfileClickListener;
import unnamed.ViewInsetsHelper;

public class HealthProfileActivity extends BaseActivity<ActivityHealthProfileBinding> {
    public int selectedGender = 0; // 0:unset, 1:male, 2:female
    /**
     * startYear holds the chosen birth year; currentYear is read once in setupViews and never
     * refreshed.
     */
    public int startYear;
    public int currentYear;

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final ActivityHealthProfileBinding createBinding() {
        return ActivityHealthProfileBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        if (!ActivityGuard.isReady(this)) return;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The default birth year is 30 before currentYear, so the age preview starts at 30.
        startYear = currentYear - 30;
        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        binding.tvGenderMale.setOnClickListener(v -> setGender(1));
        binding.tvGenderFemale.setOnClickListener(v -> setGender(2));

        // Birth year
        binding.tvBirthYear.setText(String.valueOf(startYear));
        // The year buttons have no limits: each press moves the year by one and refreshes the age,
        // which goes negative for years after currentYear.
        binding.btnYearMinus.setOnClickListener(v -> {
            startYear--;
            binding.tvBirthYear.setText(String.valueOf(startYear));
            updateAgeText();
        });
        binding.btnYearPlus.setOnClickListener(v -> {
            startYear++;
            binding.tvBirthYear.setText(String.valueOf(startYear));
            updateAgeText();
        });

        // Height
        binding.btnHeightMinus.setOnClickListener(new HealthProfileClickListener(this, 6));
        binding.btnHeightPlus.setOnClickListener(new HealthProfileClickListener(this, 7));

        // Default gender
        setGender(1);

        // Load existing data
        UserProfileManager profile = UserProfileManager.getInstance();
        if (profile.getUserName() != null && !profile.getUserName().isEmpty()) {
            profile.getUserName();
            binding.etName.setText(profile.getUserName());
        }
        // A stored gender above 0 replaces the male default set just before; a value other than 1
        // or 2 leaves both options styled as unselected.
        if (profile.getGender() > 0) {
            setGender(profile.getGender());
        }
        // A stored birth year replaces the default, and the age preview catches up in the
        // updateAgeText call after the height check.
        if (profile.getBirthYear() > 0) {
            startYear = profile.getBirthYear();
            binding.tvBirthYear.setText(String.valueOf(startYear));
        }
        // Height is filled in only when it is positive; otherwise the field keeps the text from
        // the layout.
        if (profile.getHeight() > 0) {
            binding.etHeight.setText(String.valueOf(profile.getHeight()));
        }
        updateAgeText();

        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnSave.setOnClickListener(new HealthProfileClickListener(this, 1));
    }

    public final void styleGenderOption(TextView view, boolean selected) {
        if (selected) {
            view.setBackgroundResource(R.drawable.bg_common_corner_8dp);
            view.setTextColor(ContextCompat.getColor(this, R.color.palette_text_white));
            view.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            view.setBackgroundResource(R.drawable.bg_common_white_corner_8dp);
            view.setTextColor(ContextCompat.getColor(this, R.color.palette_text_secondary));
            view.setTypeface(Typeface.DEFAULT);
        }
    }

    public final void setGender(int g) {
        selectedGender = g;
        styleGenderOption(binding.tvGenderMale, g == 1);
        styleGenderOption(binding.tvGenderFemale, g == 2);
        updateAgeText();
    }

    public final void updateAgeText() {
        int age = currentYear - startYear;
        // Age is currentYear minus the birth year, so a birth year 45 below currentYear shows "45"
        // followed by the age_unit string.
        binding.tvAgePreview.setText(age + getString(R.string.age_unit));
    }
}
