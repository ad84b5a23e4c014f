// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth): the carrier's one-tap login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * One helper per process. getLoginToken stands for the carrier's auth page: it reports "600001"
 * (page shown) and then the outcome that {@link #nextResultCode} names, all on the main thread.
 * The carrier token it hands out is the one in {@link #carrierToken}.
 */
public class PhoneNumberAuthHelper {

    /**
     * The token the carrier issues for this phone's SIM (system property "gatewayauth.carrierToken");
     * empty means no SIM with mobile data, so the environment check fails.
     */
    public static volatile String carrierToken = System.getProperty("gatewayauth.carrierToken", "carrier-seed-13800138000");

    /**
     * Outcome of the next getLoginToken: "600000" the user confirms, "700000" the user cancels, any other
     * code a carrier failure (e.g. "600011"). Used once, then back to "600000".
     */
    public static volatile String nextResultCode = "600000";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIConfig authUIConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The one helper; the listener replaces the previous one.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void setAuthSDKInfo(String secret) {
        sdkInfo = secret;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * True when the SDK has its secret and the phone has a carrier token.
     */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(sdkInfo) && !TextUtils.isEmpty(carrierToken);
    }

    /** The stand-in draws no page, so the page options below have nothing to act on. */
    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /**
     * Raises the auth page and reports its outcome. Without secret or carrier token it fails at
     * once ("600017" / "600008") without a page.
     */
    public void getLoginToken(Context context, int timeout) {
        String code = nextResultCode;
        nextResultCode = "600000";
        if (TextUtils.isEmpty(sdkInfo)) {
            post(false, new TokenRet("600017", "AppID、Appkey解析失败", null));
            return;
        }
        if (TextUtils.isEmpty(carrierToken)) {
            post(false, new TokenRet("600008", "移动网络未开启", null));
            return;
        }
        post(true, new TokenRet("600001", "唤起授权页成功", null));
        if ("600000".equals(code)) {
            post(true, new TokenRet(code, "获取token成功", carrierToken));
        } else if ("700000".equals(code)) {
            post(false, new TokenRet(code, "用户取消登录", null));
        } else {
            post(false, new TokenRet(code, "获取token失败", null));
        }
    }

    /** The page and its loading spinner exist only as the results above, so these close nothing. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    /** Delivers to the listener that is set when the result arrives; a cleared listener gets nothing. */
    private void post(boolean success, TokenRet ret) {
        main.post(() -> {
            String json = ret.toJsonString();
            reporter.log(json);
            TokenResultListener l = listener;
            if (l == null) {
                return;
            }
            if (success) {
                l.onTokenSuccess(json);
            } else {
                l.onTokenFailed(json);
            }
        });
    }
}
