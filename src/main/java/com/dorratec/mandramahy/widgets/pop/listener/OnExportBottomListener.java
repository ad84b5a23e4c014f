/*
 * Export sheet callbacks: one method per export option, plus cancel.
 */
package com.dorratec.mandramahy.widgets.pop.listener;

public interface OnExportBottomListener {
    void onExportTXT();
    void onExportWeChat();
    void onCancel();
}
