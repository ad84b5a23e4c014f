package com.alipay.sdk.app;

/**
 * Test-only: sets the resultStatus of the PayTask stand-in's next payV2 (e.g. "9000" paid).
 */
public final class AlipayAnswers {

    public static void next(String resultStatus) {
        PayTask.nextResultStatus = resultStatus;
    }
}
