/*
 * Contract between the home screen view and its presenter. Each presenter loader reports back
 * through a matching view callback. HomePresenter hands the page index, banner type and init flag
 * back to these callbacks unchanged.
 */
package com.dorratec.mandramahy.ui.main.home;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.ExcellentVideoBean;
import com.dorratec.mandramahy.bean.NewsBannerBean;
import com.dorratec.mandramahy.bean.UpdateEntity;

import java.util.List;

public interface HomeContract {
    interface View extends IView{
        void loadVideoSuccess(List<ExcellentVideoBean> videoList, int pageIndex);
        void loadVideoError(String msg, int pageIndex);
        /**
         * When init is false the view only caches the list; when it is true the view also renders
         * it.
         */
        void loadFlipperBannerSuccess(List<NewsBannerBean> flipperList, int type, boolean init);
        void updateVersionSuccess(UpdateEntity entity);
    }
    interface Presenter extends IPresenter{
        void loadVideo(Context context, int pageIndex);
        void loadFlipperBanner(Context context, int type, boolean init);
        void updateVersion(Context context);
    }
}
