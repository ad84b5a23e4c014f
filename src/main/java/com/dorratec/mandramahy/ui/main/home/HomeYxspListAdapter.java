/*
 * Adapter for the home video grid: each row inflates ItemHomeYxspListBinding and binds an
 * ExcellentVideoBean's title, author and cover image, with the cover loaded through GlideUtils.
 * The data set, clearing and click listener come from BaseRecyclerAdapter, and HomeFragment drives
 * them.
 */
package com.dorratec.mandramahy.ui.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.ExcellentVideoBean;
import com.dorratec.mandramahy.databinding.ItemHomeYxspListBinding;
import com.dorratec.mandramahy.util.GlideUtils;

public class HomeYxspListAdapter extends BaseRecyclerAdapter<ExcellentVideoBean> {

    public HomeYxspListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        // Inflates against the parent for layout params but does not attach, since the
        // RecyclerView adds the row itself.
        return ItemHomeYxspListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ExcellentVideoBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_author, item.getAuthor());
        GlideUtils.loadImage(getmContext(), item.getCover(), holder.getImageView(R.id.img_cover));
    }

}
