/*
 * Every toast is posted to the main looper, so callers on any thread can show one. Using the
 * application context means no activity has to be alive.
 */
package com.dorratec.mandramahy.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorratec.mandramahy.app.EManDramaApp;

/**
 * Toasts on the application context, from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        MAIN.post(() -> Toast.makeText(EManDramaApp.getContext(), msg, duration).show());
    }
}
