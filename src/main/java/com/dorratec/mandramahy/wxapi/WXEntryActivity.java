/*
 * Hands the incoming intent to the WeChat SDK, which calls back onReq or onResp on this activity;
 * both callbacks close it, and it also closes at once when the SDK cannot handle the intent. Only
 * login (send-auth) responses are acted on: success posts the auth code on the default EventBus,
 * and each known failure code shows its own short toast.
 */
package com.dorratec.mandramahy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.WxLoginResultBean;
import com.dorratec.mandramahy.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen (the SDK opens <package>.wxapi.WXEntryActivity): the auth code of a
 * granted login goes to WechatLoginActivity as a WxLoginResultBean; the screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false for an intent it cannot handle; finishing then keeps an empty
        // screen from staying open.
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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast to SendAuth.Resp is guarded by the send-auth type check above; only
                // that response carries the code.
                EventBus.getDefault().post(new WxLoginResultBean(((SendAuth.Resp) resp).code));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShort(getString(R.string.errcode_cancel));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                ToastUtils.showShort(getString(R.string.errcode_deny));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                ToastUtils.showShort(getString(R.string.errcode_unsupported));
            } else {
                ToastUtils.showShort(getString(R.string.errcode_unknown));
            }
        }
        // Reached for every response type, not only login.
        finish();
    }
}
