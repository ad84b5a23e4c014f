/*
 * Loading popup with an optional message and an optional cancel button. isCancel decides whether
 * the button is visible. Tapping it opens a second confirmation dialog through
 * ActivityUtility.showDialog. Only confirming there dismisses this popup and notifies
 * OnDismissListener. Cancelling the second dialog leaves the loading popup open.
 */
package com.dorratec.mandramahy.widgets.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;
import com.dorratec.mandramahy.widgets.pop.listener.OnDismissListener;

public class LoadingCenterPopup extends CenterPopupView {
    private String mContent;
    private OnDismissListener onDismissListener;
    /**
     * Defaults to false, so the one-argument constructor hides the cancel button.
     * onDismissListener is set only by the four-argument constructor.
     */
    private boolean isCancel = false;

    public LoadingCenterPopup(@NonNull Context context,
                              String mContent) {
        super(context);
        this.mContent = mContent;
    }

    public LoadingCenterPopup(@NonNull Context context,
                              String mContent, boolean isCancel) {
        super(context);
        this.mContent = mContent;
        this.isCancel = isCancel;
    }

    public LoadingCenterPopup(@NonNull Context context,
                              String mContent, boolean isCancel, OnDismissListener onDismissListener) {
        super(context);
        this.mContent = mContent;
        this.isCancel = isCancel;
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_loading_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mBtnCancel = findViewById(R.id.btn_cancel);
        // The click handler is attached even when the button is gone, but a gone view receives no
        // taps.
        mBtnCancel.setVisibility(isCancel ? VISIBLE : GONE);
        mBtnCancel.setOnClickListener(view -> {
            ActivityUtility.showDialog(getContext(), "确定取消吗？", new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    // This popup is dismissed before the listener is notified. A null listener
                    // just skips the notification.
                    dismiss();
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        });

        // An empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mContent)) {
            TextView mTvContent = findViewById(R.id.tv_content);
            mTvContent.setText(mContent);
        }
    }

}
