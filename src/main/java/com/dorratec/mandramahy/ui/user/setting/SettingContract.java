package com.dorratec.mandramahy.ui.user.setting;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.UpdateEntity;

/**
 * Logout and account cancelling both end in logoutSuccess; the update check reports a new
 * version or that there is none.
 */
public interface SettingContract {
    interface View extends IView {
        void logoutSuccess();

        void updateVersionSuccess(UpdateEntity entity);

        void noNewVersion();
    }

    interface Presenter extends IPresenter {
        void logout(Context context);

        void logoff(Context context);

        void updateVersion(Context context);
    }
}
