// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): the Alipay app's payment, which cannot be had here.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No Alipay app or web checkout is reachable, so every payment ends unpaid: resultStatus "6001"
 * (the user left the checkout).
 */
public class PayTask {

    /**
     * Test-only: the resultStatus of the next payV2 (e.g. "9000" paid); used once. App code cannot set
     * it (package-private), so the app never sees a payment that did not happen.
     */
    static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Blocks until the checkout ends, so callers run it off the main thread. The map holds
     * resultStatus, result and memo, as the SDK's does.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        if (status == null) {
            status = "6001";
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
