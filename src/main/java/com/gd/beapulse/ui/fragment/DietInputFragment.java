/*
 * Builds the diet-entry screen: it works out the date, meal and time to preselect from the launch
 * arguments, draws a grid of meal chips, and wires the camera, gallery, voice, save and cancel
 * actions. Arguments from newInstance are read once in setupView. Those choices land in calendar,
 * mealType, selectedMealIndex and selectedTime, which the click and result callbacks then read and
 * update, with refreshMealLabels and refreshMealChips redrawing the UI from them. Photos are
 * written to a cache file whose Uri is kept in photoUri and later decoded downsampled. Pending
 * work, the helper task and the delayed food-text runnable, is cancelled in onDestroyView.
 */
package com.gd.beapulse.ui.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.DietViewModel;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.BindingHolder;
import unnamed.CalorieCalculator;
import unnamed.ClickListener;
import unnamed.DateFormatUtils;
import unnamed.DbLoadTask;
import unnamed.DietInputCallback;
import unnamed.FontCallback;
import unnamed.FoodTextRunnable;
import unnamed.InputTextWatcher;
import unnamed.FragmentClickListener;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.QuotaResult;
import unnamed.TagLabels;
import unnamed.TaskHandle;
import androidx.lifecycle.ViewModelProvider;

public class DietInputFragment extends BaseFragment<FragmentDietInputBinding> {

    private static final String ARG_DATE = "arg_date";
    private static final String ARG_TIME = "arg_time";
    private static final String ARG_MEAL_HINT = "arg_meal_hint";
    private static final String ARG_FOOD_CONTENT = "arg_food_content";

    /**
     * Index order matters: it matches MEAL_ICONS, the chip grid order and selectedMealIndex, so
     * both arrays must keep the same length and order.
     */
    public static final String[] MEAL_TYPES = {"早餐", "午餐", "晚餐", "上午加餐", "下午加餐", "晚上加餐"};
    public static final String[] MEAL_ICONS = {"🌅", "☀️", "🌙", "🍵", "🍪", "🌛"};

    public DietViewModel viewModel;
    /**
     * Replaced or re-set in setupView from the date argument; if parsing fails it keeps the
     * instance created here, which is the current moment.
     */
    public Calendar calendar = Calendar.getInstance();
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();
    public final ExecutorService dbExecutor = AppDatabase.getDatabaseWriteExecutor();
    public int selectedMealIndex = 0;
    public String mealType;
    /**
     * Fallback time that is kept when nothing sets it in setupView, for example when the screen
     * opens with no time or meal hint on a date other than today.
     */
    public String selectedTime = "07:30";
    public int defaultMealIndex = 0;
    public String foodContent = "";

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public boolean isSaving = false;
    public TaskHandle helper;
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    public FoodTextRunnable foodTextRunnable;
    public String pendingDate = null;
    public int pendingMealIndex = 0;
    public Uri photoUri;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher permissionLauncher;

    /**
     * The date is always stored, even when null, while time, meal hint and food content are stored
     * only when non-empty, so setupView treats a missing key and an empty value the same way.
     */
    public static DietInputFragment newInstance(String date, String time, String mealType, String foodContent) {
        DietInputFragment fragment = new DietInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        if (time != null && !time.isEmpty()) {
            args.putString(ARG_TIME, time);
        }
        if (mealType != null && !mealType.isEmpty()) {
            args.putString(ARG_MEAL_HINT, mealType);
        }
        if (foodContent != null && !foodContent.isEmpty()) {
            args.putString(ARG_FOOD_CONTENT, foodContent);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDietInputBinding.bind(inflater.inflate(R.layout.fragment_diet_input, container, false));
    }

    @Override
    public final void setupView() {
        viewModel = new ViewModelProvider(requireActivity()).get(DietViewModel.class);

        Bundle args = getArguments();
        // If the target date is today, calendar is reset to now so it keeps the current time of
        // day; otherwise it takes whatever the format's parse yields. A null or badly formed date
        // throws into the catch, leaving calendar unchanged.
        if (args != null && args.containsKey(ARG_DATE)) {
            try {
                String targetDate = args.getString(ARG_DATE);
                String today = dateFormat.format(Calendar.getInstance().getTime());
                if (today.equals(targetDate)) {
                    calendar = Calendar.getInstance();
                } else {
                    calendar.setTime(dateFormat.parse(targetDate));
                }
            } catch (Exception e) {
                // Any Throwable from logging is swallowed so a logging failure cannot abort view
                // setup; the same pattern repeats below.
                try {
                    Log.w("DietInputFragment", "历史日期格式异常，保留当前选中日期", e);
                } catch (Throwable ignored) {
                }
            }
        }

        // ========== 时间初始化 ==========
        String initialTime = args != null ? args.getString(ARG_TIME) : null;
        String mealTypeHint = args != null ? args.getString(ARG_MEAL_HINT) : null;
        String initialFoodContent = args != null ? args.getString(ARG_FOOD_CONTENT) : null;

        // Three cases in priority order: a meal hint wins and supplies a default time if none was
        // given, then an explicit time derives the meal, and otherwise the default meal is used
        // with the real clock time for today.
        if (mealTypeHint != null && !mealTypeHint.isEmpty()) {
            // 优先用饮食类型（早餐/午餐...）
            mealType = mealTypeHint;
            if (initialTime == null || initialTime.isEmpty()) {
                switch (mealType) {
                    case "早餐":
                        initialTime = "08:00";
                        break;
                    case "午餐":
                        initialTime = "12:00";
                        break;
                    case "晚餐":
                        initialTime = "18:00";
                        break;
                    case "上午加餐":
                        initialTime = "10:00";
                        break;
                    case "下午加餐":
                        initialTime = "15:00";
                        break;
                    case "晚上加餐":
                        initialTime = "21:00";
                        break;
                    default:
                        // A hint that is not one of the six names gets the helper's default time;
                        // mealType still keeps that unknown text, so no chip matches it and
                        // selectedMealIndex stays at its initial 0.
                        initialTime = FontCallback.defaultTime();
                        break;
                }
            }
            selectedTime = initialTime;
        } else if (initialTime != null && !initialTime.isEmpty()) {
            // 有时间（小时），推算饮食类型（进入页面后默认选中）
            selectedTime = initialTime;
            // 按小时段推算餐次，20 点之后及 6 点之前算作晚上加餐
            String derivedMealType = "晚上加餐";
            if (initialTime.isEmpty()) {
                derivedMealType = FontCallback.defaultMealType();
            } else {
                try {
                    // Only the first two characters are read, so the time must be zero-padded:
                    // "14:20" gives 14 and the meal becomes 下午加餐, while "7:30" gives "7:", which
                    // throws NumberFormatException and falls back to the default meal.
                    int hour = Integer.parseInt(initialTime.substring(0, 2));
                    if (hour >= 6 && hour < 9) {
                        derivedMealType = "早餐";
                    } else if (hour >= 9 && hour < 11) {
                        derivedMealType = "上午加餐";
                    } else if (hour >= 11 && hour < 13) {
                        derivedMealType = "午餐";
                    } else if (hour >= 13 && hour < 17) {
                        derivedMealType = "下午加餐";
                    } else if (hour >= 17 && hour < 20) {
                        // Hours 20 to 23 and 0 to 5 match no branch and keep the initial 晚上加餐; for
                        // example 22:15 or 05:40 both become the evening snack.
                        derivedMealType = "晚餐";
                    }
                } catch (NumberFormatException e) {
                    String message = "时间字符串格式异常，回退默认餐次: ".concat(initialTime);
                    try {
                        Log.w("SmartTimeHelper", message, e);
                    } catch (Throwable ignored) {
                    }
                    derivedMealType = FontCallback.defaultMealType();
                }
            }
            mealType = derivedMealType;
        } else {
            // 用户直接进入：默认餐次，时间设为当前真实时间
            mealType = FontCallback.defaultMealType();
            // 如果是今天，用真实时间
            String today = dateFormat.format(Calendar.getInstance().getTime());
            String calendarDate = dateFormat.format(calendar.getTime());
            // Only when the selected date is today is the time replaced with the current HH:mm;
            // for another date selectedTime keeps its field default.
            if (today.equals(calendarDate)) {
                Calendar now = Calendar.getInstance();
                selectedTime = String.format(Locale.getDefault(), "%02d:%02d",
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE));
            }
        }

        if (initialFoodContent != null && !initialFoodContent.isEmpty()) {
            binding.foodContentEdit.setText(initialFoodContent);
            // Any earlier pending runnable is removed first so only one delayed food-text task is
            // ever queued, and onDestroyView can cancel it by this same reference.
            if (foodTextRunnable != null) {
                uiHandler.removeCallbacks(foodTextRunnable);
            }
            foodTextRunnable = new FoodTextRunnable(this, initialFoodContent, 0);
            // The runnable runs 300 ms after setText rather than at once.
            uiHandler.postDelayed(foodTextRunnable, 300);
        }

        // 同步餐次索引（用于chip初始化）
        for (int i = 0; i < MEAL_TYPES.length; i++) {
            if (MEAL_TYPES[i].equals(mealType)) {
                selectedMealIndex = i;
                break;
            }
        }

        // 绑定基础UI
        binding.dateText.setText(dateFormat.format(calendar.getTime()));
        refreshMealLabels();        // 显示推算后的餐次
        binding.selectedTimeText.setText(selectedTime);

        // 绑定点击
        binding.dateLayout.setOnClickListener(new ClickListener(this, 0));
        binding.selectedTimeLayout.setOnClickListener(new ClickListener(this, 1));

        // 初始化餐次chips
        int selectedColor = getResources().getColor(R.color.palette_text_white, null);
        int defaultColor = getResources().getColor(R.color.palette_text_secondary, null);
        // Six meal types in rows of three give ceil(6 / 3) = 2 rows; a seventh type would make a
        // third row padded with two empty cells.
        int rows = (int) Math.ceil((double) MEAL_TYPES.length / 3);
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(requireContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int col = 0; col < 3; col++) {
                int index = row * 3 + col;
                if (index >= MEAL_TYPES.length) {
                    // An empty weighted cell fills the gap in a short last row, so the chips in
                    // that row keep the same width as the chips in full rows.
                    View empty = new View(requireContext());
                    LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(0, 1, 1.0f);
                    rowLayout.addView(empty, emptyParams);
                    continue;
                }
                TextView chip = new TextView(requireContext());
                chip.setText(TagLabels.localize(requireContext(), MEAL_TYPES[index]));
                chip.setTextSize(14);
                // 0x11 is Gravity.CENTER, which centres the label both ways; padding and margins
                // here are raw pixels.
                chip.setGravity(0x11);
                chip.setPadding(10, 25, 10, 25);
                chip.setClickable(true);
                chip.setOnClickListener(new FragmentClickListener(this, index, 1));

                // This styling must stay identical to the one in refreshMealChips, which restyles
                // these same chips after a selection change.
                if (index == selectedMealIndex) {
                    chip.setBackgroundResource(R.drawable.bg_common_corner_8dp);
                    chip.setTextColor(selectedColor);
                    chip.getPaint().setFakeBoldText(true);
                } else {
                    chip.setBackgroundResource(R.drawable.bg_sport_item_unselected);
                    chip.setTextColor(defaultColor);
                    chip.getPaint().setFakeBoldText(false);
                }
                LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (col > 0) {
                    chipParams.setMargins(10, 0, 0, 0);
                }
                rowLayout.addView(chip, chipParams);
            }
            binding.mealListLayout.addView(rowLayout);
            // Spacer views go only between rows; refreshMealChips skips them because they are not
            // LinearLayouts.
            if (row < rows - 1) {
                View divider = new View(requireContext());
                LinearLayout.LayoutParams dividerParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16);
                binding.mealListLayout.addView(divider, dividerParams);
            }
        }

        // 拍照/相册
        helper = new TaskHandle(this);
        // All three launchers are registered during view setup so their callbacks exist before any
        // button can launch them; the Activity Result API rejects registration once the fragment
        // has reached STARTED.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), new DietInputCallback(this, 2));
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(), new DietInputCallback(this, 1));
        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(), new DietInputCallback(this, 0));

        binding.foodCameraButton.setOnClickListener(new ClickListener(this, 2));
        binding.foodGalleryButton.setOnClickListener(new ClickListener(this, 3));
        binding.photoDeleteButton.setOnClickListener(new ClickListener(this, 4));
        binding.foodVoiceButton.setOnClickListener(new ClickListener(this, 7));

        // 手动输入
        binding.foodContentEdit.addTextChangedListener(new InputTextWatcher(0, this));
        Context appContext = requireContext();
        // The calorie tables are loaded once per process on the calculator's single-thread
        // executor; if either table is still null, a load is queued again.
        if (CalorieCalculator.foodDb == null || CalorieCalculator.sportTable == null) {
            CalorieCalculator.singleThreadExecutor.execute(new DbLoadTask(appContext, 1));
        }

        binding.saveButton.setOnClickListener(new ClickListener(this, 5));
        binding.cancelButton.setOnClickListener(new ClickListener(this, 6));
    }

    public final boolean isViewAlive() {
        // Every condition must hold: fragment attached, activity present and neither finishing nor
        // destroyed, and binding not cleared. Callers use this before touching views from delayed
        // or asynchronous work.
        return isAdded() && getActivity() != null && binding != null
                && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    public final void launchCamera() {
        try {
            // The millisecond timestamp gives each capture its own file name in the app cache
            // directory, so a new photo does not overwrite the previous one.
            File photoFile = new File(requireContext().getCacheDir(), "food_" + System.currentTimeMillis() + ".jpg");
            photoUri = FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".fileprovider", photoFile);
            cameraLauncher.launch(photoUri);
        } catch (Exception e) {
            Toast.makeText(requireContext(), getString(R.string.launch_camera_failed_format, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes in two passes, reading only the bounds first and then the pixels with a sample size
     * based on the shorter side, so large photos are not loaded at full size. Returns null when
     * the stream cannot be opened or on any exception.
     */
    public final Bitmap decodeSampledBitmap(Uri uri) {
        try {
            ContentResolver cr = requireContext().getContentResolver();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream is = cr.openInputStream(uri)) {
                if (is == null) return null;
                BitmapFactory.decodeStream(is, null, opts);
            }
            int w = opts.outWidth, h = opts.outHeight;
            // When the bounds pass cannot read a size, the image is decoded again at full
            // resolution with no sampling.
            if (w <= 0 || h <= 0) {
                try (InputStream fb = cr.openInputStream(uri)) {
                    return BitmapFactory.decodeStream(fb);
                }
            }
            opts = new BitmapFactory.Options();
            // Example: 3000 x 4000 gives floor(3000 / 800) = 3, which BitmapFactory rounds down to
            // the power of two 2, giving 1500 x 2000. A 1200 x 1600 image gives 1 and is decoded
            // at full size.
            opts.inSampleSize = Math.max(1, (int) Math.floor(Math.min(w, h) / 800.0));
            // A fresh stream is opened because the bounds pass has already consumed the first one.
            try (InputStream is = cr.openInputStream(uri)) {
                if (is == null) return null;
                return BitmapFactory.decodeStream(is, null, opts);
            }
        } catch (Exception e) {
            try {
                Log.e("DietInputFragment", "读取图片失败，返回 null", e);
            } catch (Throwable ignored) {
            }
            return null;
        }
    }

    // ==================== 保存饮食 ====================

    public final void saveFood(boolean isRecognize) {
        // Does nothing once the view is gone; otherwise the save work, with the isRecognize flag,
        // is handed to QuotaResult through the base class's alive-checked UI runner.
        if (!isViewAlive()) return;
        runOnUiThreadIfAlive(new QuotaResult(this, isRecognize, 0));
    }

    public final void refreshMealLabels() {
        binding.mealText.setText(TagLabels.localize(requireContext(), mealType));
        // The label always follows mealType, but the icon follows selectedMealIndex and is skipped
        // only when the index is out of range, so an unknown meal hint shows its own text with the
        // first icon.
        if (selectedMealIndex >= 0 && selectedMealIndex < MEAL_ICONS.length) {
            binding.mealIconText.setText(MEAL_ICONS[selectedMealIndex]);
        }
    }

    public final void refreshMealChips() {
        int selectedColor = getResources().getColor(R.color.palette_text_white, null);
        int defaultColor = getResources().getColor(R.color.palette_text_secondary, null);
        int index = 0;
        // Walks rows in the order setupView added them, skipping spacer views and empty cells, so
        // the running index matches each chip's MEAL_TYPES position.
        for (int i = 0; i < binding.mealListLayout.getChildCount(); i++) {
            View child = binding.mealListLayout.getChildAt(i);
            if (!(child instanceof LinearLayout)) continue;
            LinearLayout row = (LinearLayout) child;
            for (int j = 0; j < row.getChildCount(); j++) {
                View chipView = row.getChildAt(j);
                if (!(chipView instanceof TextView)) continue;
                TextView chip = (TextView) chipView;
                if (index == selectedMealIndex) {
                    chip.setBackgroundResource(R.drawable.bg_common_corner_8dp);
                    chip.setTextColor(selectedColor);
                    chip.getPaint().setFakeBoldText(true);
                } else {
                    chip.setBackgroundResource(R.drawable.bg_sport_item_unselected);
                    chip.setTextColor(defaultColor);
                    chip.getPaint().setFakeBoldText(false);
                }
                index++;
            }
        }
        // Font scaling is applied after restyling, since the bold and colour changes above are
        // made without regard to scale.
        applyFontScale();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelling the helper task and the queued food-text runnable stops late work from
        // reaching views of a destroyed layout.
        if (helper != null) helper.cancel();
        if (foodTextRunnable != null) uiHandler.removeCallbacks(foodTextRunnable);
    }
}
