/*
 * Centered popup that lists DramaModelBean entries for the user to pick one. The constructors only
 * store their arguments. onCreate builds a DramaModelListAdapter from them, marks the current
 * model, loads the list and wires item clicks, so the chosen bean reaches the listener and the
 * popup closes in one step. The maximum width is raised to the screen width.
 */
package com.dorratec.mandramahy.widgets.pop.drama.model;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.DramaModelBean;

import java.util.List;

/**
 * 剧共用-模型选择弹窗
 */
public class DramaModelCheckBottomPopup extends CenterPopupView {
    private DramaModelCheckListener styleCheckListener;
    private List<DramaModelBean> dramaModelList;
    private DramaModelBean currentModel;
    private DramaModelListAdapter mAdapter;
    /**
     * Defaults to true; only the five-argument constructor can turn the price line off, and it is
     * read once, when the adapter is created.
     */
    private boolean showPrice = true;

    public DramaModelCheckBottomPopup(Context context, DramaModelBean currentModel, List<DramaModelBean> dramaModelList, DramaModelCheckListener styleCheckListener) {
        super(context);
        this.currentModel = currentModel;
        this.dramaModelList = dramaModelList;
        this.styleCheckListener = styleCheckListener;
    }

    /**
     * Leaves currentModel null, so the adapter draws no selected highlight.
     */
    public DramaModelCheckBottomPopup(Context context, List<DramaModelBean> dramaModelList, DramaModelCheckListener styleCheckListener) {
        super(context);
        this.dramaModelList = dramaModelList;
        this.styleCheckListener = styleCheckListener;
    }

    public DramaModelCheckBottomPopup(Context context, DramaModelBean currentModel, List<DramaModelBean> dramaModelList, boolean showPrice, DramaModelCheckListener styleCheckListener) {
        super(context);
        this.currentModel = currentModel;
        this.dramaModelList = dramaModelList;
        this.showPrice = showPrice;
        this.styleCheckListener = styleCheckListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_drama_model_check_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("切换模型");
        RecyclerView recyclerView = findViewById(R.id.recycler);
        mAdapter = new DramaModelListAdapter(getContext(), showPrice);
        if (currentModel != null) {
            mAdapter.setCurrentModel(currentModel);
        }
        // A null or empty list is never passed to the adapter.
        if (dramaModelList != null && !dramaModelList.isEmpty()) {
            mAdapter.update(dramaModelList);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // The click position is resolved through the adapter, so the listener gets the bean shown
        // in that row; the popup closes whether or not a listener was given.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (styleCheckListener != null) {
                styleCheckListener.onConfirm(mAdapter.getItem(position));
            }
            dismiss();
        });
        //关闭
        findViewById(R.id.img_close).setOnClickListener(view -> dismiss());
    }

    /**
     * Returning the screen width as the maximum lets the popup be as wide as the screen.
     */
    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getScreenWidth(getContext());
    }
}
