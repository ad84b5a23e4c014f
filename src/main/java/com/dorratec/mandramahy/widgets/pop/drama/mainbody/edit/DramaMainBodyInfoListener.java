/*
 * Callbacks from the subject edit popup: onUpdate after a successful update, onDelete after
 * confirmation, and onInput with the new subject's fields.
 */
package com.dorratec.mandramahy.widgets.pop.drama.mainbody.edit;

import com.dorratec.mandramahy.bean.DramaMainBodyListBean;

import java.util.Map;

public interface DramaMainBodyInfoListener {

    //更新
    void onUpdate(DramaMainBodyListBean.MainBodyBean bodyBean);
    //删除
    void onDelete(DramaMainBodyListBean.MainBodyBean bodyBean);

    void onInput(Map map);
}
