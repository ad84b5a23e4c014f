/*
 * Screen listing the storyboard shots of one episode, which it receives through intent extras. A
 * pull-to-refresh asks the presenter for the list. A non-empty result shows the list and schedules
 * a list reload 10 seconds later. An empty result shows the analysis panel instead. While the
 * episode's `getAnalysisShot()` is 1, the screen polls the episode detail until that value becomes
 * 2, then refreshes. A selection mode lets the user pick finished shot videos and merge them with
 * `VideoMergeUtil`, once storage permission is in place. `onPause` and `onDestroy` stop the
 * polling.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStoryboardBean;
import com.dorratec.mandramahy.databinding.ActivityStoryboardListBinding;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyListActivity;
import com.dorratec.mandramahy.ui.drama.storyboard.edit.DramaStoryboardEditActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.RequestPermissionUtils;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.VideoMergeUtil;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.model.DramaModelCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.storyboard.add.DramaStoryboardAddBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.video.composition.VideoCompositionCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class StoryboardListActivity extends BaseActivity<StoryboardListPresenter> implements StoryboardListContract.View, EasyPermissions.PermissionCallbacks {

    private StoryboardListPresenter mPresenter;
    private DramaEpisodeBean dramaEpisodeBean;
    private ActivityStoryboardListBinding ui;
    private DramaBean dramaBean;
    /**
     * Only one polling timer is live at a time. `startTimer` replaces it, and `onPause` and
     * `onDestroy` cancel it and set it to null.
     */
    private Timer timer = new Timer();
    /**
     * Chooses what each timer tick does: 0 reloads the list, and any other value reloads the
     * episode detail.
     */
    private int timerType = 0;

    @Override
    public StoryboardListPresenter getPresenter() {
        // The returned presenter is also kept in `mPresenter`, which every listener and callback
        // on this screen calls.
        return mPresenter = new StoryboardListPresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityStoryboardListBinding.inflate(getLayoutInflater());
    }

    private StoryboardListAdapter mAdapter;

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("分镜列表");
        initToolbar(ui.title.commonToolbar);

        ui.title.tvMenu.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_handle_submit_bg));
        ui.title.tvMenu.setText(" + 分镜 ");
        ui.title.tvMenu.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        ui.title.tvMenu.setOnClickListener(view -> {
            // The episode id is read when the button is tapped, which is after the intent extras
            // have been read below. After the popup reports success, the list reloads.
            ActivityUtility.showDialog(mContext, new DramaStoryboardAddBottomPopup(mContext,dramaEpisodeBean.getId(), () -> {
                ui.xrvList.refresh();
                showError("新增成功");
            }));
        });

        // The intent must carry "param_bean" as a `DramaEpisodeBean`. Its `getId()` and
        // `getAnalysisShot()` are called with no null check.
        dramaEpisodeBean = (DramaEpisodeBean)getIntent().getSerializableExtra("param_bean");
        dramaBean = (DramaBean)getIntent().getSerializableExtra("dramaBean");

        mAdapter = new StoryboardListAdapter(mContext, new StoryboardListAdapter.OnOperaListener() {
            @Override
            public void onEdit(DramaStoryboardBean bean) {
                Params mParam = new Params("param_bean",bean);
                mParam.put("dramaBean",dramaBean);
                ActivityUtility.switchTo(mContext,DramaStoryboardEditActivity.class,mParam);
            }

            @Override
            public void onGenerateVideo(DramaStoryboardBean bean) {
                mPresenter.loadModel(mContext,bean.getId());

            }
        });
        ui.xrvList.setLayoutManager(new LinearLayoutManager(mContext));
        ui.xrvList.setAdapter(mAdapter);
        ui.xrvList.setBottomMargin(mContext,120);

        ui.emptyList.setOnEmptyViewClickListener(() -> {
            ui.xrvList.refresh();
        });
        ui.xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Loading always replaces the whole list. Each success calls `setNoMore(true)`, so
                // `onLoadMore` is left empty.
                mPresenter.loadList(mContext,dramaEpisodeBean.getId());
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Passes the same episode and drama extras to the main-body list screen, then closes this
        // one so the two screens replace each other.
        ui.view2.setOnClickListener(view -> {
            Params mParam = new Params("param_bean",dramaEpisodeBean);
            mParam.put("dramaBean",dramaBean);
            ActivityUtility.switchTo(mContext, MainBodyListActivity.class,mParam);
            finish();
        });

        ui.view4.setOnClickListener(view -> setChoose(true));

        ui.tvCancel.setOnClickListener(view -> setChoose(false));

        // Confirm merges the shots picked in selection mode. When `requestPermission` returns
        // true, composition starts at once. Otherwise it starts later from `onPermissionsGranted`.
        ui.tvConfirm.setOnClickListener(view -> {
            if(mAdapter.getChooseVideo().isEmpty()){
                showError("请选择需要合成的视频");
            } else {
                if(RequestPermissionUtils.requestPermission(this)) {
                    compositionStart();
                }
            }
        });
    }

    private VideoCompositionCenterPopup compositionCenterPopup;

    /**
     * 合成开始
     */
    private void compositionStart(){
        // The popup's cancel action stops the merge. Because back presses and outside touches
        // cannot close the popup, it closes only from the merge callbacks below.
        compositionCenterPopup = new VideoCompositionCenterPopup(mContext,()->{
            VideoMergeUtil.cancel();
        });
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(compositionCenterPopup).show();

        // This is the adapter's live list of chosen video URLs, in the order they were tapped.
        List<String> videoUrlList = mAdapter.getChooseVideo();
        String savePath = VideoMergeUtil.getOutputVideoPath();
        compositionCenterPopup.setProgress(0,"正在准备合成视频，请稍后..");
        VideoMergeUtil.mergeNetworkVideos(this,videoUrlList, savePath, new VideoMergeUtil.MergeListener() {
            @Override
            public void onProgress(int progress,String msg) {
                compositionCenterPopup.setProgress(progress,msg);
            }

            @Override
            public void onSuccess(String outputPath) {
                compositionCenterPopup.dismiss();
                // Success leaves selection mode. The error path below does not, so the same
                // selection can be retried.
                setChoose(false);
                ActivityUtility.showDialog(mContext,new ConfirmCenterPopup(mContext,"视频合成完成，已添加到相册~",null));
            }

            @Override
            public void onError(String error) {
                compositionCenterPopup.dismiss();
                ActivityUtility.showDialog(mContext,new ConfirmCenterPopup(mContext,"视频合成"+error,null));
            }
        });
    }

    /**
     * 设置是否处于选择视频状态
     * */
    private void setChoose(boolean choose){
        // Only the flag changes here, so the chosen URLs stay in the adapter's list. `postChange`
        // rebinds the rows so the pick boxes appear or hide.
        mAdapter.setChoose(choose);
        mAdapter.postChange();
        ui.lyOpera.setVisibility(choose ? View.VISIBLE :View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example from the edit screen, reloads the list. A
        // successful load restarts list polling, an empty one during analysis the detail polling.
        ui.xrvList.refresh();
    }

    /**
     * 开启定时查询任务
     * */
    private void startTimer(int timerType){
        this.timerType = timerType;
        // A cancelled `Timer` cannot be scheduled again. The old one is therefore cancelled so
        // only one task polls, and a fresh timer is built.
        if (timer!= null){
            timer.cancel();
        }
        timer = new Timer();
        // The first run comes after 10 s and then every 10 s. `java.util.Timer` runs the task on
        // its own thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The field is read on every tick rather than captured. Each tick therefore
                // follows the type given to the latest `startTimer` call.
                if (StoryboardListActivity.this.timerType == 0){
                    mPresenter.loadList(mContext,dramaEpisodeBean.getId());
                } else {
                    mPresenter.loadEpisodeDetail(mContext,dramaEpisodeBean.getId());
                }

            }
        }, 10 * 1000, 10 * 1000);//每10秒检查一次
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is hidden. `onResume` refreshes the list, and that load's
        // callback restarts the matching timer.
        if (timer!= null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer!= null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not `RESULT_OK` are ignored. A result with request code 276 passes OK
        // back to the caller and closes this screen.
        if (resultCode != RESULT_OK) {
            return;
        }

        if(requestCode == 276) {
            setResult(RESULT_OK);
            finish();

        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void loadListSuccess(List<DramaStoryboardBean> list) {
        // Both completion calls are made so the pull indicator stops whichever gesture started the
        // load.
        ui.xrvList.loadMoreComplete();
        ui.xrvList.refreshComplete();
        ui.lyAnalysis.setVisibility(View.GONE);
        ui.lyList.setVisibility(View.VISIBLE);
        mAdapter.update(list);
        mAdapter.postChange();
        ui.xrvList.setNoMore(true);
        // The list poll itself calls `loadList`, which lands back here. Each successful poll
        // therefore cancels and reschedules the timer, so reloads keep arriving roughly 10 s
        // apart.
        startTimer(0);

    }

    @Override
    public void loadEmpty(String emptyText) {
        ui.xrvList.loadMoreComplete();
        ui.xrvList.refreshComplete();
        ui.lyList.setVisibility(View.GONE);
        ui.lyAnalysis.setVisibility(View.VISIBLE);
        ui.emptyList.setEmptyContent(emptyText);
        // An empty list shows the analysis panel in place of the list. A shot analysis still
        // running, e.g. on a return to this screen, is polled until it ends.
        refreshStatus();
        if (dramaEpisodeBean.getAnalysisShot() == 1) {
            startTimer(1);
        }
    }

    private void refreshStatus(){
        // An analysis-shot value of 1 shows the analyzing layout and image and hides the start
        // button and empty view. Any other value shows the start button and empty view and loads
        // the unit figure shown in `tvUnit`.
        ui.lyAnalyzing.setVisibility(dramaEpisodeBean.getAnalysisShot() == 1 ? View.VISIBLE : View.GONE);
        GlideUtils.loadLocalImage(mContext,dramaEpisodeBean.getAnalysisShot() == 1 ? R.mipmap.icon_drama_main_body_analyzing : R.mipmap.icon_drama_default, ui.imgAnalyzing);

        ui.lyStartAnalysis.setOnClickListener(view -> {
            mPresenter.analysis(mContext,dramaEpisodeBean.getId());
        });
        ui.emptyList.setVisibility(dramaEpisodeBean.getAnalysisShot() == 1 ? View.GONE : View.VISIBLE);
        ui.lyStartAnalysis.setVisibility(dramaEpisodeBean.getAnalysisShot() == 1 ? View.GONE : View.VISIBLE);

        if (dramaEpisodeBean.getAnalysisShot() != 1){
            mPresenter.loadUnit(mContext);
        }
    }

    @Override
    public void loadUnitSuccess(int unit) {
        ui.tvUnit.setText(String.valueOf(unit));
    }

    @Override
    public void analysisSuccess() {
        // The local flag is set to 1 without reloading, so the panel switches to the analyzing
        // state at once. Detail polling then picks up the server's later values.
        dramaEpisodeBean.setAnalysisShot(1);
        refreshStatus();
        startTimer(1);
        showError("解析提交成功");
    }

    @Override
    public void loadDialogError(String errorMsg, int code) {
        // Both dialog callbacks are empty, so the dialog only shows the message, and the `code`
        // argument is not used.
        ActivityUtility.showDialog(mContext,errorMsg, new ConfirmCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }

    @Override
    public void generateVideoSuccess() {
        ui.xrvList.refresh();
        showError("提交成功");
    }

    @Override
    public void loadModelSuccess(List<DramaModelBean> list, long id) {
        // The selected model's type and the shot id passed through `loadModel` both go to
        // `generateVideo`. A success refreshes the list.
        ActivityUtility.showDialog(mContext,new DramaModelCheckBottomPopup(mContext, list, bean -> mPresenter.generateVideo(mContext,id,bean.getType())));
    }

    @Override
    public void loadEpisodeDetailSuccess(DramaEpisodeBean bean) {
        // The server's episode copy replaces the one from the intent, so later `getAnalysisShot()`
        // checks read current state. When the value reaches 2, polling stops and the list reloads.
        // If that list is empty, `loadEmpty` shows the start button again and starts no timer.
        this.dramaEpisodeBean = bean;
        if (dramaEpisodeBean.getAnalysisShot() == 2){
            if (timer != null){
                timer.cancel();
            }
            ui.xrvList.refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what makes it call `onPermissionsGranted` or
        // `onPermissionsDenied` below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        compositionStart();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ActivityUtility.showDialog(mContext,new ConfirmCenterPopup(mContext,"已拒绝相册读取权限，无法使用上传图片功能",null));
    }
}
