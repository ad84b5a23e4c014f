/*
 * Bottom sheet that lets the user pick one text option from a list of LocalVo entries, with the
 * current value highlighted and scrolled into view. onCreate builds a DramaParamsListAdapter
 * around currentText and can show a search bar that filters the options. The chosen row's string
 * is reported to the listener before the sheet closes. The unfiltered list stays in the field, so
 * each search starts again from all options.
 */
package com.dorratec.mandramahy.widgets.pop.drama.params;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.bean.LocalVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧共用-参数选择弹窗
 */
public class DramaParamsCheckBottomPopup extends BottomPopupView {
    private DramaParamsCheckListener styleCheckListener;

    private String title;
    private String currentText;
    private List<LocalVo> list;
    private DramaParamsListAdapter mAdapter;
    /**
     * When true, the sheet stretches to full height and the search bar is shown; otherwise it
     * wraps its content and the bar is hidden.
     */
    private boolean needSearch = false;

    public DramaParamsCheckBottomPopup(Context context, String title, String currentText, List<LocalVo> list, DramaParamsCheckListener styleCheckListener) {
        super(context);
        this.title = title;
        this.currentText = currentText;
        this.list = list;
        this.styleCheckListener = styleCheckListener;
    }

    public DramaParamsCheckBottomPopup(Context context, String title, String currentText, List<LocalVo> list, boolean needSearch, DramaParamsCheckListener styleCheckListener) {
        super(context);
        this.title = title;
        this.currentText = currentText;
        this.list = list;
        this.needSearch = needSearch;
        this.styleCheckListener = styleCheckListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_drama_style_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        // An empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler);
        mAdapter = new DramaParamsListAdapter(getContext(), currentText);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        LinearLayout ly_base = findViewById(R.id.ly_base);
        ViewGroup.LayoutParams params = ly_base.getLayoutParams();
        params.height = needSearch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ly_base.setLayoutParams(params);
        EditText ev_search = findViewById(R.id.ev_search);
        LinearLayout ly_search = findViewById(R.id.ly_search);
        ly_search.setVisibility(needSearch ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            String search = ev_search.getText().toString();
            // Filtering is a case-sensitive substring match on each option's string: for options
            // Happy and Sad, searching "a" keeps both and "H" keeps only Happy. An empty query
            // restores the full list.
            if (!TextUtils.isEmpty(search)) {
                List<LocalVo> filteredList = new ArrayList<>();
                for (LocalVo vo : list) {
                    if (vo.getString().contains(search)) {
                        filteredList.add(vo);
                    }
                }
                mAdapter.update(filteredList);
            } else {
                mAdapter.update(list);
            }
            mAdapter.postChange();
        });
        if (list != null && !list.isEmpty()) {
            mAdapter.update(list);
            mAdapter.postChange();
            //列表滚动到指定位置
            int scrollPosition = list.indexOf(new LocalVo(currentText));
            if (scrollPosition != -1) {
                recyclerView.smoothScrollToPosition(scrollPosition);
            }
        }
        // getItem reads from the adapter, so after a search the position refers to the filtered
        // rows, not to the original list.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (styleCheckListener != null) {
                styleCheckListener.onConfirm(mAdapter.getItem(position).getString());
            }
            dismiss();
        });
        //关闭
        findViewById(R.id.img_close).setOnClickListener(view -> dismiss());
    }
}
