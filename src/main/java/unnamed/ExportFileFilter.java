/*
 * Filters file names by extension, chosen by a type code: codes 0 and 1 accept .json and any other
 * code accepts .xls or .xlsx.
 */
package unnamed;

import com.gd.beapulse.ui.activity.ExportHistoryActivity;

import java.io.File;
import java.io.FilenameFilter;

public final class ExportFileFilter implements FilenameFilter {
    public final int type;

    public ExportFileFilter(int i) {
        this.type = i;
    }

    @Override
    public final boolean accept(File file, String name) {
        // endsWith is case-sensitive, so a name such as DATA.JSON is rejected under every code.
        switch (this.type) {
            case 0:
                return name.endsWith(".json");
            case 1:
                return name.endsWith(".json");
            default:
                int i = ExportHistoryActivity.DEFAULT_FLAG;
                return name.endsWith(".xls") || name.endsWith(".xlsx");
        }
    }
}
