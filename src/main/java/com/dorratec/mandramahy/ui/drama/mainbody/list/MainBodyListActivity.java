/*
 * Lists an episode's main bodies in groups and drives analysis, editing, image upload and image
 * generation for them through MainBodyListPresenter, whose results come back through the View
 * callbacks. Each load starts with ui.xrvList.refresh(), which runs onRefresh and loadList. A
 * non-empty result shows the list and schedules a list reload every 10 s. An empty result shows
 * the analysis panel and, while analysis is 1, polls the episode until it reaches 2 and then
 * reloads. Edit and create go through a bottom popup whose listener adds, deletes or reloads.
 * Upload keeps the tapped item in currentMainBody across the picker and two server calls. The
 * single timer is stopped in onPause and onDestroy, and the refresh in onResume brings it back.
 */
package com.dorratec.mandramahy.ui.drama.mainbody.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.DramaMainBodyListBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.FileUploadResultBean;
import com.dorratec.mandramahy.databinding.ActivityMainBodyListBinding;
import com.dorratec.mandramahy.ui.drama.storyboard.list.StoryboardListActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.mainbody.edit.DramaMainBodyInfoBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.mainbody.edit.DramaMainBodyInfoListener;
import com.dorratec.mandramahy.widgets.pop.drama.model.DramaModelCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class MainBodyListActivity extends BaseActivity<MainBodyListPresenter> implements MainBodyListContract.View, EasyPermissions.PermissionCallbacks{

    private ActivityMainBodyListBinding ui;

    /**
     * Set in getPresenter and used for every request, including those made from the timer's
     * background thread.
     */
    private MainBodyListPresenter mPresenter;

    //剧本章节
    private DramaEpisodeBean dramaEpisodeBean;
    /**
     * Only passed on to the storyboard screen.
     */
    private DramaBean dramaBean;
    /**
     * Read from the pares extra; refreshStatus uses it once to start analysis by itself and then
     * clears it.
     */
    private boolean autoPares;

    private MainBodyListAdapter mAdapter;

    /**
     * Replaced by startTimer, and cancelled and set to null in onPause and onDestroy; a cancelled
     * Timer cannot take new tasks, hence a new one each time.
     */
    private Timer timer = new Timer();
    private int timerType = 0; //0:获取分析列表  1:获取章节(分析中状态)

    private List<DramaModelBean> dramaModelList;

    /**
     * The item whose upload button was tapped last; fileUploadSuccess reads its id after the
     * picker and the file upload return.
     */
    private DramaMainBodyListBean.MainBodyBean currentMainBody;
    @Override
    public MainBodyListPresenter getPresenter() {
        mPresenter = new MainBodyListPresenter(this);
        return mPresenter;
    }

    @Override
    public ViewBinding getLayout() {
        ui = ActivityMainBodyListBinding.inflate(getLayoutInflater());
        return ui;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {

        ui.title.titleName.setText("主体列表");
        initToolbar(ui.title.commonToolbar);

        // Both beans arrive as Serializable extras; dramaEpisodeBean must be present, since its id
        // is read on every load.
        autoPares = getIntent().getBooleanExtra("pares", false);
        dramaEpisodeBean = (DramaEpisodeBean) getIntent().getSerializableExtra("param_bean");
        dramaBean = (DramaBean) getIntent().getSerializableExtra("dramaBean");
        mAdapter = new MainBodyListAdapter(mContext, new MainBodyListAdapter.OnOperaListener() {
            @Override
            public void onEdit(DramaMainBodyListBean.MainBodyBean bean) {
                XPopup.Builder builder = new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .autoFocusEditText(false);
                // Edit uses the even dialog type for the item's kind (character gives 0) and
                // passes the bean in.
                builder.asCustom(new DramaMainBodyInfoBottomPopup(mContext, getDialogType(bean.getType(), false),bean , roleUpdateListener)).show();
            }

            @Override
            public void onCreate(String type) {
                XPopup.Builder builder = new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .autoFocusEditText(false);
                // Create uses the odd type and no bean; prop gives 5.
                builder.asCustom(new DramaMainBodyInfoBottomPopup(mContext, getDialogType(type, true), roleUpdateListener)).show();
            }

            @Override
            public void onUpload(DramaMainBodyListBean.MainBodyBean bean) {
                currentMainBody = bean;
                ActivityUtility.switchToFaceImg(mContext, 1, new ArrayList<>());
            }

            @Override
            public void onGenerateImage(DramaMainBodyListBean.MainBodyBean bean) {
                // Only fetches the models; the generate request goes out once one is picked in
                // loadModelSuccess.
                mPresenter.loadModel(mContext, bean.getId());
            }

        });
        ui.xrvList.setLayoutManager(new LinearLayoutManager(mContext));
        ui.xrvList.setAdapter(mAdapter);
        ui.xrvList.setBottomMargin(mContext ,120);
        // Tapping the empty view retries through refresh(), which runs onRefresh below.
        ui.emptyList.setOnEmptyViewClickListener(() -> {
            ui.xrvList.refresh();
        });

        ui.xrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Every refresh() call on this screen ends here, so apart from the timer this is
                // the one place the list is requested.
                mPresenter.loadList(mContext, dramaEpisodeBean.getId());
            }

            @Override
            public void onLoadMore() {

            }
        });


        // Opens the storyboard list with the same episode and drama extras and closes this screen.
        ui.view3.setOnClickListener(v -> {
            Params params = new Params("param_bean", dramaEpisodeBean);
            params.put("dramaBean", dramaBean);
            ActivityUtility.switchTo(mContext, StoryboardListActivity.class, params);

            finish();
        });
    }

    /**
     * A field initializer, so it exists before initEventAndData creates the adapter whose popups
     * use it.
     */
    private DramaMainBodyInfoListener roleUpdateListener = new DramaMainBodyInfoListener() {
        @Override
        public void onUpdate(DramaMainBodyListBean.MainBodyBean bean) {
            ui.xrvList.refresh();
        }

        @Override
        public void onDelete(DramaMainBodyListBean.MainBodyBean bean) {
            mPresenter.deleteMainBody(mContext, bean.getId());
        }

        @Override
        public void onInput(Map map) {
            // The episode id is put into the popup's map here, before the add request.
            map.put("episodeId", dramaEpisodeBean.getId());
            mPresenter.addMainBody(mContext, map);
        }
    };

    /**
     * Maps an item type to a popup mode, even for viewing or editing and odd for input. For
     * example, scence gives 3 with isInput true and 2 with false; any other type gives -1.
     */
    private int getDialogType(String type, boolean isInput){
       switch (type){
           case "character":
               return isInput ? 1 : 0;
           case "scence":
               return isInput ? 3 : 2;
           case "prop":
               return isInput ? 5 : 4;
       }
       return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return. Because onPause stops the timer, this refresh is also what
        // restarts polling once the list or the empty view loads.
        ui.xrvList.refresh();
    }

    /**
     * The first run comes 10 s after the call and then every 10 s, on the Timer's own thread, and
     * timerType is read at each tick. Because loadListSuccess calls this after each load, each
     * reload also pushes the next tick back by a full 10 s.
     */
    private void startTimer(int type) {
        timerType = type;
        // Null after onPause or onDestroy; otherwise the running schedule is dropped before a new
        // one starts.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(timerType == 0){
                    mPresenter.loadList(mContext, dramaEpisodeBean.getId());
                }else{
                    mPresenter.loadEpisodeDetail(mContext, dramaEpisodeBean.getId());
                }
            }
        }, 1000 * 10, 1000 * 10);
    }


    /**
     * Stopping here means no presenter calls go out while the screen is not in front; the refresh
     * in onResume starts polling again.
     */
    @Override
    protected void onPause() {
        super.onPause();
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
    public void showError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void loadListSuccess(List<DramaMainBodyListBean> beans) {
        // Both the refresh and load-more states are closed, so the spinner stops whichever one
        // started the load.
        ui.xrvList.loadMoreComplete();
        ui.xrvList.refreshComplete();
        ui.lyAnalysis.setVisibility(View.GONE);
        ui.lyList.setVisibility(View.VISIBLE);
        // Each load builds new groups in the same order, so an open group stays open over the
        // 10 s reloads.
        for (int i = 0; i < beans.size() && i < mAdapter.getItemCount(); i++) {
            beans.get(i).setExpand(mAdapter.getItem(i).isExpand());
        }
        mAdapter.update(beans);
        mAdapter.postChange();
        ui.xrvList.setNoMore(true);

        //定时刷新列表
        startTimer(0);
    }

    @Override
    public void loadEmpty(String error) {
        ui.xrvList.loadMoreComplete();
        ui.xrvList.refreshComplete();
        // The list and the analysis panel show one at a time, the reverse of loadListSuccess.
        ui.lyList.setVisibility(View.GONE);
        ui.lyAnalysis.setVisibility(View.VISIBLE);
        ui.emptyList.setEmptyContent(error);

        refreshStatus();
        // An analysis still running, e.g. on a return to this screen, is polled until it ends.
        if (dramaEpisodeBean.getAnalysis() == 1) {
            startTimer(1);
        }
    }

    /**
     * Sets the analysis panel from dramaEpisodeBean.getAnalysis(). At 1 the analyzing layout shows
     * and the empty view and start button hide. At any other value it is the reverse, and the
     * remaining units are loaded. The start listener is set again on each call.
     */
    private void refreshStatus(){
        ui.lyAnalyzing.setVisibility(dramaEpisodeBean.getAnalysis() == 1 ? View.VISIBLE : View.GONE);
        GlideUtils.loadLocalImage(mContext, dramaEpisodeBean.getAnalysis() == 1 ? R.mipmap.icon_drama_main_body_analyzing : R.mipmap.icon_drama_default, ui.imgAnalyzing);
        ui.lyStartAnalysis.setOnClickListener(v -> {
            mPresenter.analysis(mContext, dramaEpisodeBean.getId());
        });

        ui.emptyList.setVisibility(dramaEpisodeBean.getAnalysis() == 1 ? View.GONE : View.VISIBLE);
        ui.lyStartAnalysis.setVisibility(dramaEpisodeBean.getAnalysis() == 1 ? View.GONE : View.VISIBLE);
        //待解析状态显示剩余提供信息
        if(dramaEpisodeBean.getAnalysis() != 1){
            mPresenter.loadUnit(mContext);
        }

        // Example: opened with pares true and analysis 0, the first empty result submits analysis
        // once; clearing the flag keeps later empty results from submitting again.
        if(dramaEpisodeBean.getAnalysis() == 0 && autoPares){
            ui.lyStartAnalysis.performClick();
            autoPares = false;
        }
    }

    @Override
    public void analysisSuccess() {
        // Set locally so refreshStatus shows the analyzing state at once, before any episode poll
        // returns.
        dramaEpisodeBean.setAnalysis(1);
        refreshStatus();

        //定时查询章节解析状态
        startTimer(1);
        showError("解析提交成功");
    }

    @Override
    public void loadDialogError(String error, int code) {
        // Both button callbacks are empty, so the dialog only shows the message.
        ActivityUtility.showDialog(mContext, error, new ConfirmCancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }

    @Override
    public void generateImgSuccess() {
        // Reloads the list after a generate request succeeds.
        ui.xrvList.refresh();
        showError("提交成功");
    }

    @Override
    public void loadModelSuccess(List<DramaModelBean> list, long mainBodyId) {
        dramaModelList = list;

        // 弹出生图弹窗
        ActivityUtility.showDialog(mContext, new DramaModelCheckBottomPopup(mContext, dramaModelList, bean -> {
            // The picked model's type is sent as the mode, along with the item id from the
            // loadModel request.
            mPresenter.generateImg(mContext, mainBodyId, bean.getType());
        }));
    }

    @Override
    public void loadEpisodeDetailSuccess(DramaEpisodeBean bean) {
        // The server copy replaces the episode, so later getAnalysis reads and refreshStatus see
        // the new state. At 2, polling stops and refresh reloads the list, whose success starts
        // list polling with type 0.
        dramaEpisodeBean = bean;
        if(dramaEpisodeBean.getAnalysis() == 2){
            //终止定时器
            if (timer != null) {
                timer.cancel();
            }
            ui.xrvList.refresh();
        }
    }

    @Override
    public void addMainBodySuccess() {
        showError("新增成功");
        ui.xrvList.refresh();
    }

    @Override
    public void deleteMainBodySuccess() {
        showError("删除成功");
        ui.xrvList.refresh();
    }

    @Override
    public void fileUploadSuccess(FileUploadResultBean bean) {
        // Joins the item picked in onUpload with the uploaded file's URL, under the id and image
        // keys.
        Map map = new HashMap();
        map.put("id", currentMainBody.getId());
        map.put("image", bean.getUrl());
        mPresenter.uploadMainBodyImg(mContext, map);
    }

    @Override
    public void uploadMainBodyImgSuccess() {
        showError("上传成功");
        ui.xrvList.refresh();
    }

    @Override
    public void loadUnitSuccess(int result) {
        ui.tvUnit.setText(String.valueOf(result));
    }

    //图片选择 结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without uploading.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only picker results (PictureConfig.CHOOSE_REQUEST) are handled, and only the first
        // selected item is uploaded.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            mPresenter.fileUpload(mContext, CommonUtils.getForLocalMediaPath(list.get(0)));
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the image picker once the permission is granted.
        ActivityUtility.switchToImg(mContext, 1, null);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "已拒绝相册读取权限，无法使用上传图片功能", null));
    }
}
