package com.dorratec.mandramahy.widgets.pop.drama.mainbody.rederence;

/**
 * 主角参考参考图弹窗
 */
public interface DramaMainBodyReferenceListener {
    /**
     * 确认
     */
    void onConfirm();
}
