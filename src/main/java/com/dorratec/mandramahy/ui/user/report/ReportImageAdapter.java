/*
 * Shows the picked photos in the report grid. getItemCount adds one extra position while fewer
 * than maxCount photos are picked. onBindViewHolder hands photo positions to the base adapter and
 * draws the add icon itself on the extra position. Deleting a photo removes it from the data set
 * that ReportActivity reads on submit and passes to the viewers.
 */
package com.dorratec.mandramahy.ui.user.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.databinding.ItemEditNineImageBinding;
import com.dorratec.mandramahy.util.GlideUtils;

/**
 * The picked photos, each with a delete mark, followed by an "add" tile while fewer than
 * maxCount are picked. The add tile is the position equal to getDataSet().size().
 */
public class ReportImageAdapter extends BaseRecyclerAdapter<LocalMedia> {

    /**
     * The photo cap. The add tile is shown only while the photo count is below it.
     */
    private final int maxCount;

    public ReportImageAdapter(Context context, int maxCount) {
        super(context, null);
        this.maxCount = maxCount;
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemEditNineImageBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public int getItemCount() {
        int count = getDataSet().size();
        // With maxCount 3: no photos gives 1 tile (the add tile), two photos give 3, and three
        // photos give 3 with no add tile.
        return count < maxCount ? count + 1 : count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Positions below the data size are photos. The only other position is the add tile.
        if (position < getDataSet().size()) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ImageView image = holder.getImageView(R.id.iv_edit_nine_image);
        // A photo load still running for this recycled tile would replace the icon.
        Glide.with(getmContext()).clear(image);
        // CENTER keeps the icon at its own size, while photos use CENTER_CROP. Tiles are recycled,
        // so each bind must set its own scale type.
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageResource(R.mipmap.ic_add_image_logo);
        // A recycled photo tile may still show its delete mark, so the add tile hides it.
        holder.getView(R.id.iv_edit_nine_image_delete).setVisibility(View.GONE);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LocalMedia item) {
        ImageView image = holder.getImageView(R.id.iv_edit_nine_image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(getmContext(), item.getAvailablePath(), image);
        holder.getView(R.id.iv_edit_nine_image_delete).setVisibility(View.VISIBLE);
        holder.setClickListener(R.id.iv_edit_nine_image_delete, v -> {
            // The position is read at click time rather than captured at bind, because earlier
            // deletions shift rows without rebinding this one.
            remove(holder.getLayoutPosition());
            postChange();
        });
    }
}
