/*
 * Pairs the detail screen with its presenter, which loads a task by id and hands the result to
 * loadDetailSuccess.
 */
package com.dorratec.mandramahy.ui.translation.detail;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.VideoTranslationBean;

public interface TranslationDetailContract {

    interface Presenter extends IPresenter {
        void loadDetail(Context context, long id);
    }

    interface View extends IView {
        void loadDetailSuccess(VideoTranslationBean bean);
    }
}
