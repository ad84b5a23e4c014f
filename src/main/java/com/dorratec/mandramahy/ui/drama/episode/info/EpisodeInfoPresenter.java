/*
 * Sends the episode screen's requests through the shared HttpUtils singleton. Detail, next index
 * and unit are GETs and saving is a POST; each response is parsed with a fresh Gson and passed to
 * the matching view callback. Every failure goes to the view's showError, so no request retries or
 * leads to another.
 */
package com.dorratec.mandramahy.ui.drama.episode.info;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.util.Map;

public class EpisodeInfoPresenter extends BasePresenter<EpisodeInfoContract.View> implements EpisodeInfoContract.Presenter {
    public EpisodeInfoPresenter(EpisodeInfoContract.View view) {
        super(view);
    }

    @Override
    public void loadDetail(Context context, long id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_EPISODE_DETAIL, params, "拼命加载中...", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                // The whole episode, including its text and number, comes back as one JSON object.
                DramaEpisodeBean bean = new Gson().fromJson(data, DramaEpisodeBean.class);
                mView.loadDetailSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void editEpisode(Context context, Map map, boolean isNew) {
        // One POST serves both cases and only the endpoint changes with isNew; the map carries
        // either id or dramaId, as the activity sets them.
        HttpUtils.getInstance().post(context, isNew ? HttpApi.LOAD_DRAMA_EPISODE_ADD : HttpApi.LOAD_DRAMA_EPISODE_UPDATE, map, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                // The body is read as a bare number, which the activity uses as the new episode's
                // id.
                long value = new Gson().fromJson(data, long.class);
                mView.editEpisodeSuccess(value);
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void loadEpisodeIndex(Context context, long id) {
        HttpParams params = new HttpParams();
        params.put("dramaId", id);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_EPISODE_INDEX, params, "正在加载配置信息..", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                int value = new Gson().fromJson(data, int.class);
                // Adds one to the server value so the view gets the next episode number; for
                // example, 3 becomes 4.
                mView.loadEpisodeIndexSuccess(value + 1);
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }

    @Override
    public void loadUnit(Context context) {
        // Uses the same endpoint and parsing as the unit query in DramaCreatePresenter.
        HttpUtils.getInstance().get(context, HttpApi.QUERY_DRAMA_PARSE_UNIT, new HttpParams(), "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                int value = new Gson().fromJson(data, int.class);
                mView.loadUnitSuccess(value);
            }

            @Override
            public void onFailed(String msg) {
                mView.showError(msg);
            }
        });
    }
}
