/*
 * Routes every click of the uric acid input fragment through one listener picked by kind, reading
 * and writing the fragment's calendar, time text, period and value fields. Date and time edits
 * open pickers whose results come back through DateSelectionListener and
 * TimePickerConfirmListener. Saving checks sign-in first, builds a record, checks the network and
 * only then hands the record to the fragment's write executor.
 */
package unnamed;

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
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * Clicks of the uric acid input screen by kind: 0 date, 1 time, 2 back, 3 save, 4 voice input,
 * 5-7 morning/noon/evening.
 */
public final class InputClickListener implements View.OnClickListener {
    public final int kind;
    public final UricAcidInputFragment fragment;

    public InputClickListener(UricAcidInputFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                // The picker opens on the day the fragment's calendar currently holds.
                builder.setSelection(fragment.calendar.getTimeInMillis());
                MaterialDatePicker<Long> picker = builder.build();
                picker.addOnPositiveButtonClickListener(new DateSelectionListener(fragment, 1));
                picker.show(fragment.requireActivity().getSupportFragmentManager(), "date_picker");
                break;
            }
            case 1: {
                // timeText is read as "HH:mm"; with no colon parts has one element and parts[1]
                // throws.
                String[] parts = fragment.timeText.split(":");
                int hour = 8;
                int minute = 0;
                // A failure keeps whatever parsed before it: "9" gives 9:00 because the minute
                // index throws, while "x:30" keeps the 8:00 default.
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (Exception e) {
                    try {
                        Log.w("UricAcidInputFragment", "当前时间格式异常，回退默认时间", e);
                    } catch (Throwable ignored) {
                    }
                }
                Dialog dialog = new Dialog(fragment.requireContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_time_picker);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog takes 85% of the screen width, e.g. 918 px on a 1080 px wide display,
                // and wraps its content height.
                dialog.getWindow().setLayout((int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.85),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                NumberPicker hourPicker = (NumberPicker) dialog.findViewById(R.id.np_hour);
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(23);
                hourPicker.setValue(hour);
                // Hours and minutes get TwoDigitFormatter kinds 6 and 7.
                hourPicker.setFormatter(new TwoDigitFormatter(6));
                NumberPicker minutePicker = (NumberPicker) dialog.findViewById(R.id.np_minute);
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
                minutePicker.setValue(minute);
                minutePicker.setFormatter(new TwoDigitFormatter(7));
                dialog.findViewById(R.id.btn_picker_cancel).setOnClickListener(new DialogClickListener(dialog, 6));
                // Confirm gets both pickers and the dialog so it can read the values; cancel gets
                // only the dialog.
                dialog.findViewById(R.id.btn_picker_confirm).setOnClickListener(new TimePickerConfirmListener(fragment, hourPicker, minutePicker, dialog, 6));
                dialog.show();
                break;
            }
            case 2:
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            case 3: {
                // Signed-out users are sent to login with show_onekey set, and nothing is built or
                // saved.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    Toast.makeText(fragment.requireContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
                    fragment.startActivity(new Intent(fragment.requireContext(), LoginActivity.class).putExtra("show_onekey", true));
                    break;
                }
                int value = fragment.uricAcidValue;
                String date = fragment.dateFormat.format(fragment.calendar.getTime());
                UricAcidRecord record = new UricAcidRecord();
                record.setUserId(AppConfig.getCurrentUserId());
                // Passes the date with a trailing space, the time text and ":00" to
                // concatWithSuffix.
                record.setTime(ReportTextUtils.concatWithSuffix(new StringBuilder().append(date).append(" "), fragment.timeText, ":00"));
                // Stored as text with its unit, e.g. 380 becomes "380 μmol/L".
                record.setValue(value + " μmol/L");
                // Same bands as the value colour: 150-420 normal, above high, below low.
                record.setStatus(value > 420 ? "high" : value < 150 ? "low" : "normal");
                // The tag is the period name plus a fixed suffix, so changing the period changes
                // the tag.
                record.setTag(fragment.periodName + "尿酸");
                // Checked after the record is built; offline, the record is dropped and only the
                // hint shows.
                if (!TypefaceApplier.isNetworkAvailable(fragment.requireContext())) {
                    Toast.makeText(fragment.requireContext(), R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The insert runs off the main thread on dbWriteExecutor through UiTaskRunnable
                // kind 16.
                fragment.dbWriteExecutor.execute(new UiTaskRunnable(fragment, 16, record));
                break;
            }
            case 4:
                fragment.datePickerHelper.setListener(new FragmentAction(1, fragment));
                break;
            default:
                // Kinds 5 and 6 pick morning and noon; 7 and any other kind pick evening.
                fragment.periodName = kind == 5 ? "早上" : kind == 6 ? "中午" : "晚上";
                fragment.timeText = FontCallback.defaultTimeFor(fragment.periodName);
                // Set after defaultTimeFor replaced the time, marking the period's default time as
                // chosen.
                fragment.isTimeSetExplicitly = true;
                fragment.binding.selectedTimeText.setText(fragment.timeText);
                fragment.updatePeriodSelection();
                break;
        }
    }
}
