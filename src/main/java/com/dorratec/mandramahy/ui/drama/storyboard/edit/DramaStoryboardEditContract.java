/*
 * Defines both sides of the storyboard edit screen: the activity calls loadDuration, loadDetail
 * and updateSubmit, and implements the three callbacks, which carry the durations, the shot detail
 * and a plain submit confirmation.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.edit;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.DramaStoryboardBean;
import com.dorratec.mandramahy.bean.LocalVo;

import java.util.List;
import java.util.Map;

public interface DramaStoryboardEditContract {
    interface View extends IView {

        void loadDurationSuccess(List<LocalVo> durations);

        void loadDetailSuccess(DramaStoryboardBean data);

        void updateSubmitSuccess();
    }

    interface Presenter extends IPresenter {

        void loadDuration(Context mContext, long id);

        void loadDetail(Context mContext, long id);

        /**
         * A raw map, which the activity fills with the keys id, duration and description.
         */
        void updateSubmit(Context mContext, Map map);
    }
}
