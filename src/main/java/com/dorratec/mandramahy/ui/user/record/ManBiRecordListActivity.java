/*
 * Shows the user's points records as a paged list. getPresenter creates a ManBiRecordListPresenter
 * and stores it in mPresenter. initEventAndData sets the title and toolbar and passes a
 * ManBiRecordListAdapter to initList from BaseListActivity.
 */
package com.dorratec.mandramahy.ui.user.record;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseListActivity;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.ManBiRecordListBean;
import com.dorratec.mandramahy.databinding.ActivityShareListBinding;
import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;

/**
 * Points usage records, newest first, paged; reuses the share list layouts.
 */
public class ManBiRecordListActivity extends BaseListActivity<ManBiRecordListBean> {

    private ActivityShareListBinding ui;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityShareListBinding.inflate(getLayoutInflater());
    }

    @Override
    public ActivityShareListViewBinding getListLayout() {
        // The list view is the recycler binding included in the share-list layout.
        return ui.recycler;
    }

    @Override
    public BaseListPresenter<ManBiRecordListBean> getPresenter() {
        // The presenter is kept in mPresenter as well as returned.
        return mPresenter = new ManBiRecordListPresenter(this);
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText(R.string.person_mbsyjl);
        initToolbar(ui.title.commonToolbar);
        initList(new ManBiRecordListAdapter(mContext));
    }
}
