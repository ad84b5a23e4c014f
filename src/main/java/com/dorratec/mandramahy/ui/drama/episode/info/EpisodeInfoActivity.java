/*
 * Screen for adding a script episode to a drama or for viewing and editing an existing one, chosen
 * by which intent extra is present. In edit mode it loads the episode detail and stays read-only
 * until the toolbar menu unlocks it; in add mode it fetches the next episode number and the unit
 * value. Script text can be typed, cleared, read from a chosen file or filled from an AI writing
 * result, and the last two arrive as sticky EventBus events. Submitting checks the text and
 * episode number and then calls the presenter, whose success callback navigates onward and closes
 * the screen.
 */
package com.dorratec.mandramahy.ui.drama.episode.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.AiWritEventBusBean;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.TextFile;
import com.dorratec.mandramahy.databinding.ActivityEpisodeEditBinding;
import com.dorratec.mandramahy.ui.common.filechoose.FileChooseActivity;
import com.dorratec.mandramahy.ui.drama.mainbody.list.MainBodyListActivity;
import com.dorratec.mandramahy.ui.write.WriteParamsUtils;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.DialogUtils;
import com.dorratec.mandramahy.util.FileUtils;
import com.dorratec.mandramahy.util.Params;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.UriUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpisodeInfoActivity extends BaseActivity<EpisodeInfoPresenter> implements EpisodeInfoContract.View {
    private ActivityEpisodeEditBinding ui;
    private EpisodeInfoPresenter mPresenter;
    private DramaBean dramaBean;
    private DramaEpisodeBean episodeBean;

    @Override
    public EpisodeInfoPresenter getPresenter() {
        // Also keeps the created presenter in mPresenter, which the rest of the activity calls
        // directly.
        return mPresenter = new EpisodeInfoPresenter(this);
    }

    @Override
    public ViewBinding getLayout() {
        // Keeps the binding in ui, through which later methods reach every view.
        return ui = ActivityEpisodeEditBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        initToolbar(ui.title.commonToolbar);
        episodeBean = (DramaEpisodeBean) getIntent().getSerializableExtra("param_bean");
        // A "param_bean" extra means an existing episode; without it the activity reads a
        // "dramaBean" extra and calls getId on it at once.
        if (episodeBean != null) {
            mPresenter.loadDetail(mContext, episodeBean.getId());
            // The fields stay locked while the detail loads and until the menu item is pressed.
            setEnable(false);
            //有编辑入口
            ui.title.tvMenu.setText("编辑");
            ui.title.tvMenu.setOnClickListener(v -> {
                setEnable(true);
                showError("已开启编辑模式");
            });
            // The unit tip is hidden in edit mode, and loadUnit is only requested when adding.
            ui.imgUnitTip.setVisibility(View.GONE);
            ui.tvSubmit.setText(getString(R.string.submit));
        } else {
            dramaBean = (DramaBean) getIntent().getSerializableExtra("dramaBean");
            // The presenter adds one to the server value, so the number field is prefilled with
            // the next episode; for example, 4 becomes 5.
            mPresenter.loadEpisodeIndex(mContext, dramaBean.getId());
            ui.title.tvMenu.setVisibility(View.GONE);
            ui.tvSubmit.setText(getString(R.string.drama_create_ksjx_tip));
            mPresenter.loadUnit(mContext);
        }
        ui.title.titleName.setText(episodeBean != null ? "剧集信息" : "添加剧集");
        //剧本字数统计
        ui.evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the current text; the 3000 is only displayed, and
                // nothing here stops longer input.
                ui.tvNum.setText(s.toString().length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing asks for confirmation first, and cancel does nothing.
        ui.lyClear.setOnClickListener(v -> ActivityUtility.showDialog(mContext, getString(R.string.clear_input_content_tip), new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                ui.evContent.setText("");
            }

            @Override
            public void onCancel() {

            }
        }));
        // A file picked there comes back through the sticky TextFile subscriber below.
        ui.lyScjb.setOnClickListener(v -> ActivityUtility.switchTo(mContext, FileChooseActivity.class));
        // AI writing results come back through the sticky AiWritEventBusBean subscriber.
        ui.lyXszjb.setOnClickListener(v -> WriteParamsUtils.switchAiWrite(mContext, "小说转剧本", "xszjb"));
        ui.tvSrlg.setOnClickListener(v -> WriteParamsUtils.switchAiWrite(mContext, "输入灵感", "aimj"));
        ui.lySubmit.setOnClickListener(v -> submit());
    }

    private void setEnable(boolean enable) {
        ui.tvSrlg.setEnabled(enable);
        // Removing the key listener makes the content field uneditable while it still shows its
        // text; setting TextKeyListener again re-enables typing.
        ui.evContent.setKeyListener(enable ? TextKeyListener.getInstance() : null);
        ui.tvEpisodeNum.setEnabled(enable);
        ui.lyXszjb.setVisibility(enable ? View.VISIBLE : View.GONE);
        ui.lyScjb.setVisibility(enable ? View.VISIBLE : View.GONE);
        ui.lySubmit.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String errStr = "";
        // Script text is checked before the episode number, so only the first missing field is
        // reported, and the number field's hint serves as its message.
        if (TextUtils.isEmpty(ui.evContent.getText())) {
            errStr = "请输入剧本";
        } else if (ui.tvEpisodeNum.isEmpty()) {
            errStr = ui.tvEpisodeNum.getHint();
        }
        if (TextUtils.isEmpty(errStr)) {
            Map map = new HashMap();
            // An edit is keyed by episode id and an addition by drama id; isNew comes from the
            // same episodeBean check.
            if (episodeBean != null) {
                map.put("id", episodeBean.getId());
            } else {
                map.put("dramaId", dramaBean.getId());
            }
            map.put("text", ui.evContent.getText().toString());
            map.put("num", ui.tvEpisodeNum.getText());
            // The title is built from the parsed number, so "05" is sent as num "05" with a title
            // using 5. parseInt throws on text that is not digits, so the field must hold digits.
            map.put("title", "第" + Integer.parseInt(ui.tvEpisodeNum.getText()) + "集");
            mPresenter.editEpisode(mContext, map, episodeBean == null);
        } else {
            showError(errStr);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadDetailSuccess(DramaEpisodeBean bean) {
        // Replaces the intent bean with the server copy, so later submits use its id.
        this.episodeBean = bean;
        ui.evContent.setText(episodeBean.getText());
        ui.tvEpisodeNum.setText(episodeBean.getNum() + "");
    }

    @Override
    public void editEpisodeSuccess(long id) {
        // Only a new episode goes on to the main-body list, which receives the returned id,
        // analysis 0, the drama and the "pares" flag.
        if (this.episodeBean == null) {//新增剧集后跳转主体列表
            DramaEpisodeBean bean = new DramaEpisodeBean();
            bean.setId(id);
            bean.setAnalysis(0);
            Params params = new Params("param_bean", bean);
            params.put("dramaBean", dramaBean);
            params.put("pares", true);
            ActivityUtility.switchTo(mContext, MainBodyListActivity.class, params);
        }
        showError("提交成功");
        // RESULT_OK is returned to the caller in both the add and edit cases before the activity
        // finishes.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void loadUnitSuccess(int unit) {
        // The unit value is shown as plain text.
        ui.tvUnit.setText(String.valueOf(unit));
    }

    @Override
    public void loadEpisodeIndexSuccess(int index) {
        ui.tvEpisodeNum.setText(index + "");
    }

    /**
     * Sticky delivery lets a file chosen in another screen reach this activity once it subscribes.
     * All sticky events are removed right after the read starts, so the same file is not parsed
     * again on a later subscription.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventBus(TextFile textFile) {
        // The file is read off the main thread, and both callbacks switch back with runOnUiThread
        // before they touch the progress dialog or views.
        DialogUtils.showProgress(mContext, "开始解析..");
        new Thread(() -> {
            FileUtils.loadFileContent(UriUtils.getFileFromUri(mContext, textFile.getFileUri()), new FileUtils.LoadContentListener() {
                @Override
                public void success(String result) {
                    runOnUiThread(() -> {
                        DialogUtils.hideProgress();
                        ui.evContent.setText(result);
                    });
                }

                @Override
                public void error(String msg) {
                    runOnUiThread(() -> {
                        DialogUtils.hideProgress();
                        // A read failure shows its message in a popup and leaves the content
                        // unchanged.
                        ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, msg, null));
                    });
                }
            });
        }).start();
        //清除消息
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventBus(AiWritEventBusBean bean) {
        if (bean != null) {
            // Replaces the whole content with the AI result rather than appending to it.
            ui.evContent.setText(bean.getContent());
        }
        // Clears every sticky event, not only this type, so the result is applied once.
        EventBus.getDefault().removeAllStickyEvents();
    }

}
