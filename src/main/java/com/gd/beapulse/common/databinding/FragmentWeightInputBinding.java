/*
 * Gives typed access to the views of the fragment_weight_input layout. inflate builds that layout
 * with no parent and hands the root to bind, which checks twenty-seven child ids in alphabetical
 * order. Only when all are present does it build the binding, keeping twenty-three of them plus
 * the root in public final fields. The first missing id is reported by resource name and bind then
 * yields null; after construction nothing changes, and getRoot returns the LinearLayout bind was
 * given.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * Uses many of the same id names as the uric acid input binding, such as btn_period_morning,
 * btn_save, iv_mic and tv_date, and casts them to the same types. Both bindings depend on those
 * views having these classes.
 */
public final class FragmentWeightInputBinding implements BindingHolder {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Found under btn_cancel and typed ImageView. Any other class under that id makes bind throw
    * ClassCastException.
    */
   @NonNull
   public final ImageView cancelButton;

   @NonNull
   public final TextView minusButton;

   /**
    * eveningPeriodButton comes before morningPeriodButton and noonPeriodButton because both bind
    * and the constructor follow the alphabetical order of btn_period_evening, btn_period_morning
    * and btn_period_noon.
    */
   @NonNull
   public final TextView eveningPeriodButton;

   @NonNull
   public final TextView morningPeriodButton;

   @NonNull
   public final TextView noonPeriodButton;

   @NonNull
   public final TextView plusButton;

   /**
    * The only AppCompat widget in this binding. The layout must use AppCompatButton or a subclass
    * under btn_save.
    */
   @NonNull
   public final AppCompatButton saveButton;

   /**
    * Found under iv_mic yet typed LinearLayout, as in the uric acid input binding.
    */
   @NonNull
   public final LinearLayout micContainer;

   @NonNull
   public final LinearLayout heightInfoLayout;

   /**
    * The FrameLayout under ll_period_icon. The tv_period_icon text view is only checked for
    * presence and has no field.
    */
   @NonNull
   public final FrameLayout periodIconContainer;

   /**
    * weightValueLayout (ll_weight_value) and weightValueText (tv_weight_value) are distinct views:
    * one is a LinearLayout and the other a TextView.
    */
   @NonNull
   public final LinearLayout weightValueLayout;

   /**
    * Typed as plain View, so its lookup has no cast and any class is accepted under
    * statusBarSpacer.
    */
   @NonNull
   public final View statusBarSpacer;

   @NonNull
   public final TextView bmiPreviewText;

   /**
    * Found under tv_date but typed LinearLayout. The date text is dateText, found under
    * tv_date_text.
    */
   @NonNull
   public final LinearLayout dateLayout;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final TextView heightValueText;

   /**
    * lastWeightText comes from tv_last_weight and lastWeightDateText from tv_last_weight_date.
    * They are adjacent TextView parameters, so their order in the constructor call matters.
    */
   @NonNull
   public final TextView lastWeightText;

   @NonNull
   public final TextView lastWeightDateText;

   @NonNull
   public final TextView periodText;

   @NonNull
   public final LinearLayout selectedTimeLayout;

   @NonNull
   public final TextView selectedTimeText;

   @NonNull
   public final TextView weightChangeText;

   @NonNull
   public final TextView weightValueText;

   /**
    * Assigns each of the twenty-four arguments to its field with no checks. Runs of TextView
    * parameters, for example dateText through periodText, mean a swapped argument compiles and
    * silently binds the wrong view. Callers other than bind must pass non-null views.
    */
   public FragmentWeightInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton, @NonNull TextView minusButton, @NonNull TextView eveningPeriodButton, @NonNull TextView morningPeriodButton, @NonNull TextView noonPeriodButton, @NonNull TextView plusButton, @NonNull AppCompatButton saveButton, @NonNull LinearLayout micContainer, @NonNull LinearLayout heightInfoLayout, @NonNull FrameLayout periodIconContainer, @NonNull LinearLayout weightValueLayout, @NonNull View statusBarSpacer, @NonNull TextView bmiPreviewText, @NonNull LinearLayout dateLayout, @NonNull TextView dateText, @NonNull TextView heightValueText, @NonNull TextView lastWeightText, @NonNull TextView lastWeightDateText, @NonNull TextView periodText, @NonNull LinearLayout selectedTimeLayout, @NonNull TextView selectedTimeText, @NonNull TextView weightChangeText, @NonNull TextView weightValueText) {
      this.rootView = rootView;
      this.cancelButton = cancelButton;
      this.minusButton = minusButton;
      this.eveningPeriodButton = eveningPeriodButton;
      this.morningPeriodButton = morningPeriodButton;
      this.noonPeriodButton = noonPeriodButton;
      this.plusButton = plusButton;
      this.saveButton = saveButton;
      this.micContainer = micContainer;
      this.heightInfoLayout = heightInfoLayout;
      this.periodIconContainer = periodIconContainer;
      this.weightValueLayout = weightValueLayout;
      this.statusBarSpacer = statusBarSpacer;
      this.bmiPreviewText = bmiPreviewText;
      this.dateLayout = dateLayout;
      this.dateText = dateText;
      this.heightValueText = heightValueText;
      this.lastWeightText = lastWeightText;
      this.lastWeightDateText = lastWeightDateText;
      this.periodText = periodText;
      this.selectedTimeLayout = selectedTimeLayout;
      this.selectedTimeText = selectedTimeText;
      this.weightChangeText = weightChangeText;
      this.weightValueText = weightValueText;
   }

   /**
    * view must be a LinearLayout, and it is cast only once every lookup has succeeded. Child casts
    * happen as each view is found, so a type mismatch throws ClassCastException and is never
    * reported as a missing id. The chain is 27 levels deep and stops at the first null.
    */
   public static FragmentWeightInputBinding bind(@NonNull View view) {
      // id always names the lookup under way. Example: with every view up to tv_last_weight_date
      // present but tv_manual_input_tip absent, id is R.id.tv_manual_input_tip on exit and the
      // message ends with id/tv_manual_input_tip. Ids after it are not checked, so a second
      // missing view shows up only once this one is restored.
      int id = R.id.btn_cancel;
      ImageView btn_cancel = (ImageView)ViewInsetsHelper.findChildViewById(view, R.id.btn_cancel);
      if (btn_cancel != null) {
         id = R.id.btn_minus;
         TextView btn_minus = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_minus);
         if (btn_minus != null) {
            id = R.id.btn_period_evening;
            TextView btn_period_evening = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_period_evening);
            if (btn_period_evening != null) {
               id = R.id.btn_period_morning;
               TextView btn_period_morning = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_period_morning);
               if (btn_period_morning != null) {
                  id = R.id.btn_period_noon;
                  TextView btn_period_noon = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_period_noon);
                  if (btn_period_noon != null) {
                     id = R.id.btn_plus;
                     TextView btn_plus = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_plus);
                     if (btn_plus != null) {
                        id = R.id.btn_save;
                        AppCompatButton btn_save = (AppCompatButton)ViewInsetsHelper.findChildViewById(view, R.id.btn_save);
                        if (btn_save != null) {
                           id = R.id.iv_mic;
                           LinearLayout iv_mic = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.iv_mic);
                           if (iv_mic != null) {
                              id = R.id.ll_height_info;
                              LinearLayout ll_height_info = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.ll_height_info);
                              if (ll_height_info != null) {
                                 id = R.id.ll_period_icon;
                                 FrameLayout ll_period_icon = (FrameLayout)ViewInsetsHelper.findChildViewById(view, R.id.ll_period_icon);
                                 if (ll_period_icon != null) {
                                    id = R.id.ll_weight_value;
                                    LinearLayout ll_weight_value = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.ll_weight_value);
                                    if (ll_weight_value != null) {
                                       id = R.id.statusBarSpacer;
                                       View statusBarSpacer = ViewInsetsHelper.findChildViewById(view, R.id.statusBarSpacer);
                                       if (statusBarSpacer != null) {
                                          id = R.id.tv_bmi_preview;
                                          TextView tv_bmi_preview = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bmi_preview);
                                          if (tv_bmi_preview != null) {
                                             id = R.id.tv_date;
                                             LinearLayout tv_date = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.tv_date);
                                             if (tv_date != null) {
                                                id = R.id.tv_date_text;
                                                TextView tv_date_text = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_date_text);
                                                if (tv_date_text != null) {
                                                   id = R.id.tv_height_value;
                                                   TextView tv_height_value = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_height_value);
                                                   if (tv_height_value != null) {
                                                      id = R.id.tv_last_weight;
                                                      TextView tv_last_weight = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_last_weight);
                                                      if (tv_last_weight != null) {
                                                         id = R.id.tv_last_weight_date;
                                                         TextView tv_last_weight_date = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_last_weight_date);
                                                         if (tv_last_weight_date != null) {
                                                            id = R.id.tv_manual_input_tip;
                                                            // tv_manual_input_tip, tv_period_icon, tv_period_tip
                                                            // and tv_smart_match are required for bind to
                                                            // succeed. They are not passed to the constructor,
                                                            // so the binding offers no field for them.
                                                            TextView tv_manual_input_tip = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_manual_input_tip);
                                                            if (tv_manual_input_tip != null) {
                                                               id = R.id.tv_period_icon;
                                                               TextView tv_period_icon = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_period_icon);
                                                               if (tv_period_icon != null) {
                                                                  id = R.id.tv_period_text;
                                                                  TextView tv_period_text = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_period_text);
                                                                  if (tv_period_text != null) {
                                                                     id = R.id.tv_period_tip;
                                                                     TextView tv_period_tip = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_period_tip);
                                                                     if (tv_period_tip != null) {
                                                                        id = R.id.tv_selected_time;
                                                                        LinearLayout tv_selected_time = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.tv_selected_time);
                                                                        if (tv_selected_time != null) {
                                                                           id = R.id.tv_selected_time_text;
                                                                           TextView tv_selected_time_text = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_selected_time_text);
                                                                           if (tv_selected_time_text != null) {
                                                                              id = R.id.tv_smart_match;
                                                                              TextView tv_smart_match = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_smart_match);
                                                                              if (tv_smart_match != null) {
                                                                                 id = R.id.tv_weight_change;
                                                                                 TextView tv_weight_change = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_weight_change);
                                                                                 if (tv_weight_change != null) {
                                                                                    id = R.id.tv_weight_value;
                                                                                    TextView tv_weight_value = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_weight_value);
                                                                                    if (tv_weight_value != null) {
                                                                                       // Reached only when all 27 lookups returned a view.
                                                                                       // The argument order follows the alphabetical lookup
                                                                                       // order with the four unkept views left out, which
                                                                                       // is how each local lines up with its constructor
                                                                                       // parameter.
                                                                                       return new FragmentWeightInputBinding((LinearLayout)view, btn_cancel, btn_minus, btn_period_evening, btn_period_morning, btn_period_noon, btn_plus, btn_save, iv_mic, ll_height_info, ll_period_icon, ll_weight_value, statusBarSpacer, tv_bmi_preview, tv_date, tv_date_text, tv_height_value, tv_last_weight, tv_last_weight_date, tv_period_text, tv_selected_time, tv_selected_time_text, tv_weight_change, tv_weight_value);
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
                  }
               }
            }
         }
      }
      // Each failed lookup ends here with id still naming it, and getResourceName converts that
      // integer to a readable name. If report returns, bind returns null, and callers of both bind
      // and inflate must handle it.
      BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates with a null parent and attachToRoot false, so the root is not attached anywhere and
    * must be added by the caller. Returns bind's result, which may be null.
    */
   public static FragmentWeightInputBinding inflate(@NonNull LayoutInflater inflater) {
      View v = inflater.inflate(R.layout.fragment_weight_input, null, false);
      return bind(v);
   }

   /**
    * Returns the root passed to the constructor, which is the view bind was called with.
    */
   @NonNull
   @Override
   public final View getRoot() {
      return rootView;
   }
}
