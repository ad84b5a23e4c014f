/*
 * Restyles the library's pull-to-refresh list once, during construction. Each of the three
 * constructors hands control to the parent first and then calls init, so every way of creating the
 * view gets the same header and footer. The header loses its refresh time and gets new progress
 * styles, a custom arrow and white status text. The footer gets white loading text, new footer
 * text and a top margin. setBottomMargin can later replace that margin with a dp value.
 */
package com.dorratec.mandramahy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.util.ActivityUtility;

import java.util.ArrayList;

public class XRecyclerView extends com.jcodecraeer.xrecyclerview.XRecyclerView {
    public XRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
//        1.刷新头
        TextView headerTipTV = getDefaultRefreshHeaderView().findViewById(com.jcodecraeer.xrecyclerview.R.id.refresh_status_textview);
        // The same style code 14 is passed for both the refresh and the load-more progress
        // indicators.
        getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        setRefreshProgressStyle(14);
        setLoadingMoreProgressStyle(14);
        setArrowImageView(R.mipmap.icon_refresh);
        headerTipTV.setTextColor(ContextCompat.getColor(context, R.color.white));
//        2.刷新尾
        LoadingMoreFooter loadingMoreFooter = getDefaultFootView();
        ArrayList<View> views = new ArrayList<>();
        // The footer label is found by its default displayed text. If the library shows different
        // text, the list stays empty and the color step is skipped without error.
        loadingMoreFooter.findViewsWithText(views, "正在加载...", View.FIND_VIEWS_WITH_TEXT);
        if (!views.isEmpty()) {
            ((TextView) views.get(0)).setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // This must run after the text search above, because the search looks for the default text
        // that this call replaces. The second argument is passed as an empty string.
        setFootViewText("正在拼命加载中", "");
        View mFootView = getFootView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 20 is in raw pixels, not dp. The new params fully replace the footer's earlier ones:
        // full width, height wrapping its content.
        layoutParams.setMargins(0, 20, 0, 0);
        mFootView.setLayoutParams(layoutParams);
    }

    /**
     * Builds fresh params the same way init does and converts the given dp value with
     * ActivityUtility.dip2px. The converted value goes into the top slot of setMargins, the same
     * slot where init put its fixed 20 px.
     */
    public void setBottomMargin(Context context, int marginBottom) {
        View mFootView = getFootView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ActivityUtility.dip2px(context, marginBottom), 0, 0);
        mFootView.setLayoutParams(layoutParams);
    }

}
