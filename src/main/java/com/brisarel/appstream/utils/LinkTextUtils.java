/*
 * Marks substrings of one fixed text as clickable spans on a TextView: the constructor wraps the
 * text, each addSpan call attaches a span and returns this for chaining, and build must come last
 * to set the text and enable link clicks.
 */
package com.brisarel.appstream.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * 简单分割全文超链接TextView中某一段字符<br>
 */

public class LinkTextUtils {
    private TextView textView;
    private SpannableString spannable;
    private String string;
    public LinkTextUtils(String allString, TextView textView) {
        this.textView = textView;
        string = allString;
        spannable = new SpannableString(allString);
    }

    public LinkTextUtils addSpan(String subString, ClickableSpan clickableSpan){
        // Only the first occurrence is marked; if the substring is absent, start is -1, setSpan
        // throws, and the catch skips that span.
        int start = string.indexOf(subString);
        int end =  start + subString.length();
        try {
            spannable.setSpan(clickableSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void build() {
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
