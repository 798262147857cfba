/*
 * Gives typed access to the views of the fragment_uric_acid_input layout. inflate builds that
 * layout with no parent and passes its root to bind. bind looks up each required child by id in a
 * fixed order; only when all of them are found does it hand the root and the kept views to the
 * constructor, whose public final fields then hold them for the life of the binding. A failed
 * lookup is reported with its resource name, and bind then yields null. getRoot returns the same
 * LinearLayout that bind received.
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

public final class FragmentUricAcidInputBinding implements BindingHolder {
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final ImageView backButton;

   @NonNull
   public final TextView minusButton;

   @NonNull
   public final TextView eveningPeriodButton;

   @NonNull
   public final TextView morningPeriodButton;

   @NonNull
   public final TextView noonPeriodButton;

   @NonNull
   public final TextView plusButton;

   @NonNull
   public final AppCompatButton saveButton;

   /**
    * Found under id iv_mic but typed LinearLayout. If the layout puts another class under that id,
    * the cast in bind throws ClassCastException instead of reporting a missing view.
    */
   @NonNull
   public final LinearLayout micContainer;

   @NonNull
   public final FrameLayout periodIconContainer;

   @NonNull
   public final View statusBarSpacer;

   /**
    * Found under id tv_date and typed LinearLayout, not TextView. The date text itself is
    * dateText, found under tv_date_text.
    */
   @NonNull
   public final LinearLayout dateLayout;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final TextView periodText;

   @NonNull
   public final LinearLayout selectedTimeLayout;

   @NonNull
   public final TextView selectedTimeText;

   @NonNull
   public final TextView uricAcidValueText;

   /**
    * Assigns each argument to the field of the same name and checks nothing, so a caller other
    * than bind must supply non-null views itself. Many parameters are adjacent TextViews, so
    * swapping two of them still compiles but binds the wrong views.
    */
   public FragmentUricAcidInputBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backButton, @NonNull TextView minusButton, @NonNull TextView eveningPeriodButton, @NonNull TextView morningPeriodButton, @NonNull TextView noonPeriodButton, @NonNull TextView plusButton, @NonNull AppCompatButton saveButton, @NonNull LinearLayout micContainer, @NonNull FrameLayout periodIconContainer, @NonNull View statusBarSpacer, @NonNull LinearLayout dateLayout, @NonNull TextView dateText, @NonNull TextView periodText, @NonNull LinearLayout selectedTimeLayout, @NonNull TextView selectedTimeText, @NonNull TextView uricAcidValueText) {
      this.rootLayout = rootLayout;
      this.backButton = backButton;
      this.minusButton = minusButton;
      this.eveningPeriodButton = eveningPeriodButton;
      this.morningPeriodButton = morningPeriodButton;
      this.noonPeriodButton = noonPeriodButton;
      this.plusButton = plusButton;
      this.saveButton = saveButton;
      this.micContainer = micContainer;
      this.periodIconContainer = periodIconContainer;
      this.statusBarSpacer = statusBarSpacer;
      this.dateLayout = dateLayout;
      this.dateText = dateText;
      this.periodText = periodText;
      this.selectedTimeLayout = selectedTimeLayout;
      this.selectedTimeText = selectedTimeText;
      this.uricAcidValueText = uricAcidValueText;
   }

   /**
    * view must itself be a LinearLayout, because it is cast only in the final step, after all
    * lookups; a wrong root type therefore fails there with ClassCastException. Ids are tried in
    * alphabetical order of their names and the first null stops the chain, so later ids are never
    * looked up.
    */
   public static FragmentUricAcidInputBinding bind(@NonNull View view) {
      // id is set to each id just before its lookup, so when a lookup returns null it still names
      // that view. Example: btn_back and btn_minus are found but btn_period_evening is not.
      // Control falls out of the nesting with id equal to R.id.btn_period_evening, and the report
      // ends with that resource's name, which ends in id/btn_period_evening.
      int id = R.id.btn_back;
      ImageView backButton = (ImageView)ViewInsetsHelper.findChildViewById(view, R.id.btn_back);
      if (backButton != null) {
         id = R.id.btn_minus;
         TextView minusButton = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_minus);
         if (minusButton != null) {
            id = R.id.btn_period_evening;
            TextView eveningPeriodButton = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_period_evening);
            if (eveningPeriodButton != null) {
               id = R.id.btn_period_morning;
               TextView morningPeriodButton = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_period_morning);
               if (morningPeriodButton != null) {
                  id = R.id.btn_period_noon;
                  TextView noonPeriodButton = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_period_noon);
                  if (noonPeriodButton != null) {
                     id = R.id.btn_plus;
                     TextView plusButton = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.btn_plus);
                     if (plusButton != null) {
                        id = R.id.btn_save;
                        AppCompatButton saveButton = (AppCompatButton)ViewInsetsHelper.findChildViewById(view, R.id.btn_save);
                        if (saveButton != null) {
                           id = R.id.iv_mic;
                           LinearLayout micContainer = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.iv_mic);
                           if (micContainer != null) {
                              id = R.id.ll_period_icon;
                              FrameLayout periodIconContainer = (FrameLayout)ViewInsetsHelper.findChildViewById(view, R.id.ll_period_icon);
                              if (periodIconContainer != null) {
                                 id = R.id.statusBarSpacer;
                                 // Kept as a plain View, so this lookup has no cast and accepts
                                 // any view class.
                                 View statusBarSpacer = ViewInsetsHelper.findChildViewById(view, R.id.statusBarSpacer);
                                 if (statusBarSpacer != null) {
                                    id = R.id.tv_date;
                                    LinearLayout dateLayout = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.tv_date);
                                    if (dateLayout != null) {
                                       id = R.id.tv_date_text;
                                       TextView dateText = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_date_text);
                                       if (dateText != null) {
                                          id = R.id.tv_period_icon;
                                          // tv_period_icon, and later tv_period_tip and
                                          // tv_smart_match, must exist for bind to succeed. Yet
                                          // none of them is passed to the constructor, and the
                                          // binding has no field for them.
                                          TextView periodIcon = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_period_icon);
                                          if (periodIcon != null) {
                                             id = R.id.tv_period_text;
                                             TextView periodText = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_period_text);
                                             if (periodText != null) {
                                                id = R.id.tv_period_tip;
                                                TextView periodTip = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_period_tip);
                                                if (periodTip != null) {
                                                   id = R.id.tv_selected_time;
                                                   LinearLayout selectedTimeLayout = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.tv_selected_time);
                                                   if (selectedTimeLayout != null) {
                                                      id = R.id.tv_selected_time_text;
                                                      TextView selectedTimeText = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_selected_time_text);
                                                      if (selectedTimeText != null) {
                                                         id = R.id.tv_smart_match;
                                                         TextView smartMatch = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_smart_match);
                                                         if (smartMatch != null) {
                                                            id = R.id.tv_uric_acid_value;
                                                            TextView uricAcidValueText = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_uric_acid_value);
                                                            if (uricAcidValueText != null) {
                                                               // Reached only after all 19 lookups returned a view.
                                                               // The root is cast here and is followed by the 16
                                                               // kept views in constructor order.
                                                               return new FragmentUricAcidInputBinding((LinearLayout)view, backButton, minusButton, eveningPeriodButton, morningPeriodButton, noonPeriodButton, plusButton, saveButton, micContainer, periodIconContainer, statusBarSpacer, dateLayout, dateText, periodText, selectedTimeLayout, selectedTimeText, uricAcidValueText);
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
      // Every failed lookup lands here, and getResourceName turns the integer id into its full
      // resource name for the message. If report returns, bind returns null, so callers of bind
      // and inflate must allow for a null binding.
      BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates with a null parent and attachToRoot false, so the returned root is attached nowhere
    * and the caller has to add getRoot() to a container. A missing id gives the same null as bind.
    */
   public static FragmentUricAcidInputBinding inflate(@NonNull LayoutInflater inflater) {
      View v = inflater.inflate(R.layout.fragment_uric_acid_input, null, false);
      return bind(v);
   }

   /**
    * Returns the root given to the constructor, which is the same view bind was called with.
    */
   @NonNull
   @Override
   public final View getRoot() {
      return rootLayout;
   }
}
