/*
 * Links the drama info screen to the requests that feed it. Each Presenter load method is answered
 * by the matching View success method, or by loadError with a type code that the screen uses to
 * pick which load to retry. update is answered by updateSuccess.
 */
package com.dorratec.mandramahy.ui.drama.info;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.DramaStyleBean;
import com.dorratec.mandramahy.bean.LocalVo;

import java.util.List;
import java.util.Map;

public interface DramaInfoContract {

    /**
     * Implemented by DramaInfoActivity, which uses the detail, style, model and area callbacks to
     * fill its fields.
     */
    interface View extends IView {

        //作品数据加载完成
        void loadDetailSuccess(DramaBean dramaBean);

        //加载失败
        void loadError(String err,int type);

        //加载模型成功
        void loadModelSuccess(List<DramaModelBean> list);

        //加载风格成功
        void loadStyleSuccess(List<DramaStyleBean> list);

        //保存成功
        void updateSuccess();

        //加载区域成功
        void loadAreaSuccess(List<LocalVo> list);

        //加载语言成功
        void loadLanguageSuccess(List<LocalVo> list);
    }


    /**
     * loadLanguage takes an int id, which the screen supplies from the chosen area's drawableId.
     */
    interface Presenter extends IPresenter {


        //加载作品
        void loadDetail(Context context,long id);

        //加载所有模型
        void loadModel(Context context,String type);

        //加载所有风格
        void loadStyle(Context context, String type);

        //保存更改
        void update(Context context, Map<String, Object> map);

        //加载地区
        void loadArea(Context context);

        //加载语言
        void loadLanguage(Context context, int id);
    }

}
