/*
 * Delete confirmation dialog in a centered popup. It shows an optional HTML title and HTML
 * content. The confirm and cancel buttons call the matching method of the optional
 * ConfirmCancelListener and then dismiss.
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
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

/**
 * 自定义Dialog，删除确认
 */
public class DeleteCenterPopup extends CenterPopupView {
    private ConfirmCancelListener mConfirmCancelListener;
    private String mContent;
    /**
     * Set only by the four-argument constructor; null otherwise.
     */
    private String title;

    public DeleteCenterPopup(@NonNull Context context,
                             String mContent, ConfirmCancelListener mConfirmCancelListener) {
        super(context);
        this.mConfirmCancelListener = mConfirmCancelListener;
        this.mContent = mContent;
    }

    public DeleteCenterPopup(@NonNull Context context, String title, String mContent, ConfirmCancelListener mConfirmCancelListener) {
        super(context);
        this.mConfirmCancelListener = mConfirmCancelListener;
        this.mContent = mContent;
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_delete_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A non-empty title turns the title view visible and is parsed as HTML.
        if (!TextUtils.isEmpty(title)) {
            TextView mTvTitle = findViewById(R.id.tv_title);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(Html.fromHtml(title));
        }
        TextView tvContent = findViewById(R.id.tv_content);
        // Content goes to Html.fromHtml without newline conversion, so a plain "\n" collapses into
        // a space. Callers needing line breaks must pass "<br/>" themselves.
        tvContent.setText(Html.fromHtml(mContent));
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // The listener is called before dismiss. The cancel button below follows the same order.
        tvConfirm.setOnClickListener(v -> {
            if (mConfirmCancelListener != null) {
                mConfirmCancelListener.onConfirm();
            }
            dismiss();
        });
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            if (mConfirmCancelListener != null) {
                mConfirmCancelListener.onCancel();
            }
            dismiss();
        });
    }
}
