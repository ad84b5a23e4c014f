/*
 * General confirm/cancel dialog in a centered popup. Each constructor fills only the fields it
 * takes: an optional title, the content, and optional button labels. onCreate then applies those
 * fields to the layout, keeping the layout's own text wherever a field is empty. Both buttons call
 * the matching listener method when one is set, then dismiss.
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
 * 自定义Dialog，确认/取消
 */
public class ConfirmCancelCenterPopup extends CenterPopupView {
    private ConfirmCancelListener mConfirmCancelListener;
    /**
     * title stays null unless the four-argument constructor is used. btnSubmit and btnCancel stay
     * null unless the five-argument one is used.
     */
    private String mContent, title;
    private String btnSubmit, btnCancel;

    public ConfirmCancelCenterPopup(@NonNull Context context, String mContent, ConfirmCancelListener mConfirmCancelListener) {
        super(context);
        this.mConfirmCancelListener = mConfirmCancelListener;
        this.mContent = mContent;
    }

    public ConfirmCancelCenterPopup(@NonNull Context context, String title, String mContent, ConfirmCancelListener mConfirmCancelListener) {
        super(context);
        this.mConfirmCancelListener = mConfirmCancelListener;
        this.mContent = mContent;
        this.title = title;
    }

    public ConfirmCancelCenterPopup(@NonNull Context context, String mContent, String btnSubmit, String btnCancel, ConfirmCancelListener mConfirmCancelListener) {
        super(context);
        this.mConfirmCancelListener = mConfirmCancelListener;
        this.mContent = mContent;
        this.btnSubmit = btnSubmit;
        this.btnCancel = btnCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_confirm_cancel_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The title view is made visible only for a non-empty title, which is parsed as HTML.
        // Otherwise it stays as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            TextView mTvTitle = findViewById(R.id.tv_title);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(Html.fromHtml(title));
        }

        TextView tvContent = findViewById(R.id.tv_content);
        // Content must be non-null, since replace is called on it directly. Newlines become <br/>
        // because Html.fromHtml treats raw newlines as spaces: "a\nb" becomes "a<br/>b" and shows
        // two lines.
        tvContent.setText(Html.fromHtml(mContent.replace("\n", "<br/>")));
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // A null or empty label keeps the layout's default button text. The same rule applies to
        // the cancel label below.
        if (!TextUtils.isEmpty(btnSubmit)) {
            tvConfirm.setText(btnSubmit);
        }
        TextView tvCancel = findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(btnCancel)) {
            tvCancel.setText(btnCancel);
        }
        // The listener runs before dismiss, so its callback still sees the popup open.
        tvConfirm.setOnClickListener(v -> {
            if (mConfirmCancelListener != null) {
                mConfirmCancelListener.onConfirm();
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            if (mConfirmCancelListener != null) {
                mConfirmCancelListener.onCancel();
            }
            dismiss();
        });
    }
}
