/*
 * Shows one row per group of main bodies, each with an icon, a title, an add button and a
 * collapsible nested list bound by MainBodyContentListAdapter. The row position sets the add
 * button's label and background and, for an empty group, the type passed to onCreate, so rows are
 * expected in the order character, scene, prop. The same OnOperaListener is handed to every nested
 * adapter, so item taps and add taps all reach one handler. The expanded flag lives on each group
 * bean, and the activity copies it across reloads.
 */
package com.dorratec.mandramahy.ui.drama.mainbody.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaMainBodyListBean;
import com.dorratec.mandramahy.databinding.ItemMainBodyListBinding;
import com.dorratec.mandramahy.util.GlideUtils;

public class MainBodyListAdapter extends BaseRecyclerAdapter<DramaMainBodyListBean> {

    /**
     * May be null; the add handler checks it, and it is passed unchanged to each nested adapter.
     */
    private OnOperaListener onOperaListener;

    public MainBodyListAdapter(Context context, OnOperaListener onOperaListener) {
        super(context, null);
        this.onOperaListener = onOperaListener;
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemMainBodyListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DramaMainBodyListBean bean) {

        GlideUtils.loadLocalImage(getmContext(), bean.getDrawableId(), holder.getImageView(R.id.img_tip));
        holder.setText(R.id.tv_title, bean.getTitle());

        // A fresh nested adapter is built on every bind, so the child list always shows this
        // bean's current items, at the cost of rebuilding it whenever the row rebinds.
        MainBodyContentListAdapter mAdapter = new MainBodyContentListAdapter(getmContext(), onOperaListener);
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getmContext()));
        mAdapter.update(bean.getMainBodyList());
        recyclerView.setAdapter(mAdapter);

        TextView tv = holder.getTextView(R.id.tv_create);
        setCreateText(tv, position);

        tv.setOnClickListener(v -> {
            if(onOperaListener != null){
                // The new item's kind is read from the group's first child; an empty group takes it
                // from the row position, in the same order as the button text.
                onOperaListener.onCreate(bean.getMainBodyList().isEmpty() ? new String[]{"character", "scence", "prop"}[position]
                        : bean.getMainBodyList().get(0).getType());
            }
        });

        // The expanded state is stored on the bean and applied on every bind, so it stays with the
        // data when the row is rebound or its view is recycled for another row.
        recyclerView.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_opera, getmContext().getString(bean.isExpand() ? R.string.drama_main_body_put_away_tip : R.string.drama_main_body_expand_tip));
        GlideUtils.loadLocalImage(getmContext(), bean.isExpand() ? R.mipmap.icon_up_white : R.mipmap.icon_down_white, holder.getImageView(R.id.img_opera));

        // Toggling flips the flag on the bean and redraws the three views in place with the same
        // expressions as above, without notifying the adapter, so the row is not rebound.
        holder.setClickListener(R.id.ly_opera, v -> {
            bean.setExpand(!bean.isExpand());
            recyclerView.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_opera, getmContext().getString(bean.isExpand() ? R.string.drama_main_body_put_away_tip : R.string.drama_main_body_expand_tip));
            GlideUtils.loadLocalImage(getmContext(), bean.isExpand() ? R.mipmap.icon_up_white : R.mipmap.icon_down_white, holder.getImageView(R.id.img_opera));
        });
    }

    /**
     * Maps row position to the add button's look: 0 uses the submit background, 1 the cancel one
     * and 2 the other one, in the same order as the type array used by the add handler.
     */
    private void setCreateText(TextView tv, int position){
        switch (position){
            case 0:
                tv.setText("新增角色");
                tv.setBackground(ContextCompat.getDrawable(getmContext(), R.drawable.btn_handle_submit_bg));
                break;
            case 1:
                tv.setText("新增场景");
                tv.setBackground(ContextCompat.getDrawable(getmContext(), R.drawable.btn_handle_cancel_bg));
                break;
            case 2:
                tv.setText("新增道具");
                tv.setBackground(ContextCompat.getDrawable(getmContext(), R.drawable.btn_handle_other_bg));
                break;
        }
    }

    /**
     * Implemented by the activity. onCreate gets one of the type strings character, scence or
     * prop; the other three methods get the tapped item.
     */
    public interface OnOperaListener {
        void onCreate(String type);

        void onEdit(DramaMainBodyListBean.MainBodyBean bean);

        void onUpload(DramaMainBodyListBean.MainBodyBean bean);

        void onGenerateImage(DramaMainBodyListBean.MainBodyBean bean);
    }

}
