/*
 * Runs on LoginActivity's state, re-posting itself on the activity's main handler once a second to
 * update the send-code button until the countdown reaches zero.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Runnables of the login screen; kind 13 ticks the resend countdown once a second.
 */
public final class CountdownTask implements Runnable {
    public final int kind;
    public final Object target;

    public CountdownTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every kind takes this branch, so target is always cast to LoginActivity.
        switch (kind) {
            default:
                LoginActivity activity = (LoginActivity) target;
                // The current value is shown before it is decremented. With countdownSeconds at 3,
                // the button reads 3, 2, 1 over three runs, and the fourth run re-enables it.
                if (activity.countdownSeconds > 0) {
                    activity.binding.btnSendCode.setText(activity.getString(R.string.sms_resend_countdown, activity.countdownSeconds));
                    activity.countdownSeconds--;
                    activity.mainHandler.postDelayed(this, 1000);
                } else {
                    // 倒计时结束，可重新获取
                    activity.isCodeSending = false;
                    activity.binding.btnSendCode.setText(activity.getString(R.string.btn_get_code));
                    activity.binding.btnSendCode.setEnabled(true);
                }
                break;
        }
    }
}
