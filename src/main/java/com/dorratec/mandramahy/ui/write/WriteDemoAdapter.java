/*
 * Shows the demo entries for an AI writing function as rows of title and subtitle.
 * WriteBaseActivity fills it from loadDemoListSuccess and then calls postChange.
 */
package com.dorratec.mandramahy.ui.write;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.WriteDemoBean;
import com.dorratec.mandramahy.databinding.ItemWriteDemoListBinding;

public class WriteDemoAdapter extends BaseRecyclerAdapter<WriteDemoBean> {

    public WriteDemoAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemWriteDemoListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, WriteDemoBean bean) {
        // tv_content is filled from the subtitle field.
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_content, bean.getSubTitle());
    }

}
