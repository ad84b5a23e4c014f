/*
 * Shows one drama type's works as a refreshable list, with per-item settings and delete actions
 * and a tap that opens the episode list. The type arrives through the fragment arguments. It is
 * kept for the settings screen and also put into the inherited searchKey. WorkListPresenter
 * handles loading and deletion, and the list refreshes whenever the fragment resumes or is shown
 * again while the login flag is set.
 */
package com.dorratec.mandramahy.ui.main.work;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.BaseListFragment;
import com.dorratec.mandramahy.base.BaseListPresenter;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;
import com.dorratec.mandramahy.databinding.FragmentWorkListBinding;
import com.dorratec.mandramahy.ui.drama.episode.list.DramaEpisodeListActivity;
import com.dorratec.mandramahy.ui.drama.info.DramaInfoActivity;
import com.dorratec.mandramahy.ui.drama.list.DramaListAdapter;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.widgets.pop.drama.opera.DramaOperaListener;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

public class WorkListFragment extends BaseListFragment<DramaBean> {

    private FragmentWorkListBinding ui;
    private DramaListAdapter mAdapter;
    private WorkListPresenter mPresenter;

    private String type;

    /**
     * Used by the system when it restores the fragment. Either way the type is read from the
     * arguments in initEventAndData.
     */
    public WorkListFragment() {
    }

    public WorkListFragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        // The type goes into the arguments rather than only a field, so an instance the system
        // recreates with the empty constructor can still read it.
        setArguments(args);
    }

    @Override
    public ViewBinding getLayout(ViewGroup container) {
        ui = FragmentWorkListBinding.inflate(getLayoutInflater(), container, false);
        return ui;
    }

    @Override
    public ActivityShareListViewBinding getListLayout(ViewGroup container) {
        // Returns the list binding included in the page layout, so getLayout must already have set
        // ui.
        return ui.recycler;
    }

    @Override
    public BaseListPresenter<DramaBean> getPresenter() {
        // Keeps the concrete presenter so the delete dialog can call it directly.
        mPresenter = new WorkListPresenter(this);
        return mPresenter;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments.
        type = requireArguments().getString("type");
        searchKey = type;
        mAdapter = new DramaListAdapter(mContext, new DramaOperaListener() {
            @Override
            public void onSetting(DramaBean item) {
                Params params = new Params("param_bean", item);
                // The settings screen receives the item under param_bean and this list's type
                // under type.
                params.put("type", type);
                ActivityUtility.switchTo(mContext, DramaInfoActivity.class, params);
            }

            @Override
            public void onDelete(DramaBean item, int position) {
                ActivityUtility.showDialog(mContext,
                        "删除作品后，作品下的角色场景分镜都会删除，确认吗?",
                        new ConfirmCancelListener() {
                            @Override
                            public void onConfirm() {
                                // The row index is stored in the inherited deletePosition before
                                // the request is sent, so it is already set when the result of
                                // that request is handled.
                                deletePosition = position;
                                mPresenter.delete(mContext, item.getId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        initList(mAdapter, false);
        mAdapter.setOnItemClickListener((view, position) -> {
            Params params = new Params();
            // The click position is one more than the item index, so position 1 opens item 0.
            params.put("param_bean", mAdapter.getItem(position - 1));
            ActivityUtility.switchTo(mContext, DramaEpisodeListActivity.class, params);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes on reveal only when logged in, so a logged-out user triggers no list request.
        if (!hidden && CommonUtils.getBoolean("system_user_login_is_login", false)) {
            this.ui.recycler.xrvList.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.getBoolean("system_user_login_is_login", false)) {
            this.ui.recycler.xrvList.refresh();
        }
    }

}
