/*
 * Adapter for the drama action menu: each LocalVo row shows a local drawable loaded through
 * GlideUtils, plus a text label.
 */
package com.dorratec.mandramahy.widgets.pop.drama.opera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.databinding.ItemDramaOperaBinding;
import com.dorratec.mandramahy.util.GlideUtils;

/**
 * 剧共用-操作列表
 */
public class DramaOperaAdapter extends BaseRecyclerAdapter<LocalVo> {

    public DramaOperaAdapter(Context mContext) {
        super(mContext, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemDramaOperaBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LocalVo item) {
        GlideUtils.loadLocalImage(getmContext(), item.getDrawableId(), holder.getImageView(R.id.img_pic));
        holder.setText(R.id.tv_content, item.getString());
        // Shows the divider under every row except the last, so no line trails the menu; for a
        // list of two items, row 0 shows it and row 1 hides it.
        holder.getView(R.id.view_solid).setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

}
