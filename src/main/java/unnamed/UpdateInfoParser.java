/*
 * Turns an untyped map into an UpdateInfo and tolerates missing keys. Its shared sentinel instance
 * serves as a marker for a value not yet computed.
 */
package unnamed;

import com.gd.beapulse.model.UpdateInfo;

import java.util.Map;

/**
 * Reads the update check's "data" map into an UpdateInfo. Its single instance also marks a
 * SynchronizedLazy value that is not computed yet.
 */
public final class UpdateInfoParser {
    public static final UpdateInfoParser UNINITIALIZED_VALUE = new UpdateInfoParser();

    public static UpdateInfo parse(Map data) {
        UpdateInfo info = new UpdateInfo();
        // Only a real Boolean TRUE counts; a missing key or the string "true" gives false.
        info.setHasUpdate(Boolean.TRUE.equals(data.get("hasUpdate")));
        Object code = data.get("latestVersionCode");
        // Any Number is accepted and truncated by intValue, so 12.0 becomes 12. Any other value
        // leaves the code unset.
        if (code instanceof Number) {
            info.setLatestVersionCode(((Number) code).intValue());
        }
        // A missing key sets null; a non-String value throws ClassCastException.
        info.setLatestVersionName((String) data.get("latestVersionName"));
        info.setUpdateLog((String) data.get("updateLog"));
        info.setDownloadUrl((String) data.get("downloadUrl"));
        info.setForceUpdate(Boolean.TRUE.equals(data.get("forceUpdate")));
        return info;
    }
}
