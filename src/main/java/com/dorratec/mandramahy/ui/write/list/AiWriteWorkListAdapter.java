/*
 * Binds writing-record beans to rows inflated from ItemAiWriteWorkBinding, showing only each
 * bean's title in tv_title.
 */
package com.dorratec.mandramahy.ui.write.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.AiWriteWorkBean;
import com.dorratec.mandramahy.databinding.ItemAiWriteWorkBinding;

/**
 * One row per run of the writing log: its title.
 */
public class AiWriteWorkListAdapter extends BaseRecyclerAdapter<AiWriteWorkBean> {

    public AiWriteWorkListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row gets its layout params.
        return ItemAiWriteWorkBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AiWriteWorkBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
    }
}
