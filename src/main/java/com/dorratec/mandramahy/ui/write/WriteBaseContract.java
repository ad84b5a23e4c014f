/*
 * Declares the contract between the AI writing form screen and its presenter. The presenter loads
 * parameter definitions, demo entries and the unit value, and reports each result through the
 * matching View callback. Errors go through showError inherited from IView.
 */
package com.dorratec.mandramahy.ui.write;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.AiWriteParamsBean;
import com.dorratec.mandramahy.bean.WriteDemoBean;

import java.util.List;

public interface WriteBaseContract {

    interface Presenter extends IPresenter {
        /**
         * aiWriteFuncKey is sent as the "type" query parameter.
         */
        void loadParams(Context context, String aiWriteFuncKey);

        void loadDemoList(Context context, String contType);

        void loadUnit(Context context);
    }

    interface View extends IView {
        void loadParamsSuccess(List<AiWriteParamsBean> list);

        void loadDemoListSuccess(List<WriteDemoBean> list);

        void loadUnitSuccess(int unit);
    }
}
