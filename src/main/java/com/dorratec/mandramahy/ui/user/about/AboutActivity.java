/*
 * Shows an about screen: getLayout inflates the binding and keeps it in ui, which initEventAndData
 * then uses to set the toolbar title and the version label.
 */
package com.dorratec.mandramahy.ui.user.about;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.SimpleActivity;
import com.dorratec.mandramahy.databinding.ActivityAboutBinding;
import com.dorratec.mandramahy.util.AppVersionUtils;

public class AboutActivity extends SimpleActivity {

    private ActivityAboutBinding ui;

    @Override
    public ViewBinding getLayout() {
        return ui = ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {

        ui.title.titleName.setText("关于我们");
        initToolbar(ui.title.commonToolbar);

        // A version name of 1.2.0 is shown as V1.2.0.
        ui.tvVersionNo.setText("V" + AppVersionUtils.getAppVersionName(mContext));
    }
}
