/*
 * Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk, not served by any registry). The
 * real SDK hands the order string to the Alipay app or its web checkout and reports the outcome.
 * This stand-in cannot pay: it answers every order with the SDK's "payment failed" result
 * (resultStatus 4000) and a memo saying whether the Alipay app is installed, so the app's own
 * failure path runs and no order is ever marked paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * orderInfo and showPayLoading are ignored; in the real SDK showPayLoading shows a loading
     * indicator while checkout starts.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", installed ? "支付宝支付服务不可用" : "未安装支付宝");
        result.put("result", "");
        return result;
    }
}
