/*
 * Upgrade dialog callbacks: confirm with order number and pay type, open agreement, dismiss.
 */
package com.dorratec.mandramahy.widgets.pop.listener;

public interface UpgradeVipListener {
    void onConfirm(String orderNo,String payType);
    void onAgreement();
    void dismiss();
}
