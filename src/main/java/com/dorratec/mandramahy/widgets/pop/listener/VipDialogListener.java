/*
 * Payment dialog callbacks: pay with an order number and pay type, or cancel.
 */
package com.dorratec.mandramahy.widgets.pop.listener;

public interface VipDialogListener {
    void onPay(String orderNo, String payType);

    void onCancel();
}
