/*
 * Binds each ManBiRecordListBean to one row showing its title, signed amount, time and remaining
 * balance.
 */
package com.dorratec.mandramahy.ui.user.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.ManBiRecordListBean;
import com.dorratec.mandramahy.databinding.ItemManBiRecordListBinding;

/**
 * Rows for points changes: spent points in red with "-", gained points in green with "+".
 */
public class ManBiRecordListAdapter extends BaseRecyclerAdapter<ManBiRecordListBean> {

    public ManBiRecordListAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemManBiRecordListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ManBiRecordListBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        // Only positive amounts get a "+" prefix. A negative number already prints its own "-",
        // and zero prints as "0". For example, 5 shows "+5" and -3 shows "-3".
        holder.setText(R.id.tv_amount, (item.getPoints() > 0 ? "+" : "") + item.getPoints());
        // Only negative amounts are red. Zero and positive amounts use text_color1.
        holder.getTextView(R.id.tv_amount).setTextColor(ContextCompat.getColor(getmContext(),
                item.getPoints() < 0 ? R.color.red : R.color.text_color1));
        holder.setText(R.id.tv_time, item.getCreated());
        holder.setText(R.id.tv_value, "剩余积分：" + item.getBalance());
    }
}
