/*
 * Pairs the episode screen with its presenter: each Presenter request has a matching View
 * callback, and request failures are reported through the inherited showError.
 */
package com.dorratec.mandramahy.ui.drama.episode.info;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;

import java.util.Map;

public interface EpisodeInfoContract {
    interface View extends IView {
        //详情
        void loadDetailSuccess(DramaEpisodeBean bean);

        //保存成功
        void editEpisodeSuccess(long id);

        /**
         * Receives the unit value shown when adding an episode.
         */
        void loadUnitSuccess(int unit);

        //获取剧集索引
        void loadEpisodeIndexSuccess(int index);
    }

    interface Presenter extends IPresenter {
        void loadDetail(Context context, long id);

        /**
         * isNew picks the add or the update endpoint, and the callback then returns an id.
         */
        void editEpisode(Context context, Map map, boolean isNew);

        void loadUnit(Context context);

        //获取剧集索引
        void loadEpisodeIndex(Context context, long id);
    }
}
