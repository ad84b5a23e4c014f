/*
 * Declares the personal page's view–presenter pair: the presenter fetches user info and hands the
 * result back to the view, or reports an error.
 */
package com.dorratec.mandramahy.ui.main.person;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.UserInfoBean;

public interface PersonContract {
    interface View extends IView {
        void loadUserInfoSuccess(UserInfoBean data);
    }

    interface Presenter extends IPresenter {
        void loadUserInfo(Context context);
    }
}
