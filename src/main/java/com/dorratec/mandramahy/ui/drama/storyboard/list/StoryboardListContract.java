/*
 * Declares both sides of the storyboard list screen. Each Presenter method takes a Context and ids
 * and starts one request, and the View methods are the callbacks the presenter answers with on
 * success, empty data or error.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.list;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStoryboardBean;

import java.util.List;

public interface StoryboardListContract {

    interface View extends IView {

        void loadListSuccess(List<DramaStoryboardBean> data);

        /**
         * clickType tells the view which request failed: the presenter shown passes 0 for the unit
         * query, 1 for analysis, 2 for video generation, 5 for the model list and 6 for episode
         * detail.
         */
        void loadDialogError(String message, int clickType);


        void loadEmpty(String message);

        void analysisSuccess();

        void generateVideoSuccess();

        void loadModelSuccess(List<DramaModelBean> beans, long scriptId);

        void loadEpisodeDetailSuccess(DramaEpisodeBean data);

        void loadUnitSuccess(int unit);
    }

    interface Presenter extends IPresenter {

        void loadList(Context context, long episodeId);

        void analysis(Context context, long id);

        void generateVideo(Context context, long id, String model);

        void loadModel(Context context, long scriptId);

        void loadEpisodeDetail(Context context, long episodeId);

        void loadUnit(Context context);
    }

}
