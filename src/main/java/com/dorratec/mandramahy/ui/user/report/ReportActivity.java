/*
 * Collects feedback text, photos and an optional phone number. ReportImageAdapter shows the photo
 * grid; its add tile opens the picker, and the picker's result returns in onActivityResult and
 * replaces the adapter's data. submit validates the inputs and the login, turns each picked
 * LocalMedia into a File, and passes the params and files to ReportPresenter. The presenter then
 * calls addReportSuccess or showError.
 */
package com.dorratec.mandramahy.ui.user.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.databinding.ActivityReportBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: a required text, up to MAX_IMAGES photos and an optional contact phone. Sending needs
 * a login; an accepted feedback closes the screen.
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {

    /**
     * One value sets the picker limit, the adapter's tile cap and the grid's column count, so
     * three photos fill exactly one row.
     */
    private static final int MAX_IMAGES = 3;
    private ActivityReportBinding ui;
    private ReportImageAdapter mAdapter;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public ReportPresenter getPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("意见反馈");
        initToolbar(ui.title.commonToolbar);

        ui.evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 500. For example, 12 characters show
                // "12/500".
                ui.tvTextContentNum.setText(s.length() + "/500");
            }
        });

        mAdapter = new ReportImageAdapter(mContext, MAX_IMAGES);
        // The span count equals MAX_IMAGES, so each grid row holds up to three tiles.
        ui.rvCommonNineImage.setLayoutManager(new GridLayoutManager(mContext, MAX_IMAGES));
        ui.rvCommonNineImage.setAdapter(mAdapter);
        // The tile after the photos is the add tile; a photo opens the viewer.
        mAdapter.setOnItemClickListener((view, position) -> {
            // With two photos, positions 0 and 1 are photos and position 2 is the add tile. With
            // three photos there is no add tile, so this test never matches.
            if (position == mAdapter.getDataSet().size()) {
                // The picker gets the limit and the current photos.
                ActivityUtility.switchToImg(mContext, MAX_IMAGES, mAdapter.getDataSet());
            } else {
                ActivityUtility.switchToImgDetail(mContext, position, mAdapter.getDataSet());
            }
        });

        ui.btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes text that is only spaces count as empty.
        String content = ui.evContent.getText().toString().trim();
        String phone = ui.tvPhone.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.report_content_hint_tip));
            return;
        }
        // An empty phone is allowed. Otherwise it must be exactly 11 digits starting with 1:
        // "13800000000" passes, while "+8613800000000" and "1380000000" fail.
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // The login check comes after validation, so input errors are shown even when logged out.
        // If the check fails, nothing is sent.
        if (!CommonUtils.isLogin(mContext)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("content", content);
        // The phone key is sent only when a number was entered.
        if (!phone.isEmpty()) {
            params.put("phone", phone);
        }
        // The files keep the grid order, and the presenter uploads them in that order and joins
        // their URLs the same way.
        List<File> images = new ArrayList<>();
        for (LocalMedia media : mAdapter.getDataSet()) {
            images.add(CommonUtils.getForLocalMediaPath(media));
        }
        mPresenter.addReport(mContext, params, images);
    }

    @Override
    public void addReportSuccess() {
        ToastUtils.showShort("提交成功，感谢您的反馈");
        // Closing the screen after success stops the same feedback from being sent twice.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    //图片选择 结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole selection, including the photos already shown.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            mAdapter.update(new ArrayList<>(PictureSelector.obtainSelectorList(data)));
            mAdapter.postChange();
        }
    }
}
