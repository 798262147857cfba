/*
 * One listener class serves both input screens: the fragment's type picks the diet or exercise
 * handler, and kind picks the button within it. A save checks login, then non-empty text, then the
 * network. It builds the record from the fragment's date, time and tag fields and hands it to the
 * fragment's executor as a DispatchRunnable or a BackgroundTask. The date and time buttons open
 * pickers, whose results go back to the fragment through DateSelectionListener and
 * TimePickerConfirmListener, each told which screen it serves.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.common.databinding.FragmentExerciseInputBinding;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * Clicks of the diet and exercise input screens. Diet: 0 date, 1 time, 2 camera, 3 gallery,
 * 4 remove photo, 5 save, 6 back, 7 voice. Exercise: 0/3/4 morning/noon/evening, 1 back, 2 save,
 * 5 date, 6 time, 7 voice, 8/9 minutes -/+ 5 (5-120).
 */
public final class ClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public ClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any fragment that is not a DietInputFragment is cast to ExerciseInputFragment.
        if (fragment instanceof DietInputFragment) {
            onDietClick((DietInputFragment) fragment);
        } else {
            onExerciseClick((ExerciseInputFragment) fragment);
        }
    }

    private void onDietClick(DietInputFragment f) {
        FragmentDietInputBinding binding = (FragmentDietInputBinding) f.binding;
        switch (kind) {
            case 0:
                // DateSelectionListener kind 5 serves the diet screen; the picker opens on the
                // fragment's current date.
                showDatePicker(f, f.calendar.getTimeInMillis(), new DateSelectionListener(f, 5));
                break;
            case 1:
                // Type 1 sends the confirmed time to the diet screen's case in
                // TimePickerConfirmListener.
                showTimePicker(f, f.selectedTime, 1);
                break;
            case 2:
                // Asks for the camera permission; the launcher's result decides what happens next.
                f.permissionLauncher.launch(Manifest.permission.CAMERA);
                break;
            case 3:
                f.galleryLauncher.launch("image/*");
                break;
            case 4:
                // Clears the photo reference and hides the preview, so a save without a new pick
                // carries no photo.
                f.photoUri = null;
                binding.photoPreviewImage.setImageDrawable(null);
                binding.photoPreviewFrame.setVisibility(View.GONE);
                break;
            case 5: {
                // When not logged in, the user is sent to the login screen and nothing is saved.
                if (!loggedIn(f)) break;
                String food = FipsMode.getTrimmedText(binding.foodContentEdit);
                if (food.isEmpty()) {
                    Toast.makeText(f.requireContext(), R.string.enter_food_content, Toast.LENGTH_SHORT).show();
                    break;
                }
                String date = f.dateFormat.format(f.calendar.getTime());
                DietRecord record = new DietRecord();
                record.setUserId(AppConfig.getCurrentUserId());
                // The time is the record date, a space, then the selected time with the ":00"
                // suffix, so a pick of 08:30 gets seconds of 00.
                record.setTime(ReportTextUtils.concatWithSuffix(new StringBuilder().append(date).append(" "), f.selectedTime, ":00"));
                record.setTag(f.mealType);
                record.setValue(food);
                // The estimate shown in the preview (from the food table, or the recognized one).
                record.setCalories(f.defaultMealIndex);
                // The network is checked after the record is built but before anything is stored,
                // so an offline tap saves nothing and the user can try again.
                if (!TypefaceApplier.isNetworkAvailable(f.requireContext())) {
                    Toast.makeText(f.requireContext(), R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Set before the write starts, so the fragment can tell that a save is in
                // progress.
                f.isSaving = true;
                // The write runs on the fragment's database executor; kind 7 of DispatchRunnable
                // is this save.
                f.dbExecutor.execute(new DispatchRunnable(f, date, record, 7));
                break;
            }
            case 6:
                f.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                // The fragment's helper gets a DietInputCallback of kind 3 as its listener for
                // voice input.
                f.helper.setListener(new DietInputCallback(f, 3));
                break;
        }
    }

    private void onExerciseClick(ExerciseInputFragment f) {
        FragmentExerciseInputBinding binding = (FragmentExerciseInputBinding) f.binding;
        switch (kind) {
            case 0:
            case 3:
            case 4:
                // Stored as the Chinese period words, because the tag below and
                // FontCallback.defaultTimeFor use them as they are.
                f.period = kind == 0 ? "早上" : kind == 3 ? "中午" : "晚上";
                // Picking a period also replaces the time with that period's default, then
                // refreshes the shown time and the period styles.
                f.time = FontCallback.defaultTimeFor(f.period);
                binding.selectedTimeText.setText(f.time);
                f.updatePeriodStyles();
                break;
            case 1:
                f.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            case 2: {
                if (!loggedIn(f)) break;
                String sport = FipsMode.getTrimmedText(binding.customSportEdit);
                if (sport.isEmpty()) {
                    Toast.makeText(f.requireContext(), R.string.enter_sport_name, Toast.LENGTH_SHORT).show();
                    break;
                }
                String date = f.dateFormat.format(f.calendar.getTime());
                // The tag is the period word followed by the word for exercise.
                String tag = f.period + "运动";
                ExerciseRecord record = new ExerciseRecord();
                record.setUserId(AppConfig.getCurrentUserId());
                record.setTime(ReportTextUtils.concatWithSuffix(new StringBuilder().append(date).append(" "), f.time, ":00"));
                record.setTag(tag);
                // The value is the sport name, a space, then the minutes with the word for
                // minutes, for example 30 for a half hour.
                record.setValue(sport + " " + f.duration + "分钟");
                // calories is the last estimate worked out for the current inputs.
                record.setCalories(f.calories);
                if (!TypefaceApplier.isNetworkAvailable(f.requireContext())) {
                    Toast.makeText(f.requireContext(), R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
                    break;
                }
                // BackgroundTask kind 2 stores the exercise record on the fragment's executor.
                f.executor.execute(new BackgroundTask(f, date, tag, record, 2));
                break;
            }
            case 5:
                showDatePicker(f, f.calendar.getTimeInMillis(), new DateSelectionListener(f, 2));
                break;
            case 6:
                // Type 2 routes the confirmed time to the exercise screen's case.
                showTimePicker(f, f.time, 2);
                break;
            case 7:
                // Voice results reach the exercise screen through a ResultCallback set as the
                // listener.
                f.calcTaskHandle.setListener(new ResultCallback(f));
                break;
            default: {
                // Kind 8 lowers the duration by 5; kind 9, the only other kind that reaches here,
                // raises it by 5.
                int minutes = kind == 8 ? f.duration - 5 : f.duration + 5;
                // Out-of-range steps are ignored: 5 minus 5 gives 0 and 120 plus 5 gives 125, and
                // both are dropped, so the duration stays within 5 to 120.
                if (minutes < 5 || minutes > 120) break;
                f.duration = minutes;
                binding.sportMinuteText.setText(f.getString(R.string.minute_display_format, minutes));
                // A changed duration schedules a new calorie estimate.
                f.scheduleRecalc();
                break;
            }
        }
    }

    private static boolean loggedIn(BaseFragment f) {
        // Returns true with no side effects when logged in; otherwise it shows a toast and opens
        // the login screen with show_onekey set.
        if (AppConfig.getInstance().isLoggedIn()) return true;
        Toast.makeText(f.requireContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
        f.startActivity(new Intent(f.requireContext(), LoginActivity.class).putExtra("show_onekey", true));
        return false;
    }

    /**
     * Shown through the activity's fragment manager under the tag date_picker; the selection is
     * the fragment's calendar time in milliseconds.
     */
    private static void showDatePicker(BaseFragment f, long selection, DateSelectionListener listener) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setSelection(selection);
        MaterialDatePicker<Long> picker = builder.build();
        picker.addOnPositiveButtonClickListener(listener);
        picker.show(f.requireActivity().getSupportFragmentManager(), "date_picker");
    }

    /** The hour/minute dialog; its confirm goes to TimePickerConfirmListener's case for type. */
    private static void showTimePicker(BaseFragment f, String time, int type) {
        // Expects HH:mm, so "07:30" gives hour 7 and minute 30.
        String[] parts = time.split(":");
        int hour = 7;
        int minute = 0;
        // If parsing fails, the picker opens at 07:00. When only the minute is bad, the parsed
        // hour is kept and the minute stays 0, so "9" gives 09:00.
        try {
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        } catch (Exception e) {
            try {
                Log.w("InputFragment", "当前时间格式异常，回退默认时间", e);
            } catch (Throwable ignored) {
            }
        }
        Dialog dialog = new Dialog(f.requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is 85% of the screen width, for example 918 px on a 1080 px screen, and as
        // tall as its content.
        dialog.getWindow().setLayout((int) (f.getResources().getDisplayMetrics().widthPixels * 0.85),
                WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker hourPicker = (NumberPicker) dialog.findViewById(R.id.np_hour);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        // TwoDigitFormatter kinds 6 and 7 format the hour and the minute; their ranges are 0-23
        // and 0-59.
        hourPicker.setFormatter(new TwoDigitFormatter(6));
        NumberPicker minutePicker = (NumberPicker) dialog.findViewById(R.id.np_minute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
        minutePicker.setFormatter(new TwoDigitFormatter(7));
        // Cancel and confirm share the dialog and the type; confirm also gets both pickers so it
        // can read the chosen time.
        dialog.findViewById(R.id.btn_picker_cancel).setOnClickListener(new DialogClickListener(dialog, type));
        dialog.findViewById(R.id.btn_picker_confirm).setOnClickListener(new TimePickerConfirmListener(f, hourPicker, minutePicker, dialog, type));
        dialog.show();
    }
}
