/*
 * Runs the three GET requests behind the AI writing form and turns their JSON into the values the
 * view expects. Each request goes through the shared HttpUtils instance with its own listener. On
 * success the body is parsed with Gson and passed to the matching mView callback, and on failure
 * the message is passed to showError.
 */
package com.dorratec.mandramahy.ui.write;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.AiWriteParamsBean;
import com.dorratec.mandramahy.bean.WriteDemoBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.util.List;

public class WriteBasePresenter extends BasePresenter<WriteBaseContract.View> implements WriteBaseContract.Presenter {

    public WriteBasePresenter(WriteBaseContract.View view) {
        super(view);
    }

    @Override
    public void loadParams(Context context, String aiWriteFuncKey) {
        HttpParams params = new HttpParams("type", aiWriteFuncKey);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_AI_WRITE_PARAMS, params, "正在加载数据...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<AiWriteParamsBean> list = new Gson().fromJson(result, new TypeToken<List<AiWriteParamsBean>>() {
                }.getType());
                // A null or empty parameter list gives the form nothing to build, so it is
                // reported as a system data error instead of calling loadParamsSuccess.
                if (list != null && !list.isEmpty()) {
                    mView.loadParamsSuccess(list);
                } else {
                    mView.showError("系统数据异常，请联系客服");
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void loadDemoList(Context context, String contType) {
        HttpParams params = new HttpParams();
        params.put("type", contType);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_WRITE_DEMO_LIST, params, "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<WriteDemoBean> list = new Gson().fromJson(result, new TypeToken<List<WriteDemoBean>>() {
                }.getType());
                // Unlike loadParams, an empty or null demo list is dropped without any message, so
                // the view is not called at all.
                if (list != null && !list.isEmpty()) {
                    mView.loadDemoListSuccess(list);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void loadUnit(Context context) {
        HttpUtils.getInstance().get(context, HttpApi.QUERY_WRITE_PARSE_UNIT, new HttpParams(), "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The body is read as a bare JSON number, for example 5, which the view then shows
                // as text.
                int unit = new Gson().fromJson(result, int.class);
                mView.loadUnitSuccess(unit);
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }
}
