/*
 * Presenter behind the storyboard edit screen. It makes three requests: two GETs that send an `id`
 * and one POST that sends a caller-built map. Each result goes back to the view through `mView`.
 * The two loads parse the JSON response with Gson. Every failure is passed to `showError`.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.edit;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.DramaStoryboardBean;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.bean.StoryboardTimeBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DramaStoryboardEditPresenter extends BasePresenter<DramaStoryboardEditContract.View> implements DramaStoryboardEditContract.Presenter {
    public DramaStoryboardEditPresenter(DramaStoryboardEditContract.View view) {
        super(view);
    }

    @Override
    public void loadDuration(Context mContext, long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.getInstance().get(mContext, HttpApi.LOAD_DRAMA_DURATION, params, "正在查询..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                StoryboardTimeBean duration = new Gson().fromJson(result, StoryboardTimeBean.class);
                List<LocalVo> dataList = new ArrayList<>();
                // Builds one option per whole second from `getDmin()` inclusive up to `getDmax()`
                // exclusive. For example, dmin 3 and dmax 6 give "3s", "4s" and "5s". When dmin is
                // not below dmax, the view gets an empty list.
                for (int t = duration.getDmin(); t < duration.getDmax(); t++) {
                    dataList.add(new LocalVo(t + "s"));
                }
                mView.loadDurationSuccess(dataList);
            }

            @Override
            public void onFailed(String message) {
                mView.showError(message);
            }
        });
    }

    @Override
    public void loadDetail(Context mContext, long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.getInstance().get(mContext, HttpApi.LOAD_DRAMA_STORYBOARD_DETAIL, params, "正在查询..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                DramaStoryboardBean detailBean = new Gson().fromJson(result, DramaStoryboardBean.class);
                mView.loadDetailSuccess(detailBean);
            }

            @Override
            public void onFailed(String message) {
                mView.showError(message);
            }
        });
    }

    @Override
    public void updateSubmit(Context mContext, Map param) {
        // The map is posted exactly as the caller built it. A successful reply body is ignored,
        // and only the success signal reaches the view.
        HttpUtils.getInstance().post(mContext, HttpApi.LOAD_DRAMA_STORYBOARD_UPDATE, param, "正在提交..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.updateSubmitSuccess();
            }

            @Override
            public void onFailed(String message) {
                mView.showError(message);
            }
        });
    }
}
