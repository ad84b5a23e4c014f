/*
 * Single-button notice in a centered popup. onCreate shows an optional HTML title and optional
 * HTML content, keeping newlines as line breaks. The one confirm button calls the optional
 * ConfirmListener and then dismisses.
 */
package com.dorratec.mandramahy.widgets.pop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmListener;

/**
 * 自定义Dialog，确认
 */
public class ConfirmCenterPopup extends CenterPopupView {
    private ConfirmListener mConfirmListener;
    /**
     * title is set only by the four-argument constructor and stays null otherwise.
     */
    private String mContent, title;

    public ConfirmCenterPopup(@NonNull Context context, String mContent, ConfirmListener mConfirmListener) {
        super(context);
        this.mConfirmListener = mConfirmListener;
        this.mContent = mContent;
    }

    public ConfirmCenterPopup(@NonNull Context context, String title, String mContent, ConfirmListener mConfirmListener) {
        super(context);
        this.mConfirmListener = mConfirmListener;
        this.mContent = mContent;
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_confirm_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (!TextUtils.isEmpty(title)) {
            TextView mTvTitle = findViewById(R.id.tv_title);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(Html.fromHtml(title));
        }
        // Null or empty content is skipped here rather than dereferenced, leaving the layout's
        // default text.
        if (!TextUtils.isEmpty(mContent)) {
            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText(Html.fromHtml(mContent.replace("\n", "<br/>")));
        }
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // Only the confirm button gets a click handler in this popup.
        tvConfirm.setOnClickListener(v -> {
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm();
            }
            dismiss();
        });
    }
}
