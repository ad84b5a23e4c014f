/*
 * Pairs the screen's callbacks with the presenter's requests. Each presenter method answers
 * through one success callback or through loadDialogError.
 */
package com.dorratec.mandramahy.ui.translation.create;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.LocalVo;

import java.util.List;
import java.util.Map;

public interface TranslationCreateContract {

    interface View extends IView {

        /**
         * The presenter passes type 0 for create and unit failures, 2 for upload failures and 3
         * for language failures.
         */
        void loadDialogError(String msg, int type);

        void loadLanguageSuccess(List<LocalVo> list);//加载语言数据源

        void fileUploadSuccess(String url);//上传完成

        void createSuccess(long id);

        void loadUnitSuccess(int data);
    }

    interface Presenter extends IPresenter {

        void loadOssParams(Context context, LocalMedia localMedia);

        void create(Context context, Map<String, Object> builderMap);

        void loadLanguage(Context context);

        void loadUnit(Context context, Map<String, Object> builderMap);
    }

}
