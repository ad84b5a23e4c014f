/*
 * Builds the settings screen and sends each row to a confirm dialog, the presenter or local work.
 * Cache size is found by walking the app's internal and external cache dirs; it is shown on open
 * and again after clearing. Logout and account cancelling both pass through confirm and then
 * SettingPresenter. logoutSuccess clears the local login data, posts a refresh event and closes
 * the screen. The version row asks the presenter for an update and ends in an update popup or a
 * toast.
 */
package com.dorratec.mandramahy.ui.user.setting;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.FragmentPersonRefresh;
import com.dorratec.mandramahy.bean.UpdateEntity;
import com.dorratec.mandramahy.databinding.ActivitySettingBinding;
import com.dorratec.mandramahy.ui.user.about.AboutActivity;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.AppVersionUtils;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.MarketUtils;
import com.dorratec.mandramahy.util.StringUtil;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.SettingIpCenterPopup;
import com.dorratec.mandramahy.widgets.pop.UpdateCenterPopup;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmCancelListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Settings: about, cache size and clearing, version and update check (a long press switches the
 * server environment), account cancelling and logout. Opened only when logged in.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    private ActivitySettingBinding ui;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public SettingPresenter getPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        ui.title.titleName.setText("设置");
        initToolbar(ui.title.commonToolbar);

        // Version name "1.2.0" is shown as "V1.2.0".
        ui.tvVersionNo.setText("V" + AppVersionUtils.getAppVersionName(mContext));
        // The size shown on open is worked out on the main thread by walking both cache trees.
        showCacheSize();

        ui.lyAbout.setOnClickListener(v -> ActivityUtility.switchTo(mContext, AboutActivity.class));
        ui.lyClearCache.setOnClickListener(v -> confirm(getString(R.string.clear_the_cache_and_all_caches_will_be_cleared),
                this::clearCache));
        // The result returns through updateVersionSuccess, noNewVersion or showError.
        ui.lyVersion.setOnClickListener(v -> mPresenter.updateVersion(mContext));
        ui.lyVersion.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so the plain click handler does not also
            // fire.
            ActivityUtility.showDialog(mContext, new SettingIpCenterPopup(mContext, null));
            return true;
        });
        ui.lyCancelAccount.setOnClickListener(v -> confirm(getString(R.string.all_data_will_be_erased_when_you_cancel_your_account),
                () -> mPresenter.logoff(mContext)));
        ui.btnLogout.setOnClickListener(v -> confirm(
                getString(R.string.are_you_sure_you_want_to_log_out_and_you_won_t_be_able_to_continue_syncing_your_data),
                () -> mPresenter.logout(mContext)));
    }

    /**
     * Wraps the dialog so the given action runs only on confirm; cancel does nothing. Each
     * destructive row acts only after the user agrees.
     */
    private void confirm(String content, Runnable onConfirm) {
        ActivityUtility.showDialog(mContext, content, new ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                onConfirm.run();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showCacheSize() {
        // The two dirs are summed before formatting. For example, 3 MB internal plus 1 MB external
        // formats 4194304 bytes.
        ui.tvCacheSize.setText(StringUtil.formatFileSize(sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir())));
    }

    /**
     * Glide's disk cache lives in the cache dir too; it is cleared through Glide (off the main
     * thread) so its journal stays consistent, then everything else in the cache dirs goes.
     */
    private void clearCache() {
        // Glide requires memory clearing on the main thread, so it happens here before the
        // background work starts.
        Glide.get(mContext).clearMemory();
        new Thread(() -> {
            Glide.get(mContext).clearDiskCache();
            // Whatever remains in both cache dirs is deleted after Glide has cleared its own
            // files.
            deleteContents(getCacheDir());
            deleteContents(getExternalCacheDir());
            // The views are updated back on the UI thread. The size is measured again, so anything
            // left behind still counts.
            runOnUiThread(() -> {
                showCacheSize();
                ToastUtils.showShort("缓存已清除");
            });
        }).start();
    }

    /**
     * Returns 0 for null or missing paths and the length for a file; a dir returns the sum of its
     * children. A dir whose listing returns null counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Walks depth-first, so each subdirectory is emptied before its own delete. The dir passed in
     * is kept; only its contents go.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    @Override
    public void logoutSuccess() {
        // Local login data is cleared before the refresh event is posted, so subscribers see the
        // logged-out state.
        CommonUtils.clearLoginData();
        EventBus.getDefault().post(FragmentPersonRefresh.getInstance(false));
        finish();
    }

    @Override
    public void updateVersionSuccess(UpdateEntity entity) {
        // Touching outside or pressing back cannot close the popup; only its buttons do, and it is
        // destroyed when dismissed. Confirm opens the app market through MarketUtils; cancel does
        // nothing here.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new UpdateCenterPopup(mContext, entity, new ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        MarketUtils.getTools().startMarket(mContext);
                    }

                    @Override
                    public void onCancel() {

                    }
                })).show();
    }

    @Override
    public void noNewVersion() {
        ToastUtils.showShort(getString(R.string.currently_latest_version));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }
}
