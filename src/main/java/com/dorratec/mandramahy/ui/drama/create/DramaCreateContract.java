/*
 * Declares the requests the drama-creation screen sends to its presenter and the callbacks through
 * which results come back. Each load request has a matching Success callback, such as loadArea
 * with loadAreaSuccess, and create with createSuccess. Failures that need a dialog go to
 * loadDialogError.
 */
package com.dorratec.mandramahy.ui.drama.create;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.DramaCreateResultBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStyleBean;
import com.dorratec.mandramahy.bean.LocalVo;

import java.util.List;
import java.util.Map;

public interface DramaCreateContract {
    //presenter
    interface Presenter extends IPresenter {
        void loadArea(Context context);
        /**
         * The id is the getDrawableId value of the selected area.
         */
        void loadLanguage(Context context, long id);
        void loadDramaStyle(Context context, String domain);
        void loadModel(Context context, String domain);
        void loadUnit(Context context);
        /**
         * The screen sends text, style, aspectRatio, watermark, model, domain, area and language
         * keys.
         */
        void create(Context context, Map params);
    }
    //view
    interface View extends IView {
        void loadAreaSuccess(List<LocalVo> areaList);
        void loadLanguageSuccess(List<LocalVo> languageList);
        void loadDramaStyleSuccess(List<DramaStyleBean> styles);
        void loadModelSuccess(List<DramaModelBean> models);
        void loadUnitSuccess(int unit);
        void createSuccess(DramaCreateResultBean bean);

        void loadDialogError(String message, int code);
    }
}
