package com.dorratec.mandramahy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorratec.mandramahy.R;

/**
 * Centred message for an empty or failed list. A tap on it runs the empty-view listener, which the
 * list screens use to reload.
 */
public class UITDEmptyView extends FrameLayout {
    private TextView tvEmptyText;
    private OnEmptyViewClickListener onEmptyViewClickListener;

    public UITDEmptyView(Context context) {
        this(context, null);
    }

    public UITDEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_uitd_empty, this, true);
        tvEmptyText = findViewById(R.id.tv_uitd_empty_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UITDEmptyView);
        String empty = a.getString(R.styleable.UITDEmptyView_empty);
        a.recycle();
        setEmptyContent(TextUtils.isEmpty(empty) ? "暂无数据，点击刷新" : empty);
        setOnClickListener(v -> onEmptyViewClick());
    }

    public void setEmptyContent(String content) {
        tvEmptyText.setText(content);
    }

    public void setOnEmptyViewClickListener(OnEmptyViewClickListener onEmptyViewClickListener) {
        this.onEmptyViewClickListener = onEmptyViewClickListener;
    }

    /** Runs the listener as a tap would; does nothing while none is set. */
    public void onEmptyViewClick() {
        if (onEmptyViewClickListener != null) onEmptyViewClickListener.onEmptyViewClick();
    }

    public interface OnEmptyViewClickListener {
        void onEmptyViewClick();
    }
}
