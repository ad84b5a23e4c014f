// Stand-in for the XPopup library (com.lxj.xpopup): a popup attached to an anchor view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Content just below the anchor given with XPopup.Builder.atView, its left edge at the anchor's
 * but kept on screen; above the anchor when there is no room below; centred without an anchor.
 */
public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) return;
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(self);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = Math.max(0, Math.min(at[0] - self[0], getWidth() - w));
        int y = at[1] - self[1] + anchor.getHeight();
        if (y + h > getHeight()) y = Math.max(0, at[1] - self[1] - h);
        content.layout(x, y, x + w, y + h);
    }
}
