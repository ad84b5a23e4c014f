/*
 * Pairs the login view with its presenter. Each presenter login method ends in loginTokenSuccess
 * on the view, loadUserInfo ends in loadUserInfoSuccess, and failures go to the view's showError.
 */
package com.dorratec.mandramahy.ui.user.login;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;

public interface LoginContract {

    interface View extends IView {

        void loginTokenSuccess();

        void loadUserInfoSuccess();
    }

    interface Presenter extends IPresenter {

        void verificationCodeLogin(Context context, HttpParams params);

        void wxLogin(Context context, String params);

        void nativeLogin(Context context, String token);

        void loadUserInfo(Context context);
    }
}
