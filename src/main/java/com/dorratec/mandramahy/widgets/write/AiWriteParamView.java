/*
 * Builds a horizontal row in code from two 14sp TextViews: a title in the sub-content text color
 * at its natural width, then a white value whose zero width and weight of 1 give it all the width
 * left over. Callers fill the two texts with setTitle and setContent.
 */
package com.dorratec.mandramahy.widgets.write;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorratec.mandramahy.R;

/**
 * Read-only "title: value" row listing one parameter of a writing run. The title keeps its width and
 * the value wraps beside it.
 */
public class AiWriteParamView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvContent;

    public AiWriteParamView(Context context) {
        this(context, null);
    }

    public AiWriteParamView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 6dp converted to pixels for the screen density, e.g. 12 px on an xhdpi screen (density
        // 2), used as top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_sub_content));
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setTextColor(ContextCompat.getColor(context, R.color.white));
        addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
