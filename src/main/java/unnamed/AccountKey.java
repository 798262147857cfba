/*
 * Passes the WeChat login-result broadcast to the account screen through static fields shared with
 * it. It stores the pending code, error code and message, raises the pending flag, and then calls
 * the screen directly if one is alive. The flag stays raised for a screen that is created later.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gd.beapulse.ui.activity.AccountManagementActivity;

/**
 * Receives the WeChat auth result for the account screen. The result is kept in the screen's static
 * fields, so it survives the screen being recreated while WeChat was in front, and is handled at
 * once when the screen is alive.
 */
public final class AccountKey extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Ignores any other action delivered to this receiver.
        if (!"com.gd.beapulse.WX_LOGIN_RESULT".equals(intent.getAction())) return;
        // -1 is stored when the broadcast carries no errCode.
        AccountManagementActivity.sPendingWechatErrorCode = intent.getIntExtra("errCode", -1);
        AccountManagementActivity.sPendingWechatCode = intent.getStringExtra("authCode");
        AccountManagementActivity.sPendingWechatErrorMsg = intent.getStringExtra("errMsg");
        // The flag is raised last, after all three values are stored.
        AccountManagementActivity.sPendingWechatFlag = true;
        // Either a null sInstance or a reference whose target is gone skips the direct call,
        // leaving the result pending.
        AccountManagementActivity activity = AccountManagementActivity.sInstance != null
                ? AccountManagementActivity.sInstance.get() : null;
        if (activity != null && activity.isActivityAlive()) {
            activity.handleWechatAuthResult();
        }
    }
}
