/*
 * Callback for one update check; the checker calls one of these with its result.
 */
package unnamed;

import com.gd.beapulse.model.UpdateInfo;

/** Outcome of the update check: a newer version, already the latest, or a failure message. */
public interface UpdateCheckView {
    void onUpdateAvailable(UpdateInfo updateInfo);

    void showContent();

    void onUpdateCheckFailed(String message);
}
