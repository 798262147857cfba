/*
 * Handles the clicks of the weight-input fragment's controls, with one listener per control and
 * the id given at construction choosing the action. Branches read and write the fragment's shared
 * state (selectedDate, selectedTime, timePeriod, weightKg). Some branches open pickers or dialogs
 * whose own listeners, built with the same fragment, apply the user's choice later. The save
 * branch checks login, then the 1–300 weight range, then network availability, before handing a
 * WeightRecord to the fragment's dbExecutor. The period branches reset the time to that period's
 * default and refresh the buttons and label.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentWeightInputBinding;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.activity.HealthProfileActivity;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.fragment.WeightInputFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * 体重输入页面点击监听器：按 id 分发各按钮的点击事件。
 */
public final class ClickListenerWithId implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 date, 1 weight, 2 time, 3 back, 4 save, 5 to 7 period, 8
     * repeater listener, and any other value the health profile.
     */
    public final int id;
    /**
     * Fragment that every branch reads or updates; dialogs and toasts take their context from it.
     */
    public final WeightInputFragment mode_num;

    public ClickListenerWithId(WeightInputFragment weightInputFragment, int i) {
        this.id = i;
        this.mode_num = weightInputFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                // 日期选择
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                // The picker opens on the date already chosen; its selection is in epoch
                // milliseconds.
                builder.setSelection(mode_num.selectedDate.getTimeInMillis());
                MaterialDatePicker picker = builder.build();
                picker.addOnPositiveButtonClickListener(new DateSelectionListener(mode_num, 6));
                picker.show(mode_num.requireActivity().getSupportFragmentManager(), "date_picker");
                return;
            }
            case 1: {
                // 体重输入对话框
                Dialog dialog = new Dialog(mode_num.requireContext());
                // Feature 1 is Window.FEATURE_NO_TITLE.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_weight_input);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Width is 85% of the screen and height wraps content (-2), so a
                    // 1080-pixel-wide screen gives a 918-pixel-wide dialog; soft input mode 4 asks
                    // for the keyboard to be shown.
                    dialog.getWindow().setLayout((int) (mode_num.getResources().getDisplayMetrics().widthPixels * 0.85), -2);
                    dialog.getWindow().setSoftInputMode(4);
                }
                EditText text = (EditText) dialog.findViewById(R.id.et_weight);
                // Input is capped at 6 characters and is further restricted by DecimalInputFilter.
                text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new DecimalInputFilter()});
                text.setText(WeightFormatter.format(mode_num.weightKg));
                // Selecting the whole current value means the first keystroke replaces it.
                text.setSelection(0, text.getText().length());
                text.requestFocus();
                dialog.findViewById(R.id.btn_weight_dialog_cancel).setOnClickListener(new DialogClickListener(dialog, 8));
                // The confirm button and the keyboard's editor action lead to the same confirm
                // logic, each through its own WeightConfirmListener.
                dialog.findViewById(R.id.btn_weight_dialog_confirm).setOnClickListener(new WeightConfirmListener(mode_num, dialog, text));
                text.setOnEditorActionListener(new WeightConfirmListener(mode_num, dialog, text));
                dialog.show();
                text.post(new ViewRunnable(7, text));
                return;
            }
            case 2: {
                // 时间选择对话框，时间格式异常时回退到 7:00
                String[] parts = mode_num.selectedTime.split(":");
                int hour = 7;
                int minute;
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (Exception e) {
                    try {
                        Log.w("WeightInputFragment",
                                "\u5f53\u524d\u65f6\u95f4\u683c\u5f0f\u5f02\u5e38\uff0c\u56de\u9000\u9ed8\u8ba4\u65f6\u95f4",
                                e);
                    } catch (Throwable ignored) {}
                    minute = 0;
                }
                Dialog dialog = new Dialog(mode_num.requireContext());
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_time_picker);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setLayout((int) (mode_num.getResources().getDisplayMetrics().widthPixels * 0.85), -2);
                NumberPicker hourPicker = (NumberPicker) dialog.findViewById(R.id.np_hour);
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(23);
                // Hours range from 0 to 23 and minutes from 0 to 59; the parsed values are set as
                // they are.
                hourPicker.setValue(hour);
                hourPicker.setFormatter(new TwoDigitFormatter(12));
                NumberPicker minutePicker = (NumberPicker) dialog.findViewById(R.id.np_minute);
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
                minutePicker.setValue(minute);
                minutePicker.setFormatter(new TwoDigitFormatter(13));
                dialog.findViewById(R.id.btn_picker_cancel).setOnClickListener(new DialogClickListener(dialog, 7));
                dialog.findViewById(R.id.btn_picker_confirm)
                        .setOnClickListener(new TimePickerConfirmListener(mode_num, hourPicker, minutePicker, dialog, 7));
                dialog.show();
                return;
            }
            case 3:
                // Back pops the activity's fragment back stack instead of finishing the activity.
                mode_num.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            case 4:
                // 保存记录：需要登录、体重在 1~300 之间且网络可用
                if (!AppConfig.getInstance().isLoggedIn()) {
                    Toast.makeText(mode_num.requireContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
                    // When not logged in, the user is prompted and sent to the login screen with
                    // show_onekey set, and nothing is saved.
                    mode_num.startActivity(new Intent(mode_num.requireContext(), LoginActivity.class).putExtra("show_onekey", true));
                } else {
                    float weight = mode_num.weightKg;
                    // Both bounds are inclusive: 1.0 and 300.0 pass, while 0.9 and 300.1 show the
                    // range hint.
                    if (!(weight < 1.0F) && !(weight > 300.0F)) {
                        String date = mode_num.dateFormat.format(mode_num.selectedDate.getTime());
                        // The record time is passed as the formatted date plus a space, together
                        // with selectedTime and the suffix ":00".
                        String time = ReportTextUtils.concatWithSuffix(new StringBuilder().append(date).append(" "), mode_num.selectedTime, ":00");
                        WeightRecord record = new WeightRecord();
                        record.setUserId(AppConfig.getCurrentUserId());
                        record.setTime(time);
                        // The tag is the period name followed by 体重, with a null period treated as
                        // empty.
                        String tag = java.util.Objects.toString(mode_num.timePeriod, "") + "体重";
                        record.setTag(tag == null ? "" : tag);
                        record.setValue(weight);
                        // Network is checked last, so the record is built even when it ends up not
                        // being saved.
                        if (!TypefaceApplier.isNetworkAvailable(mode_num.requireContext())) {
                            Toast.makeText(mode_num.requireContext(), R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
                        } else {
                            // The save is handed to the fragment's dbExecutor instead of running
                            // in the click handler.
                            mode_num.dbExecutor.execute(new SaveWeightTask(mode_num, record, 0));
                        }
                    } else {
                        Toast.makeText(mode_num.requireContext(), R.string.weight_range_hint, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 5:
            case 6:
            case 7:
                // Ids 5, 6 and 7 map to 早上, 中午 and 晚上.
                mode_num.timePeriod = id == 5 ? "早上" : id == 6 ? "中午" : "晚上";
                // Choosing a period overwrites any time picked earlier with that period's default;
                // the label is set afterwards from the new value.
                mode_num.selectedTime = FontCallback.defaultTimeFor(mode_num.timePeriod);
                mode_num.refreshPeriodButtons();
                ((FragmentWeightInputBinding) mode_num.binding).selectedTimeText.setText(mode_num.selectedTime);
                return;
            case 8:
                mode_num.repeater.setListener(new FragmentAction(8, mode_num));
                return;
            default:
                // Any other id opens the health profile, and only when LoginCheck.check passes.
                if (LoginCheck.check(mode_num.requireContext())) {
                    mode_num.startActivity(new Intent(mode_num.requireContext(), HealthProfileActivity.class));
                }
                return;
        }
    }
}
