/*
 * Binds one item of a group's nested list: the cover image, name and prompt, plus views chosen by
 * the item's status. Taps on upload, edit and create go to the OnOperaListener it was given.
 * MainBodyListAdapter builds one instance per group row and passes its own listener in, so every
 * tap reaches the same handler in the activity. Status 0, 1, 2 and -1 each decide which of the
 * status text and error layout show, the create button's text and where the cover comes from.
 */
package com.dorratec.mandramahy.ui.drama.mainbody.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaMainBodyListBean;
import com.dorratec.mandramahy.databinding.ItemMainBodyContentListBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.widgets.pop.ConfirmCenterPopup;

public class MainBodyContentListAdapter extends BaseRecyclerAdapter<DramaMainBodyListBean.MainBodyBean> {

    /**
     * Shared with the parent adapter and may be null; each click handler checks it before calling.
     */
    private MainBodyListAdapter.OnOperaListener onOperaListener;

    public MainBodyContentListAdapter(Context context, MainBodyListAdapter.OnOperaListener onOperaListener) {
        super(context, null);
        this.onOperaListener = onOperaListener;
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemMainBodyContentListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DramaMainBodyListBean.MainBodyBean bean) {

        // Scale type and placeholder are reset on every bind because holders are reused; otherwise
        // a row that last showed a status-1 icon with CENTER scaling or a status-2 URL would keep
        // it.
        ImageView img = holder.getImageView(R.id.img_cover);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadRadiusLocalImage(getmContext(), R.mipmap.icon_common_holder, img, ActivityUtility.dip2px(getmContext(), 10));
        TextView tvStatus = holder.getTextView(R.id.tv_status);
        LinearLayout errorLayout = holder.getView(R.id.ly_error);
        TextView tvCreate = holder.getTextView(R.id.tv_create);
        if (bean.getStatus() == 0){
            tvStatus.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            tvCreate.setText(getmContext().getString(R.string.drama_main_body_create_tip));
        }else if(bean.getStatus() == 1){
            tvStatus.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            holder.setText(R.id.tv_create, getmContext().getString(R.string.drama_main_body_create_rewrite_tip));
            // CENTER keeps the local icon at its own size instead of cropping it to fill the
            // cover.
            img.setScaleType(ImageView.ScaleType.CENTER);
            GlideUtils.loadRadiusLocalImage(getmContext(), R.mipmap.icon_drama_main_body_generate, img, ActivityUtility.dip2px(getmContext(), 10));
        }else if(bean.getStatus() == 2){
            tvStatus.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            tvCreate.setText(getmContext().getString(R.string.drama_main_body_create_rewrite_tip));
            // Only status 2 loads the item's own URL; the other states show a local image.
            GlideUtils.loadRadiusImageNoWH(getmContext(), bean.getUrl(), img, ActivityUtility.dip2px(getmContext(), 10));
        }else if(bean.getStatus() == -1){
            tvStatus.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            tvCreate.setText(getmContext().getString(R.string.drama_main_body_create_rewrite_tip));
            // Shows the item's errMsg in a centered confirm popup.
            holder.setClickListener(R.id.tv_error, v ->{
                ActivityUtility.showDialog(getmContext(), new ConfirmCenterPopup(getmContext(), bean.getErrMsg(), null));
            });
        }
        // The preview listener is set to null for any status but 2, so a recycled cover never
        // opens another item's URL.
        img.setOnClickListener(bean.getStatus() == 2 ? v ->{
            ActivityUtility.dramaImgDetail(getmContext(), bean.getUrl());
        } : null);

        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_remark, bean.getPrompt());

        holder.setClickListener(R.id.tv_upload, v ->{
            if(onOperaListener != null){
                onOperaListener.onUpload(bean);
            }
        });

        // The prompt text and the edit layout both call onEdit with this item.
        holder.setClickListener(R.id.tv_remark, v ->{
            if(onOperaListener != null){
                onOperaListener.onEdit(bean);
            }
        });

        holder.setClickListener(R.id.ly_edit, v ->{
            if(onOperaListener != null){
                onOperaListener.onEdit(bean);
            }
        });
        // Create calls onGenerateImage whatever the status; only its label differs between status
        // 0 and the others.
        holder.setClickListener(R.id.tv_create, v ->{
            if(onOperaListener != null){
                onOperaListener.onGenerateImage(bean);
            }
        });
    }
}
