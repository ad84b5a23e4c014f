/*
 * Shows one video translation task. The bean passed by the list screen fills the name and time at
 * once, then the presenter fetches the full record by id and loadDetailSuccess redraws the screen
 * from it. The fetched bean replaces the field translationBean, and every click handler reads that
 * field when tapped, so each handler acts on the latest record. Status decides the layout: -1
 * shows the error panel, 1 adds the clean and final videos with their downloads and the subtitle
 * download, and any other status hides those product sections. Previews open VideoDetailActivity,
 * and subtitles go through a download popup that offers to share the file.
 */
package com.dorratec.mandramahy.ui.translation.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.VideoTranslationBean;
import com.dorratec.mandramahy.databinding.ActivityVideoTranslationDetailBinding;
import com.dorratec.mandramahy.ui.common.video.VideoDetailActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.DownloadManagerUtil;
import com.dorratec.mandramahy.util.FileUtils;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.FileDownCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;
import com.dorratec.mandramahy.widgets.pop.listener.FileDownListener;

import java.io.File;

public class TranslationDetailActivity extends BaseActivity<TranslationDetailPresenter> implements TranslationDetailContract.View {
    /**
     * Set by getPresenter; initEventAndData calls loadDetail on it, so getPresenter must have run
     * before then or this field is null.
     */
    private TranslationDetailPresenter mPresenter;
    private ActivityVideoTranslationDetailBinding ui;
    private VideoTranslationBean translationBean;

    @Override
    public TranslationDetailPresenter getPresenter() {
        return mPresenter = new TranslationDetailPresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityVideoTranslationDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("视频翻译详情");
        initToolbar(ui.title.commonToolbar);

        // The key must match the one the list screen puts in Params; a missing extra gives null
        // here.
        translationBean = (VideoTranslationBean) getIntent().getSerializableExtra("param_bean");
        if (null == translationBean) {
            // The popup's action finishes the activity, so no request is made without an id.
            ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, getString(R.string.params_error), this::finish));
        } else {
            ui.tvName.setText(translationBean.getTitle());
            ui.tvTime.setText(translationBean.getCreated());
            // Name and time come only from the passed bean; loadDetailSuccess does not set them
            // again.
            mPresenter.loadDetail(mContext, translationBean.getId());
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void loadDetailSuccess(VideoTranslationBean bean) {
        // A null bean reaches here when Gson parses an empty body. The retry reuses the id of the
        // bean held so far, since the field is only replaced on success.
        if (null == bean) {
            ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "未获取到翻译信息，请重试", () -> mPresenter.loadDetail(mContext, translationBean.getId())));
        } else {
            translationBean = bean;

            //原视频
            GlideUtils.loadRadiusImage(mContext, translationBean.getCover(), ui.imgOldCover, ActivityUtility.dip2px(mContext, 10));
            ui.imgOldCover.setOnClickListener(v -> {
                Params params = new Params("param_bean", translationBean.getSourceVideo());
                params.put("isHorizontal", false);
                ActivityUtility.switchTo(mContext, VideoDetailActivity.class, params);
            });
            // The last argument is a fixed text; the clean and final downloads below both pass the
            // same text, and only this one differs.
            ui.lyDownOldVideo.setOnClickListener(v -> DownloadManagerUtil.saveLocalFile(mContext, translationBean.getSourceVideo(), "视频翻译-原"));

            //状态(ps:状态:-1错误,0生成中,1成功)
            ui.tvStatus.setText(translationBean.getStage());
            // Example: -1 hides lyStatus and shows lyError, while 0 and 1 both show lyStatus with
            // the stage text set above. A value outside these three leaves both panels as they
            // were.
            int status = translationBean.getStatus();
            switch (status) {
                case -1:
                    ui.lyStatus.setVisibility(View.GONE);
                    ui.lyError.setVisibility(View.VISIBLE);

                    // The error text is read at tap time, and the popup gets null as its action.
                    ui.tvErrorMessage.setOnClickListener(v -> ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, translationBean.getErrMsg(), null)));
                    break;
                case 0:
                case 1:
                    ui.lyStatus.setVisibility(View.VISIBLE);
                    ui.lyError.setVisibility(View.GONE);
                    break;
            }

            //成品
            if (translationBean.getStatus() == 1) {
                //去除配乐配音视频
                GlideUtils.loadRadiusImage(mContext, translationBean.getCover(), ui.imgPureCover, ActivityUtility.dip2px(mContext, 10));
                ui.imgPureCover.setOnClickListener(v -> {
                    Params params = new Params("param_bean", translationBean.getCleanVideo());
                    params.put("isHorizontal", false);
                    ActivityUtility.switchTo(mContext, VideoDetailActivity.class, params);
                });
                ui.lyDownPureVideo.setOnClickListener(v -> DownloadManagerUtil.saveLocalFile(mContext, translationBean.getCleanVideo(), "视频翻译-成品"));

                //配乐配音视频
                GlideUtils.loadRadiusImage(mContext, translationBean.getCover(), ui.imgCover, ActivityUtility.dip2px(mContext, 10));
                ui.imgCover.setOnClickListener(v -> {
                    Params params = new Params("param_bean", translationBean.getTargetVideo());
                    params.put("isHorizontal", false);
                    ActivityUtility.switchTo(mContext, VideoDetailActivity.class, params);
                });
                //下载
                ui.lyDownVideo.setOnClickListener(v -> DownloadManagerUtil.saveLocalFile(mContext, translationBean.getTargetVideo(), "视频翻译-成品"));

                //翻译字幕文件
                ui.lyDownZimu.setOnClickListener(v -> {
                    // TextUtils.isEmpty covers both null and empty, so either case only shows a
                    // toast.
                    if (!TextUtils.isEmpty(translationBean.getSubtitleFile())) {
                        // A new popup is built on every tap, and the three callbacks below report
                        // its outcome.
                        new XPopup.Builder(mContext)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .dismissOnTouchOutside(false)//点击外部不消失
                                .dismissOnBackPressed(false)
                                .asCustom(new FileDownCenterPopup(mContext, translationBean.getTitle(), translationBean.getSubtitleFile(), new FileDownListener() {
                                    @Override
                                    public void onSuccess(String localPath) {
                                        // After a successful download the user may share the file
                                        // at localPath; declining does nothing.
                                        ActivityUtility.showDialog(mContext, "下载成功，是否需要分享该字幕文件", new ConfirmCancelListener() {
                                            @Override
                                            public void onConfirm() {
                                                FileUtils.shareFile(mContext, new File(localPath));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed() {
                                        ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "下载失败，请重试", null));
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancel reuses showError, so it appears as a short toast
                                        // like a network error.
                                        showError("下载取消");
                                    }
                                })).show();
                    } else {
                        showError("该翻译视频没有字幕文件");
                    }
                });
            } else {
                // Statuses 0 and -1 land here: the clean and final video blocks and the subtitle
                // button are hidden, and their click handlers are never set.
                ui.lyPureVideoBase.setVisibility(View.GONE);
                ui.lyVideoBase.setVisibility(View.GONE);
                ui.lyDownZimu.setVisibility(View.GONE);
            }
        }
    }
}
