/*
 * Loads and deletes the user's works for WorkListFragment through the shared list-presenter
 * helpers. It adds only the endpoints, the request parameter, and the messages.
 */
package com.dorratec.mandramahy.ui.main.work;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListContract;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.http.HttpApi;

import java.util.List;

public class WorkListPresenter extends BaseListPresenter<DramaBean> {

    public WorkListPresenter(BaseListContract.View<DramaBean> view) {
        super(view);
    }

    @Override
    public void queryList(Context context, int page, String key) {
        HttpParams httpParams = new HttpParams();
        // The key argument is sent as the domain query parameter.
        httpParams.put("domain", key);
        queryListForGet(context, httpParams, page, HttpApi.LOAD_DRAMA_LIST, "暂无作品");
    }

    @Override
    public Object getListData(String response) {
        // The TypeToken keeps the List<DramaBean> element type that erasure would otherwise lose,
        // so Gson builds DramaBean objects rather than maps.
        return new Gson().fromJson(response, new TypeToken<List<DramaBean>>() {
        }.getType());
    }

    @Override
    public void delete(Context context, long id) {
        delete(context, id, HttpApi.LOAD_DRAMA_DELETE, "正在删除数据..");
    }
}
