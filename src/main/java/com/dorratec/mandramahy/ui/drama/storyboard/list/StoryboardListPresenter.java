/*
 * Drives the storyboard list screen by turning each contract call into one HttpUtils request and
 * then calling a View callback. Each method builds HttpParams, passes a loading text (empty for
 * the list and episode detail), and in onSuccess parses the JSON body with Gson. A list failure
 * goes to loadEmpty, and every other failure goes to loadDialogError with a fixed code per
 * request. The only state is mView from BasePresenter, so requests are independent and can run in
 * any order.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.list;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStoryboardBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.util.List;

public class StoryboardListPresenter extends BasePresenter<StoryboardListContract.View> implements StoryboardListContract.Presenter {

    public StoryboardListPresenter(StoryboardListContract.View view) {
        super(view);
    }

    @Override
    public void loadList(Context context, long episodeId) {
        HttpParams httpParams = new HttpParams();
        // The list endpoint takes the episode under the key "episodeId", while loadEpisodeDetail
        // sends the same kind of id under "id".
        httpParams.put("episodeId", episodeId);

        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_STORYBOARD_LIST, httpParams, "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic type
                // List<DramaStoryboardBean>, so Gson builds typed beans rather than generic maps.
                List<DramaStoryboardBean> data = new Gson().fromJson(result, new TypeToken<List<DramaStoryboardBean>>() {
                }.getType());
                // A null result (Gson gives null for an empty or JSON null body) and an empty
                // array both go to loadEmpty with a fixed message, so the view shows the same
                // empty state as for a failed request.
                if (null == data || data.isEmpty()) {
                    mView.loadEmpty("未查询到分镜数据");
                } else {
                    mView.loadListSuccess(data);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed list request is shown as an empty state with the server message rather
                // than as a dialog.
                mView.loadEmpty(msg);
            }
        });
    }

    @Override
    public void analysis(Context context, long id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);

        HttpUtils.getInstance().post(context, HttpApi.LOAD_DRAMA_STORYBOARD_ANALYSIS, httpParams, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The response body is ignored here: any successful reply counts as a completed
                // analysis.
                mView.analysisSuccess();
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 1);
            }
        });
    }

    @Override
    public void generateVideo(Context context, long id, String model) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("model", model);

        HttpUtils.getInstance().post(context, HttpApi.LOAD_DRAMA_STORYBOARD_GENERATE, httpParams, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.generateVideoSuccess();
            }

            @Override
            public void onFailed(String msg) {
                // Code 2 lets the view tell a failed generation apart from a failed analysis (code
                // 1), since both share loadDialogError.
                mView.loadDialogError(msg, 2);
            }
        });
    }

    @Override
    public void loadModel(Context context, long scriptId) {
        HttpParams httpParams = new HttpParams();
        // The script id is sent under "id" and is also captured by the callback, so
        // loadModelSuccess can hand it back with the models.
        httpParams.put("id", scriptId);

        HttpUtils.getInstance().get(context, HttpApi.LOAD_CREATE_VIDEO_MODEL, httpParams, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<DramaModelBean> data = new Gson().fromJson(result, new TypeToken<List<DramaModelBean>>() {
                }.getType());
                if (null == data || data.isEmpty()) {
                    // An empty model list is treated as an error and uses the same code 5 as a
                    // network failure, so the view handles both the same way.
                    mView.loadDialogError("视频模型获取失败，请重试", 5);
                } else {
                    mView.loadModelSuccess(data, scriptId);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 5);
            }
        });
    }

    @Override
    public void loadEpisodeDetail(Context context, long episodeId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", episodeId);

        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_EPISODE_DETAIL, httpParams, "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The detail body is parsed as a single object and passed on as is, with no empty
                // check.
                DramaEpisodeBean mEpisodeBean = new Gson().fromJson(result, DramaEpisodeBean.class);
                mView.loadEpisodeDetailSuccess(mEpisodeBean);
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 6);
            }
        });
    }

    @Override
    public void loadUnit(Context context) {
        HttpUtils.getInstance().get(context, HttpApi.QUERY_DRAMA_PARSE_UNIT, new HttpParams(), "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The body must be a bare JSON number; for example, a body of 3 becomes
                // loadUnitSuccess(3).
                int unit = new Gson().fromJson(result, int.class);
                mView.loadUnitSuccess(unit);
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 0);
            }
        });
    }


}
