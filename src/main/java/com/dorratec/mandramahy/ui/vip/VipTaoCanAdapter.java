/*
 * Binds each membership package to a carousel card and tracks which card is selected through
 * currentIndex. The selected card is drawn at 1.08 scale with no mask, and every other card at 0.9
 * with its mask shown, matching the activity's scroll scaling. The activity changes the index and
 * then calls postChange to redraw. It reads the selection back through getCurrentItem and
 * getCurrentType.
 */
package com.dorratec.mandramahy.ui.vip;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.VipTaoCanBean;
import com.dorratec.mandramahy.databinding.ItemVipHytcTaocanBinding;
import com.dorratec.mandramahy.util.GlideUtils;

public class VipTaoCanAdapter extends BaseRecyclerAdapter<VipTaoCanBean> {

    /**
     * Changed only by setCurrentIndex, and read when each card is bound.
     */
    private int currentIndex = 0;

    public VipTaoCanAdapter(Context context) {
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemVipHytcTaocanBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, VipTaoCanBean item) {
        boolean isSelected = position == currentIndex;
        // Binding resets the scale, so recycled views do not keep a scale left over from
        // scrolling.
        holder.getView(R.id.ly_base).setScaleX(isSelected ? 1.08f : 0.9f);
        holder.getView(R.id.ly_base).setScaleY(isSelected ? 1.08f : 0.9f);
        holder.getView(R.id.ly_mask).setVisibility(isSelected ? View.GONE : View.VISIBLE);

        GlideUtils.loadImage(getmContext(), item.getCardImage(), holder.getImageView(R.id.img_bg));

        holder.setText(R.id.tv_taocan_name, item.getName());
        // Strips trailing zeros so that, for example, 19.90 shows "19.9". toPlainString keeps
        // 30.00 as "30" instead of "3E+1".
        holder.setText(R.id.tv_taocan_price, item.getPrice().stripTrailingZeros().toPlainString());

        holder.setText(R.id.tv_taocan_word, "赠送积分：" + item.getPoints());
        TextView tv_taocan_yuanjia = holder.getTextView(R.id.tv_taocan_yuanjia);
        // INVISIBLE rather than GONE keeps the card's layout the same whether or not an original
        // price exists.
        tv_taocan_yuanjia.setVisibility(item.getOriginalCost() == null ? View.INVISIBLE : View.VISIBLE);
        tv_taocan_yuanjia.setText(item.getOriginalCost() == null ? "" : "原价" + item.getOriginalCost().stripTrailingZeros().toPlainString());
        // Setting the strike-through bit with OR keeps the other paint flags, and setting it again
        // on rebinding changes nothing.
        tv_taocan_yuanjia.setPaintFlags(tv_taocan_yuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tv_top_prompt = holder.getTextView(R.id.tv_top_prompt);
        if (!TextUtils.isEmpty(item.getTag())) {
            tv_top_prompt.setVisibility(View.VISIBLE);
            tv_top_prompt.setText(item.getTag());
        } else {
            tv_top_prompt.setVisibility(View.GONE);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        // Does not redraw anything, so callers must call postChange afterwards.
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public VipTaoCanBean getCurrentItem() {
        return getItem(currentIndex);
    }

    /**
     * Returns -1 when no packages are loaded, and otherwise the selected package's id, which
     * submit sends as thailId.
     */
    public long getCurrentType() {
        if (getDataSet().isEmpty()) {
            return -1;
        }
        return getItem(currentIndex).getId();
    }

}
