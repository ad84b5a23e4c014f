/*
 * Supplies the request and the parsing for the translation list to the shared list presenter.
 */
package com.dorratec.mandramahy.ui.translation.list;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListContract;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.VideoTranslationBean;
import com.dorratec.mandramahy.http.HttpApi;

import java.lang.reflect.Type;
import java.util.List;

public class TranslationListPresenter extends BaseListPresenter<VideoTranslationBean> implements BaseListContract.Presenter {

    public TranslationListPresenter(BaseListContract.View<VideoTranslationBean> view) {
        super(view);
    }

    @Override
    public List<VideoTranslationBean> getListData(String result) {
        Gson gson = new Gson();
        // A TypeToken keeps the element type that plain List.class would lose, so Gson builds
        // VideoTranslationBean objects instead of maps.
        Type type = new TypeToken<List<VideoTranslationBean>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    public void queryList(Context context, int page, String key) {
        // page and key are not used; the request always carries empty parameters, and the last
        // argument is the no-data text.
        queryListForGet(context, new HttpParams(), HttpApi.QUERY_VIDEO_TRANSLATION_LIST, "暂无数据");
    }
}
