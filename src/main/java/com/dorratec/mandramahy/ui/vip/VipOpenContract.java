/*
 * Defines how the VIP purchase screen and its presenter talk: the presenter runs three requests
 * (package list, notice text, order submit), and each success returns through the matching View
 * method, while a failure goes to showError.
 */
package com.dorratec.mandramahy.ui.vip;

import android.content.Context;

import com.dorratec.mandramahy.base.IPresenter;
import com.dorratec.mandramahy.base.IView;
import com.dorratec.mandramahy.bean.PayResultEntity;
import com.dorratec.mandramahy.bean.VipTaoCanBean;

import java.util.List;
import java.util.Map;

public interface VipOpenContract {

    /**
     * Each method starts an asynchronous request and returns at once.
     */
    interface Presenter extends IPresenter {
        // 加载套餐列表
        void loadTaoCan(Context context);
        // 加载会员协议说明
        void loadHyxz(Context context);
        // 提交支付
        void paySubmit(Context context, Map data, String url);
    }

    /**
     * Each callback matches one Presenter request.
     */
    interface View extends IView {
        // 加载套餐列表成功
        void loadTaoCanSuccess(List<VipTaoCanBean> beans);
        // 加载会员说明
        void loadHyxzSuccess(String text);
        // 提交支付成功
        void paySubmitSuccess(PayResultEntity resultEntity);
    }

}
