/*
 * Background job that writes the current user's records for a time range into an .xls file in the
 * app's external documents folder. It opens the database and merges three kinds of records into
 * day slots through ExcelExport. The outcome is sent back to the activity on its UI thread as a
 * DispatchRunnable2: code 22 with an error message, or code 23 with the written file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.ui.activity.ExportDataActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jxl.Workbook;
import jxl.write.WritableWorkbook;

/**
 * 导出 Excel 的后台任务。
 */
public final class ExportExcelTask implements Runnable {

    /**
     * Used for string resources, the output folder and the database instance.
     */
    public final Context context;
    public final SwitchableHolder holder;
    public final String startTime;
    public final String endTime;
    /**
     * Passed unchanged to ExcelExport.writeMergedSheet.
     */
    public final int mode;

    public ExportExcelTask(Context context, SwitchableHolder holder,
                            String startTime, String endTime, int mode) {
        this.context = context;
        this.holder = holder;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mode = mode;
    }

    @Override
    public void run() {
        Context ctx = this.context;
        SwitchableHolder holderRef = this.holder;
        // This cast sits outside the try block. A holder whose target is not an ExportDataActivity
        // throws here, and no error message is posted.
        Activity activity = (ExportDataActivity) holderRef.target;
        try {
            // getExternalFilesDir can return null when external storage is not available. That
            // case is reported with code 22 before any file is touched.
            File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (dir == null) {
                final String msg = ctx.getString(R.string.export_excel_error_prefix,
                        ctx.getString(R.string.export_excel_storage_unavailable));
                activity.runOnUiThread(new DispatchRunnable2(holderRef, 22, msg));
                return;
            }

            File exportDir = new File(dir, "TangAnZhiExport");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }

            // The pattern gives an eight-digit date, an underscore and a six-digit time. Two
            // exports in the same second get the same name, and the second one overwrites the
            // first file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(new Date());
            String fileName = ctx.getString(R.string.export_excel_file_prefix) + timeStamp + ".xls";
            File outputFile = new File(exportDir, fileName);

            AppDatabase db = AppDatabase.getInstance(ctx);
            WritableWorkbook workbook = Workbook.createWorkbook(new FileOutputStream(outputFile));

            // Null or empty bounds fall back to wide fixed limits, so an unset range exports
            // everything from the year 2000 through 2099.
            String effectiveStart = (startTime != null && !startTime.isEmpty()) ? startTime : "2000-01-01 00:00:00";
            String effectiveEnd = (endTime != null && !endTime.isEmpty()) ? endTime : "2099-12-31 23:59:59";

            // 合并按时间范围查询到的各类记录
            ArrayList merged = ExcelExport.buildDaySlots(
                    ExcelExport.loadRecordsBetween(db, effectiveStart, effectiveEnd),
                    db.bloodPressureDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), effectiveStart, effectiveEnd),
                    db.uricAcidDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), effectiveStart, effectiveEnd));
            // With no records the workbook gets only one empty sheet, under the merged-sheet name.
            if (merged.isEmpty()) {
                workbook.createSheet(ctx.getString(R.string.export_excel_sheet_merged), 0);
            } else {
                ExcelExport.writeMergedSheet(workbook, merged, mode, ctx);
            }

            // write must come before close so the sheets reach the file. Only after both succeed
            // is the success code posted.
            workbook.write();
            workbook.close();

            activity.runOnUiThread(new DispatchRunnable2(holderRef, 23, outputFile));
        } catch (Exception e) {
            final String msg = ctx.getString(R.string.export_excel_error_prefix, e.getMessage());
            activity.runOnUiThread(new DispatchRunnable2(holderRef, 22, msg));
        }
    }
}
