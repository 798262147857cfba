/*
 * Receives WeChat's payment callback and passes it on inside the app. Both onCreate and
 * onNewIntent hand the incoming intent to the SDK's handleIntent, which calls back onReq or onResp
 * on this activity. onResp broadcasts the pay result and closes the screen.
 */
package com.gd.beapulse.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WxPayManager;

/**
 * WeChat Pay's result entry (WeChat opens <package>.wxapi.WXPayEntryActivity after a payment): the
 * outcome goes to the member centre as the app-internal WX_PAY_RESULT broadcast (errCode 0 paid,
 * -2 cancelled, else failed with errMsg), then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate with the app id WxPayManager holds; onNewIntent relies on it already
     * being set.
     */
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxPayManager.getInstance().appId);
        // When handleIntent reports that the intent was not handled, the screen closes at once,
        // since no onResp would arrive to finish it.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when the existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are broadcast; any other response type just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent result = new Intent("com.gd.beapulse.WX_PAY_RESULT");
            // setPackage limits delivery to receivers in this app's own package.
            result.setPackage(getPackageName());
            result.putExtra("errCode", resp.errCode);
            result.putExtra("errMsg", resp.errStr);
            sendBroadcast(result);
        }
        finish();
    }
}
