/*
 * Static helpers used from screens. switchTo builds an intent from a Params map through
 * buildIntent and starts it, optionally for a result. showDialog wraps XPopup, and the pick and
 * switchToImgDetail helpers configure PictureSelector with the shared Glide engine from
 * GlideUtils. The rest convert dp values, read the status bar height, change window flags and hide
 * the keyboard. Media picks return to the activity's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.dorratec.mandramahy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dorratec.mandramahy.widgets.pop.ConfirmCancelCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Opening screens and dialogs, and screen measures.
 */
public class ActivityUtility {

    public static void switchTo(Context context, Class<?> target) {
        switchTo(context, target, null);
    }

    public static void switchTo(Context context, Class<?> target, Params params) {
        Intent intent = buildIntent(context, target, params);
        // A context that is not an activity, such as the application, has no task to start into,
        // so Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result comes back to the calling activity's onActivityResult.
     */
    public static void switchTo(Context context, Class<?> target, Params params, int requestCode) {
        ((Activity) context).startActivityForResult(buildIntent(context, target, params), requestCode);
    }

    private static Intent buildIntent(Context context, Class<?> target, Params params) {
        Intent intent = new Intent(context, target);
        // Without params the intent carries no extras bundle at all.
        if (params == null) {
            return intent;
        }
        Bundle extras = new Bundle();
        // Only the listed types are copied; a null value or a type such as Float or Double matches
        // no branch and is dropped without notice. String is tested before Serializable, and
        // Parcelable before Serializable, so a value that is both goes in as the earlier type.
        for (Map.Entry<String, Object> entry : params.getValues().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            }
        }
        return intent.putExtras(extras);
    }

    public static void showDialog(Context context, BasePopupView popupView) {
        // isDestroyOnDismiss(true) releases the popup when it closes, so each call needs a fresh
        // popup view.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(popupView)
                .show();
    }

    /**
     * A confirm/cancel question; the listener may be null.
     */
    public static void showDialog(Context context, String content, ConfirmCancelListener listener) {
        showDialog(context, new ConfirmCancelCenterPopup(context, content, listener));
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The next page to load when itemCount items of 16-item pages are shown.
     */
    public static int calculatePaging(int itemCount) {
        // Integer division counts full pages: 0 items gives 1, 16 gives 2, and 20 also gives 2, so
        // a partly filled page is fetched again.
        return itemCount / 16 + 1;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, and a height of 0 is returned
        // then.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Transparent status bar with the content drawn below it.
     */
    public static void hideSysStatusColor(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps the flags already set on the decor view; LAYOUT_FULLSCREEN lets content
        // extend under the bar, and LAYOUT_STABLE keeps the insets from changing when bars show or
        // hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Full screen without the status bar, for the splash.
     */
    public static void hintStatus(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view there is no window token to hide from, so nothing is done.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * One picture for a subject's face, from the gallery or the camera; the result comes back to
     * onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    public static void switchToFaceImg(Activity activity, int maxCount, List<LocalMedia> selected) {
        // Only this variant shows the camera entry in the picker.
        pick(activity, SelectMimeType.ofImage(), maxCount, selected, true);
    }

    public static void switchToImg(Activity activity, int maxCount, List<LocalMedia> selected) {
        pick(activity, SelectMimeType.ofImage(), maxCount, selected, false);
    }

    public static void switchToVideo(Activity activity, int maxCount, List<LocalMedia> selected) {
        pick(activity, SelectMimeType.ofVideo(), maxCount, selected, false);
    }

    private static void pick(Activity activity, int mimeType, int maxCount, List<LocalMedia> selected, boolean camera) {
        // A maxCount above 1 allows multiple selection, while 1 or less gives single; a null
        // selection becomes an empty list, so the picker starts with nothing chosen.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .setImageEngine(GlideUtils.imageEngine())
                .setSelectionMode(maxCount > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(camera)
                .setSelectedData(selected == null ? new ArrayList<>() : selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Full-screen viewer of the given media, starting at index.
     */
    public static void switchToImgDetail(Activity activity, boolean showDelete, int index, List<LocalMedia> list) {
        // The list is copied into a new ArrayList before being handed to the viewer.
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideUtils.imageEngine())
                .startActivityPreview(index, showDelete, new ArrayList<>(list));
    }

    public static void switchToImgDetail(Activity activity, int index, List<LocalMedia> list) {
        switchToImgDetail(activity, false, index, list);
    }

    public static void dramaImgDetail(Context context, String url) {
        // The context is cast to Activity, so a non-activity context throws ClassCastException;
        // the URL is wrapped as a single remote item shown at index 0 without delete.
        switchToImgDetail((Activity) context, 0, Collections.singletonList(LocalMedia.generateHttpAsLocalMedia(url)));
    }
}
