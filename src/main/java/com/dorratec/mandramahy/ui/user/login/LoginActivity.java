/*
 * Base for login screens. Once a presenter login call reports a token, loginTokenSuccess asks the
 * presenter for user info. loadUserInfoSuccess then posts a refresh event through EventBus and
 * leaves the screen, and errors appear as short toasts.
 */
package com.dorratec.mandramahy.ui.user.login;

import com.dorratec.mandramahy.base.BaseActivity;
import com.dorratec.mandramahy.bean.FragmentPersonRefresh;
import com.dorratec.mandramahy.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @Override
    public LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loginTokenSuccess() {
        mPresenter.loadUserInfo(mContext);
    }

    @Override
    public void loadUserInfoSuccess() {
        EventBus.getDefault().post(FragmentPersonRefresh.getInstance(true));
        this.onBackPressed();
    }
}
