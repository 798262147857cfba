/*
 * Routes clicks on the medication entry screen to actions on its MedicationInputFragment, with the
 * action picked by the integer code given at construction. One class serves many buttons: period
 * presets, date and time pickers, back, save, medication type, photo source and photo removal.
 * Most branches read or write fragment fields directly (period, time, calendar, saving, photoUri)
 * and update its binding, so they need the fragment attached and its view present. Save checks its
 * input on the click thread and then hands the finished record to the fragment's executor.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

public final class MedicationInputClickListener implements View.OnClickListener {
    public final MedicationInputFragment fragment;
    /**
     * Codes 0 to 10 select specific branches; any other value clears the photo.
     */
    public final int type;

    public MedicationInputClickListener(MedicationInputFragment medicationInputFragment, int i) {
        type = i;
        fragment = medicationInputFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MedicationInputFragment medicationInputFragment = fragment;
                // Choosing a period also sets its default time, here 07:15, so the time label
                // written just after matches the preset.
                medicationInputFragment.period = "早上";
                medicationInputFragment.time = "07:15";
                medicationInputFragment.updatePeriodButtons();
                ((FragmentMedicationInputBinding) medicationInputFragment.binding).selectedTimeText.setText(medicationInputFragment.time);
                return;
            case 1:
                MedicationInputFragment medicationInputFragment2 = fragment;
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                // The picker opens on the fragment calendar's current date in milliseconds; the
                // positive button passes the choice to DateSelectionListener with code 4.
                builder.setSelection(medicationInputFragment2.calendar.getTimeInMillis());
                MaterialDatePicker datePicker = builder.build();
                datePicker.addOnPositiveButtonClickListener(new DateSelectionListener(medicationInputFragment2, 4));
                datePicker.show(medicationInputFragment2.requireActivity().getSupportFragmentManager(), "date_picker");
                return;
            case 2:
                MedicationInputFragment medicationInputFragment3 = fragment;
                // The stored time is expected as hour and minute joined by a colon, so splitting
                // gives the hour part then the minute part.
                String[] parts = medicationInputFragment3.time.split(":");
                // The 07:00 defaults stay if parsing fails. A time with no colon throws on
                // parts[1], and non-digits throw NumberFormatException. If only the minute fails,
                // the parsed hour is kept with minute 0.
                int nowH = 7;
                int nowM = 0;
                try {
                    nowH = Integer.parseInt(parts[0]);
                    nowM = Integer.parseInt(parts[1]);
                } catch (Exception e) {
                    try {
                        // Logging is wrapped as well, so a failure inside Log cannot escape the
                        // click handler.
                        Log.w("MedicationInputFragment", "当前时间格式异常，回退默认时间", e);
                    } catch (Throwable ignore) {
                    }
                }
                Dialog dialog = new Dialog(medicationInputFragment3.requireContext());
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView is called.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_time_picker);
                // A fully transparent window background lets the layout's own background show in
                // place of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                // The width is 85 percent of the screen width, for example 918 px on a 1080 px
                // display; -2 is WRAP_CONTENT for the height.
                dialog.getWindow().setLayout((int) (medicationInputFragment3.getResources().getDisplayMetrics().widthPixels * 0.85), -2);
                NumberPicker npHour = (NumberPicker) dialog.findViewById(R.id.np_hour);
                npHour.setMinValue(0);
                npHour.setMaxValue(23);
                npHour.setValue(nowH);
                npHour.setFormatter(new TwoDigitFormatter(8));
                NumberPicker npMinute = (NumberPicker) dialog.findViewById(R.id.np_minute);
                npMinute.setMinValue(0);
                npMinute.setMaxValue(59);
                npMinute.setValue(nowM);
                npMinute.setFormatter(new TwoDigitFormatter(9));
                dialog.findViewById(R.id.btn_picker_cancel).setOnClickListener(new DialogClickListener(dialog, 5));
                // Confirm gets the fragment, both pickers and the dialog, while cancel gets only
                // the dialog.
                dialog.findViewById(R.id.btn_picker_confirm).setOnClickListener(new TimePickerConfirmListener(medicationInputFragment3, npHour, npMinute, dialog, 5));
                dialog.show();
                return;
            case 3:
                // Back pops the top entry of the activity's fragment back stack without saving
                // anything.
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            case 4:
                MedicationInputFragment medicationInputFragment4 = fragment;
                // The saving flag blocks double taps: a click while a save is in progress does
                // nothing.
                if (!medicationInputFragment4.saving) {
                    medicationInputFragment4.saving = true;
                    ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setEnabled(false);
                    ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setText(R.string.med_saving_hint);
                    // Each failed check below resets saving, enables the button again and restores
                    // its label, so the user can retry. Here a logged-out user is told to log in
                    // and LoginActivity is opened with show_onekey set.
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        medicationInputFragment4.saving = false;
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setEnabled(true);
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setText(R.string.btn_save);
                        Toast.makeText(medicationInputFragment4.requireContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
                        medicationInputFragment4.startActivity(new Intent(medicationInputFragment4.requireContext(), LoginActivity.class).putExtra("show_onekey", true));
                        return;
                    }
                    String medName = FipsMode.getTrimmedText(((FragmentMedicationInputBinding) medicationInputFragment4.binding).medNameInput);
                    String dosage = FipsMode.getTrimmedText(((FragmentMedicationInputBinding) medicationInputFragment4.binding).dosageInput);
                    // A medication name is required; the dosage may be empty.
                    if (medName.isEmpty()) {
                        medicationInputFragment4.saving = false;
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setEnabled(true);
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setText(R.string.btn_save);
                        Toast.makeText(medicationInputFragment4.requireContext(), R.string.enter_med_name, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The value is the type prefix followed directly by the name, then a space and
                    // the dosage when there is one. For example, type T, name Aspirin and dosage
                    // 100mg give TAspirin 100mg.
                    StringBuilder valueBuilder = new StringBuilder();
                    valueBuilder.append(medicationInputFragment4.medicationType).append(medName);
                    if (!dosage.isEmpty()) {
                        valueBuilder.append(" ").append(dosage);
                    }
                    // A null tag stops the save after only the button reset, with no message
                    // shown.
                    String medPeriod = FontCallback.buildTag(medicationInputFragment4.period, "用药");
                    if (medPeriod == null) {
                        medicationInputFragment4.saving = false;
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setEnabled(true);
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setText(R.string.btn_save);
                        return;
                    }
                    // The date comes from the fragment's dateFormat and the time gets :00 added,
                    // so a 12:15 time ends in 12:15:00.
                    String dateStr = medicationInputFragment4.dateFormat.format(medicationInputFragment4.calendar.getTime());
                    String timeStr = ReportTextUtils.concatWithSuffix(new StringBuilder().append(dateStr).append(" "), medicationInputFragment4.time, ":00");
                    MedicationRecord newRecord = new MedicationRecord();
                    newRecord.setUserId(AppConfig.getCurrentUserId());
                    MedicationRecord existingRecord = medicationInputFragment4.record;
                    // When editing an existing record its id is carried over; otherwise the new
                    // record's id is left unset.
                    if (existingRecord != null) {
                        newRecord.setId(existingRecord.getId());
                    }
                    newRecord.setTime(timeStr);
                    newRecord.setTag(medPeriod);
                    newRecord.setValue(valueBuilder.toString());
                    // Network availability is checked last, after the record is built; with no
                    // network the button is restored and a network message is shown.
                    if (!TypefaceApplier.isNetworkAvailable(medicationInputFragment4.requireContext())) {
                        medicationInputFragment4.saving = false;
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setEnabled(true);
                        ((FragmentMedicationInputBinding) medicationInputFragment4.binding).saveButton.setText(R.string.btn_save);
                        Toast.makeText(medicationInputFragment4.requireContext(), R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On this path saving stays true and the button stays disabled; the remaining
                    // work runs on the fragment's executor.
                    medicationInputFragment4.executor.execute(new BackgroundTask(medicationInputFragment4, dateStr, medPeriod, newRecord, 4));
                    return;
                }
                return;
            case 5:
                MedicationInputFragment medicationInputFragment5 = fragment;
                medicationInputFragment5.period = "中午";
                medicationInputFragment5.time = "12:15";
                medicationInputFragment5.updatePeriodButtons();
                ((FragmentMedicationInputBinding) medicationInputFragment5.binding).selectedTimeText.setText(medicationInputFragment5.time);
                return;
            case 6:
                MedicationInputFragment medicationInputFragment6 = fragment;
                medicationInputFragment6.period = "晚上";
                medicationInputFragment6.time = "18:15";
                medicationInputFragment6.updatePeriodButtons();
                ((FragmentMedicationInputBinding) medicationInputFragment6.binding).selectedTimeText.setText(medicationInputFragment6.time);
                return;
            case 7:
                // Codes 7 and 8 set the medication type through the fragment, each with its own
                // literal type string.
                fragment.updateMedicationType("吃药");
                return;
            case 8:
                fragment.updateMedicationType("打针");
                return;
            case 9:
                MedicationInputFragment medicationInputFragment7 = fragment;
                // Does nothing unless the fragment reports active. While initialized is set, only
                // the recognizing_waiting toast is shown. Otherwise a two-item dialog offers the
                // photo sources, and DialogItemClickListener with code 1 handles the choice.
                if (medicationInputFragment7.isActive()) {
                    if (medicationInputFragment7.initialized) {
                        Toast.makeText(medicationInputFragment7.requireContext(), R.string.recognizing_waiting, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        new AlertDialog.Builder(medicationInputFragment7.requireContext()).setTitle(R.string.photo_source_title).setItems(new String[]{medicationInputFragment7.getString(R.string.photo_recognize), medicationInputFragment7.getString(R.string.photo_recognize_pick_gallery)}, new DialogItemClickListener(1, medicationInputFragment7)).setNegativeButton(R.string.cancel, null).show();
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                // Only registers a FragmentAction with code 3 as the lifecycle helper's listener;
                // nothing else runs at click time.
                fragment.lifecycleHelper.setListener(new FragmentAction(3, fragment));
                return;
            default:
                // Any code other than 0 to 10 clears the photo: it drops the Uri, empties the
                // preview and hides both the preview container and the delete icon.
                MedicationInputFragment medicationInputFragment8 = fragment;
                medicationInputFragment8.photoUri = null;
                ((FragmentMedicationInputBinding) medicationInputFragment8.binding).photoPreviewImage.setImageDrawable(null);
                ((FragmentMedicationInputBinding) medicationInputFragment8.binding).photoPreviewContainer.setVisibility(View.GONE);
                ((FragmentMedicationInputBinding) medicationInputFragment8.binding).photoDeleteIcon.setVisibility(View.GONE);
                return;
        }
    }
}
