/*
 * Shows the episodes of one drama as a refreshable list and sends each action to another screen.
 * getPresenter reads the drama from the "param_bean" extra and builds the presenter from its id.
 * The same drama is then passed to the main-body, storyboard and create screens. While the
 * activity is in the foreground, a timer asks for page 1 again every ten seconds, and onPause and
 * onDestroy cancel that timer. An optional episode id in the intent opens that episode's main-body
 * screen directly, and deleting an episode needs a confirm dialog before the presenter is called.
 */
package com.dorratec.mandramahy.ui.drama.episode.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.BaseListActivity;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.databinding.ActivityDramaEpisodeBinding;
import com.dorratec.mandramahy.databinding.ActivityShareListViewBinding;
import com.dorratec.mandramahy.ui.drama.episode.info.EpisodeInfoActivity;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyListActivity;
import com.dorratec.mandramahy.ui.drama.storyboard.list.StoryboardListActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.Timer;
import java.util.TimerTask;

public class DramaEpisodeListActivity extends BaseListActivity<DramaEpisodeBean> {

    /**
     * Kept in a field so the timer task and the delete confirmation can call it directly.
     */
    private DramaEpisodeListPresenter mPresenter;
    private DramaEpisodeListAdapter mAdapter;

    /**
     * Set by getLayout, and read by getListLayout and initEventAndData, so getLayout must run
     * before either of them.
     */
    private ActivityDramaEpisodeBinding ui;

    /**
     * Set only when getPresenter runs; until then it is null.
     */
    private DramaBean dramaBean;

    /**
     * Non-null only from onResume until the next onPause or onDestroy. A cancelled java.util.Timer
     * cannot take new tasks, so each resume needs a new one.
     */
    private Timer timer;

    @Override
    public DramaEpisodeListPresenter getPresenter() {
        // The drama extra is required: without it, the getId() call on the next line throws
        // NullPointerException.
        dramaBean = (DramaBean) getIntent().getSerializableExtra("param_bean");
        return mPresenter = new DramaEpisodeListPresenter(this, dramaBean.getId());
    }

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityDramaEpisodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public ActivityShareListViewBinding getListLayout() {
        return ui.recycler;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("剧集管理");
        initToolbar(ui.title.commonToolbar);
        //获取传递过来的数据
        long id = getIntent().getLongExtra("param_int", -1);
        // -1 is the default returned when no episode id was passed, so it means "nothing to open".
        if (id != -1) {
            // The bean carries only the id and the analysis flag. The "pares" entry is set only on
            // this path, never on a row's main-body button.
            DramaEpisodeBean bean = new DramaEpisodeBean();
            bean.setId(id);
            bean.setAnalysis(0);//待解析主体
            Params params = new Params("param_bean", bean);
            params.put("dramaBean", dramaBean);
            params.put("pares", true);
            ActivityUtility.switchTo(mContext, MainBodyListActivity.class, params);
        }

        // Both row-button callbacks send the tapped episode together with the drama; they differ
        // only in which screen they open.
        mAdapter = new DramaEpisodeListAdapter(mContext, new DramaEpisodeListAdapter.OnOperaListener() {
            @Override
            public void onMainBody(DramaEpisodeBean bean) {
                Params params = new Params("param_bean", bean);
                params.put("dramaBean", dramaBean);
                ActivityUtility.switchTo(mContext, MainBodyListActivity.class, params);
            }

            @Override
            public void onStoryboard(DramaEpisodeBean bean) {
                Params params = new Params("param_bean", bean);
                params.put("dramaBean", dramaBean);
                ActivityUtility.switchTo(mContext, StoryboardListActivity.class, params);
            }
        });

        initList(mAdapter);

        // list positions are offset by one header row
        mAdapter.setOnItemClickListener((view, position) -> {
            // Example: the first episode shows at position 1 and maps to adapter item 0.
            Params params = new Params("param_bean", mAdapter.getItem(position - 1));
            ActivityUtility.switchTo(mContext, EpisodeInfoActivity.class, params);
        });
        // A long press only asks for confirmation; cancelling does nothing.
        mAdapter.setOnItemLongClickListener((view, pos) -> ActivityUtility.showDialog(mContext, "确定删除该剧集吗？之后将无法恢复", new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // The inherited deletePosition field is set before the request starts, using the
                // same one-row header offset as the item lookup.
                deletePosition = pos - 1;
                mPresenter.delete(mContext, mAdapter.getItem(pos - 1).getId());
            }

            @Override
            public void onCancel() {

            }
        }));


        // Creating an episode opens the same info screen as a row tap, but sends only "dramaBean"
        // and no "param_bean" episode.
        ui.lyCreate.setOnClickListener(v -> {
            Params params = new Params("dramaBean", dramaBean);
            ActivityUtility.switchTo(mContext, EpisodeInfoActivity.class, params);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //10 秒一个循环不停的刷新同步
        ui.recycler.xrvList.refresh();
        timer = new Timer();
        // The first run comes 10,000 ms after scheduling and then repeats every 10,000 ms, on the
        // Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each poll always asks for page 1 with the current search key.
                mPresenter.queryList(mContext, 1, searchKey);
            }
        }, 10 * 1000, 10 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check makes a second cancel do nothing, as when onDestroy follows onPause.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns here, before the request code is looked at.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            // For request 276, the OK result is passed up to this activity's caller and the screen
            // closes; other request codes do nothing.
            case 276:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
    }

}
