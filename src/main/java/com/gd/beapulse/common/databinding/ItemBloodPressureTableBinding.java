/*
 * Checks that an item_blood_pressure_table row has all of its morning, noon and evening cells and
 * texts plus a date text, then wraps only the row's root. bind performs thirteen lookups and
 * reports the first missing id by name, then returns null; inflate builds the row with no parent
 * and passes it to bind. None of the found views is stored, so code that needs them has to look
 * them up under getRoot() itself.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ItemBloodPressureTableBinding implements BindingHolder {
   /**
    * Holds the row's root LinearLayout, the only view this binding keeps; getRoot returns it.
    */
   @NonNull
   public final LinearLayout a;

   public ItemBloodPressureTableBinding(@NonNull LinearLayout rootView) {
      this.a = rootView;
   }

   /**
    * view must be a LinearLayout, and it is cast only at the end. Ids are tried in alphabetical
    * order: the three cell layouts first, then the nine evening, morning and noon pulse, time and
    * value texts, then tv_date.
    */
   public static ItemBloodPressureTableBinding bind(@NonNull View view) {
      // id names the lookup under way. Example: if all three cells exist but tv_bp_evening_pulse
      // does not, id is R.id.tv_bp_evening_pulse and the message ends with id/tv_bp_evening_pulse.
      int id = R.id.cell_bp_evening;
      LinearLayout cell_bp_evening = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.cell_bp_evening);
      if (cell_bp_evening != null) {
         id = R.id.cell_bp_morning;
         LinearLayout cell_bp_morning = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.cell_bp_morning);
         if (cell_bp_morning != null) {
            id = R.id.cell_bp_noon;
            LinearLayout cell_bp_noon = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.cell_bp_noon);
            if (cell_bp_noon != null) {
               id = R.id.tv_bp_evening_pulse;
               TextView tv_bp_evening_pulse = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_evening_pulse);
               if (tv_bp_evening_pulse != null) {
                  id = R.id.tv_bp_evening_time;
                  TextView tv_bp_evening_time = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_evening_time);
                  if (tv_bp_evening_time != null) {
                     id = R.id.tv_bp_evening_value;
                     TextView tv_bp_evening_value = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_evening_value);
                     if (tv_bp_evening_value != null) {
                        id = R.id.tv_bp_morning_pulse;
                        TextView tv_bp_morning_pulse = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_morning_pulse);
                        if (tv_bp_morning_pulse != null) {
                           id = R.id.tv_bp_morning_time;
                           TextView tv_bp_morning_time = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_morning_time);
                           if (tv_bp_morning_time != null) {
                              id = R.id.tv_bp_morning_value;
                              TextView tv_bp_morning_value = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_morning_value);
                              if (tv_bp_morning_value != null) {
                                 id = R.id.tv_bp_noon_pulse;
                                 TextView tv_bp_noon_pulse = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_noon_pulse);
                                 if (tv_bp_noon_pulse != null) {
                                    id = R.id.tv_bp_noon_time;
                                    TextView tv_bp_noon_time = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_noon_time);
                                    if (tv_bp_noon_time != null) {
                                       id = R.id.tv_bp_noon_value;
                                       TextView tv_bp_noon_value = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_bp_noon_value);
                                       if (tv_bp_noon_value != null) {
                                          id = R.id.tv_date;
                                          // Here tv_date is cast to TextView, whereas the weight
                                          // and uric acid input bindings cast an id of the same
                                          // name to LinearLayout. Each binding's cast must match
                                          // its own layout.
                                          TextView tv_date = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_date);
                                          if (tv_date != null) {
                                             return new ItemBloodPressureTableBinding((LinearLayout)view);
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
      // Reached on any failed lookup; if report returns, the caller gets null.
      BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates with a null parent and no attach, leaving the row detached. The result is bind's,
    * possibly null.
    */
   public static ItemBloodPressureTableBinding inflate(@NonNull LayoutInflater inflater) {
      View v = inflater.inflate(R.layout.item_blood_pressure_table, null, false);
      return bind(v);
   }

   @NonNull
   @Override
   public final View getRoot() {
      return a;
   }
}
