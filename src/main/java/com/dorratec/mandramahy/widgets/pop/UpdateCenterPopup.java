/*
 * Update prompt in a centered popup. It shows the new version name and description from
 * UpdateEntity. isCompel controls two things: it hides the cancel button and keeps the popup open
 * after confirm. Both buttons forward to the optional ConfirmCancelListener.
 */
package com.dorratec.mandramahy.widgets.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.UpdateEntity;
import com.dorratec.mandramahy.util.ValidUtils;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

/**
 * 更新
 */
public class UpdateCenterPopup extends CenterPopupView {
    private ConfirmCancelListener mConfirmCancelListener;
    private UpdateEntity updateEntity;

    public UpdateCenterPopup(@NonNull Context context, UpdateEntity updateEntity,
                             ConfirmCancelListener mConfirmCancelListener) {
        super(context);
        this.mConfirmCancelListener = mConfirmCancelListener;
        this.updateEntity = updateEntity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_update_center_popup;
    }

    @Override
    protected void onCreate() {
        // updateEntity must be non-null because it is read right away. Version name "2.1.0" gives
        // the title "发现新版本V2.1.0".
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(String.format("发现新版本V%s", updateEntity.getVersionName()));
        ((TextView) findViewById(R.id.tv_content)).setText(updateEntity.getDescription());
        // For a compelled update the cancel button is gone, leaving confirm as the only button.
        findViewById(R.id.tv_cancel).setVisibility(updateEntity.isCompel() ? GONE : VISIBLE);
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ValidUtils.isValid(mConfirmCancelListener)) {
                    mConfirmCancelListener.onConfirm();
                }
                // A compelled update stays on screen after confirm, so each further tap calls
                // onConfirm again.
                if (!updateEntity.isCompel()) {
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reached only when cancel is visible, which means the update is not compelled.
                if (ValidUtils.isValid(mConfirmCancelListener)) {
                    mConfirmCancelListener.onCancel();
                }
                dismiss();
            }
        });
    }
}
