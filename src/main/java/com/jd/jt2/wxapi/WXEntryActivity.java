/*
 * Receives callbacks from the WeChat SDK. On creation or on a new intent, the intent is passed to
 * the IWXAPI handler, which calls back onReq or onResp on this activity. Responses are routed by
 * type: share results go to WeChatShare and auth results to WxLoginHelper. The activity finishes
 * after each callback, so it closes right after handling one.
 */
package com.jd.jt2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login3.WxLoginHelper;
import app.share2.WeChatShare;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // wxApi must be created here, because onNewIntent uses it without a null check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when this activity instance
        // is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq onReq) {
        String result = "onReq, onReq = " + onReq;
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result = "onReq, baseResp = " + baseResp + "," + baseResp.errCode;
        // Response types other than share and auth are ignored, but the activity still finishes
        // below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            WeChatShare.sendResult(this, baseResp.errCode);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WxLoginHelper.onWxResponse(this, baseResp);
        }
        finish();
    }
}
