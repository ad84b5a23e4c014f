/*
 * Feeds the episode list screen. It queries episodes by the drama id fixed at construction, parses
 * the JSON array with Gson, and deletes single episodes. All requests go through
 * BaseListPresenter's queryListForGet and delete helpers, with this screen's endpoints and
 * messages.
 */
package com.dorratec.mandramahy.ui.drama.episode.list;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListContract;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.http.HttpApi;

import java.util.List;

public class DramaEpisodeListPresenter extends BaseListPresenter<DramaEpisodeBean> {

    //作品ID
    private long dramaId;

    public DramaEpisodeListPresenter(BaseListContract.View<DramaEpisodeBean> listView, long id) {
        super(listView);
        dramaId = id;
    }


    @Override
    public void queryList(Context mContext, int page, String key) {
        HttpParams params = new HttpParams();
        params.put("dramaId", dramaId);

        queryListForGet(mContext, params, page, HttpApi.LOAD_DRAMA_EPISODE_LIST, "暂无内容，去创建新剧集吧~");
    }

    @Override
    public List<DramaEpisodeBean> getListData(String jsonResult) {
        // The anonymous TypeToken subclass keeps the generic List<DramaEpisodeBean> type, so Gson
        // builds beans instead of maps.
        return new Gson().fromJson(jsonResult, new TypeToken<List<DramaEpisodeBean>>() {
        }.getType());
    }


    @Override
    public void delete(Context mContext, long id) {
        // Calls the inherited overload that takes the endpoint and loading text; this override
        // only fixes those two.
        delete(mContext, id, HttpApi.LOAD_DRAMA_EPISODE_DELETE, "正在删除数据..");
    }

}
