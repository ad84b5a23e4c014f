/*
 * Shows and hides one shared loading popup: a static reference holds the popup currently shown,
 * showProgress replaces it with a new one that outside taps cannot dismiss, and hideProgress
 * dismisses it and clears the reference.
 */
package com.dorratec.mandramahy.util;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorratec.mandramahy.widgets.pop.LoadingCenterPopup;

public class DialogUtils {
    private static BasePopupView mLoadingPopupView;

    public static void showProgress(Context context){
        showProgress(context, "");
    }

    public static void showProgress(Context context, String tips){
        // Dismissing the previous popup first means at most one loading popup is tracked at a
        // time.
        if(mLoadingPopupView != null){
            hideProgress();
        }
        mLoadingPopupView = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new LoadingCenterPopup(context, tips))
                .show();
    }
    public static void hideProgress(){
        // The reference is cleared only inside this branch, so a popup whose context is null is
        // left referenced.
        if (mLoadingPopupView != null && mLoadingPopupView.getContext() !=null){
            mLoadingPopupView.dismiss();
            mLoadingPopupView = null;
        }
    }

}
