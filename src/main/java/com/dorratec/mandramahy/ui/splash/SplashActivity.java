/*
 * Shows the launch screen and records the installed version code in preferences when it is higher
 * than the stored one. On a first launch it shows a consent popup before anything else; otherwise
 * it starts a countdown. The countdown is driven by handler message 1. A tap on the skip label
 * removes that pending message and switches at once. Confirming the popup stores the first-open
 * flag, reports consent to Umeng and starts the same countdown, while cancelling exits the app.
 * Each path ends in switchMain, which opens MainActivity and closes the splash.
 */
package com.dorratec.mandramahy.ui.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.XPopup;
import com.umeng.commonsdk.UMConfigure;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.SimpleActivity;
import com.dorratec.mandramahy.databinding.ActivitySplashBinding;
import com.dorratec.mandramahy.ui.main.MainActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.AppManager;
import com.dorratec.mandramahy.util.AppVersionUtils;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.widgets.pop.AgreementCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

public class SplashActivity extends SimpleActivity {

    /**
     * Countdown in seconds, lowered by one on each tick. startTime sets it back to 4.
     */
    private static int countdown = 4;
    private ActivitySplashBinding ui;



    @Override
    public ViewBinding getLayout() {
        // ui is only assigned here, yet initEventAndData, the handler and the timer methods all
        // read it, so the binding must be inflated before any of them runs.
        ui = ActivitySplashBinding.inflate(getLayoutInflater());
        return ui;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ActivityUtility.hintStatus(this);
        int versionCode = AppVersionUtils.getAppVersionCode(this);
        // The stored value only ever rises: with 12 stored and 13 installed, 13 is written; a
        // build reporting 11 leaves 12 in place.
        if (versionCode > CommonUtils.getInt("system_app_version")) {
            CommonUtils.put("system_app_version", versionCode);
        }
        // The flag is written only in onConfirm, so the consent popup keeps appearing on each
        // launch until the user accepts once.
        if (CommonUtils.getBoolean("FIRST_OPEN_INSTALL_APP", false)) {
            startTime();
        } else {
            showAgreementCenterPopup();
        }
        ui.tvSwitchNow.setOnClickListener(v -> {
            // Removing the pending tick stops the handler from calling switchMain a second time
            // after the user already skipped.
            handler.removeMessages(1);
            switchMain();
        });
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each tick schedules the next one a second later. With countdown at 4, the label shows 3s,
            // 2s, 1s, then the skip text, and the activity switches about 4 seconds after
            // startTime.
            if (msg.what == 1) {
                countdown--;
                // 每间隔一秒更新倒计时
                ui.tvTime.setText(countdown + "s");
                // 如果小于等于0，则执行跳转方法
                if (countdown > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    ui.tvTime.setText(getString(R.string.skip));
                    switchMain();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 开启倒计时
     */
    private void startTimeDelayed() {
        ui.tvTime.setText(getString(R.string.skip));
        // 延迟1秒之后，执行handler
        Message message = handler.obtainMessage(1);
        final int TIME_DELAYED = 1000;
        handler.sendMessageDelayed(message, TIME_DELAYED);
    }

    /**
     * 开启倒计时
     */
    private void startTime() {
        // countdown is static, so a value left by an earlier splash instance would otherwise carry
        // over into this run.
        countdown = 4;
        ui.tvTime.setText(getString(R.string.skip));
        // 延迟1秒之后，执行handler
        Message message = handler.obtainMessage(1);
        final int TIME_DELAYED = 1000;
        handler.sendMessageDelayed(message, TIME_DELAYED);
    }

    private void showAgreementCenterPopup() {
        // Back and outside touches are disabled, so the popup only closes through confirm or
        // cancel.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new AgreementCenterPopup(this, new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        // Consent is reported to Umeng before the flag is saved and the countdown
                        // starts.
                        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                        CommonUtils.put("FIRST_OPEN_INSTALL_APP", true);
                        startTime();
                    }

                    @Override
                    public void onCancel() {
                        AppManager.getInstance().exitApp();
                    }
                })).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left during the countdown, e.g. by Back, must not open the main screen later.
        handler.removeMessages(1);
    }

    private void switchMain() {
        // finish removes the splash, so Back from the main screen does not return here.
        ActivityUtility.switchTo(mContext, MainActivity.class);
        finish();
    }
}
