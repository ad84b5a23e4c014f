/*
 * Shows one drama subject read-only in a bottom sheet: its name, its prompt text and, when the
 * bean has a URL, a cover image. Tapping the cover wraps that URL in a single LocalMedia, as both
 * its path and its compress path, and opens the image viewer at index 0. The bean is read without
 * a null check in onCreate, so it must be non-null when the popup is built.
 */
package com.dorratec.mandramahy.widgets.pop.drama.mainbody.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaMainBodyGridBean;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.widgets.write.AiWriteInputTextView;

import java.util.Collections;

/**
 * 剧本-主体详情
 */
public class MainBodyDetailBottomPopup extends BottomPopupView {
    private ImageView imgCover;
    private AiWriteInputTextView mTvName;
    private AiWriteInputTextView mTvRemark;
    private DramaMainBodyGridBean mainBodyGridBean;

    public MainBodyDetailBottomPopup(@NonNull Context context, DramaMainBodyGridBean mainBodyGridBean) {
        super(context);
        this.mainBodyGridBean = mainBodyGridBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_main_body_detail;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        mTvName = findViewById(R.id.tv_name);
        mTvRemark = findViewById(R.id.tv_remark);
        imgCover = findViewById(R.id.img_cover);
        // Without a URL the image view keeps its layout default and gets no click listener.
        if (!TextUtils.isEmpty(mainBodyGridBean.getUrl())) {
            GlideUtils.loadImage(getContext(),mainBodyGridBean.getUrl(), imgCover);
            imgCover.setOnClickListener(view -> {
                // The URL is read again at tap time, so the viewer gets whatever the bean holds
                // when the cover is tapped.
                if (!TextUtils.isEmpty(mainBodyGridBean.getUrl())) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(mainBodyGridBean.getUrl());
                    media.setCompressPath(mainBodyGridBean.getUrl());
                    // The cast requires the popup to be built with an Activity context; any other
                    // context type throws ClassCastException when the cover is tapped.
                    ActivityUtility.switchToImgDetail((Activity) getContext(), false, 0, Collections.singletonList(media));
                }
            });
        }

        mTvName.setText(mainBodyGridBean.getName());
        mTvRemark.setText(mainBodyGridBean.getPrompt());
        findViewById(R.id.img_close).setOnClickListener(view -> dismiss());

    }

}
