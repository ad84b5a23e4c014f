/*
 * Fetches one translation task by id with a GET request and hands the parsed bean, or the error
 * text, to the view.
 */
package com.dorratec.mandramahy.ui.translation.detail;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.VideoTranslationBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

public class TranslationDetailPresenter extends BasePresenter<TranslationDetailContract.View> implements TranslationDetailContract.Presenter {

    public TranslationDetailPresenter(TranslationDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadDetail(Context context, long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);

        HttpUtils.getInstance().get(context, HttpApi.QUERY_VIDEO_TRANSLATION_DETAIL, params, "拼命加载中...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, and the view treats that null as a reason
                // to offer a retry.
                VideoTranslationBean bean = new Gson().fromJson(result, VideoTranslationBean.class);
                mView.loadDetailSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                // Failures only reach showError, which the detail screen shows as a toast.
                mView.showError(msg);
            }
        });
    }
}
