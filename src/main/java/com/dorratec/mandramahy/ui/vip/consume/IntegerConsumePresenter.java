/*
 * Supplies the points-consumption rule list to the shared list code. queryList fetches the rule
 * endpoint with empty request parameters through the base class's GET helper, and getListData
 * turns the raw JSON response into a list of IntegerConsumeBean.
 */
package com.dorratec.mandramahy.ui.vip.consume;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.base.BaseListContract;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.IntegerConsumeBean;
import com.dorratec.mandramahy.http.HttpApi;

import java.util.List;

public class IntegerConsumePresenter extends BaseListPresenter<IntegerConsumeBean> implements BaseListContract.Presenter {

    public IntegerConsumePresenter(BaseListContract.View<IntegerConsumeBean> view) {
        super(view);
    }

    @Override
    public List<IntegerConsumeBean> getListData(String response) {
        return new Gson().fromJson(response, new TypeToken<List<IntegerConsumeBean>>() {
        }.getType());
    }

    @Override
    public void queryList(Context context, int pageNum, String key) {
        // pageNum is forwarded to the base helper while the request params stay empty, and the key
        // argument is not used.
        super.queryListForGet(context, new HttpParams(), pageNum, HttpApi.QUERY_MAN_BI_CONSUME, "暂无数据");
    }
}
