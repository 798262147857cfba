/*
 * Each run either shows the seconds left and posts itself again one second later on the activity's
 * handler, or, once the count reaches zero, ends the loop. The activity's countdownSeconds and
 * countingDown are the state shared with the activity.
 */
package unnamed;

import android.widget.Button;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.AccountManagementActivity;

/**
 * Once-a-second tick of the bind-phone code button (kind 0): shows the seconds left, then gives
 * the button back and allows a new code.
 */
public final class ResultMessage implements Runnable {
    public final AccountManagementActivity activity;
    public final int kind;
    public final Button button;

    public ResultMessage(AccountManagementActivity activity, int kind, Button button) {
        this.activity = activity;
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                if (activity.countdownSeconds > 0) {
                    // The text is set before the decrement, so a start of 60 shows 60s down to 1s,
                    // and the run after 1s enables the button again.
                    button.setText(activity.countdownSeconds + "s");
                    activity.countdownSeconds--;
                    activity.uiHandler.postDelayed(this, 1000);
                } else {
                    button.setEnabled(true);
                    button.setText(R.string.btn_get_code);
                    activity.countingDown = false;
                }
                return;
        }
    }
}
