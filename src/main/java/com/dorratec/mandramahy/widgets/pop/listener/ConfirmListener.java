/*
 * Single-action dialog callback with no arguments, holding only a confirm action.
 */
package com.dorratec.mandramahy.widgets.pop.listener;

public interface ConfirmListener {
    void onConfirm();
}
