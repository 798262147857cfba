/*
 * Gathers the views of the fragment_blood_pressure_input layout into one holder of typed fields.
 * inflate creates a parentless tree and passes it to bind. bind looks up twenty-two child IDs in a
 * fixed order and stops at the first one missing. Nineteen of those views become fields next to
 * the root LinearLayout; tv_period_icon, tv_period_tip and tv_smart_match must exist but are not
 * kept. The holder adds no behaviour of its own: it only pairs each field with the view found
 * under its ID. When built by bind, every field is non-null.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class FragmentBloodPressureInputBinding implements BindingHolder {
    /**
     * btnBack is an ImageView, unlike btnSave and the TextView controls here, so bind's cast
     * requires an ImageView or subclass at btn_back.
     */
    public final ImageView btnBack;
    /**
     * The four plus and minus controls and the three period controls are all TextViews, so nothing
     * but constructor position keeps them apart.
     */
    public final TextView btnDiastolicMinus;
    public final TextView btnDiastolicPlus;
    public final TextView btnPeriodEvening;
    public final TextView btnPeriodMorning;
    public final TextView btnPeriodNoon;
    /**
     * AppCompatButton from androidx; the element at btn_save has to be that class or a subclass
     * for the cast to pass.
     */
    public final AppCompatButton btnSave;
    public final TextView btnSystolicMinus;
    public final TextView btnSystolicPlus;
    /**
     * etPulse is the only EditText in the holder; the systolic and diastolic value fields are
     * plain TextViews.
     */
    public final EditText etPulse;
    /**
     * Typed as FrameLayout; the ll_period_icon element must be one, or the cast in bind fails.
     */
    public final FrameLayout llPeriodIcon;
    public final LinearLayout rootView;
    /**
     * Typed as plain View and found without a cast, so any widget type works at statusBarSpacer;
     * only its absence fails bind.
     */
    public final View statusBarSpacer;
    /**
     * tvDate and tvSelectedTime are LinearLayouts, matching their casts in bind; the TextView
     * fields for those IDs' text are tvDateText and tvSelectedTimeText.
     */
    public final LinearLayout tvDate;
    public final TextView tvDateText;
    public final TextView tvDiastolicValue;
    public final TextView tvPeriodText;
    public final LinearLayout tvSelectedTime;
    public final TextView tvSelectedTimeText;
    public final TextView tvSystolicValue;

    /**
     * Twenty positional parameters, most of them TextView, must arrive in this order; swapping
     * btnSystolicPlus with btnSystolicMinus would compile and leave each field pointing at the
     * other control. The call in bind passes them in exactly this order.
     */
    public FragmentBloodPressureInputBinding(LinearLayout rootView, ImageView btnBack, TextView btnDiastolicMinus, TextView btnDiastolicPlus, TextView btnPeriodEvening, TextView btnPeriodMorning, TextView btnPeriodNoon, AppCompatButton btnSave, TextView btnSystolicMinus, TextView btnSystolicPlus, EditText etPulse, FrameLayout llPeriodIcon, View statusBarSpacer, LinearLayout tvDate, TextView tvDateText, TextView tvDiastolicValue, TextView tvPeriodText, LinearLayout tvSelectedTime, TextView tvSelectedTimeText, TextView tvSystolicValue) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDiastolicMinus = btnDiastolicMinus;
        this.btnDiastolicPlus = btnDiastolicPlus;
        this.btnPeriodEvening = btnPeriodEvening;
        this.btnPeriodMorning = btnPeriodMorning;
        this.btnPeriodNoon = btnPeriodNoon;
        this.btnSave = btnSave;
        this.btnSystolicMinus = btnSystolicMinus;
        this.btnSystolicPlus = btnSystolicPlus;
        this.etPulse = etPulse;
        this.llPeriodIcon = llPeriodIcon;
        this.statusBarSpacer = statusBarSpacer;
        this.tvDate = tvDate;
        this.tvDateText = tvDateText;
        this.tvDiastolicValue = tvDiastolicValue;
        this.tvPeriodText = tvPeriodText;
        this.tvSelectedTime = tvSelectedTime;
        this.tvSelectedTimeText = tvSelectedTimeText;
        this.tvSystolicValue = tvSystolicValue;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentBloodPressureInputBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout parameters are not
        // resolved against any container; bind then checks the result.
        return bind(inflater.inflate(R.layout.fragment_blood_pressure_input, null, false));
    }

    /**
     * Works for any root that is a LinearLayout with all twenty-two IDs in its subtree, whether
     * inflated here or created elsewhere.
     */
    public static FragmentBloodPressureInputBinding bind(View rootView) {
        // id is set before each lookup, so the failure branch reports the first missing view. A
        // layout lacking btn_save, for example, passes the six checks before it and stops there,
        // leaving the later fifteen IDs unprobed.
        int id = R.id.btn_back;
        ImageView btnBack = (ImageView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_diastolic_minus;
            TextView btnDiastolicMinus = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_diastolic_minus);
            if (btnDiastolicMinus != null) {
                id = R.id.btn_diastolic_plus;
                TextView btnDiastolicPlus = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_diastolic_plus);
                if (btnDiastolicPlus != null) {
                    id = R.id.btn_period_evening;
                    TextView btnPeriodEvening = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_period_evening);
                    if (btnPeriodEvening != null) {
                        id = R.id.btn_period_morning;
                        TextView btnPeriodMorning = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_period_morning);
                        if (btnPeriodMorning != null) {
                            id = R.id.btn_period_noon;
                            TextView btnPeriodNoon = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_period_noon);
                            if (btnPeriodNoon != null) {
                                id = R.id.btn_save;
                                AppCompatButton btnSave = (AppCompatButton) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_save);
                                if (btnSave != null) {
                                    id = R.id.btn_systolic_minus;
                                    TextView btnSystolicMinus = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_systolic_minus);
                                    if (btnSystolicMinus != null) {
                                        id = R.id.btn_systolic_plus;
                                        TextView btnSystolicPlus = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_systolic_plus);
                                        if (btnSystolicPlus != null) {
                                            id = R.id.et_pulse;
                                            EditText etPulse = (EditText) ViewInsetsHelper.findChildViewById(rootView, R.id.et_pulse);
                                            if (etPulse != null) {
                                                id = R.id.ll_period_icon;
                                                FrameLayout llPeriodIcon = (FrameLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.ll_period_icon);
                                                if (llPeriodIcon != null) {
                                                    id = R.id.statusBarSpacer;
                                                    // This is the one lookup without a cast, so this
                                                    // check can fail only by absence, never by type.
                                                    View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, R.id.statusBarSpacer);
                                                    if (statusBarSpacer != null) {
                                                        id = R.id.tv_date;
                                                        // The cast to LinearLayout means a TextView placed
                                                        // at tv_date would fail with ClassCastException, not
                                                        // with a missing-view message.
                                                        LinearLayout tvDate = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_date);
                                                        if (tvDate != null) {
                                                            id = R.id.tv_date_text;
                                                            TextView tvDateText = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_date_text);
                                                            if (tvDateText != null) {
                                                                id = R.id.tv_diastolic_value;
                                                                TextView tvDiastolicValue = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_diastolic_value);
                                                                if (tvDiastolicValue != null) {
                                                                    // tv_period_icon must exist for bind to succeed, but
                                                                    // it is held only in this local and no field exposes
                                                                    // it.
                                                                    id = R.id.tv_period_icon;
                                                                    TextView tvPeriodIcon = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_period_icon);
                                                                    if (tvPeriodIcon != null) {
                                                                        id = R.id.tv_period_text;
                                                                        TextView tvPeriodText = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_period_text);
                                                                        if (tvPeriodText != null) {
                                                                            // tv_period_tip is likewise required and not kept.
                                                                            id = R.id.tv_period_tip;
                                                                            TextView tvPeriodTip = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_period_tip);
                                                                            if (tvPeriodTip != null) {
                                                                                id = R.id.tv_selected_time;
                                                                                LinearLayout tvSelectedTime = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_selected_time);
                                                                                if (tvSelectedTime != null) {
                                                                                    id = R.id.tv_selected_time_text;
                                                                                    TextView tvSelectedTimeText = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_selected_time_text);
                                                                                    if (tvSelectedTimeText != null) {
                                                                                        // tv_smart_match is the third required view with no
                                                                                        // field.
                                                                                        id = R.id.tv_smart_match;
                                                                                        TextView tvSmartMatch = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_smart_match);
                                                                                        if (tvSmartMatch != null) {
                                                                                            id = R.id.tv_systolic_value;
                                                                                            TextView tvSystolicValue = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_systolic_value);
                                                                                            if (tvSystolicValue != null) {
                                                                                                // Reached only after all twenty-two lookups
                                                                                                // succeeded; the root is cast last, so a root of
                                                                                                // another type throws ClassCastException rather than
                                                                                                // producing a missing-view message.
                                                                                                return new FragmentBloodPressureInputBinding((LinearLayout) rootView, btnBack, btnDiastolicMinus, btnDiastolicPlus, btnPeriodEvening, btnPeriodMorning, btnPeriodNoon, btnSave, btnSystolicMinus, btnSystolicPlus, etPulse, llPeriodIcon, statusBarSpacer, tvDate, tvDateText, tvDiastolicValue, tvPeriodText, tvSelectedTime, tvSelectedTimeText, tvSystolicValue);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message embeds getResourceName(id), the full resource name of the first missing
        // view; the null return after it is reached only if fail returns.
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
