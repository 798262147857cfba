/*
 * One click listener shared by many screens: the action code given at construction picks a branch,
 * and target is cast to that branch's type. An action and a target that don't match throw
 * ClassCastException on click. The branches close activities, open input fragments over the
 * current screen in the fl_content container with a back-stack entry, clear or toggle fields, show
 * the add-metric dialog, and stop voice recognition. Any code without its own case falls to the
 * weight branch.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.CorrelationActivity;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.ui.activity.AboutActivity;
import com.gd.beapulse.ui.activity.AgreementDetailActivity;
import com.gd.beapulse.ui.activity.ArticleListActivity;
import com.gd.beapulse.ui.activity.ExportHistoryActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.BloodPressureContentFragment;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietContentFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseContentFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.GlucoseSubDataFragment;
import com.gd.beapulse.ui.fragment.UricAcidContentFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightContentFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Iterator;
import java.util.List;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Loop counter in case 11; in case 15 it is set to 1 when the field is masked. Both uses
        // need it to start at 0.
        int i = 0;
        // Action code given to every tile listener created in case 11.
        int metricTileAction = 1;
        Object obj = this.target;
        switch (this.action) {
            // Cases 0, 1, 2, 5 and 9 only finish the activity that owns the button.
            case 0:
                AboutActivity aboutActivity = (AboutActivity) obj;
                int aboutValue = AboutActivity.DEFAULT_VALUE;
                aboutActivity.finish();
                break;
            case 1:
                AgreementDetailActivity agreementDetailActivity = (AgreementDetailActivity) obj;
                int agreementFlag = AgreementDetailActivity.DEFAULT_FLAG;
                agreementDetailActivity.finish();
                break;
            case 2:
                ArticleListActivity articleListActivity = (ArticleListActivity) obj;
                int articleFlag = ArticleListActivity.DEFAULT_FLAG;
                articleListActivity.finish();
                break;
            case 3:
                BloodPressureContentFragment bloodPressureContentFragment = (BloodPressureContentFragment) obj;
                // Date string from DateFormatUtils.today(), used as the new input screen's date.
                String strTodayDate = DateFormatUtils.today();
                androidx.fragment.app.Fragment bloodPressureHost = bloodPressureContentFragment.getParentFragment();
                // The parent fragment is hidden rather than this fragment; without a parent the
                // click does nothing.
                if (bloodPressureHost != null) {
                    androidx.fragment.app.FragmentManager fragmentManager = bloodPressureContentFragment.requireActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(bloodPressureHost);
                    // The input fragment goes into the activity's fl_content container, tagged
                    // with its class name.
                    transaction.add(R.id.fl_content, BloodPressureInputFragment.newInstance(strTodayDate, null), "BloodPressureInputFragment");
                    // The back-stack entry lets Back undo both steps, removing the input screen
                    // and showing the parent again.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
                break;
            case 4:
                InputFieldController inputFieldController = (InputFieldController) obj;
                EditText editText = inputFieldController.editText;
                // Clears the text in place and then calls notifyChanged; with no EditText nothing
                // happens.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputFieldController.notifyChanged();
                    break;
                }
                break;
            case 5:
                CorrelationActivity correlationActivity = (CorrelationActivity) obj;
                int correlationFlag = CorrelationActivity.DEFAULT_FLAG;
                correlationActivity.finish();
                break;
            case 6:
                DietContentFragment dietContentFragment = (DietContentFragment) obj;
                try {
                    androidx.fragment.app.FragmentManager fragmentManager = dietContentFragment.requireActivity().getSupportFragmentManager();
                    // Scans the activity's top-level fragments, not this fragment's children.
                    Iterator iterator = fragmentManager.getFragments().iterator();
                    androidx.fragment.app.Fragment visibleFragment;
                    // Find the visible top-level tab fragment to hide behind the input screen
                    while (true) {
                        if (!iterator.hasNext()) {
                            visibleFragment = null;
                            break;
                        }
                        visibleFragment = (androidx.fragment.app.Fragment) iterator.next();
                        // Skips null, detached and hidden fragments, and any visible one whose tag
                        // is not one of the four tab tags. The first match ends the loop, and
                        // running out of fragments leaves null.
                        if (visibleFragment == null || !visibleFragment.isAdded() || visibleFragment.isHidden()) {
                            continue;
                        }
                        String tag = visibleFragment.getTag();
                        if (tag != null && ("HomeFragment".equals(tag) || "RecordFragment".equals(tag) || "HealthArticleFragment".equals(tag) || "MineFragment".equals(tag))) {
                            break;
                        }
                    }
                    DietInputFragment dietInputFragment = new DietInputFragment();
                    FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(fragmentManager);
                    // With no matching tab nothing is hidden, and the input screen is simply added
                    // on top.
                    if (visibleFragment != null) {
                        transaction.hide(visibleFragment);
                    }
                    // Added to fl_content through FragmentTransactionBuilder, with a back-stack
                    // entry so Back removes it and shows the hidden tab again.
                    transaction.add(R.id.fl_content, dietInputFragment, "DietInputFragment", 1);
                    transaction.addToBackStack(null);
                    transaction.commitInternal(false);
                    break;
                } catch (Exception e) {
                    // Logging failures are ignored
                    try {
                        // Any exception from requireActivity (fragment not attached), the scan or
                        // the commit is logged here, and the click has no other effect.
                        Log.e("DietContent", "", e);
                    } catch (Throwable ignored) {
                    }
                    break;
                }
            case 7:
                ((ItemActionHandler) obj).execute();
                break;
            case 8:
                ExerciseContentFragment exerciseContentFragment = (ExerciseContentFragment) obj;
                List list = ExerciseContentFragment.timeSlotLabels;
                try {
                    // Same flow as case 6, opening the exercise input screen instead.
                    androidx.fragment.app.FragmentManager fragmentManager = exerciseContentFragment.requireActivity().getSupportFragmentManager();
                    Iterator iterator = fragmentManager.getFragments().iterator();
                    androidx.fragment.app.Fragment visibleFragment;
                    // Find the visible top-level tab fragment to hide behind the input screen
                    while (true) {
                        if (!iterator.hasNext()) {
                            visibleFragment = null;
                            break;
                        }
                        visibleFragment = (androidx.fragment.app.Fragment) iterator.next();
                        if (visibleFragment == null || !visibleFragment.isAdded() || visibleFragment.isHidden()) {
                            continue;
                        }
                        String tag = visibleFragment.getTag();
                        if (tag != null && ("HomeFragment".equals(tag) || "RecordFragment".equals(tag) || "HealthArticleFragment".equals(tag) || "MineFragment".equals(tag))) {
                            break;
                        }
                    }
                    ExerciseInputFragment exerciseInputFragment = new ExerciseInputFragment();
                    FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(fragmentManager);
                    if (visibleFragment != null) {
                        transaction.hide(visibleFragment);
                    }
                    transaction.add(R.id.fl_content, exerciseInputFragment, "ExerciseInputFragment", 1);
                    transaction.addToBackStack(null);
                    transaction.commitInternal(false);
                    break;
                } catch (Exception e2) {
                    // Logging failures are ignored
                    try {
                        // Failures are only logged, under the ExerciseContent tag.
                        Log.e("ExerciseContent", "", e2);
                    } catch (Throwable ignored) {
                    }
                    break;
                }
            case 9:
                ExportHistoryActivity exportHistoryActivity = (ExportHistoryActivity) obj;
                int exportFlag = ExportHistoryActivity.DEFAULT_FLAG;
                exportHistoryActivity.finish();
                break;
            case 10:
                GlucoseSubDataFragment glucoseSubDataFragment = (GlucoseSubDataFragment) obj;
                try {
                    // The fragment is built by reflection through its no-argument constructor
                    // before the scan. A failing constructor is therefore caught and logged like a
                    // failed transaction.
                    BaseFragment baseFragment = (BaseFragment) GlucoseInputSimpleFragment.class.getDeclaredConstructor(null).newInstance(null);
                    androidx.fragment.app.FragmentManager fragmentManager = glucoseSubDataFragment.requireActivity().getSupportFragmentManager();
                    Iterator iterator = fragmentManager.getFragments().iterator();
                    androidx.fragment.app.Fragment visibleFragment;
                    // Find the visible top-level tab fragment to hide behind the input screen
                    while (true) {
                        if (!iterator.hasNext()) {
                            visibleFragment = null;
                            break;
                        }
                        visibleFragment = (androidx.fragment.app.Fragment) iterator.next();
                        if (visibleFragment == null || !visibleFragment.isAdded() || visibleFragment.isHidden()) {
                            continue;
                        }
                        String tag = visibleFragment.getTag();
                        if (tag != null && ("HomeFragment".equals(tag) || "RecordFragment".equals(tag) || "HealthArticleFragment".equals(tag) || "MineFragment".equals(tag))) {
                            break;
                        }
                    }
                    // From here on, the same hide-and-add steps as cases 6 and 8.
                    FragmentTransactionBuilder transaction = new FragmentTransactionBuilder(fragmentManager);
                    if (visibleFragment != null) {
                        transaction.hide(visibleFragment);
                    }
                    transaction.add(R.id.fl_content, baseFragment, "GlucoseInputSimpleFragment", 1);
                    transaction.addToBackStack(null);
                    transaction.commitInternal(false);
                    break;
                } catch (Exception e3) {
                    // Logging failures are ignored
                    try {
                        Log.e("GlucoseSubData", "导航失败: GlucoseInputSimpleFragment", e3);
                    } catch (Throwable ignored) {
                    }
                    break;
                }
            case 11:
                // Case 11 needs the MainActivity as target and builds a new AddMetricDialog on
                // every click.
                MainActivity mainActivity = (MainActivity) obj;
                int tabIndex = MainActivity.DEFAULT_TAB_INDEX;
                AddMetricDialog addMetricDialog = new AddMetricDialog(mainActivity);
                // Inflated without a parent view; the dialog gets this view as its content further
                // down.
                View viewInflate = mainActivity.getLayoutInflater().inflate(R.layout.dialog_add_metric, (ViewGroup) null);
                ViewGroup viewGroup = (ViewGroup) viewInflate.findViewById(R.id.add_grid);
                while (i < viewGroup.getChildCount()) {
                    View childAt = viewGroup.getChildAt(i);
                    // Only children with a String tag get a MetricTileClickListener, holding the
                    // activity, the dialog and the tile; other children get no listener.
                    if (childAt.getTag() instanceof String) {
                        childAt.setOnClickListener(new MetricTileClickListener(mainActivity, addMetricDialog, childAt, metricTileAction));
                    }
                    i++;
                }
                // The content is set after every tile listener is attached, and then the dialog is
                // shown.
                addMetricDialog.setContentView(viewInflate);
                addMetricDialog.show();
                break;
            case 12:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) obj;
                // The picker's header toggle, through its public views: the confirm button follows
                // whether a date is selected and the toggle flips; the input mode itself is the
                // picker's own (it has no public setter).
                View pickerView = materialDatePicker.requireView();
                pickerView.findViewById(R.id.confirm_button).setEnabled(materialDatePicker.getSelection() != null);
                ((android.widget.Checkable) pickerView.findViewById(R.id.mtrl_picker_header_toggle)).toggle();
                break;
            case 13:
                AddMetricDialog addMetricDialog2 = (AddMetricDialog) obj;
                int memberFlag = MemberCenterActivity.DEFAULT_FLAG;
                // Case 13 closes the add-metric dialog.
                addMetricDialog2.dismiss();
                break;
            case 14:
                SwitchHolder switchHolder = (SwitchHolder) obj;
                Switch switchView = switchHolder.switchView;
                // Case 14 flips the switch; setChecked notifies the switch's checked-change
                // listener when the state changes.
                switchView.setChecked(!switchView.isChecked());
                break;
            case 15:
                PasswordFieldController passwordFieldController = (PasswordFieldController) obj;
                TextView textView = passwordFieldController.passwordField;
                if (textView != null) {
                    // The cursor position is saved before the transformation method changes and
                    // set again afterwards. A value of -1, meaning no selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordFieldController.passwordField;
                    // A PasswordTransformationMethod means the text is masked, so it is unmasked
                    // with null; any other method, or none, is replaced by the masking one.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        i = 1;
                    }
                    TextView textView3 = passwordFieldController.passwordField;
                    if (i != 0) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordFieldController.passwordField.setSelection(selectionEnd);
                    }
                    // refreshState runs after the change, so the controller sees the new masking
                    // state.
                    passwordFieldController.refreshState();
                    break;
                }
                break;
            case 16:
                UricAcidContentFragment uricAcidContentFragment = (UricAcidContentFragment) obj;
                String strTodayDate2 = DateFormatUtils.today();
                androidx.fragment.app.Fragment uricAcidHost = uricAcidContentFragment.getParentFragment();
                if (uricAcidHost != null) {
                    androidx.fragment.app.FragmentManager fragmentManager = uricAcidContentFragment.requireActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(uricAcidHost);
                    // Case 16 follows case 3 for uric acid: parent hidden, input screen added with
                    // today's date, and a back-stack entry.
                    transaction.add(R.id.fl_content, UricAcidInputFragment.newInstance(strTodayDate2, null), "UricAcidInputFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
                break;
            case 17:
                TaskHandle taskHandle = (TaskHandle) obj;
                SpeechRecognizerWrapper speechRecognizerWrapper = (SpeechRecognizerWrapper) taskHandle.recognizer;
                // getClass() throws NullPointerException on a null wrapper before anything is
                // stopped.
                speechRecognizerWrapper.getClass();
                try {
                    // A failure to stop is logged and swallowed, so cancel below still runs.
                    speechRecognizerWrapper.speechRecognizer.stopListening();
                } catch (Exception e4) {
                    // Logging failures are ignored
                    try {
                        Log.w("VoiceInputHelper", "", e4);
                    } catch (Throwable ignored) {
                    }
                }
                // Runs on both paths, after stopListening.
                taskHandle.cancel();
                break;
            default:
                // Every code without its own case lands here and opens the weight input screen,
                // under the same parent-fragment rule as case 3.
                WeightContentFragment weightContentFragment = (WeightContentFragment) obj;
                String strTodayDate3 = DateFormatUtils.today();
                androidx.fragment.app.Fragment weightHost = weightContentFragment.getParentFragment();
                if (weightHost != null) {
                    androidx.fragment.app.FragmentManager fragmentManager = weightContentFragment.requireActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(weightHost);
                    // This newInstance takes a third argument, passed as null like the second.
                    transaction.add(R.id.fl_content, WeightInputFragment.newInstance(strTodayDate3, null, null), "WeightInputFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
                break;
        }
    }
}
