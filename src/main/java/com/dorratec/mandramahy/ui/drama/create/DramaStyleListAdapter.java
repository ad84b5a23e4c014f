/*
 * Shows drama styles as a recycler list of cover image plus name, and marks the item held in
 * currentStyle with a stroked background and a different text colour. The selection lives only in
 * this adapter; the view layer sets it and reads it back.
 */
package com.dorratec.mandramahy.ui.drama.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaStyleBean;
import com.dorratec.mandramahy.databinding.ItemDialogDramaStyleBinding;
import com.dorratec.mandramahy.util.GlideUtils;

public class DramaStyleListAdapter extends BaseRecyclerAdapter<DramaStyleBean> {
    /**
     * Selected style, compared by equals against each bound item; while it is null, no row gets
     * selection styling.
     */
    private DramaStyleBean currentStyle;

    public DramaStyleListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemDialogDramaStyleBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }


    @Override
    public void bindData(RecyclerViewHolder holder, int position, DramaStyleBean item) {
        GlideUtils.loadImage(getmContext(), item.getIcon(), holder.getImageView(R.id.img_cover));
        FrameLayout lyView = holder.getView(R.id.ly_view);
        TextView tvName = holder.getTextView(R.id.tv_name);
        tvName.setText(item.getName());
        // With no selection, the background and text colour are left as they are.
        if (currentStyle != null) {
            lyView.setBackground(ContextCompat.getDrawable(getmContext(), item.equals(currentStyle) ? R.drawable.res_shape_stroke_24fe74_radius_10_bg : R.color.colorTransparent));
            tvName.setTextColor(ContextCompat.getColor(getmContext(), item.equals(currentStyle) ? R.color.text_color1 : R.color.white));
        }
    }

    public DramaStyleBean getCurrentStyle() {
        return currentStyle;
    }

    /**
     * This only stores the value, so rows already on screen keep their look until they are bound
     * again.
     */
    public void setCurrentStyle(DramaStyleBean currentStyle) {
        this.currentStyle = currentStyle;
    }
}
