/*
 * Lists one type's writing records in pages, with the base list activity driving loading through
 * the presenter that getPresenter builds from the intent's "param_bean" extra. getLayout inflates
 * the screen and keeps the binding in ui, which getListLayout and initEventAndData read
 * afterwards. A tap opens AiWriteWorkDetailActivity with the record's id, and a long press asks
 * for confirmation before handing the delete request to the presenter.
 */
package com.dorratec.mandramahy.ui.write.list;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.BaseListActivity;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.AiWriteWorkBean;
import com.dorratec.mandramahy.databinding.ActivityShareListBinding;
import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.ui.write.detail.AiWriteWorkDetailActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

/**
 * The writing log of one AI-writing function ("param_bean" = its type). A tap shows the saved text,
 * a long press deletes the run.
 */
public class AiWriteWorkListActivity extends BaseListActivity<AiWriteWorkBean> {
    private ActivityShareListBinding ui;
    private AiWriteWorkListAdapter mAdapter;

    @Override
    public ViewBinding getLayout() {
        // The assignment is a side effect the other overrides rely on: getListLayout returns
        // ui.recycler, so it only works after this has run.
        return ui = ActivityShareListBinding.inflate(getLayoutInflater());
    }

    @Override
    public ActivityShareListViewBinding getListLayout() {
        return ui.recycler;
    }

    @Override
    public BaseListPresenter<AiWriteWorkBean> getPresenter() {
        return new AiWriteWorkListPresenter(this, getIntent().getStringExtra("param_bean"));
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to the generic heading; otherwise "记录" is
        // appended, so "X" shows as "X记录".
        ui.title.titleName.setText(TextUtils.isEmpty(title) ? "创作记录" : title + "记录");
        initToolbar(ui.title.commonToolbar);

        mAdapter = new AiWriteWorkListAdapter(mContext);
        initList(mAdapter);
        // list positions are offset by one header row
        mAdapter.setOnItemClickListener((view, position) -> ActivityUtility.switchTo(mContext,
                AiWriteWorkDetailActivity.class, new Params("recordId", mAdapter.getItem(position - 1).getId())));
        mAdapter.setOnItemLongClickListener((view, pos) -> ActivityUtility.showDialog(mContext, "确定删除该创作记录吗？之后将无法恢复", new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Recorded before the request is sent, with the same one-row offset: long-pressing
                // position 3 targets adapter item 2.
                deletePosition = pos - 1;
                mPresenter.delete(mContext, mAdapter.getItem(pos - 1).getId(), HttpApi.AI_WRITE_RECORD_DELETE, "正在删除数据..");
            }

            @Override
            public void onCancel() {

            }
        }));
    }
}
