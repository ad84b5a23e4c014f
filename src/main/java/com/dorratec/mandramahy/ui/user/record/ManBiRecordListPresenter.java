/*
 * Loads the points records. queryList asks the base presenter for a GET page from
 * QUERY_MAN_BI_RECORD_LIST, with no extra parameters and a fixed empty-list message. getListData
 * turns the returned JSON array into beans.
 */
package com.dorratec.mandramahy.ui.user.record;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListContract;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.ManBiRecordListBean;
import com.dorratec.mandramahy.http.HttpApi;

import java.util.List;

public class ManBiRecordListPresenter extends BaseListPresenter<ManBiRecordListBean> implements BaseListContract.Presenter {

    public ManBiRecordListPresenter(BaseListContract.View<ManBiRecordListBean> baseView) {
        super(baseView);
    }

    @Override
    public List<ManBiRecordListBean> getListData(String result) {
        // The TypeToken keeps the element type, so Gson builds ManBiRecordListBean objects instead
        // of generic maps.
        return new Gson().fromJson(result, new TypeToken<List<ManBiRecordListBean>>() {}.getType());
    }

    @Override
    public void queryList(Context context, int page, String key) {
        queryListForGet(context, new HttpParams(), page, HttpApi.QUERY_MAN_BI_RECORD_LIST, "暂无积分使用记录");
    }
}
