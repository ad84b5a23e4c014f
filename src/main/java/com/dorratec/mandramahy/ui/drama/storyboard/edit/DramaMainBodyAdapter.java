/*
 * Binds subject entries to grid cells: each cell shows the name and either the subject image from
 * its URL or a placeholder with a status caption. The adapter starts with no data, and the
 * storyboard edit activity fills it through update once the detail request returns.
 */
package com.dorratec.mandramahy.ui.drama.storyboard.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaMainBodyGridBean;
import com.dorratec.mandramahy.databinding.ItemDramaMainBodyListBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;

public class DramaMainBodyAdapter extends BaseRecyclerAdapter<DramaMainBodyGridBean> {

    public DramaMainBodyAdapter(Context context) {
        // null is passed as the initial data, and items arrive later through update.
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemDramaMainBodyListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DramaMainBodyGridBean item) {
        holder.setText(R.id.tv_name, item.getName());

        ImageView ivCover = holder.getImageView(R.id.img_cover);
        // The caption overlay shows only when the URL is empty, and the same test below chooses
        // between the placeholder and the remote image, so the two checks must stay in step.
        holder.getView(R.id.ly_contribution).setVisibility(TextUtils.isEmpty(item.getUrl()) ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(item.getUrl())) {
            TextView tvContribution = holder.getTextView(R.id.tv_contribution);
            // A status other than the three cases below sets no caption text.
            switch (item.getStatus()) {
                case 0:  //0：未生成
                    tvContribution.setText("未生成");
                    break;
                case 1:  //1：生成中
                    tvContribution.setText("生成中...");
                    break;
                case -1:  //-1：生成失败
                    tvContribution.setText("生成失败");
                    break;
            }
            // The placeholder gets rounded corners of 10, converted by dip2px for the current
            // context.
            GlideUtils.loadRadiusLocalImage(getmContext(), R.mipmap.icon_common_holder, ivCover, ActivityUtility.dip2px(getmContext(), 10));
        } else {
            GlideUtils.loadImageNoWH(getmContext(), item.getUrl(), ivCover);
        }
    }
}
