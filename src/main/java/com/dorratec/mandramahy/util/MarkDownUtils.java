package com.dorratec.mandramahy.util;

import android.widget.TextView;

import io.noties.markwon.Markwon;

/**
 * Renders Markdown (the AI answers) into a TextView with Markwon.
 */
public class MarkDownUtils {
    private static Markwon markwon;

    /**
     * Replaces the view's text with the rendered Markdown; null shows nothing.
     */
    public static void setMarkdown(TextView textView, String markdown) {
        if (markwon == null) {
            markwon = Markwon.create(textView.getContext().getApplicationContext());
        }
        markwon.setMarkdown(textView, markdown == null ? "" : markdown);
    }
}
