/*
 * Handles the result of an order request made from MemberCenterActivity and starts the matching
 * client payment. The body is examined only when the response is HTTP-successful and non-empty.
 * The payment branch runs only when the business result also succeeds and carries data. The
 * server's channel wins, and the constructor's default channel applies only when that channel is
 * empty. "alipay" passes the order string to a background thread, and every other channel builds a
 * WeChat PayReq. HTTP errors, transport failures, business errors and unsuccessful WeChat launches
 * are reported through activity.showPayError, wrapped in the member_pay_failed string.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.network.model.PayParamsResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 统一下单回调：解析后端返回的支付参数或 Alipay orderString，再触发客户端支付（微信或支付宝）。
 */
public final class PayOrderCallback implements retrofit2.Callback {

    public final MemberCenterActivity activity;
    /**
     * Used only when the response data carries an empty or null channel.
     */
    public final String defaultChannel;

    public PayOrderCallback(MemberCenterActivity activity, String defaultChannel) {
        this.activity = activity;
        this.defaultChannel = defaultChannel;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx status or an empty body goes to showHttpError with the status code instead.
        if (response.isSuccessful() && response.body() != null) {
            PayParamsResponse payResponse = (PayParamsResponse) response.body();
            if (payResponse.isSuccess() && payResponse.getData() != null) {
                handleBusinessSuccess(payResponse);
            } else {
                // Business failure: the server's error message fills the member_pay_failed
                // template.
                activity.showPayError(activity.getString(R.string.member_pay_failed, payResponse.getErrorMsg()));
            }
        } else {
            showHttpError(response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Logging is wrapped so that a throw from Log cannot stop the error from reaching the
        // user.
        try {
            Log.e("MemberCenterActivity", "下单失败", error);
        } catch (Throwable ignored) {
        }
        activity.showPayError(activity.getString(R.string.member_pay_failed, activity.getString(R.string.member_pay_error_exception)));
    }

    private void showHttpError(Response response) {
        // For example, status 502 is formatted into member_pay_error_network, and that text then
        // fills member_pay_failed.
        activity.showPayError(activity.getString(
                R.string.member_pay_failed, activity.getString(R.string.member_pay_error_network, response.code())));
    }

    private void handleBusinessSuccess(PayParamsResponse payResponse) {
        String channel = payResponse.getData().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = defaultChannel;
        }
        // Only the exact lowercase "alipay" selects Alipay; any other value, including unknown
        // channels, falls through to WeChat Pay.
        if ("alipay".equals(channel)) {
            handleAlipay(payResponse);
        } else {
            handleWechatPay(payResponse);
        }
    }

    private void handleAlipay(PayParamsResponse payResponse) {
        String orderString = payResponse.getData().getAlipayOrderString();
        // An empty order string is reported before any loading dialog appears.
        if (TextUtils.isEmpty(orderString)) {
            activity.showPayError(activity.getString(R.string.member_pay_failed,
                    activity.getString(R.string.member_alipay_order_empty)));
            return;
        }
        LoadingDialogs.show(activity, activity.getString(R.string.member_pay_processing_alipay));
        ArticleRefreshTask alipay = ArticleRefreshTask.getInstance();
        PaymentCallback callback = activity.paymentCallback;
        if (!TextUtils.isEmpty(orderString)) {
            // Payment runs on a named thread off the main thread. It receives the
            // ArticleRefreshTask instance, the activity, the order string, the activity's
            // paymentCallback (which may be null) and kind 0.
            new Thread(new AlipayRunnable(alipay, activity, orderString, callback, 0), "alipay-pay").start();
            return;
        }
        String message = activity.getString(R.string.member_alipay_order_empty);
        if (callback != null) {
            ((Handler) alipay.target).post(new CallbackRunnable(callback, message, 2, false));
        }
    }

    private void handleWechatPay(PayParamsResponse payResponse) {
        // Shown before any check, so the dialog appears even when the launch later fails.
        LoadingDialogs.show(activity, activity.getString(R.string.member_pay_processing));
        WxPayManager manager = WxPayManager.getInstance();
        PayParamsResponse.PayData data = payResponse.getData();
        boolean success = false;
        String appId;
        // WeChat is tried only when WxPayManager is initialized with a non-empty app id; otherwise
        // success stays false.
        if (manager.initialized && (appId = manager.appId) != null && !appId.isEmpty()) {
            // appid, prepayid, partnerid and sign are required; noncestr, timestamp and orderNo
            // are copied even when null.
            if (data != null && data.getAppid() != null && data.getPrepayid() != null
                    && data.getPartnerid() != null && data.getSign() != null) {
                // The API uses the manager's app id rather than the response's appid, and is
                // registered before the installation check.
                IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), manager.appId, true);
                api.registerApp(manager.appId);
                // When WeChat is missing, only a warning is logged and success stays false, so the
                // user still sees the launch error.
                if (!api.isWXAppInstalled()) {
                    try {
                        Log.w("WXPayManager", "微信未安装");
                    } catch (Throwable ignored) {
                    }
                } else {
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    // A missing package value falls back to the fixed string Sign=WXPay.
                    req.packageValue = data.getPackageValue() != null ? data.getPackageValue() : "Sign=WXPay";
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    req.extData = data.getOrderNo();
                    // True only means the request was handed to WeChat, not that payment
                    // completed.
                    success = api.sendReq(req);
                    String message = "调起微信支付: " + (success ? "成功" : "失败")
                            + ", orderNo=" + data.getOrderNo();
                    try {
                        Log.d("WXPayManager", message);
                    } catch (Throwable ignored) {
                    }
                }
            } else {
                try {
                    Log.e("WXPayManager", "微信支付参数缺失");
                } catch (Throwable ignored) {
                }
            }
        } else {
            try {
                Log.w("WXPayManager", "微信支付不可用，AppID 未配置");
            } catch (Throwable ignored) {
            }
        }
        // Every branch above that sends no request, or whose send returned false, reaches this
        // single error report.
        if (!success) {
            activity.showPayError(activity.getString(R.string.member_pay_failed, activity.getString(R.string.member_pay_error_wx_launch)));
        }
    }
}
