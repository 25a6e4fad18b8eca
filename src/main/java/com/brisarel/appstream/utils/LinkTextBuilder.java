/*
 * Attaches clickable spans to substrings of a fixed text and installs the result on a TextView;
 * setLink calls chain, and apply comes last so the spans show.
 */
package com.brisarel.appstream.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public class LinkTextBuilder {
    private TextView textView;
    private String text;
    private SpannableString spannable;

    public LinkTextBuilder(String text, TextView view) {
        this.textView = view;
        this.text = text;
        this.spannable = new SpannableString(text);
    }

    public LinkTextBuilder setLink(String value, ClickableSpan span) {
        // Only the first occurrence gets the span; if value is absent, start is -1 and setSpan
        // throws, which is caught so the builder carries on unchanged.
        int start = text.indexOf(value);
        int end = start + value.length();

        try {
            this.spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void apply() {
        this.textView.setText(spannable);
        // LinkMovementMethod lets the view pass taps to the ClickableSpan objects.
        this.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
