/*
 * Wraps the whole text in one SpannableString, puts a ClickableSpan on each match of every
 * non-empty phrase, then installs it with LinkMovementMethod so taps reach those spans. The
 * reported index is the phrase's position in highlights, so the same number comes back for all of
 * that phrase's matches.
 */
package com.dorratec.mandramahy.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorratec.mandramahy.R;

import java.util.List;

/**
 * Notice texts whose listed phrases (e.g. 《会员协议》) are shown as links.
 */
public class TextHyxzUtils {

    /**
     * Every occurrence of each phrase is highlighted and clickable; a click reports the phrase and
     * its index in highlights.
     */
    public static void setMixHighlightText(TextView textView, String text, List<String> highlights,
                                           OnHighlightClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(textView.getContext(), R.color.text_color1);
        for (int i = 0; i < highlights.size(); i++) {
            String phrase = highlights.get(i);
            // An empty phrase must be skipped: indexOf("") finds position 0 and adding its length
            // of 0 would never advance start, looping forever.
            if (phrase.isEmpty()) {
                continue;
            }
            // The anonymous span needs an effectively final copy of the loop counter.
            int index = i;
            // The search restarts at the end of the last match, so matches never overlap: "aa" in
            // "aaa" is linked only at 0.
            for (int start = text.indexOf(phrase); start >= 0; start = text.indexOf(phrase, start + phrase.length())) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onClick(phrase, index);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        // Without this movement method the ClickableSpans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the background tint a TextView paints over a pressed link.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public interface OnHighlightClickListener {
        void onClick(String s, int index);
    }
}
