/*
 * Bottom sheet built on XPopup's BottomPopupView that inflates its own layout and offers two ways
 * out: the close icon only dismisses, while the confirm button first notifies the optional
 * listener and then dismisses.
 */
package com.dorratec.mandramahy.widgets.pop.drama.mainbody.rederence;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorratec.mandramahy.R;

/**
 * 主角参考参考图弹窗
 */
public class DramaMainBodyReferenceBottomPopup extends BottomPopupView {
    /**
     * Optional; when null, confirm still closes the popup without any callback.
     */
    private DramaMainBodyReferenceListener roleReferenceListener;

    public DramaMainBodyReferenceBottomPopup(Context context, DramaMainBodyReferenceListener roleReferenceListener) {
        super(context);
        this.roleReferenceListener = roleReferenceListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_drama_main_body_reference_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.img_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (roleReferenceListener != null) {
                roleReferenceListener.onConfirm();
            }
            dismiss();
        });
    }
}
