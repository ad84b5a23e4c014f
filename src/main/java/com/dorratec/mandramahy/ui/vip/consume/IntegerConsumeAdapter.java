/*
 * Renders each points-consumption rule as a two-cell row of name and value, styled as a table. The
 * first row is a bold header with top-rounded backgrounds, and the last row is a muted footer with
 * bottom-rounded backgrounds. Middle rows show amount and unit, while the first and last rows show
 * unVipPrompt instead, matching the header and footer entries the activity adds to the list.
 */
package com.dorratec.mandramahy.ui.vip.consume;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.IntegerConsumeBean;
import com.dorratec.mandramahy.databinding.ItemIntegerConsumeListBinding;

/**
 * 积分消耗列表
 */

public class IntegerConsumeAdapter extends BaseRecyclerAdapter<IntegerConsumeBean> {

    public IntegerConsumeAdapter(Context context) {
        // No initial list is given; rows arrive later through update and add.
        super(context, null);
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup parent) {
        return ItemIntegerConsumeListBinding.inflate(LayoutInflater.from(getmContext()), parent, false);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, IntegerConsumeBean bean) {
        TextView tv_name = holder.getTextView(R.id.tv_name);
        tv_name.setText(bean.getName());
        // setTextViewStyle sets both typeface and text colour, so the footer's sub-content colour
        // below must be applied after it or it would be overwritten.
        setTextViewStyle(tv_name, position == 0);
        TextView tv_value = holder.getTextView(R.id.tv_value);
        if (position == 0 || position == getItemCount() - 1) {
            tv_value.setText(bean.getUnVipPrompt());
        } else {
            // For a middle row with amount 10 and unit u, the value cell reads "10/u".
            tv_value.setText(bean.getAmount() + "/" + bean.getUnit());
        }
        setTextViewStyle(tv_value, position == 0);
        // Position 0 is checked before the last position, so a list holding a single item is
        // styled as the header only.
        if (position == 0) {
            tv_name.setBackground(ContextCompat.getDrawable(getmContext(), R.drawable.res_shape_1a1c20_radius_top_20_bg));
            tv_value.setBackground(ContextCompat.getDrawable(getmContext(), R.drawable.res_shape_222b38_radius_top_20_bg));
        } else if (position == getItemCount() - 1) {
            tv_name.setBackground(ContextCompat.getDrawable(getmContext(), R.drawable.res_shape_1a1c20_radius_bottom_20_bg));
            tv_value.setBackground(ContextCompat.getDrawable(getmContext(), R.drawable.res_shape_222b38_radius_bottom_20_bg));
            tv_name.setTextColor(ContextCompat.getColor(getmContext(), R.color.text_color_sub_content));
            tv_value.setTextColor(ContextCompat.getColor(getmContext(), R.color.text_color_sub_content));
        } else {
            // Middle rows get flat background colours without rounded corners.
            tv_name.setBackgroundColor(Color.parseColor("#1a1c20"));
            tv_value.setBackgroundColor(Color.parseColor("#222B38"));
        }
    }

    /**
     * Both typefaces are fetched on every call. isTitle picks bold with text_color1; otherwise the
     * text is normal weight in white.
     */
    private void setTextViewStyle(TextView tv, boolean isTitle) {
        Typeface titleTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        Typeface contentTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        tv.setTypeface(isTitle ? titleTypeface : contentTypeface);
        tv.setTextColor(ContextCompat.getColor(getmContext(), isTitle ? R.color.text_color1 : R.color.white));
    }
}
