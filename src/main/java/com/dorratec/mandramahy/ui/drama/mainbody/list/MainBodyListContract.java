/*
 * Declares the two sides of the main-body list screen: View holds the result callbacks that the
 * activity in this package implements, and Presenter holds the requests that activity makes. Most
 * requests have a matching success callback. loadModelSuccess carries a mainBodyId, which the
 * activity passes to generateImg together with the chosen model's type as the mode.
 */
package com.dorratec.mandramahy.ui.drama.mainbody.list;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.bean.DramaMainBodyListBean;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.bean.FileUploadResultBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface MainBodyListContract {
    interface View extends IView {

        void loadListSuccess(List<DramaMainBodyListBean> rows);
        void loadEmpty(String error);
        void analysisSuccess();
        void loadDialogError(String error, int code);

        void generateImgSuccess();

        void loadModelSuccess(List<DramaModelBean> list, long mainBodyId);
        void loadEpisodeDetailSuccess(DramaEpisodeBean bean);
        void addMainBodySuccess();

        void deleteMainBodySuccess();
        void fileUploadSuccess(FileUploadResultBean bean);
        void uploadMainBodyImgSuccess();

        void loadUnitSuccess(int result);
    }

    interface Presenter extends IPresenter {

        void loadList(Context mContext, long episodeId);
        void analysis(Context mContext, long id);
        void generateImg(Context mContext, long mainBodyId, String mode);
        void loadModel(Context mContext, long mainBodyId);
        void loadEpisodeDetail(Context mContext, long id);
        void addMainBody(Context mContext, Map map);
        void deleteMainBody(Context mContext, long id);
        /**
         * Takes the local picture file; the activity passes the first picked item's path and, in
         * fileUploadSuccess, stores the result's getUrl as the item's image.
         */
        void fileUpload(Context mContext, File file);
        void uploadMainBodyImg(Context mContext, Map map);
        void loadUnit(Context mContext);
    }
}
