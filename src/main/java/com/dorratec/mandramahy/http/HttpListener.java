/*
 * Callback pair through which HttpUtils hands over either the response data text or a failure
 * message.
 */
package com.dorratec.mandramahy.http;

public interface HttpListener {
    void onSuccess(String data);

    void onFailed(String msg);
}
