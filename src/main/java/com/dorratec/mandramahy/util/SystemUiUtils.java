package com.dorratec.mandramahy.util;

import android.app.Activity;
import android.view.View;

public class SystemUiUtils {
    /**
     * Light status bar icons, for the dark screens.
     */
    public static void setDarkUi(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
