/*
 * Two-way dialog callback; in this code showDialog calls onConfirm to retry a failed load.
 */
package com.dorratec.mandramahy.widgets.pop.listener;

public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
