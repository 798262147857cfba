/*
 * Runs a blocking payment call and reports the outcome back. payV2 waits until the user finishes
 * in the SDK's own screens, so run has to execute off the main thread. The outcome message is
 * built from string resources and then posted through the handler held by the task's target.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.gd.beapulse.R;

import java.util.Map;

/**
 * Client payments on a worker thread, by kind. Kind 0: pays the Alipay order string through the
 * Alipay SDK and hands the outcome (9000 paid, 6001 cancelled, else failed with the SDK's memo) to
 * the payment callback on the main thread.
 */
public final class AlipayRunnable implements Runnable {
    public final ArticleRefreshTask alipay;
    public final Activity activity;
    public final String orderString;
    public final PaymentCallback callback;
    public final int kind;

    public AlipayRunnable(ArticleRefreshTask alipay, Activity activity, String orderString, PaymentCallback callback, int kind) {
        this.alipay = alipay;
        this.activity = activity;
        this.orderString = orderString;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // The true flag asks the SDK to show its loading indicator while the order is
                // processed.
                Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                String status = result.get("resultStatus");
                boolean success = "9000".equals(status);
                String message;
                if (success) {
                    message = activity.getString(R.string.member_pay_success);
                } else if ("6001".equals(status)) {
                    message = activity.getString(R.string.member_pay_cancel);
                } else {
                    // A failure with an empty or missing memo falls back to the generic
                    // unknown-error text, so the failure message always names a reason.
                    String memo = result.get("memo");
                    message = activity.getString(R.string.member_pay_failed,
                            TextUtils.isEmpty(memo) ? activity.getString(R.string.member_pay_error_unknown) : memo);
                }
                ((Handler) alipay.target).post(new CallbackRunnable(callback, message, 2, success));
                return;
            }
        }
    }
}
