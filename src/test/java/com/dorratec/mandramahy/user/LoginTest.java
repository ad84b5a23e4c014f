/*
 * Exercises one-tap, web-code and WeChat login against the `server` object, steering the one-tap
 * SDK through two static fields on PhoneNumberAuthHelper. carrierToken is the token the server
 * maps to a phone, and nextResultCode decides how the next one-tap attempt ends. Tests change
 * these fields, and resetCarrier puts them back after every test so a change cannot leak into the
 * next one. personTab, text and oneTap are package-visible so UserTest can reuse them.
 */
package com.dorratec.mandramahy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorratec.mandramahy.AppTestCase;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.WxLoginResultBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.ui.user.login.NativeLoginActivity;
import com.dorratec.mandramahy.ui.user.login.WebLoginActivity;
import com.dorratec.mandramahy.ui.user.login.WechatLoginActivity;
import com.dorratec.mandramahy.util.CommonUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J7, J8: one-tap login from the person tab, the web code login and the WeChat login, and the
 * one-tap SDK's failure paths.
 */
public class LoginTest extends AppTestCase {

    /**
     * Read once when the class loads, before any test changes the field, so resetCarrier can
     * always restore the seeded token.
     */
    private static final String SEED_CARRIER_TOKEN = PhoneNumberAuthHelper.carrierToken;

    @After
    public void resetCarrier() {
        // Runs after every test, including failed ones, because tests assign both static fields
        // directly.
        PhoneNumberAuthHelper.carrierToken = SEED_CARRIER_TOKEN;
        // 600000 is the code the successful login tests run with, and tests that set another code
        // depend on this reset.
        PhoneNumberAuthHelper.nextResultCode = "600000";
    }

    /**
     * Opens main, switches to the person tab and drains the looper, so the tab's views are
     * populated before callers read them.
     */
    static MainActivity personTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_person).performClick();
        idle();
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** One-tap login through the app with the carrier token of this phone (a new phone registers). */
    static void oneTap(String phone) {
        // Keeps the current token and swaps in the one the server issues for this phone, so the
        // SDK logs in as that phone.
        String seed = PhoneNumberAuthHelper.carrierToken;
        PhoneNumberAuthHelper.carrierToken = server.carrierToken(phone);
        try {
            NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class).setup().get();
            login.findViewById(R.id.btn_login_action).performClick();
            waitFor("one-tap login of " + phone, login::isFinishing);
        } finally {
            // Restored in finally, so a waitFor timeout still leaves the previous token for later
            // tests and calls.
            PhoneNumberAuthHelper.carrierToken = seed;
        }
    }

    @Test
    public void oneTapLoginFillsThePersonTab() {
        MainActivity main = personTab();
        // Signed out, the VIP button shows the login label. After login it switches to the buy
        // label, as the last assertion checks.
        assertEquals("立即登录", text(main, R.id.tv_vip_open));
        main.findViewById(R.id.ly_login).performClick();
        NativeLoginActivity login = next(main, NativeLoginActivity.class);
        login.findViewById(R.id.btn_login_action).performClick();
        waitFor("login", login::isFinishing);

        // Login flag, token and user are all read from saved preferences rather than from the
        // screen.
        assertTrue(CommonUtils.getBoolean("system_user_login_is_login", false));
        assertFalse(CommonUtils.getString("system_user_login_token").isEmpty());
        // 100001 is the account the seeded carrier token logs into. The WeChat test expects the
        // same id.
        assertEquals(100001, CommonUtils.getLoginData().getId());
        // Lets the person tab's pending updates run before its profile text is read.
        idle();
        assertEquals("漫剧体验官", text(main, R.id.tv_user_name));
        assertEquals("ID：100001", text(main, R.id.tv_user_id));
        assertEquals("积分：" + CommonUtils.getString("system_user_ji_fen"), text(main, R.id.tv_token_count));
        assertEquals("立即购买", text(main, R.id.tv_vip_open));
    }

    @Test
    public void codeLoginOnTheWebPage() throws Exception {
        NativeLoginActivity nativeLogin = Robolectric.buildActivity(NativeLoginActivity.class).setup().get();
        nativeLogin.findViewById(R.id.ly_code_login).performClick();
        // The code-login link finishes the native screen and starts the web login page.
        assertTrue(nativeLogin.isFinishing());
        WebLoginActivity web = next(nativeLogin, WebLoginActivity.class);
        WebView page = web.findViewById(R.id.web_view);
        assertEquals(HttpApi.BASE_WEB_LOGIN_URL, shadowOf(page).getLastLoadedUrl());

        // What the page's script does: ask for the code, then hand phone and code to the app.
        String phone = "13900500001";
        // Requests an SMS code under the /rest prefix, as the page would, so server.smsCode has a
        // code for this phone.
        new OkHttpClient().newCall(new Request.Builder()
                .url(server.origin() + "/rest" + HttpApi.GET_PHONE_CODE + "?phone=" + phone).build()).execute().close();
        // The page reaches the app through a JavaScript interface named android. Only the object
        // is available from the shadow, so its login method is found and called by reflection.
        Object android = shadowOf(page).getJavascriptInterface("android");
        Method login = android.getClass().getMethod("login", String.class, String.class);
        login.setAccessible(true);
        // Calls login with the phone number and the code the server generated for it, which is
        // what the page would pass.
        login.invoke(android, phone, server.smsCode(phone));
        waitFor("code login", web::isFinishing);

        assertTrue(CommonUtils.getBoolean("system_user_login_is_login", false));
        // The expected nickname ends in the phone's last four digits. The same holds for
        // 13900500002 in UserTest.
        assertEquals("用户0001", CommonUtils.getLoginData().getNickname());
    }

    @Test
    public void wechatLoginNeedsTheAgreementThenLogsInWithTheCode() {
        NativeLoginActivity nativeLogin = Robolectric.buildActivity(NativeLoginActivity.class).setup().get();
        nativeLogin.findViewById(R.id.ly_wx_login).performClick();
        WechatLoginActivity wx = next(nativeLogin, WechatLoginActivity.class);

        wx.findViewById(R.id.ly_login).performClick();
        idle();
        // With the agreement box unchecked, the login button only shows the privacy tip.
        assertEquals(wx.getString(R.string.login_privacy_policy_tips), ShadowToast.getTextOfLatestToast());
        ((CheckBox) wx.findViewById(R.id.chx_agree)).setChecked(true);
        wx.findViewById(R.id.ly_login).performClick();
        idle();
        // The SDK finds no WeChat app on this device, so no auth request goes out.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // What wxapi.WXEntryActivity posts when WeChat grants the login.
        EventBus.getDefault().post(new WxLoginResultBean("wx-seed-13800138000"));
        // The screen receives this event, logs in with the code, and closes. The code logs into
        // account 100001.
        waitFor("WeChat login", wx::isFinishing);
        assertEquals(100001, CommonUtils.getLoginData().getId());
    }

    @Test
    public void userCancelClosesTheScreenAndOtherFailuresFallBackToCodeLogin() {
        // With this code the screen closes without starting another screen.
        PhoneNumberAuthHelper.nextResultCode = "700000";
        NativeLoginActivity cancelled = Robolectric.buildActivity(NativeLoginActivity.class).setup().get();
        cancelled.findViewById(R.id.btn_login_action).performClick();
        idle();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        // With this code the login screen starts the web login and closes, and the user stays
        // signed out.
        PhoneNumberAuthHelper.nextResultCode = "600011";
        NativeLoginActivity failed = Robolectric.buildActivity(NativeLoginActivity.class).setup().get();
        failed.findViewById(R.id.btn_login_action).performClick();
        idle();
        next(failed, WebLoginActivity.class);
        assertTrue(failed.isFinishing());
        assertFalse(CommonUtils.getBoolean("system_user_login_is_login", false));
    }

    @Test
    public void aLoginAnswerWithoutTokenShowsTheFailureToast() {
        // The server does not accept this token, so the login answer has no token.
        PhoneNumberAuthHelper.carrierToken = "carrier-expired";
        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_action).performClick();
        // The failure toast appears asynchronously. The screen then stays open and the user stays
        // signed out.
        waitFor("failure toast", () -> "登录失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(CommonUtils.getBoolean("system_user_login_is_login", false));
    }
}
