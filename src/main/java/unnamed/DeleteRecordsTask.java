/*
 * Deletes one day's records of a single category, then hands the UI refresh back to the fragment's
 * main handler. run() turns the date into a half-open range from that day's midnight to the next
 * day's midnight. It picks the view model by category, deletes synchronously, and marks the sync
 * time only when a category matched. The RecordUiTask with mode 2 is posted in every case,
 * including an unknown category.
 */
package unnamed;

import com.gd.beapulse.ui.fragment.RecordFragment;

import java.util.Calendar;
import java.util.Locale;

public final class DeleteRecordsTask implements Runnable {

    public final String date;
    public final String label;
    public final RecordFragment fragment;
    public final String tag;
    public final String category;

    /**
     * date is expected as year, month and day separated by hyphens; label and tag are only passed
     * on to the UI task.
     */
    public DeleteRecordsTask(RecordFragment fragment, String date, String category,
                             String label, String tag) {
        this.fragment = fragment;
        this.date = date;
        this.category = category;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public void run() {
        // 将 date 转为当天开始和下一天开始
        String nextDate;

        try {
            // 解析 date（"YYYY-MM-DD"）
            String[] ymd = date.split("-");
            int year = Integer.parseInt(ymd[0]);
            int month = Integer.parseInt(ymd[1]);
            int day = Integer.parseInt(ymd[2]);

            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, hence month - 1. add then rolls over month and year
            // ends, so the last day of December becomes day 01 of January in the following year.
            cal.set(year, month - 1, day);
            // 下一天
            cal.add(Calendar.DATE, 1);
            nextDate = String.format(
                    Locale.getDefault(),
                    "%04d-%02d-%02d",
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        } catch (Exception dateError) {
            // On a malformed date the end equals the start, so the range has no width and run()
            // does not throw.
            nextDate = date;
        }

        // 日期区间 [startTime, endTime)：当天 00:00:00 到 次日 00:00:00
        final String startTime = date.concat(" 00:00:00");
        final String endTime = nextDate.concat(" 00:00:00");

        switch (category) {
            case "体重":
                // 体重记录没有tag，直接按时间范围删除
                fragment.weightViewModel.deleteByTimeRangeSync(startTime, endTime);
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                break;
            case "血糖":
                // 血糖记录需要按时间和tag删除
                fragment.glucoseViewModel.deleteByDateRangeAndTagsSync(startTime, endTime,
                        java.util.Arrays.asList("早餐前血糖", "早餐后血糖", "午餐前血糖", "午餐后血糖", "晚餐前血糖", "晚餐后血糖"));
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                break;
            case "饮食":
                // 饮食记录没有tag，直接按时间范围删除
                fragment.dietViewModel.deleteByTimeRangeSync(startTime, endTime);
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                break;
            case "运动":
                // 运动记录没有tag，直接按时间范围删除
                fragment.exerciseViewModel.deleteByTimeRangeSync(startTime, endTime);
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                break;
            case "用药":
                // 药物记录没有tag，直接按时间范围删除
                fragment.medicationViewModel.deleteByTimeRangeSync(startTime, endTime);
                SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
                break;
            // An unmatched category deletes nothing and leaves the sync mark untouched, but the UI
            // task below still runs.
            default:
                break;
        }

        // 删除完成后通过 handler 更新UI
        fragment.mainHandler.post(new RecordUiTask(fragment, label, tag, 2));
    }
}
