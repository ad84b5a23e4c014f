/*
 * Binds each DramaModelBean row with its name, remark and a points line, and marks the row equal
 * to currentModel with a stroked background and accent text color. Price visibility is fixed at
 * construction, while the current model can be set later through its setter.
 */
package com.dorratec.mandramahy.widgets.pop.drama.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaModelBean;
import com.dorratec.mandramahy.databinding.ItemDialogDramaModelBinding;

/**
 * 剧共用-模型选择弹窗
 */
public class DramaModelListAdapter extends BaseRecyclerAdapter<DramaModelBean> {

    private DramaModelBean currentModel;
    /**
     * When false, the points line is hidden in every row with GONE, so it takes no space.
     */
    private boolean showPrice = true;

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemDialogDramaModelBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    public DramaModelListAdapter(Context mContext, boolean showPrice) {
        super(mContext, null);
        this.showPrice = showPrice;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DramaModelBean item) {
        FrameLayout ly_base = holder.getView(R.id.ly_base);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        tv_name.setText(item.getName());
        TextView tv_remark = holder.getTextView(R.id.tv_remark);
        tv_remark.setText(item.getRemark());
        TextView tv_unit = holder.getTextView(R.id.tv_unit);
        // The points label is built from getPremark with a fixed prefix, and it is set even when
        // the line is hidden.
        tv_unit.setText("积分：" + item.getPremark());
        tv_unit.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        // Highlighting depends on DramaModelBean.equals; with no current model, neither background
        // nor text color is set here.
        if (currentModel != null) {
            ly_base.setBackground(ContextCompat.getDrawable(getmContext(), item.equals(currentModel) ? R.drawable.res_shape_stroke_24fe74_020b13_radius_10_bg : R.drawable.res_shape_0b2443_radius_10_bg));
            tv_name.setTextColor(ContextCompat.getColor(getmContext(), item.equals(currentModel) ? R.color.text_color1 : R.color.white));
        }
    }

    public DramaModelBean getCurrentModel() {
        return currentModel;
    }

    /**
     * Only stores the model; rows already drawn change only when they are bound again.
     */
    public void setCurrentModel(DramaModelBean currentModel) {
        this.currentModel = currentModel;
    }
}
