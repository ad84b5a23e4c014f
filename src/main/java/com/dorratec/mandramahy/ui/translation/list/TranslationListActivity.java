/*
 * Lists video translation tasks and opens either a task's detail screen or the create screen. The
 * base list class drives loading through TranslationListPresenter and the shared recycler layout.
 * This class supplies the bindings, the adapter and the click routes.
 */
package com.dorratec.mandramahy.ui.translation.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.BaseListActivity;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.VideoTranslationBean;
import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;
import com.dorratec.mandramahy.databinding.ActivityVideoTranslationListBinding;
import com.dorratec.mandramahy.ui.translation.create.TranslationCreateActivity;
import com.dorratec.mandramahy.ui.translation.detail.TranslationDetailActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.Params;

public class TranslationListActivity extends BaseListActivity<VideoTranslationBean> {
    private ActivityVideoTranslationListBinding ui;
    private TranslationListAdapter mAdapter;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityVideoTranslationListBinding.inflate(getLayoutInflater());
    }

    @Override
    public ActivityShareListViewBinding getListLayout() {
        // ui must already be set by getLayout, since the list layout is taken from it.
        return ui.recycler;
    }

    @Override
    public BaseListPresenter<VideoTranslationBean> getPresenter() {
        // Assigns the inherited mPresenter field and returns the same object.
        return mPresenter = new TranslationListPresenter(this);
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("视频翻译记录");
        initToolbar(ui.title.commonToolbar);

        //列表数据
        mAdapter = new TranslationListAdapter(mContext);
        initList(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            // The click position is one higher than the adapter index, so position 1 opens item 0.
            // The whole bean goes under the key the detail screen reads.
            Params params = new Params("param_bean", mAdapter.getItem(position - 1));
            ActivityUtility.switchTo(mContext, TranslationDetailActivity.class, params);
        });

        //创建视频翻译
        ui.tvCreate.setOnClickListener(v -> {
            // Tells the create screen it was opened from the list, using the name of the list enum
            // constant.
            Params params = new Params("switchType", TranslationCreateActivity.TRANSLATION_SWITCH_TYPE.list.name());
            // 273 is the request code that onActivityResult checks.
            ActivityUtility.switchTo(mContext, TranslationCreateActivity.class, params, 273);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The create screen answers 273 with RESULT_OK once a task is made: reload to show it.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            listBinding.xrvList.refresh();
        }
    }
}
