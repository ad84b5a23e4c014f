/*
 * Inflates a layout holding a title, an optional tip, a grid of options and a length-limited text
 * box, and keeps the choice inside a private adapter whose fields the outer view reads and writes
 * directly. setStyleData replaces the options and resets the choice, setChoose switches the tap
 * rule between single and multiple choice, and getChooseStyle maps the chosen positions back
 * through the same data list and appends the typed text. A TextWatcher keeps the character counter
 * in step with every edit. Title, hint and tip can also come from XML attributes, read once in the
 * constructor.
 */
package com.dorratec.mandramahy.widgets.write;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratec.mandramahy.R;
import com.dorratec.mandramahy.databinding.ItemAiWriteStyleBinding;
import com.dorratec.mandramahy.widgets.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Titled choice of options (single or multiple) plus a free text box for an option of one's own.
 */
public class AiWriteStyleListView extends FrameLayout {
    /**
     * Options per grid row; the spacing decoration is given the same count so its gaps line up
     * with the columns.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Cap on typed characters, enforced by the input filter and shown as the counter's
     * denominator, e.g. 12/50.
     */
    private static final int CUSTOM_MAX_LENGTH = 50;

    private TextView tvTitle;
    private EditText evTextStyle;
    private TextView tvTextStyleNum;
    private final StyleAdapter adapter = new StyleAdapter();

    public AiWriteStyleListView(Context context) {
        this(context, null);
    }

    public AiWriteStyleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_write_style_list_view, this, true);
        tvTitle = findViewById(R.id.tv_uitd_title);
        evTextStyle = findViewById(R.id.ev_text_style);
        tvTextStyleNum = findViewById(R.id.tv_text_style_num);
        RecyclerView recyclerStyle = findViewById(R.id.recycler_style);
        recyclerStyle.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // 8dp in pixels, handed to the grid decoration together with the span count.
        recyclerStyle.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, spacing, false));
        recyclerStyle.setNestedScrollingEnabled(false);
        recyclerStyle.setAdapter(adapter);

        // LengthFilter cuts input beyond 50 characters, pasted text included, so the counter never
        // goes past 50/50.
        evTextStyle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CUSTOM_MAX_LENGTH)});
        evTextStyle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change, so typing, pasting and deleting all update the count.
                tvTextStyleNum.setText(s.length() + "/" + CUSTOM_MAX_LENGTH);
            }
        });
        // Counter for the empty box before any edit, since the watcher has not fired yet.
        tvTextStyleNum.setText("0/" + CUSTOM_MAX_LENGTH);

        // Each attribute reads as null when absent; the tip view's visibility changes only when a
        // non-empty tip is given.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiWriteStyleListView);
        setTitle(a.getString(R.styleable.AiWriteStyleListView_title));
        setHint(a.getString(R.styleable.AiWriteStyleListView_hint));
        String titleTip = a.getString(R.styleable.AiWriteStyleListView_titleTip);
        if (!TextUtils.isEmpty(titleTip)) {
            TextView tvTitleTip = findViewById(R.id.tv_info);
            tvTitleTip.setText(titleTip);
            tvTitleTip.setVisibility(VISIBLE);
        }
        // Recycle only after every read, since the TypedArray cannot be used once recycled.
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** Hint of the free text box. */
    public void setHint(String hint) {
        evTextStyle.setHint(hint);
    }

    /** Replaces the options and clears the choice. */
    public void setStyleData(List<String> styleData) {
        // Copies the caller's list, so later changes to it do not reach the grid; a null list
        // throws here.
        adapter.data = new ArrayList<>(styleData);
        // chosen holds positions, so without clearing they would point at other options, or past
        // the end of a shorter list.
        adapter.chosen.clear();
        adapter.notifyDataSetChanged();
    }

    /** true lets several options be chosen; false keeps at most one. */
    public void setChoose(boolean multi) {
        // Neither clears nor redraws the current choice: switching to single after several picks
        // keeps them all until the next tap on an unchosen option clears them.
        adapter.multi = multi;
    }

    /** true when there are no options to choose from. */
    public boolean isEmpty() {
        return adapter.data.isEmpty();
    }

    /**
     * The chosen options in list order, then the typed text (trimmed) if any, joined with ","; e.g.
     * "悬疑,喜剧,我的风格". Empty when nothing is chosen or typed.
     */
    public String getChooseStyle() {
        List<String> parts = new ArrayList<>();
        // TreeSet iterates in ascending order, so options come out in grid order whatever order
        // they were tapped in: tapping 2 then 0 yields data[0] before data[2].
        for (int i : adapter.chosen) parts.add(adapter.data.get(i));
        // Whitespace-only text counts as nothing typed.
        String custom = evTextStyle.getText().toString().trim();
        if (!custom.isEmpty()) parts.add(custom);
        return TextUtils.join(",", parts);
    }

    /**
     * Holds the options, the chosen positions and the single/multi flag.
     */
    private static class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {
        private List<String> data = new ArrayList<>();
        /** Positions of the chosen options, kept sorted. */
        private final TreeSet<Integer> chosen = new TreeSet<>();
        /**
         * false, meaning single choice, until setChoose is called.
         */
        private boolean multi;

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemAiWriteStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CheckedTextView tvName = holder.binding.tvName;
            Context context = tvName.getContext();
            // Each bind derives the look from chosen, so a recycled holder never keeps an earlier
            // row's checked state.
            boolean checked = chosen.contains(position);
            tvName.setText(data.get(position));
            tvName.setChecked(checked);
            tvName.setBackground(ContextCompat.getDrawable(context, checked ? R.drawable.res_shape_stroke_24fe74_020b13_radius_10_bg : R.drawable.res_shape_0b2443_radius_10_bg));
            tvName.setTextColor(ContextCompat.getColor(context, checked ? R.color.text_color1 : R.color.white));
            // A tap toggles the option; in single choice, choosing one drops the one chosen before.
            tvName.setOnClickListener(v -> {
                // Reads the position at tap time, because the position passed to bind goes stale
                // once items move.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // remove returning true means the tap unchecked that option; otherwise it is
                // added, e.g. chosen {1}, tap 4 gives {4} in single mode and {1,4} in multi mode.
                if (!chosen.remove(pos)) {
                    if (!multi) chosen.clear();
                    chosen.add(pos);
                }
                // Not notifyDataSetChanged: that leaves no adapter position for a tap before the
                // next layout.
                notifyItemRangeChanged(0, getItemCount());
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemAiWriteStyleBinding binding;

            Holder(ItemAiWriteStyleBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
