/*
 * Binds each episode to a row that shows its title, creation time, two progress counts and a
 * status label. The label is chosen from the two parse flags. The main-body and storyboard buttons
 * report back through the OnOperaListener given to the constructor. Row taps and long presses go
 * through the base adapter's own listeners.
 */
package com.dorratec.mandramahy.ui.drama.episode.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.base.BaseRecyclerAdapter;
import com.dorratec.mandramahy.base.RecyclerViewHolder;
import com.dorratec.mandramahy.bean.DramaEpisodeBean;
import com.dorratec.mandramahy.databinding.ItemDramaEpisodeBinding;

public class DramaEpisodeListAdapter extends BaseRecyclerAdapter<DramaEpisodeBean> {

    /**
     * May be null, so each button click checks it before calling.
     */
    private OnOperaListener onOperaListener;

    public DramaEpisodeListAdapter(Context context, OnOperaListener onOperaListener) {
        super(context, null);
        this.onOperaListener = onOperaListener;
    }

    @Override
    public ViewBinding getItemBinding(ViewGroup viewGroup) {
        return ItemDramaEpisodeBinding.inflate(LayoutInflater.from(getmContext()),viewGroup,false);
    }

    @Override
    public void bindData(RecyclerViewHolder helper, int position, DramaEpisodeBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());

        // gAll adds the three g counters and all adds the three matching totals. Example:
        // characters 3 of 5, scenes 2 of 4 and props 1 of 1 give "（6/10）".
        int gAll = item.getCount().getGcharacters() + item.getCount().getGscences() + item.getCount().getGprops();
        int all = item.getCount().getCharacters() + item.getCount().getScences() + item.getCount().getProps();
        // The count follows a space and sits in full-width parentheses after the localized label.
        helper.setText(R.id.tv_main_body, getmContext().getString(R.string.drama_main_body_switch_tip) + " （" + gAll + "/" + all + "）");
        // The storyboard label uses the same "（done/total）" form, with gshots over shots.
        helper.setText(R.id.tv_storyboard, getmContext().getString(R.string.drama_storyboard_switch_tip) + " （" + item.getCount().getGshots() + "/" + item.getCount().getShots() + "）");
        TextView tvStatus = helper.getTextView(R.id.tv_status);
        //是否已经解析过了
        if (item.getAnalysis() == 1) {
            //0未解析，1解析中
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("正在解析" + getmContext().getString(R.string.drama_main_body_switch_tip));
        } else if (item.getAnalysisShot() == 1) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("正在解析分镜");
        } else if (item.getAnalysis() == 0) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("未解析" + getmContext().getString(R.string.drama_main_body_switch_tip));
        } else if (item.getAnalysisShot() == 0) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("未解析分镜");
        } else {
            // Every branch sets visibility, so a recycled row that showed a status earlier is
            // reset correctly.
            tvStatus.setVisibility(View.GONE);
        }
        // The listeners are set again on each bind so they hold this position's item, not one left
        // from a recycled row.
        helper.setClickListener(R.id.tv_main_body, view -> {
            if (onOperaListener != null) {
                onOperaListener.onMainBody(item);
            }
        });
        helper.setClickListener(R.id.tv_storyboard, view -> {
            if (onOperaListener != null) {
                onOperaListener.onStoryboard(item);
            }
        });
    }

    /**
     * Callbacks for the two row buttons; each one receives the episode bound to that row.
     */
    public interface OnOperaListener {

        void onMainBody(DramaEpisodeBean bean);//主体切换

        void onStoryboard(DramaEpisodeBean bean);//分镜切换

    }

}
