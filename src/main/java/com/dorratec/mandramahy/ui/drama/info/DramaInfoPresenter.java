/*
 * Fetches a drama's detail and the option lists for its edit form (video model, video style, area
 * and language), and posts updates. Each method makes one HTTP call through the shared HttpUtils
 * instance, and its listener turns the JSON reply into beans with Gson and hands them to the view.
 * The requests are independent of each other, and loadLanguage takes an area id as its filter. The
 * list requests treat a null or empty list as a failure and report it through loadError with the
 * same integer tag as a network failure, so each request has a single failure path.
 */
package com.dorratec.mandramahy.ui.drama.info;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.DramaAreaBean;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaLanguageBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStyleBean;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DramaInfoPresenter extends BasePresenter<DramaInfoContract.View> implements DramaInfoContract.Presenter {

    public DramaInfoPresenter(DramaInfoContract.View mView) {
        super(mView);
    }

    @Override
    public void loadDetail(Context context, long id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        // Failures of the detail request go to showError rather than loadError, unlike every other
        // request in this class.
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_DETAIL, httpParams, "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                DramaBean dramaBean = new Gson().fromJson(result, DramaBean.class);
                // A null result, which Gson returns for an empty reply body, produces no callback
                // at all, so the view gets neither a detail nor an error.
                if (null != dramaBean) {
                    mView.loadDetailSuccess(dramaBean);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.showError(error);
            }
        });
    }


    @Override
    public void loadModel(Context context, String domain) {
        // The domain string is passed through unchanged as the query parameter, and loadStyle
        // sends the same parameter, so both lists are filtered by the same value.
        HttpParams httpParams = new HttpParams("domain", domain);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_MODEL, httpParams, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<DramaModelBean> list = new Gson().fromJson(result, new TypeToken<List<DramaModelBean>>() {
                }.getType());
                if (null != list && !list.isEmpty()) {
                    mView.loadModelSuccess(list);
                } else {
                    // Tag 1 marks the model request. Style uses 0, area 2, language 3 and update
                    // 4, which lets one loadError handler tell the requests apart.
                    mView.loadError("视频模型获取失败，请重试", 1);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.loadError(error, 1);
            }
        });
    }

    @Override
    public void loadStyle(Context context, String domain) {
        HttpParams httpParams = new HttpParams("domain", domain);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_STYLE, httpParams, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<DramaStyleBean> list = new Gson().fromJson(result, new TypeToken<List<DramaStyleBean>>() {
                }.getType());
                if (null != list && !list.isEmpty()) {
                    mView.loadStyleSuccess(list);
                } else {
                    mView.loadError("视频风格获取失败，请重试", 0);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.loadError(error, 0);
            }
        });
    }

    @Override
    public void update(Context mContext, Map params) {
        // params is a raw Map sent as the POST body. The reply body is ignored, so any success
        // callback counts as saved.
        HttpUtils.getInstance().post(mContext, HttpApi.LOAD_DRAMA_UPDATE, params, "正在提交..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                mView.updateSuccess();
            }

            @Override
            public void onFailed(String error) {
                mView.loadError(error, 4);
            }
        });
    }

    @Override
    public void loadArea(Context context) {
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_AREA, new HttpParams(), "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<DramaAreaBean> list = new Gson().fromJson(result, new TypeToken<List<DramaAreaBean>>() {
                }.getType());
                if (null != list && !list.isEmpty()) {
                    // Each area is converted to a LocalVo built from both its id and its area
                    // name.
                    List<LocalVo> localVos = new ArrayList<>();
                    for (DramaAreaBean bean : list) {
                        localVos.add(new LocalVo(bean.getId(), bean.getArea()));
                    }
                    mView.loadAreaSuccess(localVos);
                } else {
                    mView.loadError("区域列表获取失败，请重试", 2);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.loadError(error, 2);
            }
        });
    }

    @Override
    public void loadLanguage(Context context, int areaId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("areaId",areaId);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_LANGUAGE, httpParams, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<DramaLanguageBean> list = new Gson().fromJson(result, new TypeToken<List<DramaLanguageBean>>() {
                }.getType());
                if (null != list && !list.isEmpty()) {
                    List<LocalVo> localVos = new ArrayList<>();
                    for (DramaLanguageBean bean : list) {
                        // Languages are wrapped with only their name, whereas areas also carry
                        // their id.
                        localVos.add(new LocalVo( bean.getLanguage()));
                    }
                    mView.loadLanguageSuccess(localVos);
                } else {
                    mView.loadError("语言列表获取失败，请重试", 3);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.loadError(error, 3);
            }
        });
    }

}
