/*
 * Collects one medication entry (date, time, period of day, pill or injection, drug name and
 * dosage) and lets the user take or pick a photo. setupView first fills the form from one of three
 * sources: a serialized record passed in for editing, the preset date, time and type from
 * newInstance arguments, or an existing record of the same day and period found through the
 * activity-shared MedicationViewModel. It then wires the button listeners and registers the
 * permission, camera and gallery launchers. Period, type, time and calendar are mutable fields
 * that the click handlers and helper callbacks read and change. scheduleUpdate checks isActive
 * before touching the UI, and onDestroyView cancels the TaskHandle.
 */
package com.gd.beapulse.ui.fragment;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.MedicationViewModel;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.MedicationInputClickListener;
import unnamed.ActivityResultHandler;
import unnamed.BindingHolder;
import unnamed.DateFormatUtils;
import unnamed.TaskHandle;
import androidx.lifecycle.ViewModelProvider;
import unnamed.FontCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.QuotaResult;

/**
 * 用药记录输入 Fragment
 * 
 * - 时间段选择：早上/中午/晚上
 * - 药品信息：药品名称、药品剂量、药品类型（吃药/打针）
 * - 拍照与图片读取
 * - 新建/编辑模式
 * 
 */
public class MedicationInputFragment extends BaseFragment<FragmentMedicationInputBinding> {


    
    /**
     * Obtained in setupView from the activity-scoped provider, so it is shared with other
     * fragments of the same activity and is null before setupView runs.
     */
    public MedicationViewModel viewModel;
    /**
     * Holds the selected date; setupView may replace it with a fresh instance or reset it from a
     * parsed string, and its date part is what the date label shows.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Used both to format the date label and day range and to parse incoming date strings, so
     * incoming dates must match its pattern or parsing falls back to the current calendar.
     */
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();
    
    // 数据库写入线程池
    public final ExecutorService executor = AppDatabase.getDatabaseWriteExecutor();
    
    // 时间和时间段
    public String time = "07:15";
    /**
     * Stays null until setupView derives it from a record tag, an argument time or
     * FontCallback.currentPeriod(); the period buttons compare against it by exact string.
     */
    public String period;
    
    // 药物类型
    public String medicationType = "吃药"; // "吃药" 或 "打针"
    
    // 编辑记录（null 表示新建）
    public MedicationRecord record;
    
    // 防重复保存标志
    public boolean saving = false;
    
    public boolean initialized = false;
    
    // 拍照 Launcher
    public ActivityResultLauncher cameraLauncher;
    /**
     * Kept as a field because the TakePicture contract reports only success or failure, not where
     * the image was written.
     */
    public Uri photoUri;

    // 相册选择 Launcher
    public ActivityResultLauncher galleryLauncher;

    // 权限请求 Launcher
    public ActivityResultLauncher permissionLauncher;
    
    // 主线程 Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Created in setupView and cancelled in onDestroyView, so it lives only as long as the view.
     */
    public TaskHandle lifecycleHelper;

    /**
     * 是否仍处于可安全操作 Activity/binding 的存活状态。
     * 异步回调可能在 Activity 已销毁后才执行，
     * 必须检查此方法后再访问 binding 或 getActivity()。
     */

    public final boolean isActive() {
        // A detached fragment has no usable activity or resources, so this is checked first.
        if (!isAdded()) return false;
        FragmentActivity a = getActivity();
        // All four conditions must hold: an activity exists, the binding exists, and the activity
        // is neither finishing nor destroyed.
        return a != null && binding != null && !a.isFinishing() && !a.isDestroyed();
    }


    public static MedicationInputFragment newInstance(String date, String time, String type) {
        MedicationInputFragment fragment = new MedicationInputFragment();
        Bundle args = new Bundle();
        args.putString("arg_date", date);
        // Null or empty time and type are left out entirely, so setupView's containsKey and null
        // checks fall back to its defaults; the date is always stored, even when null.
        if (time != null && !time.isEmpty()) args.putString("arg_time", time);
        if (type != null && !type.isEmpty()) args.putString("arg_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // machinery adds the view.
        return FragmentMedicationInputBinding.bind(inflater.inflate(R.layout.fragment_medication_input, container, false));
    }




    @Override
    public final void setupView() {
        // Must run before the preload block below, which skips the lookup when viewModel is null.
        viewModel = new ViewModelProvider(requireActivity()).get(MedicationViewModel.class);
        
        // 检查是否是编辑模式（从 Bundle 获取 MedicationRecord）
        Bundle args = getArguments();
        if (args != null && args.containsKey("arg_record")) {
            // 编辑模式：从 Bundle 获取 MedicationRecord 对象
            record = (MedicationRecord) args.getSerializable("arg_record");
            
            if (record != null) {
                // 设置日期（从 time 字符串提取）
                if (record.getTime() != null && record.getTime().length() >= 10) {
                    // Assumes the record time starts with a date of ten characters; a parse
                    // failure keeps the calendar's current value.
                    String dateStr = record.getTime().substring(0, 10); // "yyyy-MM-dd"
                    try {
                        calendar.setTime(dateFormat.parse(dateStr));
                    } catch (Exception e) {
                        android.util.Log.w("MedicationInputFragment", "历史日期格式异常，保留当前选中日期", e);
                    }
                    
                    // 设置时间（从 time 字符串提取）
                    if (record.getTime().length() >= 16) {
                        // Characters 11 to 15 are taken as the HH:mm part, so a time string
                        // shorter than 16 characters keeps the default "07:15".
                        time = record.getTime().substring(11, 16); // "HH:mm"
                    }
                }
                
                // 设置时间段（从 tag 字段推导）
                String tag = record.getTag();
                // A null tag leaves period null here, and the later null check then assigns
                // FontCallback.currentPeriod().
                if (tag != null) {
                    if (tag.contains("早上")) {
                        period = "早上";
                    } else if (tag.contains("中午")) {
                        period = "中午";
                    } else if (tag.contains("晚上")) {
                        period = "晚上";
                    } else {
                        period = FontCallback.currentPeriod();
                    }
                }
                
                // 解析 value 字段（格式：药品名称 + 药品剂量，例如 "药品名称 药品剂量"）
                String value = record.getValue() != null ? record.getValue() : "";
                
                // 设置类型并从 value 中移除类型前缀
                if (value.startsWith("打针")) {
                    medicationType = "打针";
                    // Both type prefixes are two characters long, so substring(2) removes exactly
                    // the prefix; a value with neither prefix keeps the current medicationType.
                    value = value.substring(2);
                } else if (value.startsWith("吃药")) {
                    medicationType = "吃药";
                    value = value.substring(2);
                }
                
                // 解析剩余部分：以最后一个空格分隔药品名称和药品剂量
                int lastSpace = value.lastIndexOf(" ");
                // Splits at the last space, so inner spaces stay in the name. For example "维生素 C
                // 1片" gives name "维生素 C" and dosage "1片". A space at index 0 counts as no split
                // and the whole string becomes the name.
                if (lastSpace > 0) {
                    binding.medNameInput.setText(value.substring(0, lastSpace)); // 提取药品名称
                    binding.dosageInput.setText(value.substring(lastSpace + 1).trim()); // 提取药品剂量
                } else {
                    // 如果没有空格，全部作为药品名称
                    binding.medNameInput.setText(value);
                    binding.dosageInput.setText("");
                }
                
            }
        } else if (args != null && args.containsKey("arg_date")) {
            try {
                String dateStr = args.getString("arg_date");
                // If the argument is today's date, the calendar becomes a fresh instance with the
                // current time of day instead of a parsed date. A null argument fails the equals
                // check, the parse then throws, and the catch keeps the current calendar.
                if (dateFormat.format(java.util.Calendar.getInstance().getTime()).equals(dateStr)) {
                    calendar = java.util.Calendar.getInstance();
                } else {
                    calendar.setTime(dateFormat.parse(dateStr));
                }
            } catch (Exception e) {
                android.util.Log.w("MedicationInputFragment", "历史日期格式异常，保留当前选中日期", e);
            }
        }
        
        // 从 Bundle 读取预设药物类型
        if (args != null && args.containsKey("arg_type")) {
            String argType = args.getString("arg_type");
            // Only the two known values are accepted; anything else keeps the type already set,
            // which in edit mode may come from the record's prefix.
            if ("打针".equals(argType)) {
                medicationType = "打针";
            } else if ("吃药".equals(argType)) {
                medicationType = "吃药";
            }
        }
        
        // Covers a new entry and a record whose tag was null.
        if (period == null) {
            period = FontCallback.currentPeriod();
        }
        
        // 初始化时间
        if (record == null) {
            String targetTime = null;
            if (args != null) {
                targetTime = args.getString("arg_time");
            }
            
            // An explicit time wins over the current clock and also decides the period. For
            // example "13:30" gives hour 13 and 中午. Hours 18 to 23 and 0 to 5 all fall to 晚上, so
            // "05:00" gives 晚上. The time is kept even when parsing the hour fails.
            if (targetTime != null && !targetTime.isEmpty()) {
                time = targetTime;
                try {
                    String[] parts = targetTime.split(":");
                    int hour = Integer.parseInt(parts[0]);
                    if (hour >= 6 && hour < 12) period = "早上";
                    else if (hour >= 12 && hour < 18) period = "中午";
                    else period = "晚上";
                } catch (Exception e) {
                    android.util.Log.w("MedicationInputFragment", "时段推导失败，使用默认时段", e);
                }
            } else {
                java.util.Calendar today = java.util.Calendar.getInstance();
                String todayStr = dateFormat.format(today.getTime());
                String currentDateStr = dateFormat.format(calendar.getTime());
                // The current clock time is used only when the selected date is today; for other
                // dates the default "07:15" stays.
                if (todayStr.equals(currentDateStr)) {
                    // Zero-padded to match the HH:mm form used elsewhere; 9:05 becomes "09:05".
                    time = String.format(java.util.Locale.getDefault(), "%02d:%02d", today.get(java.util.Calendar.HOUR_OF_DAY), today.get(java.util.Calendar.MINUTE));
                }
            }
        }
        
        // 尝试预加载该时段的用药记录，以便填充输入框（仅新建模式且有有效 viewModel/period 时）
        if (record == null && viewModel != null && period != null && !period.isEmpty()) {
            // The whole selected day is queried with an inclusive range from 00:00:00 to 23:59:59
            // in the same date format.
            String dateStr = dateFormat.format(calendar.getTime());
            String startTime = dateStr + " 00:00:00";
            String endTime = dateStr + " 23:59:59";
            
            // 使用统一的标签构建方法（用药记录类别为 "用药"）
            String tagToMatch = FontCallback.buildTag(period, "用药");
            if (tagToMatch != null) {
                java.util.List<MedicationRecord> records = viewModel.getRecordsByTimeRange(startTime, endTime);
                for (MedicationRecord r : records) {
                    // Only an exact tag match counts; the break means the first matching record in
                    // the list order is used.
                    if (tagToMatch.equals(r.getTag())) {
                        // 找到同一时段的记录，预填值（格式：类型 + 药品名称 + 剂量）
                        String value = r.getValue() != null ? r.getValue() : "";
                        
                        // 先移除类型前缀
                        if (value.startsWith("打针")) {
                            // The same prefix-stripping and last-space split as edit mode, so a
                            // prefilled form looks the same as one opened for editing.
                            medicationType = "打针";
                            value = value.substring(2);
                        } else if (value.startsWith("吃药")) {
                            medicationType = "吃药";
                            value = value.substring(2);
                        }
                        
                        // 解析剩余部分：以最后一个空格分隔药品名称和药品剂量
                        int lastSpace = value.lastIndexOf(" ");
                        if (lastSpace > 0) {
                            binding.medNameInput.setText(value.substring(0, lastSpace)); // 提取药品名称
                            binding.dosageInput.setText(value.substring(lastSpace + 1).trim()); // 提取药品剂量
                        } else {
                            // 如果没有空格，全部作为药品名称
                            binding.medNameInput.setText(value);
                            binding.dosageInput.setText("");
                        }
                        
                        break;
                    }
                }
            }
        }
        
        // 设置 UI
        binding.dateText.setText(dateFormat.format(calendar.getTime()));
        
        // 设置时间段按钮选中状态
        updatePeriodButtons();
        
        // Set after all branches above, so it shows the final time from the record, the argument,
        // the clock or the default.
        binding.selectedTimeText.setText(time);
        
        // 设置药物类型按钮选中状态
        updateMedicationType(medicationType);
        // 时间段按钮点击处理
        binding.morningPeriodButton.setOnClickListener(v -> {
            // 避免重复设置，只有时间段真正改变时才更新
            if (!"早上".equals(period)) {
                // Each period button changes only the field and its highlight; the time text is
                // left unchanged.
                period = "早上";
                updatePeriodButtons();
            }
        });
        
        binding.noonPeriodButton.setOnClickListener(v -> {
            // 避免重复设置，只有时间段真正改变时才更新
            if (!"中午".equals(period)) {
                period = "中午";
                updatePeriodButtons();
            }
        });
        
        binding.eveningPeriodButton.setOnClickListener(v -> {
            // 避免重复设置，只有时间段真正改变时才更新
            if (!"晚上".equals(period)) {
                period = "晚上";
                updatePeriodButtons();
            }
        });
        
        // 药物类型按钮点击
        binding.pillTypeButton.setOnClickListener(v -> {
            // The field is also set inside updateMedicationType, so this assignment is repeated
            // there.
            medicationType = "吃药";
            updateMedicationType("吃药");
        });
        
        binding.injectionTypeButton.setOnClickListener(v -> {
            medicationType = "打针";
            updateMedicationType("打针");
        });
        
        // 初始化生命周期助手

        lifecycleHelper = new TaskHandle(this);


        // The launchers are created here, so launchCamera must not run before setupView has set
        // cameraLauncher. Each ActivityResultHandler gets this fragment and a different index, 0,
        // 1 or 2.
        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultHandler(this, 0)
        );
        
        // ✅ 注册拍照 Launcher
        cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            new ActivityResultHandler(this, 1)
        );

        // ✅ 注册相册选择 Launcher
        galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new ActivityResultHandler(this, 2)
        );

        // 保存按钮
        binding.cameraButton.setOnClickListener(new MedicationInputClickListener(this, 9));
        
        // 删除按钮
        binding.voiceButton.setOnClickListener(new MedicationInputClickListener(this, 10));
        
        // 放弃按钮
        binding.photoDeleteIcon.setOnClickListener(new MedicationInputClickListener(this, 11));
        
        // 快速输入标签与模板按钮
        binding.dateLayout.setOnClickListener(new MedicationInputClickListener(this, 1));
        
        // Each listener shares one class and is told apart only by the integer it is given.
        binding.selectedTimeLayout.setOnClickListener(new MedicationInputClickListener(this, 2));
        
        binding.cancelButton.setOnClickListener(new MedicationInputClickListener(this, 3));
        
        binding.saveButton.setOnClickListener(new MedicationInputClickListener(this, 4));
    }
    
    /**
     * 仅在界面仍存活时，调度保存结果的界面更新
     */
    public final void scheduleUpdate(boolean isSuccess) {
        // Returns early when the view or activity is gone, because the queued update would touch
        // binding.
        if (!isActive()) return;
        // The success flag travels inside the QuotaResult and is read when the update runs.
        runOnUiThreadIfAlive(new QuotaResult(this, isSuccess, 1));
    }

    public final void launchCamera() {
        try {
            // The millisecond timestamp gives each capture its own file in the app cache
            // directory.
            File tempFile = new File(requireContext().getCacheDir(), "medicine_" + System.currentTimeMillis() + ".jpg");
            // The authority must equal the package name plus ".fileprovider" as declared for the
            // FileProvider, or getUriForFile throws and the toast below reports the message.
            photoUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".fileprovider",
                tempFile
            );
            cameraLauncher.launch(photoUri);
        } catch (Exception e) {
            Toast.makeText(requireContext(), getString(R.string.launch_camera_failed_format, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从 Uri 加载 Bitmap（使用 inSampleSize 降低内存占用）
     */

    public final Bitmap loadBitmap(Uri uri) {
        // Any failure, including a missing stream, returns null instead of throwing, so callers
        // must handle null.
        try {
            ContentResolver resolver = requireContext().getContentResolver();
            
            // ✅ 使用 inSampleSize 加载缩略图
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 只读取尺寸，不分配内存
            
            // The bounds pass consumes the stream, which is why the image is opened twice.
            try (InputStream is = resolver.openInputStream(uri)) {
                if (is == null) return null;
                BitmapFactory.decodeStream(is, null, options);
            }
            
            // 计算采样率（按较短边与 800px 之比）
            int targetSize = 800;
            int sampleSize = 1;
            if (options.outWidth > 0 && options.outHeight > 0) {
                // The divisor is the smaller of the two side-to-800 ratios, floored and at least
                // 1. For example 4000×3000 gives min(5, 3.75) = 3.75, floored to 3; 600×400 gives
                // 0.5, floored to 0 and raised to 1. If the bounds could not be read, the sizes
                // are not positive and the rate stays 1.
                sampleSize = Math.max(1, (int) Math.floor(Math.min(
                    options.outWidth / (double) targetSize,
                    options.outHeight / (double) targetSize
                )));
            }
            
            // 二次读取：实际解码（使用采样率）
            options.inJustDecodeBounds = false;
            // BitmapFactory may round a rate such as 3 down to a power of two, so the decoded
            // image can be larger than this divisor suggests.
            options.inSampleSize = sampleSize;
            
            try (InputStream is2 = resolver.openInputStream(uri)) {
                if (is2 == null) return null;
                return BitmapFactory.decodeStream(is2, null, options);
            }
        } catch (Exception e) {
            android.util.Log.e("MedicationInputFragment", "读取图片失败，返回 null", e);
            return null;
        }
    }

    /**
     * 更新时间段按钮状态
     */
    public final void updatePeriodButtons() {
        // Exactly one of these is true for a known period; a null or unknown period highlights no
        // button.
        boolean isMorning = "早上".equals(period);
        boolean isNoon = "中午".equals(period);
        boolean isEvening = "晚上".equals(period);
        
        binding.morningPeriodButton.setBackgroundResource(isMorning ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.morningPeriodButton.setTextColor(getResources().getColor(isMorning ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        
        binding.noonPeriodButton.setBackgroundResource(isNoon ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.noonPeriodButton.setTextColor(getResources().getColor(isNoon ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        
        binding.eveningPeriodButton.setBackgroundResource(isEvening ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.eveningPeriodButton.setTextColor(getResources().getColor(isEvening ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        
        
        // 更新标签显示
        String currentTemplate;
        String icon;
        // The else branch covers evening and any null or unknown period, so the label then shows
        // the evening text even though no button is highlighted.
        if (isMorning) {
            currentTemplate = "早上用药";
            icon = "🌅";
        } else if (isNoon) {
            currentTemplate = "中午用药";
            icon = "☀️";
        } else {
            // The evening label comes from a string resource, while the morning and noon labels
            // are literals.
            currentTemplate = getString(R.string.tag_medication_evening);
            icon = "🌙";
        }
        
        
        // 更新标签
        binding.periodIcon.setText(icon);
        binding.periodText.setText(currentTemplate);
    }

    
    /**
     * 更新药物类型按钮状态
     */
    public final void updateMedicationType(String type) {
        medicationType = type;
        
        // Any type other than "吃药", including null, highlights the injection button.
        boolean isDrug = "吃药".equals(type);
        
        // 吃药按钮
        binding.pillTypeButton.setBackgroundResource(isDrug ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.pillTypeButton.setTextColor(getResources().getColor(isDrug ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        
        // 打针按钮
        binding.injectionTypeButton.setBackgroundResource(!isDrug ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.injectionTypeButton.setTextColor(getResources().getColor(!isDrug ? R.color.palette_text_white : R.color.palette_text_secondary, null));
    }



    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelled after the view is torn down, so the helper's pending work does not outlive
        // this view.
        if (lifecycleHelper != null) lifecycleHelper.cancel();
    }
    

}
