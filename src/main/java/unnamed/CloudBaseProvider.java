/*
 * Gates member-only features. It checks login first, then member or trial status; a failed check
 * shows a toast, opens the login or member-centre screen, and finishes the calling activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * The member gate of the member features (cloud sync, AI report and correlations, export,
 * thresholds): a logged-out user is sent to login, a user without member or trial status to the
 * member centre, and the screen closes; a member passes.
 */
public final class CloudBaseProvider {
    private CloudBaseProvider() {
    }

    /**
     * Returns true only when both checks pass; on false, the next screen has already been started
     * and finish() called on the activity.
     */
    public static boolean checkAccess(Activity activity, String featureName, String feature) {
        if (!AppConfig.getInstance().isLoggedIn()) {
            Toast.makeText(activity, R.string.please_login_first, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return false;
        }
        if (!MemberManager.getInstance().isMemberOrTrial()) {
            // featureName is what the toast shows, while feature only goes into the debug log. A
            // logging failure is swallowed so the gate still runs.
            try { Log.d("MemberGate", "非会员访问会员功能: " + feature); } catch (Throwable ignored) {}
            Toast.makeText(activity, featureName + "：" + activity.getString(R.string.ai_member_required), Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, MemberCenterActivity.class));
            activity.finish();
            return false;
        }
        return true;
    }
}
