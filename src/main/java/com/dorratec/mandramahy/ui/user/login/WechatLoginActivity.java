/*
 * Offers WeChat sign-in, links to the user agreement and privacy pages, and links to the other two
 * login screens. Tapping login checks the agreement box and that WeChat is installed, then sends a
 * SendAuth request. The reply arrives later as a WxLoginResultBean on the event bus, and
 * onWxLoginResult passes its code to the presenter inherited from LoginActivity. initEventAndData
 * reads ui, so getLayout must already have assigned it.
 */
package com.dorratec.mandramahy.ui.user.login;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.WxLoginResultBean;
import com.dorratec.mandramahy.databinding.ActivityWechatLoginBinding;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.common.web.WebViewActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WeChat login: asks WeChat for an auth code (agreement ticked first); the code comes back from
 * wxapi.WXEntryActivity as a WxLoginResultBean event and is exchanged for a login.
 */
public class WechatLoginActivity extends LoginActivity {

    private ActivityWechatLoginBinding ui;

    @Override
    public ViewBinding getLayout() {
        // Storing the binding while returning it is what lets initEventAndData reach the views.
        return ui = ActivityWechatLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ActivityUtility.hideSysStatusColor(this);

        ui.lyBack.setOnClickListener(v -> this.finish());
        // The page URL is the shared protocol base plus a short page key, e.g. base + "yhxy".
        // switchWeb opens that URL in WebViewActivity under the given title.
        ui.tvYhxy.setOnClickListener(v -> switchWeb("用户协议", HttpApi.DRAMA_PUBLIC_PROTOCOL + "yhxy"));
        ui.tvYszc.setOnClickListener(v -> switchWeb("隐私政策", HttpApi.DRAMA_PUBLIC_PROTOCOL + "yszc"));

        // Like NativeLoginActivity, each alternative screen replaces this one.
        ui.lyCodeLogin.setOnClickListener(v -> {
            ActivityUtility.switchTo(mContext, WebLoginActivity.class);
            this.finish();
        });
        ui.lyNativeLogin.setOnClickListener(v -> {
            ActivityUtility.switchTo(mContext, NativeLoginActivity.class);
            this.finish();
        });

        ui.lyLogin.setOnClickListener(v -> {
            // Nothing is sent to WeChat until the agreement box is ticked.
            if (!ui.chxAgree.isChecked()) {
                ToastUtils.showShort(getString(R.string.login_privacy_policy_tips));
                return;
            }
            // A new IWXAPI is created on each tap, with signature checking turned off by the third
            // argument.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort("请先安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user-profile access. The state string is returned by
            // WeChat with the auth response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            api.sendReq(req);
        });
    }

    private void switchWeb(String title, String url) {
        Params params = new Params(WebViewActivity.KEY_LOAD_TITLE, title);
        params.put(WebViewActivity.KEY_LOAD_URL, url);
        ActivityUtility.switchTo(mContext, WebViewActivity.class, params);
    }

    /**
     * Runs on the main thread for each WxLoginResultBean posted while this screen is subscribed.
     * Only the code field is passed on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginResult(WxLoginResultBean result) {
        mPresenter.wxLogin(mContext, result.code);
    }
}
