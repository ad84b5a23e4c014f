/*
 * Popup for switching the server environment between two configurations. The stored boolean
 * "ip_config_setting" (true when nothing is stored) selects which radio button starts checked.
 * Confirm writes the chosen base URLs into HttpApi's static fields, stores the choice and rebuilds
 * the protocol URL. It then shows a toast, notifies the optional ConfirmListener and dismisses.
 * Because the values are static fields, only requests built after confirm use the new environment.
 */
package com.dorratec.mandramahy.widgets.pop;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.http.HttpApi;
import com.dorratec.mandramahy.util.CommonUtils;
import com.dorratec.mandramahy.util.ToastUtils;
import com.dorratec.mandramahy.widgets.pop.listener.ConfirmListener;

/**
 * 切换环境
 */
public class SettingIpCenterPopup extends CenterPopupView {
    private ConfirmListener mConfirmListener;

    public SettingIpCenterPopup(@NonNull Context context, ConfirmListener mConfirmListener) {
        super(context);
        this.mConfirmListener = mConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_ip_setting_center_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RadioGroup mGModel = findViewById(R.id.radio_group);
        RadioButton mRbBaiDuIP = findViewById(R.id.radio_bd);
        RadioButton mRbZhongShanIP = findViewById(R.id.radio_xs);
        // true checks radio_bd and false checks radio_xs, so exactly one button starts checked.
        boolean isOnlineModel = CommonUtils.getBoolean("ip_config_setting", true);

        mRbBaiDuIP.setChecked(isOnlineModel);
        mRbZhongShanIP.setChecked(!isOnlineModel);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Only radio_bd selects the first pair of URLs and stores true. Any other checked id
            // selects the second pair and stores false.
            if (mGModel.getCheckedRadioButtonId() == R.id.radio_bd) {
                HttpApi.BASE_URL = "http://192.168.1.88:8081";
                HttpApi.BASE_WEB_LOGIN_URL = "http://192.168.1.38:8080/";
                CommonUtils.put("ip_config_setting", true);
            } else {
                HttpApi.BASE_URL = "https://api.app.example/rest";
                HttpApi.BASE_WEB_LOGIN_URL = "https://login.app.example";
                CommonUtils.put("ip_config_setting", false);
            }

            // Derived from BASE_URL, so it must be rebuilt after the branch above has assigned the
            // new base.
            HttpApi.DRAMA_PUBLIC_PROTOCOL = HttpApi.BASE_URL + "/foreign/public/protocol?platform=app&type=";
            ToastUtils.showShort("环境已切换");
            // The listener runs after every static field has been updated.
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm();
            }
            dismiss();
        });
    }
}
