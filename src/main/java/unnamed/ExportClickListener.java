/*
 * Each click listener on the export screen carries a kind, and onClick branches on it. Kind 1
 * disables the export and starts ExportDataLoadedAction kind 2 on a new thread. Kinds 2 and 3
 * launch intents for the file held in the activity's exportFile, doing nothing while it is null.
 * Kind 4 switches the visible layouts back. columnFlags maps the checkboxes to the export's column
 * bit mask.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityExportDataBinding;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.activity.ExportHistoryActivity;

/**
 * Clicks of the export screen: 0 back, 1 export the shown range to an .xls file, 2 open and 3 share
 * the exported file, 4 export again (back to the preview), 5 the folder of exported files, 6 to 8
 * the range chips (7 days, half month, month).
 */
public final class ExportClickListener implements View.OnClickListener {
    public final ExportDataActivity activity;
    public final int kind;

    public ExportClickListener(ExportDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The selected record types as the column bits of ExcelExport.writeMergedSheet: glucose gives
     * the pre- and post-meal columns, diet the meal and snack columns.
     */
    public static int columnFlags(boolean[] checked) {
        int flags = 0;
        if (checked[0]) flags |= 0x1 | 0x2;
        if (checked[1]) flags |= 0x4;
        if (checked[2]) flags |= 0x8;
        if (checked[3]) flags |= 0x10;
        if (checked[4]) flags |= 0x20;
        if (checked[5]) flags |= 0x40 | 0x80;
        if (checked[6]) flags |= 0x100;
        return flags;
    }

    @Override
    public void onClick(View v) {
        // The activity's binding field is cast to this screen's generated binding class.
        ActivityExportDataBinding binding = (ActivityExportDataBinding) activity.binding;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // setExporting disables the button until the task reports back.
                activity.setExporting(true);
                // Reading the data and writing the file run on a new thread, so the UI thread is
                // not blocked.
                new Thread(new ExportDataLoadedAction(activity, 2)).start();
                return;
            }
            case 2:
                // Before any export exists, exportFile is null and the click does nothing.
                if (activity.exportFile != null) {
                    try {
                        // An exception while starting the intent, such as no app that can open it,
                        // only shows a toast.
                        activity.startActivity(ExcelExport.buildOpenFileIntent(activity, activity.exportFile));
                    } catch (Exception e) {
                        Toast.makeText(activity, R.string.open_link_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 3:
                if (activity.exportFile != null) {
                    try {
                        // The share intent is built the same way; a failure shows the share-failed
                        // toast instead.
                        activity.startActivity(ExcelExport.buildShareFileIntent(activity, activity.exportFile));
                    } catch (Exception e) {
                        Toast.makeText(activity, R.string.export_share_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 4:
                // Hides the success panel and shows the bottom bar and the column selector again,
                // so the user can pick columns and export again.
                binding.layoutExportSuccess.setVisibility(View.GONE);
                binding.layoutBottomBar.setVisibility(View.VISIBLE);
                binding.layoutColumnSelector.setVisibility(View.VISIBLE);
                return;
            case 5:
                activity.startActivity(new Intent(activity, ExportHistoryActivity.class));
                return;
            case 6:
                // Kinds 6, 7 and 8 map to range indexes 0, 1 and 2.
                activity.setRangeIndex(0);
                return;
            case 7:
                activity.setRangeIndex(1);
                return;
            case 8:
                activity.setRangeIndex(2);
                return;
            default:
                return;
        }
    }
}
