/*
 * Supplies the list base class with its data. queryList issues a GET to the record-list endpoint
 * with empty parameters through the base's queryListForGet. getListData turns the response text
 * into IntegralListBean objects with Gson.
 */
package com.dorratec.mandramahy.ui.user.integral;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListContract;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.IntegralListBean;
import com.dorratec.mandramahy.http.HttpApi;

import java.util.List;

public class IntegralListPresenter extends BaseListPresenter<IntegralListBean> implements BaseListContract.Presenter {

    public IntegralListPresenter(BaseListContract.View<IntegralListBean> baseView) {
        super(baseView);
    }

    @Override
    public List<IntegralListBean> getListData(String result) {
        // The response must be a top-level JSON array; the anonymous TypeToken keeps the generic
        // element type that List.class alone would lose.
        return new Gson().fromJson(result, new TypeToken<List<IntegralListBean>>() {}.getType());
    }

    @Override
    public void queryList(Context context, int page, String key) {
        // page and key are not sent, so each call requests the same list.
        queryListForGet(context, new HttpParams(), HttpApi.QUERY_VIP_RECORD_LIST, "暂无数据");
    }
}
