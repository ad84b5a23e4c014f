// Stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview): the pull-to-refresh header row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Row 0 of the list. Its height is the visible part: 0 when idle, the pulled distance while
 * pulling, the full content height while refreshing.
 */
public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    private final ImageView arrow;
    private final ProgressBar progressBar;
    private final TextView statusText;
    private final TextView timeText;
    private final int contentHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, pad, 0, pad);
        arrow = new ImageView(context);
        row.addView(arrow);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        row.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        statusText = new TextView(context);
        statusText.setId(R.id.refresh_status_textview);
        statusText.setText("下拉刷新");
        texts.addView(statusText);
        timeText = new TextView(context);
        texts.addView(timeText);
        row.addView(texts);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        row.measure(unspecified, unspecified);
        contentHeight = row.getMeasuredHeight();
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshTimeVisible(boolean show) {
        timeText.setVisibility(show ? VISIBLE : GONE);
    }

    void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
        arrow.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
        arrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        statusText.setText(state == STATE_NORMAL ? "下拉刷新" : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "正在刷新...");
        if (state == STATE_REFRESHING) setVisibleHeight(contentHeight);
    }

    /** Pull by delta px; past the content height a release refreshes. */
    void onMove(float delta) {
        if (state == STATE_REFRESHING) return;
        setVisibleHeight(Math.max(0, getVisibleHeight() + (int) delta));
        setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** At the end of a pull: true when it starts a refresh, else the header folds away. */
    boolean releaseAction() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            return true;
        }
        if (state != STATE_REFRESHING) setVisibleHeight(0);
        return false;
    }

    void refreshComplete() {
        timeText.setText("上次更新：" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    /**
     * Height changes take effect at once here; the library's header animates them.
     */
    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }
}
