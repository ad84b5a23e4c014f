/*
 * Makes the settings server calls. logout and logoff share post, which sends an empty POST to the
 * given URL with a progress text and reports any success as logoutSuccess. updateVersion sends the
 * installed version code and turns the reply into updateVersionSuccess or noNewVersion.
 */
package com.dorratec.mandramahy.ui.user.setting;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.UpdateEntity;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;
import com.dorratec.mandramahy.util.AppVersionUtils;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(SettingContract.View view) {
        super(view);
    }

    @Override
    public void logout(Context context) {
        // Logout and account cancelling differ only in URL and progress text.
        post(context, HttpApi.LOG_OUT, "正在退出...");
    }

    @Override
    public void logoff(Context context) {
        post(context, HttpApi.LOG_OFF, "正在注销...");
    }

    /**
     * The response body is not read; any success is reported as logoutSuccess, and any failure
     * message goes to showError.
     */
    private void post(Context context, String url, String dialog) {
        HttpUtils.getInstance().post(context, url, new HttpParams(), dialog, new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.logoutSuccess();
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    /**
     * Sends the installed version code; the server answers null when it is the latest.
     */
    @Override
    public void updateVersion(Context context) {
        // The version code is sent as a string under "code"; for example, version code 25 is sent
        // as "25".
        HttpParams params = new HttpParams("code", String.valueOf(AppVersionUtils.getAppVersionCode(context)));
        HttpUtils.getInstance().get(context, HttpApi.CHECK_VERSION, params, "正在检测更新..", new HttpListener() {
            @Override
            public void onSuccess(String s) {
                // Gson returns null for a JSON null reply, and that null is treated as "already
                // the latest version".
                UpdateEntity updateEntity = new Gson().fromJson(s, UpdateEntity.class);
                if (updateEntity != null) {
                    mView.updateVersionSuccess(updateEntity);
                } else {
                    mView.noNewVersion();
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        }, false);
    }
}
