/*
 * Binds each DramaBean to a list row showing its cover, title, episode count and creation time,
 * and opens a DramaOperaPopup from the row's operation button. The listener supplied by the
 * activity is passed into every popup, which is how the activity's settings and delete callbacks
 * receive the bean and position.
 */
package com.dorratec.mandramahy.ui.drama.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.XPopup;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaBean;
import com.dorratec.mandramahy.databinding.ItemDramaListBinding;
import com.dorratec.mandramahy.util.ActivityUtility;
import com.dorratec.mandramahy.util.GlideUtils;
import com.dorratec.mandramahy.widgets.pop.drama.opera.DramaOperaListener;
import com.dorratec.mandramahy.widgets.pop.drama.opera.DramaOperaPopup;

public class DramaListAdapter extends BaseRecyclerAdapter<DramaBean> {

    private DramaOperaListener operaListener;

    public DramaListAdapter(Context mContext, DramaOperaListener operaListener) {
        // Starts without data; the activity supplies rows later through the update and add calls.
        super(mContext, null);
        this.operaListener = operaListener;
    }


    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemDramaListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DramaBean bean) {
        // Cover corners are rounded by 10dp, converted to pixels for the device density.
        GlideUtils.loadRadiusImageNoWH(getmContext(), bean.getCover(), holder.getImageView(R.id.img_cover),ActivityUtility.dip2px(getmContext(),10));
        holder.setText(R.id.tv_name, bean.getTitle());
        holder.setText(R.id.tv_episodes, "已创建" + bean.getEpisodes() + "集");
        holder.setText(R.id.tv_time, bean.getCreated());
        FrameLayout lyOpera = holder.getView(R.id.ly_opera);
        // Each bind sets a new listener, so a recycled row's popup always captures its current
        // bean and position. The popup is destroyed on dismiss and rebuilt on the next tap.
        lyOpera.setOnClickListener(v -> new XPopup.Builder(getmContext())
                .atView(lyOpera)
                .isDestroyOnDismiss(true)
                .asCustom(new DramaOperaPopup(getmContext(), operaListener, bean, position))
                .show());
    }
}
