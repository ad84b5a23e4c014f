/*
 * Requests the current user's info over HTTP and relays it to the view. A successful body is
 * parsed by Gson into UserInfoBean and passed to loadUserInfoSuccess, and a failure message goes
 * to showError.
 */
package com.dorratec.mandramahy.ui.main.person;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.UserInfoBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

public class PersonPresenter extends BasePresenter<PersonContract.View> implements PersonContract.Presenter {

    public PersonPresenter(PersonContract.View view) {
        super(view);
    }

    @Override
    public void loadUserInfo(Context context) {
        HttpUtils.getInstance().get(context, HttpApi.QUERY_USER_INFO, new HttpParams(), "", new HttpListener() {
            @Override
            public void onSuccess(String response) {
                // Gson can return null here, for example for an empty body, and the fragment's
                // null check then ignores it.
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                mView.loadUserInfoSuccess(userInfoBean);
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

}
