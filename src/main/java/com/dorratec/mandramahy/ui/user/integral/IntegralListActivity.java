/*
 * Shows a refreshable list of purchase records using the shared list base class. getLayout keeps
 * the binding, getListLayout hands the embedded list view to the base, and getPresenter supplies
 * the presenter that fetches and parses the rows. initEventAndData then attaches the row adapter,
 * and the list reloads on every resume.
 */
package com.dorratec.mandramahy.ui.user.integral;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.BaseListActivity;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.IntegralListBean;
import com.dorratec.mandramahy.databinding.ActivityShareListBinding;
import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;

public class IntegralListActivity extends BaseListActivity<IntegralListBean> {

    private ActivityShareListBinding ui;
    private IntegralListAdapter mAdapter;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityShareListBinding.inflate(getLayoutInflater());
    }

    @Override
    public ActivityShareListViewBinding getListLayout() {
        return ui.recycler;
    }

    @Override
    public BaseListPresenter<IntegralListBean> getPresenter() {
        return mPresenter = new IntegralListPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume triggers a reload, so coming back from another screen shows current records;
        // ui must already be set by getLayout at this point.
        ui.recycler.xrvList.refresh();
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("积分购买记录");
        initToolbar(ui.title.commonToolbar);
        // 列表数据
        mAdapter = new IntegralListAdapter(mContext, bean -> loadDetail(bean.getId()));
        initList(mAdapter, false);
    }

    private void loadDetail(long id) {

    }
}
