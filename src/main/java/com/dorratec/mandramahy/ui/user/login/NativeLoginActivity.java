/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper and offers buttons that switch to
 * the other two login screens. A tap on the login button first builds the token listener and the
 * auth page configuration in sdkInit. oneKeyLogin then checks the environment and opens the auth
 * page with a timeout of 5000. When the listener reports code 600000, the token goes to the
 * presenter's nativeLogin and the auth page closes; a failure either finishes this screen or moves
 * on to the code login screen.
 */
package com.dorratec.mandramahy.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.databinding.ActivityNativeLoginBinding;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.util.ActivityUtility;

public class NativeLoginActivity extends LoginActivity {

    private String TAG = "NativeLoginActivity";
    private ActivityNativeLoginBinding ui;
    // 接口声明
    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private String nativeToken = "";

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityNativeLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ActivityUtility.hideSysStatusColor(this);

        ui.lyBack.setOnClickListener(v -> this.finish());

        ui.lyCodeLogin.setOnClickListener(v -> {
            // Switching screens also finishes this one, so pressing back does not return here.
            ActivityUtility.switchTo(mContext, WebLoginActivity.class);
            this.finish();
        });

        ui.lyWxLogin.setOnClickListener(v -> {
            ActivityUtility.switchTo(mContext, WechatLoginActivity.class);
            this.finish();
        });

        // Each tap runs sdkInit again, creating a fresh listener and config; oneKeyLogin depends
        // on the mTokenResultListener that sdkInit sets.
        ui.btnLoginAction.setOnClickListener(v -> {
            // 设置秘钥并初始化SDK
            sdkInit("YOUR_AUTH_SDK_SECRET");
            // 检查环境是否支持认证并一键登录
            oneKeyLogin();
        });
    }

    private void sdkInit(String secret) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Codes are compared as strings; 600001 is only logged, while 600000 is the
                    // code that carries the token.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(TAG, "唤起授权页成功：" + s);
                    }

                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(TAG, "获取token成功");
                        //获取token后，可关闭授权页
                        getResultWithToken(tokenRet.getToken());
                        //消除授权监听
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                // Loading is hidden first, so the loading state ends whatever the failure code
                // turns out to be.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 700000 finishes this screen. Any other code, including a parse that
                    // yields null, opens the code login screen through the same click handler,
                    // which also finishes this screen; if parsing throws, neither happens.
                    if (tokenRet != null && "700000".equals(tokenRet.getCode())) {
                        NativeLoginActivity.this.finish();
                    } else {
                        ui.lyCodeLogin.performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page is quit and the listener cleared after either branch, even when parsing
                // threw.
                mPhoneNumberAuthHelper.quitLoginPage();
                //消除授权监听
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        // Created with the activity as context; oneKeyLogin calls getInstance again with the
        // application context and the same listener, and reassigns the field.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        //设置日志开启
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //UI配置
        AuthUIConfig authUIConfig = new AuthUIConfig
                .Builder()
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_VISIBLE)
                .setStatusBarHidden(true)
                .setNavColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setNavTextColor(ContextCompat.getColor(mContext, R.color.white))
                .setAppPrivacyOne("《隐私协议》", HttpApi.DRAMA_PUBLIC_PROTOCOL + "yszc")
                .setAppPrivacyTwo("《用户协议》", HttpApi.DRAMA_PUBLIC_PROTOCOL + "yhxy")
                .create();
        // The config and the secret are applied to the instance returned above, before oneKeyLogin
        // fetches an instance again.
        mPhoneNumberAuthHelper.setAuthUIConfig(authUIConfig);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secret);
    }

    private void oneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        //调用check接口检测当前环境是否支持号码认证
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true);
        mPhoneNumberAuthHelper.keepAllPageHideNavigationBar();
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);
        getLoginToken(5000);
    }

    /**
     * 拉起授权页
     */
    public void getLoginToken(int timeOut) {
        // The result arrives through mTokenResultListener, not through a return value.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }

    public void getResultWithToken(String token) {
        // The presenter's success path leads to loginTokenSuccess in LoginActivity. runOnUiThread
        // runs the quit at once if already on the UI thread, and otherwise posts it there.
        mPresenter.nativeLogin(mContext, token);
        runOnUiThread(() -> mPhoneNumberAuthHelper.quitLoginPage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 is handled, and any result code other than 1 finishes this screen.
        if (requestCode == 1002) {
            if (resultCode != 1) {
                this.finish();
            }
        }
    }
}
