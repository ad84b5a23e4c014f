/*
 * Passes the intent to the WeChat SDK and, for a pay response, posts the raw result code on the
 * default EventBus through WxPayResultBean.getInstance. Every callback, and any intent the SDK
 * cannot handle, closes the activity.
 */
package com.dorratec.mandramahy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorratec.mandramahy.bean.WxPayResultBean;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback screen (the SDK opens <package>.wxapi.WXPayEntryActivity): the pay result
 * code (0 paid, -1 failed, -2 cancelled) goes to VipOpenActivity as a WxPayResultBean.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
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
            // Posted for every outcome with no message shown here, so the receiver alone
            // interprets the code.
            EventBus.getDefault().post(WxPayResultBean.getInstance(resp.errCode));
        }
        finish();
    }
}
