package com.dorratec.mandramahy.widgets.pop.drama.params;

/**
 * 剧共用-参数选择弹窗
 */
public interface DramaParamsCheckListener {
    /**
     * 确认选择样式
     *
     * @param name name
     */
    void onConfirm(String name);
}
