package com.dorratec.mandramahy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorratec.mandramahy.R;

/**
 * Form row: optional required mark, title and a one-line input. In selector mode the input cannot
 * be typed into and a tap anywhere on the row calls the selector listener, which picks the value.
 * The hint doubles as the message callers show when the row is empty.
 */
public class UITDEditView extends FrameLayout {
    /** app:inputType value for numbers only; any other value gives plain text. */
    public static final int INPUT_TYPE_NUMBER = 1;

    private TextView tvTitle;
    private EditText etContent;
    private ImageView ivLabelRight;

    public UITDEditView(Context context) {
        this(context, null);
    }

    public UITDEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_uitd_edit, this, true);
        tvTitle = findViewById(R.id.tv_uitd_title);
        etContent = findViewById(R.id.et_uitd_content);
        ivLabelRight = findViewById(R.id.iv_uitd_label_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UITDEditView);
        tvTitle.setText(a.getString(R.styleable.UITDEditView_title));
        etContent.setHint(a.getString(R.styleable.UITDEditView_hint));
        etContent.setText(a.getString(R.styleable.UITDEditView_text));
        if (a.getInt(R.styleable.UITDEditView_inputType, 0) == INPUT_TYPE_NUMBER) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        int maxLength = a.getInt(R.styleable.UITDEditView_maxLength, 0);
        if (maxLength > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        findViewById(R.id.text_required).setVisibility(a.getBoolean(R.styleable.UITDEditView_required, false) ? VISIBLE : GONE);
        if (a.getBoolean(R.styleable.UITDEditView_showRadio, false)) ivLabelRight.setVisibility(VISIBLE);
        if (a.getBoolean(R.styleable.UITDEditView_solid, false)) setBackgroundResource(R.drawable.res_shape_0b2443_radius_10_bg);
        if (a.getBoolean(R.styleable.UITDEditView_selector, false)) setSelectorClick(null);
        setEnabled(a.getBoolean(R.styleable.UITDEditView_enabled, true));
        a.recycle();
    }

    /**
     * Turns the row into a picker: the input no longer takes focus or typing, the arrow shows, and
     * a tap on the row or the input calls the listener.
     */
    public void setSelectorClick(View.OnClickListener listener) {
        etContent.setFocusable(false);
        etContent.setFocusableInTouchMode(false);
        etContent.setCursorVisible(false);
        etContent.setOnClickListener(listener);
        setOnClickListener(listener);
        ivLabelRight.setVisibility(VISIBLE);
    }

    /** Also locks the input, so a disabled row can neither be typed into nor picked. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        etContent.setEnabled(enabled);
    }

    public String getHint() {
        return etContent.getHint() == null ? "" : etContent.getHint().toString();
    }

    /** The value with surrounding blanks removed. */
    public String getText() {
        return etContent.getText().toString().trim();
    }

    public void setText(String text) {
        etContent.setText(text);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getText());
    }
}
