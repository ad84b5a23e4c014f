/*
 * Loads the writing log of one function type: queryList sends the type as a GET parameter together
 * with the page number through the base presenter, and getListData turns each JSON response into
 * beans.
 */
package com.dorratec.mandramahy.ui.write.list;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListContract;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.AiWriteWorkBean;
import com.dorratec.mandramahy.http.HttpApi;

import java.util.List;

/**
 * Pages through the writing log of one function type.
 */
public class AiWriteWorkListPresenter extends BaseListPresenter<AiWriteWorkBean> {
    /**
     * Fixed for the presenter's lifetime and sent unchanged with every page; it is null when the
     * starting intent lacked "param_bean".
     */
    private final String type;

    public AiWriteWorkListPresenter(BaseListContract.View<AiWriteWorkBean> view, String type) {
        super(view);
        this.type = type;
    }

    @Override
    public List<AiWriteWorkBean> getListData(String result) {
        // The anonymous TypeToken subclass keeps the List<AiWriteWorkBean> element type, which a
        // plain List.class would lose to erasure.
        return new Gson().fromJson(result, new TypeToken<List<AiWriteWorkBean>>() {
        }.getType());
    }

    @Override
    public void queryList(Context context, int page, String key) {
        HttpParams params = new HttpParams("type", type);
        queryListForGet(context, params, page, HttpApi.AI_WRITE_RECORD_LIST, "暂无创作记录");
    }
}
