package com.dorratec.mandramahy.widgets.pop.drama.model;

import com.dorratec.mandramahy.bean.DramaModelBean;

/**
 * 剧共用-模型选择弹窗
 */
public interface DramaModelCheckListener {
    /**
     * 确认选择模型
     *
     * @param model model
     */
    void onConfirm(DramaModelBean model);
}
