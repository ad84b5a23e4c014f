/*
 * Loads one page of dramas of a fixed type and deletes dramas by id, parsing replies with Gson and
 * reporting to the view. Every list outcome other than a non-empty page goes to loadEmpty with the
 * requested page number, whether it is an empty reply, a null reply or a network failure. That
 * leaves the view to decide between the empty screen and the end of paging.
 */
package com.dorratec.mandramahy.ui.drama.list;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BasePresenter;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.http.HttpListener;
import com.dorratec.mandramahy.http.HttpUtils;

import java.util.List;

public class DramaListPresenter extends BasePresenter<DramaListContract.View> implements DramaListContract.Presenter {

    private String type;

    public DramaListPresenter(DramaListContract.View mView, String type) {
        super(mView);
        this.type = type;
    }

    @Override
    public void loadList(Context context, int pageNum) {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        // Page size 16 is repeated in DramaListActivity's no-more check, and changing one without
        // the other breaks the end-of-list detection.
        params.put("pageSize", 16);
        params.put("domain", type);
        HttpUtils.getInstance().get(context, HttpApi.LOAD_DRAMA_LIST, params, "", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                List<DramaBean> list = new Gson().fromJson(result, new TypeToken<List<DramaBean>>() {
                }.getType());
                if (null != list && !list.isEmpty()) {
                    mView.loadListSuccess(list, pageNum);
                } else {
                    mView.loadEmpty("暂无内容，去创建新作品吧~", pageNum);
                }
            }

            @Override
            public void onFailed(String error) {
                mView.loadEmpty(error, pageNum);
            }
        });
    }

    @Override
    public void delete(Context context, long id, int index) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.getInstance().post(context, HttpApi.LOAD_DRAMA_DELETE, params, "正在删除数据..", new HttpListener() {
            @Override
            public void onSuccess(String result) {
                // The index is never sent to the server; it is only handed back so the view can
                // drop the matching row.
                mView.deleteSuccess(index);
            }

            @Override
            public void onFailed(String error) {
                mView.showError(error);
            }
        });

    }

}
