// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth): the result callback.
package com.mobile.auth.gatewayauth;

/**
 * Receives the SDK's results as TokenRet JSON, on the main thread.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
