/*
 * Shows the points-consumption rules as one list without paging. The base list activity drives
 * loading through IntegerConsumePresenter and hands each successful result to queryListSuccess.
 * That method fills IntegerConsumeAdapter, then surrounds the rows with a header entry and a
 * footer entry, and switches off load-more and pull-to-refresh.
 */
package com.dorratec.mandramahy.ui.vip.consume;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.BaseListActivity;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.IntegerConsumeBean;
import com.dorratec.mandramahy.databinding.ActivityShareListBinding;
import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;

import java.util.List;

public class IntegerConsumeActivity extends BaseListActivity<IntegerConsumeBean> {
    private ActivityShareListBinding ui;
    private IntegerConsumeAdapter mAdapter;

    @Override
    public ViewBinding getLayout() {
        // The binding is kept in ui because getListLayout and initEventAndData read it later, so
        // both depend on this having run first.
        ui = ActivityShareListBinding.inflate(getLayoutInflater());
        return ui;
    }

    @Override
    public ActivityShareListViewBinding getListLayout() {
        return ui.recycler;
    }

    @Override
    public BaseListPresenter<IntegerConsumeBean> getPresenter() {
        return new IntegerConsumePresenter(this);
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("积分消耗规则");
        initToolbar(ui.title.commonToolbar);
        mAdapter = new IntegerConsumeAdapter(mContext);
        initList(mAdapter);
    }

    @Override
    public void queryListSuccess(List<IntegerConsumeBean> list, int pageNum) {
        listBinding.emptyList.setVisibility(View.GONE);
        listBinding.xrvList.loadMoreComplete();
        listBinding.xrvList.refreshComplete();
        // Page 1 means a fresh load, so earlier rows are dropped before the new ones go in.
        if (pageNum == 1) {
            mAdapter.clear();
        }
        if (mAdapter.getItemCount() == 0) {
            mAdapter.update(list);
        } else {
            mAdapter.add(list);
        }
        // The header and footer beans carry their labels in name and unVipPrompt. The adapter
        // shows unVipPrompt instead of amount/unit for the first and last positions, which is why
        // these two rows go at index 0 and at the end.
        IntegerConsumeBean header = new IntegerConsumeBean();
        header.setName("功能分类");
        header.setUnVipPrompt("消耗积分");
        list.add(0, header);
        IntegerConsumeBean footer = new IntegerConsumeBean();
        footer.setName("更多积分消耗规则");
        footer.setUnVipPrompt("生成时，会有积分提示");
        list.add(footer);
        mAdapter.postChange();
        // The rules arrive in one response, so no further pages are requested and refresh is
        // turned off.
        listBinding.xrvList.setNoMore(true);
        listBinding.xrvList.setPullRefreshEnabled(false);
    }
}
