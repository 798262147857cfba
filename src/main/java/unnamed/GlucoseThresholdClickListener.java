/*
 * Handles every button on the threshold settings screen, with actionId choosing the action: 0 to 2
 * switch tabs, 3 and any unknown id close the screen, and 4 saves. Saving goes through three
 * sections in turn: glucose, blood pressure and uric acid. Each section stores its profile radio
 * choice and custom-threshold switch at once. Only when the switch is on does it parse,
 * range-check and store the custom limits. Every section runs even if an earlier one fails, so all
 * errors show together. The screen closes with a saved message only when all three pass.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityGlucoseThresholdBinding;
import com.gd.beapulse.ui.activity.GlucoseThresholdActivity;

public final class GlucoseThresholdClickListener implements View.OnClickListener {

    /**
     * Fixed per listener instance, so one class can serve several buttons of the same activity.
     */
    public final int actionId;
    public final GlucoseThresholdActivity activity;

    public GlucoseThresholdClickListener(GlucoseThresholdActivity glucoseThresholdActivity, int actionId) {
        this.actionId = actionId;
        this.activity = glucoseThresholdActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                int i2 = GlucoseThresholdActivity.DEFAULT_FLAG;
                this.activity.selectTab(0);
                return;
            case 1:
                int i3 = GlucoseThresholdActivity.DEFAULT_FLAG;
                this.activity.selectTab(1);
                return;
            case 2:
                int i4 = GlucoseThresholdActivity.DEFAULT_FLAG;
                this.activity.selectTab(2);
                return;
            case 3:
                int i5 = GlucoseThresholdActivity.DEFAULT_FLAG;
                this.activity.finish();
                return;
            case 4:
                int i6 = GlucoseThresholdActivity.DEFAULT_FLAG;
                // Stays 0 unless the glucose section passes; this flag and the other two section
                // flags only ever hold 0 or 1.
                int glucoseValid = 0;

                // === BLOOD SUGAR TAB ===
                int selectedDiabeticType;
                // The two radios map to profile codes 1 and 2; with neither checked the code is 0.
                if (((ActivityGlucoseThresholdBinding) this.activity.binding).pregnantRadio.isChecked()) {
                    selectedDiabeticType = 1;
                } else if (((ActivityGlucoseThresholdBinding) this.activity.binding).diabeticRadio.isChecked()) {
                    selectedDiabeticType = 2;
                } else {
                    selectedDiabeticType = 0;
                }

                // Profile type and switch state are saved before validation, so they persist even
                // when the custom limits below are rejected.
                this.activity.glucoseStore.prefs.edit().putInt("profile_type", selectedDiabeticType).apply();
                boolean glucoseCustomEnabled = ((ActivityGlucoseThresholdBinding) this.activity.binding).glucoseThresholdSwitch.isChecked();
                this.activity.glucoseStore.prefs.edit().putBoolean("custom_threshold_enabled", glucoseCustomEnabled).apply();

                if (glucoseCustomEnabled) {
                    String glucoseMinText = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).glucoseMinInput);
                    String glucoseMaxText = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).glucoseMaxInput);

                    try {
                        // Empty or non-numeric text makes parseFloat throw; the catch shows a
                        // toast and leaves glucoseValid at 0.
                        float glucoseMin = Float.parseFloat(glucoseMinText);
                        float glucoseMax = Float.parseFloat(glucoseMaxText);

                        // Checks run in order and only the first failure is flagged: min must be 1
                        // to 15, max 1 to 30, and min below max. Min 4.0 with max 7.8 is saved.
                        // Min 8 with max 7 passes both ranges but fails the comparison, which
                        // marks the min field.
                        if (glucoseMin < 1.0F || glucoseMin > 15.0F) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).glucoseMinInput.setError(this.activity.getString(R.string.threshold_fasting_low_range));
                        } else if (glucoseMax < 1.0F || glucoseMax > 30.0F) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).glucoseMaxInput.setError(this.activity.getString(R.string.threshold_fasting_high_range));
                        } else if (glucoseMin >= glucoseMax) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).glucoseMinInput.setError(this.activity.getString(R.string.threshold_fasting_compare));
                        } else {
                            // Both limits are written in one edit, so a rejected pair leaves
                            // whatever was stored before untouched.
                            this.activity.glucoseStore.prefs.edit()
                                    .putFloat("glucose_min", glucoseMin)
                                    .putFloat("glucose_max", glucoseMax)
                                    .apply();
                            glucoseValid = 1;
                        }
                    } catch (NumberFormatException exception) {
                        Toast.makeText(this.activity, R.string.threshold_enter_valid_number, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With the switch off there is nothing to check, so the section counts as
                    // valid.
                    glucoseValid = 1;
                }

                // === BLOOD PRESSURE TAB ===
                int selectedBpType;
                // Same 0, 1, 2 profile coding as the glucose section, written through the blood
                // pressure store.
                if (((ActivityGlucoseThresholdBinding) this.activity.binding).bpElderlyRadio.isChecked()) {
                    selectedBpType = 1;
                } else if (((ActivityGlucoseThresholdBinding) this.activity.binding).bpHypertensionRadio.isChecked()) {
                    selectedBpType = 2;
                } else {
                    selectedBpType = 0;
                }

                ((SharedPreferences) this.activity.bloodPressureStore.value).edit().putInt("profile_type", selectedBpType).apply();
                // This switch decides whether the four pressure limits are validated at all.
                boolean bpCustomEnabled = ((ActivityGlucoseThresholdBinding) this.activity.binding).bpThresholdSwitch.isChecked();
                ((SharedPreferences) this.activity.bloodPressureStore.value).edit().putBoolean("custom_threshold_enabled", bpCustomEnabled).apply();

                int bpValid = 0;
                if (!bpCustomEnabled) {
                    bpValid = 1;
                } else {
                    String textInput3_bp = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).systolicMinInput);
                    String textInput4_bp = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).systolicMaxInput);
                    String textInput5_bp = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).diastolicMinInput);
                    String textInput6_bp = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).diastolicMaxInput);

                    try {
                        // All four fields must parse as integers; any failure, including an empty
                        // field, goes to the catch.
                        int intValue1_bp = Integer.parseInt(textInput3_bp);
                        int intValue2_bp = Integer.parseInt(textInput4_bp);
                        int intValue3_bp = Integer.parseInt(textInput5_bp);
                        int intValue4_bp = Integer.parseInt(textInput6_bp);

                        // Systolic bounds are checked first: min 70 to 100, max 100 to 180, min
                        // below max. Diastolic bounds are checked only when these pass, so a bad
                        // systolic pair hides diastolic errors until it is corrected.
                        if (intValue1_bp < 70 || intValue1_bp > 100) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).systolicMinInput.setError(this.activity.getString(R.string.threshold_post_low_range));
                        } else if (intValue2_bp < 100 || intValue2_bp > 180) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).systolicMaxInput.setError(this.activity.getString(R.string.threshold_post_high_range));
                        } else if (intValue1_bp >= intValue2_bp) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).systolicMinInput.setError(this.activity.getString(R.string.threshold_post_compare));
                            bpValid = 0;
                        } else {
                            // Diastolic min must be 40 to 70, max 70 to 120, and min below max.
                            // For 90/140 systolic with 60/90 diastolic every check passes and both
                            // pairs are stored. Diastolic 70/70 passes the ranges but fails the
                            // comparison.
                            if (intValue3_bp < 40 || intValue3_bp > 70) {
                                ((ActivityGlucoseThresholdBinding) this.activity.binding).diastolicMinInput.setError(this.activity.getString(R.string.threshold_pre_low_range));
                            } else if (intValue4_bp < 70 || intValue4_bp > 120) {
                                ((ActivityGlucoseThresholdBinding) this.activity.binding).diastolicMaxInput.setError(this.activity.getString(R.string.threshold_pre_high_range));
                            } else if (intValue3_bp >= intValue4_bp) {
                                ((ActivityGlucoseThresholdBinding) this.activity.binding).diastolicMinInput.setError(this.activity.getString(R.string.threshold_post_compare));
                            } else {
                                ((SharedPreferences) this.activity.bloodPressureStore.value).edit()
                                        .putInt("systolic_min", intValue1_bp)
                                        .putInt("systolic_max", intValue2_bp)
                                        .apply();
                                ((SharedPreferences) this.activity.bloodPressureStore.value).edit()
                                        .putInt("diastolic_min", intValue3_bp)
                                        .putInt("diastolic_max", intValue4_bp)
                                        .apply();
                                bpValid = 1;
                            }
                        }
                    } catch (NumberFormatException exception3_bp) {
                        // A parse failure in any of the four fields rejects the section, and
                        // neither pair is saved.
                        Toast.makeText(this.activity, R.string.threshold_enter_valid_number, Toast.LENGTH_SHORT).show();
                        bpValid = 0;
                    }
                }

                // Bitwise AND of two 0/1 flags acts as a logical AND: the result is 1 only when
                // both sections passed.
                int combinedValid = glucoseValid & bpValid;

                // === URIC ACID TAB ===
                int selectedUricType;
                // Third section with the same coding, stored through the uric acid store.
                if (((ActivityGlucoseThresholdBinding) this.activity.binding).uricFemaleRadio.isChecked()) {
                    selectedUricType = 1;
                } else if (((ActivityGlucoseThresholdBinding) this.activity.binding).uricGoutRadio.isChecked()) {
                    selectedUricType = 2;
                } else {
                    selectedUricType = 0;
                }

                ((SharedPreferences) this.activity.uricAcidStore.target).edit().putInt("profile_type", selectedUricType).apply();
                boolean uricCustomEnabled = ((ActivityGlucoseThresholdBinding) this.activity.binding).uricThresholdSwitch.isChecked();
                ((SharedPreferences) this.activity.uricAcidStore.target).edit().putBoolean("custom_threshold_enabled", uricCustomEnabled).apply();
                // Starts valid and is cleared by each failing branch, unlike the other two flags,
                // which start at 0.
                int uricValid = 1;

                if (uricCustomEnabled) {
                    String textInput7_uric = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).uricMinInput);
                    String textInput8_uric = FipsMode.getTrimmedText(((ActivityGlucoseThresholdBinding) this.activity.binding).uricMaxInput);

                    try {
                        float floatValue3_uric = Float.parseFloat(textInput7_uric);
                        float floatValue4_uric = Float.parseFloat(textInput8_uric);

                        // Min must be 100 to 300 and max 300 to 600, so 300 is the only value both
                        // may take. Min 300 with max 300 passes both ranges but fails the
                        // comparison.
                        if (floatValue3_uric < 100.0F || floatValue3_uric > 300.0F) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).uricMinInput.setError(this.activity.getString(R.string.threshold_ua_high_range));
                            uricValid = 0;
                        } else if (floatValue4_uric < 300.0F || floatValue4_uric > 600.0F) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).uricMaxInput.setError(this.activity.getString(R.string.threshold_ua_super_high_range));
                            uricValid = 0;
                        } else if (floatValue3_uric >= floatValue4_uric) {
                            ((ActivityGlucoseThresholdBinding) this.activity.binding).uricMinInput.setError(this.activity.getString(R.string.threshold_post_compare));
                            uricValid = 0;
                        } else {
                            ((SharedPreferences) this.activity.uricAcidStore.target).edit()
                                    .putFloat("uric_acid_min", floatValue3_uric)
                                    .putFloat("uric_acid_max", floatValue4_uric)
                                    .apply();
                        }
                    } catch (NumberFormatException exception5_uric) {
                        Toast.makeText(this.activity, R.string.threshold_enter_valid_number, Toast.LENGTH_SHORT).show();
                        uricValid = 0;
                    }
                }

                // The screen closes only when all three sections passed; otherwise the break
                // leaves it open, showing the field errors or toasts.
                if ((combinedValid & uricValid) != 0) {
                    Toast.makeText(this.activity, R.string.threshold_saved, Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                    return;
                }
                break;
            default:
                // Unknown ids close the screen just like id 3.
                int i24 = GlucoseThresholdActivity.DEFAULT_FLAG;
                this.activity.finish();
                return;
        }
    }
}
