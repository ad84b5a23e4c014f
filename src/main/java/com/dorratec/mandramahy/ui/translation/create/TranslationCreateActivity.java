/*
 * Builds a video translation job. The user picks a source and target language from a list loaded
 * by the presenter and chooses one video under a size limit; the presenter uploads it. The
 * returned URL triggers a unit query, which runs again whenever the dubbing switch changes. Submit
 * validates the choices and posts them. The switchType extra decides whether the history link is
 * shown and where a successful create leads. Selection state lives in the fields: languageList,
 * the two chosen LocalVo entries, localMedia and fileUrl.
 */
package com.dorratec.mandramahy.ui.translation.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.databinding.ActivityVideoTranslationCreateBinding;
import com.dorratec.mandramahy.ui.translation.list.TranslationListActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.util.UriUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckBottomPopup;
import com.dorratec.mandramahy.widgets.pop.drama.params.DramaParamsCheckListener;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class TranslationCreateActivity extends BaseActivity<TranslationCreatePresenter> implements TranslationCreateContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Enum names are compared as strings against the switchType extra: home shows the menu link
     * and opens the list after success; list hides it and returns RESULT_OK.
     */
    public enum TRANSLATION_SWITCH_TYPE {
        home, list
    }

    private ActivityVideoTranslationCreateBinding ui;
    private TranslationCreatePresenter mPresenter;
    /**
     * Stays home when the extra is missing or empty.
     */
    private String switchType = TRANSLATION_SWITCH_TYPE.home.name();//switchType 1、首页进入2、视频翻译记录进入

    /**
     * Null until loadLanguageSuccess; while null, tapping a selector requests the list instead of
     * opening the dialog.
     */
    private List<LocalVo> languageList;
    private LocalVo languageYyy;//原语言
    private LocalVo languageMbyy;//目标语言
    private LocalMedia localMedia;//文件
    /**
     * Set only when the presenter reports a finished upload, not when a file is picked, so submit
     * refuses until the upload completes.
     */
    private String fileUrl;//文件地址

    @Override
    public TranslationCreatePresenter getPresenter() {
        mPresenter = new TranslationCreatePresenter(this);
        return mPresenter;
    }

    @Override
    public ViewBinding getLayout() {
        ui = ActivityVideoTranslationCreateBinding.inflate(getLayoutInflater());
        return ui;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("视频翻译");
        initToolbar(ui.title.commonToolbar);
        ui.title.tvMenu.setText("生成记录");
        ui.title.tvMenu.setOnClickListener(v -> ActivityUtility.switchTo(mContext, TranslationListActivity.class));
        String type = getIntent().getStringExtra("switchType");
        if (!TextUtils.isEmpty(type)) {
            switchType = type;
        }
        //1、首页进入2、视频翻译记录进入
        ui.title.tvMenu.setVisibility(switchType.equals(TRANSLATION_SWITCH_TYPE.list.name()) ? View.GONE : View.VISIBLE);
        //file文件选取
        ui.lyChoose.setOnClickListener(v -> ActivityUtility.switchToVideo(TranslationCreateActivity.this, 1, null));
        // Clearing fileUrl makes submit demand a video again and turns loadUnit into a no-op until
        // another upload finishes.
        ui.imgDelete.setOnClickListener(v -> {
            localMedia = null;
            fileUrl = "";
            ui.tvUnit.setText("");
            ui.lyFile.setVisibility(View.GONE);
            ui.lyChoose.setVisibility(View.VISIBLE);
        });
        ui.imgFile.setOnClickListener(v -> ActivityUtility.switchToImgDetail(mContext, 0, Collections.singletonList(localMedia)));
        // The unit request carries the dub flag, so a toggle must query again; without an uploaded
        // file nothing is sent.
        ui.switchAipy.setOnCheckedChangeListener((buttonView, isChecked) -> loadUnit());
        ui.tvYyy.setSelectorClick(v -> {//原语言
            if (languageList != null) {
                showLanguageDialog("选择源语音",ui.tvYyy.getText(), languageList, text -> {
                    // Finds the list entry from the picked text and stores that entry, whose value
                    // is what submit later sends.
                    int index = languageList.indexOf(new LocalVo(text));
                    languageYyy = languageList.get(index);
                    ui.tvYyy.setText(text);
                });
            } else {
                mPresenter.loadLanguage(mContext);
            }
        });
        ui.tvMbyy.setSelectorClick(v -> {//目标语言
            if (languageList != null) {
                showLanguageDialog("选择目标语言",ui.tvMbyy.getText(), languageList, text -> {
                    int index = languageList.indexOf(new LocalVo(text));
                    languageMbyy = languageList.get(index);
                    ui.tvMbyy.setText(text);
                });
            } else {
                mPresenter.loadLanguage(mContext);
            }
        });
        ui.lySubmit.setOnClickListener(v -> submit());
        mPresenter.loadLanguage(mContext);
    }

    /**
     * Opens a bottom popup listing the languages with the current selector text passed in; the
     * listener receives the picked text.
     */
    private void showLanguageDialog(String title, String selectStr, List<LocalVo> languageList, DramaParamsCheckListener dramaParamsCheckListener) {
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .moveUpToKeyboard(false);
        builder.asCustom(new DramaParamsCheckBottomPopup(mContext, title,selectStr,
                languageList, true, dramaParamsCheckListener)).show();
    }

    /**
     * Checks run in order source, target, then upload, and only the first failure is shown: with
     * both languages set but nothing uploaded the toast reads "请上传视频". An empty source also
     * requests the language list again.
     */
    private void submit() {
        String msg = "";
        if (ui.tvYyy.isEmpty()) {
            msg = ui.tvYyy.getHint();
            mPresenter.loadLanguage(mContext);
        } else if (ui.tvMbyy.isEmpty()) {
            msg = ui.tvMbyy.getHint();
        } else if (TextUtils.isEmpty(fileUrl)) {
            msg = "请上传视频";
        }
        if (TextUtils.isEmpty(msg)) {
            Map<String, Object> map = new HashMap<>();
            // The title joins the display names, e.g. "A->B", while the two language fields send
            // the entries' values.
            map.put("title", languageYyy.getString() + "->" + languageMbyy.getString());
            map.put("sourceLanguage", languageYyy.getValue());
            map.put("targetLanguage", languageMbyy.getValue());
            map.put("url", fileUrl);
            map.put("dub", ui.switchAipy.isChecked());
            mPresenter.create(mContext, map);
        } else {
            showError(msg);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadDialogError(String msg, int type) {
        // Every error type ends in the same dialog, and both buttons only close it.
        ActivityUtility.showDialog(mContext, msg, new ConfirmCancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    @Override
    public void loadLanguageSuccess(List<LocalVo> list) {//加载语言数据源
        // Each load replaces the list.
        this.languageList = list;
        // The first entry becomes the source only while no target is chosen; once a target is set,
        // later loads leave both selections untouched.
        if (languageMbyy == null) {
            languageYyy = languageList.get(0);
            ui.tvYyy.setText(languageYyy.getString());
        }
    }

    @Override
    public void createSuccess(long id) {
        // home opens the record list, and list reports RESULT_OK to the caller. Both then toast
        // and finish.
        if (switchType.equals(TRANSLATION_SWITCH_TYPE.home.name())) {
            ActivityUtility.switchTo(mContext, TranslationListActivity.class);
        } else if (switchType.equals(TRANSLATION_SWITCH_TYPE.list.name())) {
            setResult(RESULT_OK);
        }
        showError("提交成功");
        finish();
    }

    @Override
    public void loadUnitSuccess(int data) {
        ui.tvUnit.setText(String.valueOf(data));
    }

    @Override
    public void fileUploadSuccess(String url) {//上传完成
        // The URL is stored before loadUnit, whose guard needs it.
        fileUrl = url;
        loadUnit();
    }

    private void loadUnit() {//加载单价信息
        if (!TextUtils.isEmpty(fileUrl)) {
            Map<String, Object> map = new HashMap<>();
            map.put("url", fileUrl);
            map.put("dub", ui.switchAipy.isChecked());
            mPresenter.loadUnit(mContext, map);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current file and URL as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 视频选择返回
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
            // Only the first selected item is used. It is checked with UriUtils.checkFileSize
            // against 200 * 1024 = 204800.
            if (UriUtils.checkFileSize(images.get(0).getSize(), 200 * 1024)) {
                localMedia = images.get(0);
                ui.lyChoose.setVisibility(View.GONE);
                ui.lyFile.setVisibility(View.VISIBLE);
                //图片显示
                GlideUtils.loadImage(mContext, localMedia.getPath(), ui.imgFile);
                // The preview shows at once, but fileUrl stays empty until the presenter calls
                // fileUploadSuccess.
                mPresenter.loadOssParams(mContext, localMedia);
            } else {
                showError("文件大小超出限制，请重新选择文件");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Once permission is granted, the same picker opens as from lyChoose.
        ActivityUtility.switchToVideo(this, 1, null);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ActivityUtility.showDialog(mContext, new ConfirmCenterPopup(mContext, "已拒绝相册读取权限，无法使用上传图片功能", null));
    }
}
