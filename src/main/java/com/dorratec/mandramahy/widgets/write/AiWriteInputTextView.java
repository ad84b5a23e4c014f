package com.dorratec.mandramahy.widgets.write;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorratec.mandramahy.R;

/**
 * Titled multi-line input of the writing forms. Below the text it can show a "帮写" button, a
 * loading indicator, a clear button and an "n/max" counter. The hint doubles as the message
 * callers show when the input is empty.
 */
public class AiWriteInputTextView extends FrameLayout {
    /** setInputType value for numbers only; any other value gives multi-line text. */
    public static final int INPUT_TYPE_NUMBER = 1;

    private TextView tvTitle;
    private EditText etContent;
    private TextView tvBangXie;
    private TextView tvTextNum;
    private View imgClear;
    private View loadingView;
    private int maxLength;
    private boolean showTextNum;
    private boolean showClear;
    private boolean showBangXie;
    private boolean loading;

    public AiWriteInputTextView(Context context) {
        this(context, null);
    }

    public AiWriteInputTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_write_input_view, this, true);
        tvTitle = findViewById(R.id.tv_uitd_title);
        etContent = findViewById(R.id.ev_content);
        tvBangXie = findViewById(R.id.tv_bangxie);
        tvTextNum = findViewById(R.id.tv_text_content_num);
        imgClear = findViewById(R.id.img_clear);
        loadingView = findViewById(R.id.animation_load);
        imgClear.setOnClickListener(v -> etContent.setText(""));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateState();
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiWriteInputTextView);
        setTitle(a.getString(R.styleable.AiWriteInputTextView_title));
        String titleTip = a.getString(R.styleable.AiWriteInputTextView_titleTip);
        if (!TextUtils.isEmpty(titleTip)) {
            TextView tvTitleTip = findViewById(R.id.tv_info);
            tvTitleTip.setText(titleTip);
            tvTitleTip.setVisibility(VISIBLE);
        }
        setHint(a.getString(R.styleable.AiWriteInputTextView_hint));
        setInputType(a.getInt(R.styleable.AiWriteInputTextView_inputType, 0));
        setInputMaxLength(a.getInt(R.styleable.AiWriteInputTextView_maxLength, 0));
        setText(a.getString(R.styleable.AiWriteInputTextView_text));
        int minHeight = a.getDimensionPixelSize(R.styleable.AiWriteInputTextView_tvMinHeight, 0);
        if (minHeight > 0) setInputMinHeight(minHeight);
        int maxHeight = a.getDimensionPixelSize(R.styleable.AiWriteInputTextView_tvMaxHeight, 0);
        if (maxHeight > 0) etContent.setMaxHeight(maxHeight);
        setEditEnable(a.getBoolean(R.styleable.AiWriteInputTextView_enabled, true));
        showBangXie = a.getBoolean(R.styleable.AiWriteInputTextView_tvShowBangXie, false);
        showClear = a.getBoolean(R.styleable.AiWriteInputTextView_tvShowClear, false);
        showTextNum = a.getBoolean(R.styleable.AiWriteInputTextView_tvShowTextNum, false);
        a.recycle();
        updateState();
    }

    /** Shows or hides the counter, the clear button (only over text that can be edited) and "帮写". */
    private void updateState() {
        int length = etContent.getText().length();
        tvTextNum.setText(maxLength > 0 ? length + "/" + maxLength : String.valueOf(length));
        tvTextNum.setVisibility(showTextNum ? VISIBLE : GONE);
        imgClear.setVisibility(showClear && length > 0 && etContent.isFocusable() ? VISIBLE : GONE);
        tvBangXie.setVisibility(showBangXie && !loading ? VISIBLE : GONE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    public String getHint() {
        return etContent.getHint() == null ? "" : etContent.getHint().toString();
    }

    public void setText(String text) {
        etContent.setText(text);
    }

    /** The text exactly as shown, so offsets into it match the EditText. */
    public String getText() {
        return etContent.getText().toString();
    }

    /** Blank text counts as empty. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getText().trim());
    }

    public EditText getContentView() {
        return etContent;
    }

    /** Limits the text to max characters; 0 or less means no limit. */
    public void setInputMaxLength(int max) {
        maxLength = max;
        etContent.setFilters(max > 0 ? new InputFilter[]{new InputFilter.LengthFilter(max)} : new InputFilter[0]);
        updateState();
    }

    /** Shows the "n/max" counter. */
    public void setTextNum(boolean show) {
        showTextNum = show;
        updateState();
    }

    public void setInputMinHeight(int px) {
        etContent.setMinHeight(px);
    }

    /** Shows the button that empties the text. */
    public void setClear(boolean show) {
        showClear = show;
        updateState();
    }

    /** INPUT_TYPE_NUMBER (1) takes digits only; any other value takes multi-line text. */
    public void setInputType(int type) {
        etContent.setInputType(type == INPUT_TYPE_NUMBER ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /** false keeps the text readable but stops typing. */
    public void setEditEnable(boolean enable) {
        etContent.setFocusable(enable);
        etContent.setFocusableInTouchMode(enable);
        etContent.setCursorVisible(enable);
        updateState();
    }

    /** While loading, the indicator replaces the "帮写" button, so a run cannot be started twice. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        updateState();
    }

    public void setBangXieText(String text) {
        tvBangXie.setText(text);
    }

    /** Shows or hides the "帮写" button; a tap on it calls listener. */
    public void setTvBangXie(boolean show, OnBangXieClickListener listener) {
        showBangXie = show;
        tvBangXie.setOnClickListener(v -> {
            if (listener != null) listener.onBangXieClick();
        });
        updateState();
    }

    public interface OnBangXieClickListener {
        void onBangXieClick();
    }
}
