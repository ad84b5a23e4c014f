/*
 * Builds the options for the drama-creation screen and submits it. Each loader sends one GET
 * through the shared HttpUtils singleton, parses the JSON body with a fresh Gson and hands the
 * result to the view, while create posts the caller's map and returns the parsed result bean. The
 * loaders share no state, so the view decides the order: languages are requested by area id, and
 * styles and models by a domain string. Every failure, whether a request error or an empty or null
 * list, goes to loadDialogError with a code fixed for each loader.
 */
package com.dorratec.mandramahy.ui.drama.create;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.DramaAreaBean;
import com.dorratec.mandramahy.bean.DramaCreateResultBean;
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

public class DramaCreatePresenter extends BasePresenter<DramaCreateContract.View> implements DramaCreateContract.Presenter {
    public DramaCreatePresenter(DramaCreateContract.View view) {
        super(view);
    }

    @Override
    public void loadArea(Context context) {
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_AREA, new HttpParams(), "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // DramaAreaBean items rather than untyped maps.
                List<DramaAreaBean> list = new Gson().fromJson(data, new TypeToken<List<DramaAreaBean>>() {
                }.getType());
                // Gson returns null for an empty or literal-null body, so both null and an empty
                // array take the error path with code 2, the same code the request-failure path
                // uses.
                if (list == null || list.isEmpty()) {
                    mView.loadDialogError("区域列表获取失败，请重试", 2);
                } else {
                    // Areas are flattened into LocalVo pairs of id and name, which keeps the id
                    // the view needs for a later loadLanguage call.
                    List<LocalVo> areas = new ArrayList<>();
                    for (DramaAreaBean bean : list) {
                        areas.add(new LocalVo(bean.getId(), bean.getArea()));
                    }
                    mView.loadAreaSuccess(areas);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 2);
            }
        });
    }

    @Override
    public void loadLanguage(Context context, long areaId) {
        HttpParams params = new HttpParams();
        params.put("areaId", areaId);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_LANGUAGE, params, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                List<DramaLanguageBean> list = new Gson().fromJson(data, new TypeToken<List<DramaLanguageBean>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    mView.loadDialogError("语言列表获取失败，请重试", 3);
                } else {
                    List<LocalVo> languages = new ArrayList<>();
                    for (DramaLanguageBean bean : list) {
                        // Unlike areas, languages become LocalVo objects built from the name
                        // alone, so no id reaches the view.
                        languages.add(new LocalVo(bean.getLanguage()));
                    }
                    mView.loadLanguageSuccess(languages);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 3);
            }
        });
    }

    @Override
    public void loadDramaStyle(Context context, String domain) {
        // The domain is sent as a single query parameter through the key-value HttpParams
        // constructor.
        HttpParams params = new HttpParams("domain", domain);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_STYLE, params, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                List<DramaStyleBean> list = new Gson().fromJson(data, new TypeToken<List<DramaStyleBean>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    mView.loadDialogError("视频风格获取失败，请重试", 4);
                } else {
                    // Styles are passed on without conversion, because DramaStyleListAdapter binds
                    // DramaStyleBean items directly.
                    mView.loadDramaStyleSuccess(list);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 4);
            }
        });
    }

    @Override
    public void loadModel(Context context, String domain) {
        HttpParams params = new HttpParams("domain", domain);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_VIDEO_MODEL, params, "正在拼命加载中..", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                List<DramaModelBean> list = new Gson().fromJson(data, new TypeToken<List<DramaModelBean>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    mView.loadDialogError("视频模型获取失败，请重试", 5);
                } else {
                    // Models likewise pass through as the parsed bean list.
                    mView.loadModelSuccess(list);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 5);
            }
        });
    }

    @Override
    public void loadUnit(Context context) {
        HttpUtils.getInstance().get(context, HttpApi.QUERY_DRAMA_PARSE_UNIT, new HttpParams(), "正在查询...", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                // The body is expected to be a bare JSON number, and it is forwarded unchanged.
                int value = new Gson().fromJson(data, int.class);
                mView.loadUnitSuccess(value);
            }

            @Override
            public void onFailed(String msg) {
                // Failure here uses code 0, the same code create uses, rather than a code of its
                // own.
                mView.loadDialogError(msg, 0);
            }
        });
    }

    @Override
    public void create(Context context, Map map) {
        // The map is sent as the POST body as given, so the caller decides its keys.
        HttpUtils.getInstance().post(context, HttpApi.LOAD_DRAMA_CREATE_SUBMIT, map, "正在提交...", new HttpListener() {
            @Override
            public void onSuccess(String data) {
                DramaCreateResultBean bean = new Gson().fromJson(data, DramaCreateResultBean.class);
                mView.createSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.loadDialogError(msg, 0);
            }
        });
    }
}
