/*
 * Runs the VIP screen's three server calls through HttpUtils and turns each JSON body into what
 * the view expects. A package list, the notice string or the pay parameters go to the matching
 * View callback. An empty or unparsable result is turned into an error message, and any request
 * failure is passed through showError.
 */
package com.dorratec.mandramahy.ui.vip;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.PayResultEntity;
import com.dorratec.mandramahy.bean.VipTaoCanBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class VipOpenPresenter extends BasePresenter<VipOpenContract.View> implements VipOpenContract.Presenter {

    public VipOpenPresenter(VipOpenContract.View view) {
        super(view);
    }

    @Override
    public void loadTaoCan(Context context) {
        HttpParams httpParams = new HttpParams();
        HttpUtils.getInstance().get(context, HttpApi.LOAD_VIP_TAO_CAN_LIST, httpParams, "正在拼命加载中...", new HttpListener() {
            @Override
            public void onSuccess(String model) {
                // Uses a TypeToken because a generic List type cannot be passed to Gson as a plain
                // class.
                Type listType = new TypeToken<List<VipTaoCanBean>>() {}.getType();
                List<VipTaoCanBean> beans = new Gson().fromJson(model, listType);
                // A null result (Gson gives null for an empty body) or an empty array is reported
                // as an error, so the view's success callback always gets at least one package.
                if (beans != null && !beans.isEmpty()) {
                    mView.loadTaoCanSuccess(beans);
                } else {
                    mView.showError("未查询到套餐数据");
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showError(message);
            }
        });
    }

    @Override
    public void loadHyxz(Context context) {
        HttpParams httpParams = new HttpParams();
        HttpUtils.getInstance().get(context, HttpApi.QUERY_VIP_HYXZ_CONTENT, httpParams, "", new HttpListener() {
            @Override
            public void onSuccess(String model) {
                // The body is parsed as a JSON string, so a quoted value such as "\"abc\"" becomes
                // abc.
                mView.loadHyxzSuccess(new Gson().fromJson(model, String.class));
            }

            @Override
            public void onFailed(String message) {
                mView.showError(message);
            }
        });
    }

    @Override
    public void paySubmit(Context context, Map data, String url) {
        // The url comes from the caller, and the data map becomes the request's post data.
        HttpUtils.getInstance().post(context, url, data, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String model) {
                PayResultEntity resultEntity = new Gson().fromJson(model, PayResultEntity.class);
                // Only a parsed entity reaches paySubmitSuccess. A null parse shows a
                // contact-support error instead.
                if (resultEntity != null) {
                    mView.paySubmitSuccess(resultEntity);
                } else {
                    mView.showError("参数错误，请联系客服!");
                }
            }

            @Override
            public void onFailed(String message) {
                mView.showError(message);
            }
        });
    }

}
