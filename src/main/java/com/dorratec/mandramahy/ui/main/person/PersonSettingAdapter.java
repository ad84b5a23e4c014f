/*
 * Supplies the personal page's menu grid: each LocalVo item becomes one cell showing its local
 * drawable and its label.
 */
package com.dorratec.mandramahy.ui.main.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.LocalVo;
import com.dorratec.mandramahy.databinding.ItemPersonSettingBinding;
import com.dorratec.mandramahy.util.GlideUtils;

public class PersonSettingAdapter extends BaseRecyclerAdapter<LocalVo> {


    public PersonSettingAdapter(Context context) {
        // No initial data is given; PersonFragment fills the list afterwards through update.
        super(context, null);

    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemPersonSettingBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }


    @Override
    public void bindData(RecyclerViewHolder holder, int position, LocalVo item) {
        // The label set here is also the string that PersonFragment's click handler switches on.
        GlideUtils.loadLocalImage(getmContext(), item.getDrawableId(), holder.getImageView(R.id.img_pic));
        holder.setText(R.id.tv_name, item.getString());
    }
}
