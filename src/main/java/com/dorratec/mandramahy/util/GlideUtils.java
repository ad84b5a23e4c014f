/*
 * Wraps Glide calls for the app's image views: network loads show icon_common_holder while
 * loading, avatars use a circular crop with a default head, and one shared ImageEngine lets
 * PictureSelector load through Glide too.
 */
package com.dorratec.mandramahy.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorratec.mandramahy.R;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image loading with Glide. "NoWH" loads keep the picture's own shape instead of cropping it to
 * the view.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.icon_common_holder).centerCrop().into(imageView);
    }

    public static void loadImageNoWH(Context context, String url, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view, leaving empty space rather than
        // cropping.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_common_holder).fitCenter().into(imageView);
    }

    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadRadiusImage(Context context, String url, ImageView imageView, int radius) {
        // Transforms run in order: CenterCrop first sizes the bitmap to the view, then
        // RoundedCorners rounds that result; swapping them would crop away the rounded corners.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_common_holder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadRadiusImageNoWH(Context context, String url, ImageView imageView, int radius) {
        // Rounds the corners of the image at its own shape; the radius is in pixels.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_common_holder)
                .transform(new RoundedCorners(radius)).into(imageView);
    }

    public static void loadRadiusLocalImage(Context context, int resId, ImageView imageView, int radius) {
        Glide.with(context).load(resId).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadUserHeader(Context context, String url, ImageView imageView) {
        // The default head is used both while loading and when the load fails, including for a
        // null URL.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_default_head).error(R.mipmap.icon_default_head)
                .circleCrop().into(imageView);
    }

    public static void loadUserHeader(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).circleCrop().into(imageView);
    }

    /**
     * Glide for PictureSelector's lists and viewer.
     */
    public static ImageEngine imageEngine() {
        return ENGINE;
    }

    /**
     * One stateless instance is shared across all pickers and previews.
     */
    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override caps the decoded size to the bounds the picker asks for instead of the
            // view's size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming act on the requests of the given context's Glide manager.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };
}
