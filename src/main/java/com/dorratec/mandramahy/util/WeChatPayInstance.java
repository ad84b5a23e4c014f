/*
 * One eagerly created instance holds the IWXAPI that init builds and registers with the app id.
 * gotoWeChatContract reads that field statically, so init must run first. Until then every call
 * only shows the install prompt.
 */
package com.dorratec.mandramahy.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's handle on the WeChat open SDK.
 */
public class WeChatPayInstance {
    private static final String CUSTOMER_SERVICE_CORP_ID = "YOUR_WECHAT_CORP_ID";
    private static final String CUSTOMER_SERVICE_URL = "YOUR_WECHAT_CUSTOMER_SERVICE_URL";
    private static final WeChatPayInstance INSTANCE = new WeChatPayInstance();
    private IWXAPI api;

    public static WeChatPayInstance getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        // The application context keeps the singleton from holding on to an activity. True turns
        // on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /**
     * Opens the WeChat customer service chat; without WeChat on the device it says so.
     */
    public static void gotoWeChatContract(Context context) {
        IWXAPI api = INSTANCE.api;
        // A null api, meaning init has not run yet, gets the same prompt as a device without
        // WeChat.
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = CUSTOMER_SERVICE_CORP_ID;
        req.url = CUSTOMER_SERVICE_URL;
        api.sendReq(req);
    }
}
