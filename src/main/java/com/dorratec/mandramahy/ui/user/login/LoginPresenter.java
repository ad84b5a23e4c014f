/*
 * Performs the login requests and the user-info fetch for a LoginContract view. Each of the three
 * login methods posts its fields plus module foreign_app, and a non-empty response is parsed into
 * a LoginTokenBean, saved with CommonUtils.saveLoginData and reported through loginTokenSuccess.
 * An empty response or a failed request goes to showError instead. loadUserInfo stores the raw
 * user-info response, notifies the view, and then caches the integral value and sets a push alias
 * from the stored user data.
 */
package com.dorratec.mandramahy.ui.user.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.umeng.message.PushAgent;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.LoginTokenBean;
import com.dorratec.mandramahy.bean.UserInfoBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.CommonUtils;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View baseView) {
        super(baseView);
    }

    @Override
    public void verificationCodeLogin(Context context, HttpParams params) {
        // module is put into the caller's own HttpParams object, so the caller's instance is
        // changed too.
        params.put("module", "foreign_app");
        HttpUtils.getInstance().post(context, HttpApi.VERIFICATION_CODE_LOGIN, params, "正在登录...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // An empty body counts as a failure even though the request itself succeeded, so
                // the view gets an error rather than a token.
                if (TextUtils.isEmpty(result))
                    mView.showError("登录失败，请重新登录");
                else {
                    // The login data is saved before loginTokenSuccess, so it already exists when
                    // the view reacts.
                    LoginTokenBean loginTokenBean = new Gson().fromJson(result, LoginTokenBean.class);
                    CommonUtils.saveLoginData(loginTokenBean);
                    mView.loginTokenSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void wxLogin(Context context, String params) {
        HttpParams httpParams = new HttpParams();
        // The params string is sent as the code field.
        httpParams.put("code", params);
        httpParams.put("module", "foreign_app");
        HttpUtils.getInstance().post(context, HttpApi.WX_LOGIN, httpParams, "正在登录...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result))
                    mView.showError("登录失败，请重新登录");
                else {
                    LoginTokenBean loginTokenBean = new Gson().fromJson(result, LoginTokenBean.class);
                    CommonUtils.saveLoginData(loginTokenBean);
                    mView.loginTokenSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void nativeLogin(Context context, String token) {
        HttpParams params = new HttpParams();
        // This is the token that NativeLoginActivity.getResultWithToken passes in from the one-tap
        // auth page.
        params.put("accessToken", token);
        params.put("module", "foreign_app");
        HttpUtils.getInstance().post(context, HttpApi.NATIVE_TOKEN_LOGIN, params, "正在登录...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result))
                    mView.showError("登录失败，请重新登录");
                else {
                    LoginTokenBean loginTokenBean = new Gson().fromJson(result, LoginTokenBean.class);
                    CommonUtils.saveLoginData(loginTokenBean);
                    mView.loginTokenSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void loadUserInfo(Context context) {
        HttpParams params = new HttpParams("module", "foreign_app");
        HttpUtils.getInstance().get(context, HttpApi.QUERY_USER_INFO, params, "正在查询用户信息...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The raw response is stored under system_user_info, and the user is then read
                // back through CommonUtils.getLoginData rather than parsed from result here.
                CommonUtils.put("system_user_info", result);
                // The view is notified before the integral value and alias are stored, so
                // LoginActivity's handling, which leaves the screen, runs first.
                mView.loadUserInfoSuccess();
                UserInfoBean userInfoBean = CommonUtils.getLoginData(context);
                // If no user can be read back, the integral cache and the alias steps are skipped,
                // even though the view has already been told of success.
                if (userInfoBean != null) {
                    CommonUtils.put("system_user_ji_fen", String.valueOf(userInfoBean.getIntegral()));
                    //增加别名设置
                    PushAgent pushAgent = PushAgent.getInstance(context);
                    // The user id becomes the push alias under type AINEVEL; the result callback
                    // ignores both the success flag and the message.
                    pushAgent.setAlias(String.valueOf(userInfoBean.getId()), "AINEVEL", (isSuccess, msg) -> {
                    });
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }
}
