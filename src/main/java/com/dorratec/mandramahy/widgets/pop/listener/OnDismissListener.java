/*
 * No-argument callback invoked when a dismissal is reported.
 */
package com.dorratec.mandramahy.widgets.pop.listener;

public interface OnDismissListener {
    void onDismiss();
}
