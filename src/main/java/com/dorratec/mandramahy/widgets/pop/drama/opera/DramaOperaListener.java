/*
 * Callbacks from the action menu; onDelete also receives the row's list position.
 */
package com.dorratec.mandramahy.widgets.pop.drama.opera;

import com.dorratec.mandramahy.bean.DramaBean;

/**
 * 剧共用-操作列表
 */
public interface DramaOperaListener {
    void onSetting(DramaBean item);

    void onDelete(DramaBean item, int position);
}
