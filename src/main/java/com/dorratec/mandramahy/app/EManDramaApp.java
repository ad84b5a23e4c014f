package com.dorratec.mandramahy.app;

import android.app.Application;
import android.content.Context;

import com.dorratec.mandramahy.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.IUmengRegisterCallback;

/**
 * The process's application: holds the application context for the static helpers and starts
 * Umeng once the user has agreed to the privacy policy.
 */
public class EManDramaApp extends Application {
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UMConfigure.preInit(this, UMENG_APP_KEY, Utils.getChannel());
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Analytics and push; MainActivity calls it after the agreement was confirmed.
     */
    public static void initUmeng() {
        UMConfigure.init(context, UMENG_APP_KEY, Utils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
