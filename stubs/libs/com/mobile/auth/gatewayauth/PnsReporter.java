// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth): its log switch.
package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * With the logger on, every result the helper hands out is logged under the tag "PhoneNumberAuth".
 */
public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    void log(String ret) {
        if (loggerEnable) {
            Log.d("PhoneNumberAuth", ret);
        }
    }
}
