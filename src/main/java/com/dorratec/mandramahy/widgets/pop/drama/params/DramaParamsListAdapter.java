/*
 * Adapter for the option list: each LocalVo row shows its string, followed by its value in
 * full-width parentheses when the value is not empty, and the row matching currentText gets the
 * selected background and text color.
 */
package com.dorratec.mandramahy.widgets.pop.drama.params;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.databinding.ItemDialogDramaParamsBinding;

/**
 * 剧共用-参数选择弹窗
 */
public class DramaParamsListAdapter extends BaseRecyclerAdapter<LocalVo> {

    /**
     * Fixed at construction; matching compares it with each item's string via equals, so a null
     * value highlights no row.
     */
    private String currentText;

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemDialogDramaParamsBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    public DramaParamsListAdapter(Context mContext, String currentText) {
        super(mContext, null);
        this.currentText = currentText;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LocalVo item) {
        TextView tv_name = holder.getTextView(R.id.tv_name);
        // For a string Fast with value 2x the label reads Fast（2x）; with an empty value it is just
        // Fast.
        tv_name.setText(item.getString() + (TextUtils.isEmpty(item.getValue()) ? "" : "（" + item.getValue() + "）"));
        tv_name.setBackground(ContextCompat.getDrawable(getmContext(), item.getString().equals(currentText) ? R.drawable.res_shape_stroke_24fe74_020b13_radius_10_bg : R.drawable.res_shape_0b2443_radius_10_bg));
        tv_name.setTextColor(ContextCompat.getColor(getmContext(), item.getString().equals(currentText) ? R.color.text_color1 : R.color.white));
    }
}
