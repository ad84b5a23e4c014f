/*
 * Shows a paged list of dramas of one type, asks for a refresh on every resume, and lets the user
 * open a drama's episodes, open its settings, delete it, or start creating a new one. The type
 * string comes from the launching intent. It goes to DramaListPresenter as the request domain,
 * picks the title, and is forwarded to the settings and create screens. The presenter answers
 * through loadListSuccess, loadEmpty and deleteSuccess, which keep the adapter, the empty view and
 * XRecyclerView's paging state in step.
 */
package com.dorratec.mandramahy.ui.drama.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.databinding.ActivityDramaListBinding;
import com.dorratec.mandramahy.ui.drama.create.DramaCreateActivity;
import com.dorratec.mandramahy.ui.drama.episode.list.DramaEpisodeListActivity;
import com.dorratec.mandramahy.ui.drama.info.DramaInfoActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.drama.opera.DramaOperaListener;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.List;

public class DramaListActivity extends BaseActivity<DramaListPresenter> implements DramaListContract.View {

    private ActivityDramaListBinding ui;
    private DramaListPresenter mPresenter;
    private DramaListAdapter mAdapter;
    /**
     * Defaults to app_drama when the intent carries no type; see getPresenter.
     */
    private String type = DRAMA_TYPE.app_drama.name();
    /**
     * One-shot flag from the intent. When it is set, the first empty first page opens the create
     * screen automatically, and the flag is then cleared.
     */
    private boolean showCreate;

    @Override
    public DramaListPresenter getPresenter() {
        // The type arrives under param_bean, the same extra key this screen later uses to pass a
        // DramaBean onward. An empty or missing value keeps the default.
        String typeExtra = getIntent().getStringExtra("param_bean");
        if (!TextUtils.isEmpty(typeExtra))
            type = typeExtra;
        return mPresenter = new DramaListPresenter(this, type);
    }

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityDramaListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        // Only the two known types set a title; any other type string leaves the title text
        // untouched.
        if (type.equals(DRAMA_TYPE.app_drama.name())) {
            ui.title.titleName.setText("AI 海外漫剧");
        } else if (type.equals(DRAMA_TYPE.app_zhenren.name())) {
            ui.title.titleName.setText("AI 海外真人短剧");
        }
        initToolbar(ui.title.commonToolbar);
        mAdapter = new DramaListAdapter(mContext, new DramaOperaListener() {
            @Override
            public void onSetting(DramaBean bean) {
                Params params = new Params("param_bean", bean);
                // The list type is forwarded under "type" alongside the bean.
                params.put("type", type);
                ActivityUtility.switchTo(mContext, DramaInfoActivity.class, params);
            }

            @Override
            public void onDelete(DramaBean dramaBean, int index) {
                ActivityUtility.showDialog(mContext, "删除作品后，作品下的角色场景分镜都会删除，确认吗?", new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        // Deletion runs only after confirmation. The index travels through the
                        // presenter and back to deleteSuccess so the row can be removed locally.
                        mPresenter.delete(mContext, dramaBean.getId(), index);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        ui.xrvList.setLayoutManager(new LinearLayoutManager(mContext));
        ui.xrvList.setAdapter(mAdapter);
        ui.xrvList.setBottomMargin(mContext, 120);
        // Tapping the empty view starts a pull-to-refresh, which calls onRefresh and reloads page
        // 1.
        ui.emptyList.setOnEmptyViewClickListener(() -> ui.xrvList.refresh());
        ui.xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadList(mContext, 1);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadList(mContext, ActivityUtility.calculatePaging(mAdapter.getItemCount()));
            }
        });
        // XRecyclerView counts its header, so adapter positions start at 1
        mAdapter.setOnItemClickListener((view, position) -> {
            Params params = new Params();
            params.put("param_bean", mAdapter.getItem(position - 1));
            ActivityUtility.switchTo(mContext, DramaEpisodeListActivity.class, params);
        });
        showCreate = getIntent().getBooleanExtra("show_create", false);
        ui.lyCreate.setOnClickListener(view -> showCreate());
        ui.lyCreate2.setOnClickListener(view -> showCreate());
    }

    private void showCreate() {
        Params params = new Params("switchType", DramaCreateActivity.DRAMA_SWITCH_TYPE.drama_list.name());
        params.put("dramaType", type);
        // Opens the create screen with the list type and a switch type that names this list as the
        // origin, using request code 273.
        ActivityUtility.switchTo(mContext, DramaCreateActivity.class, params, 273);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reuses the empty view's click action, wired above to refresh the list. initEventAndData
        // makes no load request of its own, so this call fills the list on the first resume and
        // again after returning from other screens.
        ui.emptyList.onEmptyViewClick();
    }


    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void loadListSuccess(List<DramaBean> data, int pageNum) {
        ui.xrvList.loadMoreComplete();
        ui.xrvList.refreshComplete();
        ui.lyEmpty.setVisibility(View.GONE);
        ui.lyList.setVisibility(View.VISIBLE);
        // Page 1 replaces everything, so a refresh never appends to stale rows.
        if (pageNum == 1) mAdapter.clear();
        if (mAdapter.getItemCount() == 0) mAdapter.update(data);
        else mAdapter.add(data);
        mAdapter.postChange();
        // The 16 must match the pageSize the presenter sends. For example, page 2 with 16 + 10 =
        // 26 items gives 26 < 32, so there are no more pages. A full page 1 of 16 gives 16 < 16,
        // which is false, so one more request is allowed, and if it comes back empty, loadEmpty
        // ends paging.
        ui.xrvList.setNoMore(mAdapter.getItemCount() < pageNum * 16);
    }

    @Override
    public void loadEmpty(String error, int pageNum) {
        ui.xrvList.loadMoreComplete();
        ui.xrvList.refreshComplete();
        // Failures land here too. An error on page 1 shows its message in the empty view, while an
        // error or empty reply on a later page keeps the rows and only stops paging.
        if (pageNum == 1) {
            mAdapter.clear();
            mAdapter.postChange();
            ui.lyEmpty.setVisibility(View.VISIBLE);
            ui.lyList.setVisibility(View.GONE);
            ui.emptyList.setEmptyContent(error);
            if(showCreate){
                showCreate =false;
                showCreate();
            }
        } else ui.xrvList.setNoMore(true);

    }

    @Override
    public void deleteSuccess(int index) {
        // Deleting the last row refreshes instead of removing it, so the empty state comes from a
        // fresh page-1 load through loadEmpty.
        if (mAdapter.getDataSet().size() == 1) {
            ui.xrvList.refresh();
        } else {
            mAdapter.remove(index);
            mAdapter.postChange();
        }
        showError("删除成功");
    }


    /**
     * The constant names are the exact strings sent as the domain parameter and compared against
     * the intent extra.
     */
    public enum DRAMA_TYPE {app_drama, app_zhenren}


}
