/*
 * Holds typed references to the views of the fragment_glucose_simple_input layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which builds the
 * layout with no parent, or from bind, which takes a root view built elsewhere; inflate ends in
 * bind either way. bind looks up each required id in a fixed order through
 * ViewInsetsHelper.findRequiredView, stops at the first one that comes back null and passes that
 * id's resource name to BindingErrors.fail. Every field is final and set once in the constructor,
 * so the references stay fixed for the life of the instance.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class FragmentGlucoseSimpleInputBinding implements BindingHolder {

  /**
   * The layout's top-level view. bind fills it by casting the view it was given, and getRoot
   * returns it.
   */
  public final LinearLayout root;

  public final ImageView btnCancel;

  public final TextView btnMinus;

  public final TextView btnPlus;

  public final AppCompatButton btnSave;

  public final TextView btnSceneBreakfastPost;

  public final TextView btnSceneDinnerPost;

  public final TextView btnSceneDinnerPre;

  public final TextView btnSceneFasting;

  public final TextView btnSceneLunchPost;

  public final TextView btnSceneLunchPre;

  public final TextView btnSceneText;

  /**
   * Typed as a LinearLayout because bind casts the found view to that class. If the layout
   * declares another class for iv_mic, the cast throws ClassCastException.
   */
  public final LinearLayout ivMic;

  /**
   * Kept as a plain View, so bind does no cast for this id and accepts any view class for it.
   */
  public final View statusBarSpacer;

  public final LinearLayout tvDate;

  public final TextView tvDateText;

  public final TextView tvGlucoseValue;

  public final TextView tvSceneIcon;

  public final LinearLayout tvSelectedTime;

  public final TextView tvSelectedTimeText;

  /**
   * Stores each argument as given and checks none of them for null. bind calls it only after every
   * lookup has succeeded, so instances built through bind have no null fields.
   */
  public FragmentGlucoseSimpleInputBinding(LinearLayout root,
      ImageView btnCancel, TextView btnMinus, TextView btnPlus,
      AppCompatButton btnSave, TextView btnSceneBreakfastPost,
      TextView btnSceneDinnerPost, TextView btnSceneDinnerPre,
      TextView btnSceneFasting, TextView btnSceneLunchPost,
      TextView btnSceneLunchPre, TextView btnSceneText,
      LinearLayout ivMic, View statusBarSpacer, LinearLayout tvDate,
      TextView tvDateText, TextView tvGlucoseValue,
      TextView tvSceneIcon, LinearLayout tvSelectedTime,
      TextView tvSelectedTimeText) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnSave = btnSave;
    this.btnSceneBreakfastPost = btnSceneBreakfastPost;
    this.btnSceneDinnerPost = btnSceneDinnerPost;
    this.btnSceneDinnerPre = btnSceneDinnerPre;
    this.btnSceneFasting = btnSceneFasting;
    this.btnSceneLunchPost = btnSceneLunchPost;
    this.btnSceneLunchPre = btnSceneLunchPre;
    this.btnSceneText = btnSceneText;
    this.ivMic = ivMic;
    this.statusBarSpacer = statusBarSpacer;
    this.tvDate = tvDate;
    this.tvDateText = tvDateText;
    this.tvGlucoseValue = tvGlucoseValue;
    this.tvSceneIcon = tvSceneIcon;
    this.tvSelectedTime = tvSelectedTime;
    this.tvSelectedTimeText = tvSelectedTimeText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and no
   * parent LayoutParams are generated for it. The caller must add getRoot() to a container itself.
   */
  public static FragmentGlucoseSimpleInputBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_glucose_simple_input, null, false));
  }

  /**
   * Works through one labeled block. Each lookup first stores its id in id and then breaks out if
   * the view is missing, so once the block is left by a break, id names the view that failed. For
   * example, if btn_cancel is found but btn_minus is not, id holds R.id.btn_minus when the break
   * runs, and the error names that resource. A view of the wrong class throws ClassCastException
   * at its cast rather than reaching the missing-view path.
   */
  public static FragmentGlucoseSimpleInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = (ImageView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      TextView btnMinus = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      TextView btnPlus = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = (AppCompatButton) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_scene_breakfast_post;
      TextView btnSceneBreakfastPost = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSceneBreakfastPost == null) {
        break missingId;
      }

      id = R.id.btn_scene_dinner_post;
      TextView btnSceneDinnerPost = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSceneDinnerPost == null) {
        break missingId;
      }

      id = R.id.btn_scene_dinner_pre;
      TextView btnSceneDinnerPre = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSceneDinnerPre == null) {
        break missingId;
      }

      id = R.id.btn_scene_fasting;
      TextView btnSceneFasting = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSceneFasting == null) {
        break missingId;
      }

      id = R.id.btn_scene_lunch_post;
      TextView btnSceneLunchPost = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSceneLunchPost == null) {
        break missingId;
      }

      id = R.id.btn_scene_lunch_pre;
      TextView btnSceneLunchPre = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSceneLunchPre == null) {
        break missingId;
      }

      id = R.id.btn_scene_text;
      TextView btnSceneText = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnSceneText == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      LinearLayout ivMic = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      // The two scene-button rows are looked up and null-checked but not stored in the binding.
      // They are still required: a layout without either id fails here even though no field refers
      // to them.
      id = R.id.ll_scene_buttons_row1;
      LinearLayout llSceneButtonsRow1 = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (llSceneButtonsRow1 == null) {
        break missingId;
      }

      id = R.id.ll_scene_buttons_row2;
      LinearLayout llSceneButtonsRow2 = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (llSceneButtonsRow2 == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findRequiredView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_date;
      LinearLayout tvDate = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_text;
      TextView tvDateText = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvDateText == null) {
        break missingId;
      }

      id = R.id.tv_glucose_value;
      TextView tvGlucoseValue = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseValue == null) {
        break missingId;
      }

      id = R.id.tv_scene_icon;
      TextView tvSceneIcon = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvSceneIcon == null) {
        break missingId;
      }

      id = R.id.tv_selected_time;
      LinearLayout tvSelectedTime = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      id = R.id.tv_selected_time_text;
      TextView tvSelectedTimeText = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvSelectedTimeText == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is cast to LinearLayout here, so a root of
      // another class surfaces as ClassCastException and never as a missing id.
      return new FragmentGlucoseSimpleInputBinding((LinearLayout) rootView, btnCancel, btnMinus,
          btnPlus, btnSave, btnSceneBreakfastPost, btnSceneDinnerPost, btnSceneDinnerPre,
          btnSceneFasting, btnSceneLunchPost, btnSceneLunchPre, btnSceneText, ivMic,
          statusBarSpacer, tvDate, tvDateText, tvGlucoseValue, tvSceneIcon, tvSelectedTime,
          tvSelectedTimeText);
    }
    // Reached only through a break. Turns the failing id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null
    // instead of a binding.
    return null;
  }
}
