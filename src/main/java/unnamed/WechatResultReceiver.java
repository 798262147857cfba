/*
 * Broadcast receiver that serves three kinds of target, chosen by type. Type 0 hands every
 * broadcast to a PaymentCallback. Type 1 handles the WeChat login result for a LoginActivity. Any
 * other type handles the pay result for a MemberCenterActivity. Types other than 0 ignore intents
 * whose action differs from the expected one. Both of those paths read errCode with -1 as the
 * default, treat 0 as success and -2 as cancellation, and show an error message for any other
 * code.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.ui.activity.LoginActivity;

public final class WechatResultReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    /**
     * Argument order is type, then target. The target must match the type, or the cast in
     * onReceive fails.
     */
    public WechatResultReceiver(int type, Object target) {
        super();
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object errorMessage;
        String maskedCode;
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                ((PaymentCallback) obj).onResult();
                break;
            case 1:
                LoginActivity loginActivity = (LoginActivity) obj;
                String actionLog = "收到微信登录广播: action=" + intent.getAction();
                // Log calls are wrapped so that a logging failure cannot stop the broadcast from
                // being handled.
                try {
                    Log.d("LoginActivity", actionLog);
                } catch (Throwable unused) {
                }
                if ("com.gd.beapulse.WX_LOGIN_RESULT".equals(intent.getAction())) {
                    // A missing errCode defaults to -1, which leads to the generic failure branch
                    // below.
                    int errCode = intent.getIntExtra("errCode", -1);
                    String errCodeLog = FipsMode.concatWithInt(errCode, "微信登录广播 errCode=");
                    try {
                        Log.d("LoginActivity", errCodeLog);
                    } catch (Throwable unused2) {
                    }
                    if (errCode == 0) {
                        String authCode = intent.getStringExtra("authCode");
                        if (authCode != null) {
                            // Only the first four characters of the code are logged; for example,
                            // abcdef123 becomes abcd..., and a shorter code is logged whole
                            // followed by the dots.
                            maskedCode = authCode.substring(0, Math.min(4, authCode.length())) + "...";
                        } else {
                            maskedCode = "null";
                        }
                        String codeLog = "开始处理微信授权码, code=" + maskedCode;
                        try {
                            Log.d("LoginActivity", codeLog);
                        } catch (Throwable unused3) {
                        }
                        // Buttons are marked busy before the login request is sent. The activity
                        // is passed to the WechatLoginTask callback.
                        loginActivity.setButtonsBusy(true);
                        WechatLoginManager.getInstance().loginWithWechat(authCode, new WechatLoginTask(1, loginActivity));
                    } else if (errCode == -2) {
                        Toast.makeText(loginActivity, R.string.wechat_auth_cancelled, Toast.LENGTH_SHORT).show();
                    } else {
                        String errMsg = intent.getStringExtra("errMsg");
                        String reason = errMsg;
                        // A missing errMsg is replaced with the generic unknown-error text before
                        // it is formatted into the failure message.
                        if (errMsg == null) {
                            reason = loginActivity.getString(R.string.voice_unknown_error);
                        }
                        Toast.makeText(loginActivity, loginActivity.getString(R.string.wechat_auth_failed, reason), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                if ("com.gd.beapulse.WX_PAY_RESULT".equals(intent.getAction())) {
                    MemberCenterActivity memberCenterActivity = (MemberCenterActivity) obj;
                    // Pay state is reset before the branches, so it is reset on success, cancel
                    // and failure alike.
                    memberCenterActivity.resetPayState();
                    int intExtra2 = intent.getIntExtra("errCode", -1);
                    if (intExtra2 == 0) {
                        LoadingDialogs.showMessage(memberCenterActivity, memberCenterActivity.getString(R.string.member_pay_success));
                        // On success the membership is synced and the screen's status refreshed
                        // after the message is shown.
                        MemberManager.getInstance().syncMemberStatus();
                        memberCenterActivity.refreshMembershipStatus();
                    } else if (intExtra2 == -2) {
                        LoadingDialogs.showMessage(memberCenterActivity, memberCenterActivity.getString(R.string.member_pay_cancel));
                    } else {
                        String stringExtra3 = intent.getStringExtra("errMsg");
                        // Unlike the login branch, an empty errMsg is also replaced with the
                        // unknown-error text.
                        if (stringExtra3 == null || stringExtra3.isEmpty()) {
                            errorMessage = memberCenterActivity.getString(R.string.member_pay_error_unknown);
                        } else {
                            errorMessage = stringExtra3;
                        }
                        LoadingDialogs.showMessage(memberCenterActivity, memberCenterActivity.getString(R.string.member_pay_failed, errorMessage));
                    }
                }
                break;
        }
    }
}
