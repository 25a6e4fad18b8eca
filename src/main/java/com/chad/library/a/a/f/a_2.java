package com.chad.library.a.a.f;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class a_2 {
    public static final View getItemView(ViewGroup $this$getItemView, int i) {
        // attachToRoot is false, so the parent only supplies layout params and the view comes back
        // unattached.
        View view = LayoutInflater.from($this$getItemView.getContext()).inflate(i, $this$getItemView, false);
        return view;
    }
}
