/*
 * Binds each translation task to a row: a rounded cover, the stage text, the title and the
 * creation time, plus a panel that depends on status. Status 0 shows the status panel with a local
 * generating image, and 1 shows the status panel without it. Status -1 swaps in the error panel,
 * whose message opens a popup.
 */
package com.dorratec.mandramahy.ui.translation.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.VideoTranslationBean;
import com.dorratec.mandramahy.databinding.ItemVideoTranslationListBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;

public class TranslationListAdapter extends BaseRecyclerAdapter<VideoTranslationBean> {

    public TranslationListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parentView) {
        // attachToParent is false, since the recycler adds the row itself.
        return ItemVideoTranslationListBinding.inflate(LayoutInflater.from(getmContext()), parentView, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, VideoTranslationBean item) {
        //封面
        GlideUtils.loadRadiusImageNoWH(getmContext(), item.getCover(), holder.getImageView(R.id.img_cover), ActivityUtility.dip2px(getmContext(), 10));
        //状态
        ImageView imgLoading = holder.getImageView(R.id.img_loading);
        FrameLayout lyStatus = holder.getView(R.id.ly_status);
        holder.setText(R.id.tv_status, item.getStage());
        //错误
        FrameLayout lyError = holder.getView(R.id.ly_error);

        // Rows are reused, so each branch sets the visibility of all three views itself. A status
        // other than 0, 1 or -1 sets none of them and keeps what the reused row last showed.
        if (item.getStatus() == 0) { //加载中
            lyStatus.setVisibility(View.VISIBLE);
            lyError.setVisibility(View.GONE);

            imgLoading.setVisibility(View.VISIBLE);
            GlideUtils.loadRadiusLocalImage(getmContext(), R.mipmap.icon_video_translation_generate, imgLoading, ActivityUtility.dip2px(getmContext(), 10));
        } else if (item.getStatus() == 1) { //成功
            lyStatus.setVisibility(View.VISIBLE);
            lyError.setVisibility(View.GONE);

            imgLoading.setVisibility(View.GONE);
        } else if (item.getStatus() == -1) { //失败
            lyStatus.setVisibility(View.GONE);
            lyError.setVisibility(View.VISIBLE);
            imgLoading.setVisibility(View.GONE);

            // The listener captures this row's item, so the popup shows that task's error text.
            holder.setClickListener(R.id.tv_error_message, v -> ActivityUtility.showDialog(getmContext(), new ConfirmCenterPopup(getmContext(), item.getErrMsg(), null)));
        }
        //标题
        holder.setText(R.id.tv_name, item.getTitle());
        //时间
        holder.setText(R.id.tv_time, item.getCreated());
    }
}
