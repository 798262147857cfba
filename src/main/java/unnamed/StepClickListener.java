/*
 * Handles clicks on the glucose entry screen, with the kind index choosing one action: a date
 * picker, saving a reading, attaching a cancel listener, choosing one of six scenes, an hour and
 * minute dialog, or popping the back stack. Saving needs a signed-in user and a network; it builds
 * a GlucoseRecord from the fragment's date, time, scene and value and hands it to the fragment's
 * executor inside a DispatchRunnable. The time dialog starts from fragment.time split at ":" and
 * falls back to 7 and 0 when that cannot be parsed.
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
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.GlucoseStatus;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Locale;

public final class StepClickListener implements View.OnClickListener {
    public final int kind;
    public final GlucoseInputSimpleFragment fragment;

    public StepClickListener(GlucoseInputSimpleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                // The picker opens on the fragment's calendar date; DateSelectionListener with
                // kind 3 receives the chosen date.
                builder.setSelection(fragment.calendar.getTimeInMillis());
                MaterialDatePicker materialDatePicker = builder.build();
                materialDatePicker.addOnPositiveButtonClickListener(new DateSelectionListener(fragment, 3));
                materialDatePicker.show(fragment.requireActivity().getSupportFragmentManager(), "date_picker");
                break;
            }
            case 1: {
                // Without a login, a hint is shown and LoginActivity opens with show_onekey set to
                // true; nothing is saved.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    Toast.makeText(fragment.requireContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
                    fragment.startActivity(new Intent(fragment.requireContext(), LoginActivity.class).putExtra("show_onekey", true));
                    break;
                }

                Object[] objArr = new Object[1];
                float glucoseValue = fragment.glucoseValue;
                String dateString = fragment.dateFormat.format(fragment.calendar.getTime());
                // The time string is built by ReportTextUtils.concatWithSuffix from the date, a
                // space, fragment.time and ":00".
                String timeString = ReportTextUtils.concatWithSuffix(new StringBuilder().append(dateString).append(" "), fragment.time, ":00");
                GlucoseRecord record = new GlucoseRecord();
                record.setUserId(AppConfig.getCurrentUserId());
                record.setTime(timeString);
                record.setTag(fragment.scene);

                Locale US = Locale.US;
                objArr[0] = glucoseValue;
                // Locale.US keeps the decimal point a period on any device; 6.25f gives "6.3", so
                // the stored value is "6.3 mmol/L".
                String formattedValue = String.format(US, "%.1f", objArr);
                record.setValue(formattedValue.concat(" mmol/L"));
                // The status comes from the raw float, not from the one-decimal text.
                record.setStatus(GlucoseStatus.fromValue(glucoseValue).getCode());

                // The network is checked only after the record is built; without a network, a hint
                // is shown and nothing is queued.
                if (!TypefaceApplier.isNetworkAvailable(fragment.requireContext())) {
                    Toast.makeText(fragment.requireContext(), R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
                    break;
                }
                fragment.executor.execute(new DispatchRunnable(fragment, dateString, record, 11));
                break;
            }
            case 2:
                // This sets a ToggleHandler of kind 2 as cancelJob's listener and does nothing
                // else.
                fragment.cancelJob.setListener(new ToggleHandler(2, fragment));
                break;
            case 3:
                // Kinds 3 to 8 set the scene labels for before and after breakfast, lunch and
                // dinner, which later become the record's tag.
                fragment.setScene("早餐前血糖");
                break;
            case 4:
                fragment.setScene("早餐后血糖");
                break;
            case 5:
                fragment.setScene("午餐前血糖");
                break;
            case 6:
                fragment.setScene("午餐后血糖");
                break;
            case 7:
                fragment.setScene("晚餐前血糖");
                break;
            case 8:
                fragment.setScene("晚餐后血糖");
                break;
            case 9: {
                String[] timeParts = fragment.time.split(":");
                // The defaults survive only a failed parse: "9" sets hour to 9, then the missing
                // minute part throws and minute stays 0.
                int hour = 7;
                int minute = 0;
                try {
                    hour = Integer.parseInt(timeParts[0]);
                    minute = Integer.parseInt(timeParts[1]);
                } catch (Exception e) {
                    try {
                        // The log call has its own try, so a failure while logging still lets the
                        // dialog open.
                        Log.w("GlucoseInputSimpleFragment", "\u5f53\u524d\u65f6\u95f4\u683c\u5f0f\u5f02\u5e38\uff0c\u56de\u9000\u9ed8\u8ba4\u65f6\u95f4", e);
                    } catch (Throwable ignored) {
                    }
                }
                Dialog timeDialog = new Dialog(fragment.requireContext());
                timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                timeDialog.setContentView(R.layout.dialog_time_picker);
                timeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog is 85% of the screen width, e.g. 918 px on a 1080 px screen.
                timeDialog.getWindow().setLayout(
                        (int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.85),
                        WindowManager.LayoutParams.WRAP_CONTENT
                );

                NumberPicker hourPicker = (NumberPicker) timeDialog.findViewById(R.id.np_hour);
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(23);
                hourPicker.setValue(hour);
                hourPicker.setFormatter(new TwoDigitFormatter(6));

                NumberPicker minutePicker = (NumberPicker) timeDialog.findViewById(R.id.np_minute);
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
                minutePicker.setValue(minute);
                minutePicker.setFormatter(new TwoDigitFormatter(7));

                timeDialog.findViewById(R.id.btn_picker_cancel).setOnClickListener(new DialogClickListener(timeDialog, 3));
                // The confirm listener gets both pickers and the dialog, while the cancel listener
                // gets only the dialog.
                timeDialog.findViewById(R.id.btn_picker_confirm).setOnClickListener(new TimePickerConfirmListener(fragment, hourPicker, minutePicker, timeDialog, 3));
                timeDialog.show();
                break;
            }
            default:
                // Any kind outside 0 to 9, negatives included, pops the back stack.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
