/*
 * Checks that an item_export_file row contains btn_share, tv_file_info and tv_file_name, then
 * keeps only the root LinearLayout. A missing id is reported by name and bind returns null, while
 * inflate builds the row with no parent and binds it.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ItemExportFileBinding implements BindingHolder {
   @NonNull
   public final LinearLayout a;

   public ItemExportFileBinding(@NonNull LinearLayout rootView) {
      this.a = rootView;
   }

   /**
    * view must be a LinearLayout, btn_share must be an ImageView and both texts must be TextViews,
    * or the casts throw ClassCastException.
    */
   public static ItemExportFileBinding bind(@NonNull View view) {
      int id = R.id.btn_share;
      ImageView btn_share = (ImageView)ViewInsetsHelper.findChildViewById(view, R.id.btn_share);
      if (btn_share != null) {
         id = R.id.tv_file_info;
         TextView tv_file_info = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_file_info);
         if (tv_file_info != null) {
            id = R.id.tv_file_name;
            TextView tv_file_name = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_file_name);
            if (tv_file_name != null) {
               return new ItemExportFileBinding((LinearLayout)view);
            }
         }
      }
      BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * The inflated root has no parent, so the caller must attach it.
    */
   public static ItemExportFileBinding inflate(@NonNull LayoutInflater inflater) {
      View v = inflater.inflate(R.layout.item_export_file, null, false);
      return bind(v);
   }

   @NonNull
   @Override
   public final View getRoot() {
      return a;
   }
}
