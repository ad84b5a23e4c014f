/*
 * Collects the values the request headers carry: a fixed channel name, the maker and model, a user
 * agent, and a map of device facts. The app-wide context comes from EManDramaApp. Only the device
 * map takes a context.
 */
package com.dorratec.mandramahy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dorratec.mandramahy.app.EManDramaApp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Device and app facts sent in the request headers.
 */
public class Utils {
    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }

    public static String getManufacturerAndModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAppUserAgent() {
        Context context = EManDramaApp.getContext();
        // For example "pkg/1.0 (Android 13)": package name, version name, then the OS release.
        return context.getPackageName() + "/" + AppVersionUtils.getAppVersionName(context)
                + " (Android " + Build.VERSION.RELEASE + ")";
    }

    @SuppressLint("HardwareIds")
    public static Object getAndroidIdHeader(Context context) {
        // LinkedHashMap keeps insertion order, so the fields come out in this order when the map
        // is serialized.
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        device.put("brand", Build.BRAND);
        device.put("model", Build.MODEL);
        device.put("osVersion", Build.VERSION.RELEASE);
        device.put("appVersion", AppVersionUtils.getAppVersionCode(context));
        return device;
    }
}
