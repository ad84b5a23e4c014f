/*
 * Attached popup that shows a fixed action menu for one DramaBean. It loads its rows from
 * LocalVo.getDramaOperaData, and a row click is mapped by its index to a listener call, after
 * which the popup closes when a listener is set.
 */
package com.dorratec.mandramahy.widgets.pop.drama.opera;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.bean.LocalVo;

/**
 * 剧共用-操作列表
 */
public class DramaOperaPopup extends AttachPopupView {
    private DramaOperaListener mOperaListener;

    private DramaOperaAdapter mAdapter;

    private DramaBean item;

    /**
     * Stored from the constructor and handed back unchanged to onDelete.
     */
    private int position;

    public DramaOperaPopup(Context context, DramaOperaListener mOperaListener, DramaBean item, int position) {
        super(context);
        this.mOperaListener = mOperaListener;
        this.item = item;
        this.position = position;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_drama_opera_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        mAdapter = new DramaOperaAdapter(getContext());
        mAdapter.update(LocalVo.getDramaOperaData());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            if (mOperaListener != null) {
                // Row order decides the action: index 0 calls onSetting, index 1 calls onDelete,
                // and any other index calls nothing. The lambda's position parameter shadows the
                // field, so the stored value is read as this.position.
                switch (position) {
                    case 0:
                        mOperaListener.onSetting(item);
                        break;
                    case 1:
                        mOperaListener.onDelete(item, this.position);
                        break;
                }
                dismiss();
            }
        });
    }
}
