/*
 * Download outcome callback: cancelled, succeeded with a file path, or failed.
 */
package com.dorratec.mandramahy.widgets.pop.listener;

public interface FileDownListener {
    void onCancel();

    void onSuccess(String imagePath);

    void onFailed();
}
