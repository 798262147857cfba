/*
 * A listener is built for each row with the adapter and that row's file. It gets the share intent
 * from ExcelExport and starts it from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.ExportHistoryActivity;

import java.io.File;

/**
 * 导出历史行长按 -> 通过系统分享发送文件, 失败时提示.
 */
public final class ShareFileLongClickListener implements View.OnLongClickListener {
  public final SearchResultAdapter host;
  public final File file;

  public ShareFileLongClickListener(SearchResultAdapter host, File file) {
    this.host = host;
    this.file = file;
  }

  @Override
  public final boolean onLongClick(View v) {
    File f = this.file;
    SearchResultAdapter self = this.host;
    // Requires the adapter's context to be an ExportHistoryActivity; any other context throws
    // ClassCastException here, outside the try.
    ExportHistoryActivity activity = (ExportHistoryActivity) self.context;
    try {
      Intent intent = ExcelExport.buildShareFileIntent(activity, f);
      activity.startActivity(intent);
    } catch (Exception ignored) {
      Toast.makeText(activity, R.string.export_share_failed, Toast.LENGTH_SHORT).show();
    }
    // Returns true even when sharing fails, so the long press counts as handled.
    return true;
  }
}
