package com.chad.library.a.a.b;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class a_2 implements com.chad.library.adapter.base.animation.BaseAnimation {
    public static final a_3 a = new a_3(null);

    private final float b;

    /**
     * The start alpha is stored as given, with no clamping.
     */
    public a_2(float f) {
        this.b = f;
    }

    // Default-argument constructor: bit 0 of the mask selects a start alpha of 0.
    public a_2(float f, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0.0f : f);
    }

    @Override
    public Animator[] animators(View view) {
        // Animates the view's alpha from the stored start value up to fully opaque over 300 ms at
        // constant speed, returned as a one-element array.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", this.b, 1.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }

    public static final class a_3 {
        private a_3() {
        }

        public a_3(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
