/*
 * Receives WeChat's callbacks for the app. The SDK's handleIntent parses each incoming intent and
 * calls onReq or onResp on this activity. onResp turns a payment response into a broadcast sent
 * only within this package.
 */
package com.synolix.dyspuser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.synolix.dyspuser.pay.PayConfig;
import com.synolix.dyspuser.pay.PayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen (by its fixed name) with the payment's result; the result code (0 paid,
 * -1 failed, -2 cancelled) is passed on to PayUtils' PayStateBroadcast, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayConfig.WX_ID);
        // handleIntent returns false when the intent holds nothing the SDK can dispatch, and the
        // screen has no content of its own, so it closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest delivery when an existing instance
        // receives a new response.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent result = new Intent(PayUtils.PayStateBroadcast.class.getName());
            // setPackage limits delivery to receivers in this app, so other apps never see the
            // payment code.
            result.setPackage(getPackageName());
            result.putExtra("INTENT_EXTRA_ID", resp.errCode);
            sendBroadcast(result);
        }
        // Every response, whether a payment or not, closes the screen.
        finish();
    }
}
