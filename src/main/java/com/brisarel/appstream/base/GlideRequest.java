package com.brisarel.appstream.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.q.d.m;

/**
 * Typed request builder: every override calls the parent and casts the result back to
 * GlideRequest, so chained calls keep this type. The casts hold only while the parent returns a
 * builder of this runtime class.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package, such as GlideRequests, creates these
     * builders.
     */
    GlideRequest(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> o0(@Nullable com.bumptech.glide.r.g_2<TranscodeType> transferListener) {
        return (GlideRequest<TranscodeType>) super.o0(transferListener);
    }


    @NonNull
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d(@NonNull com.bumptech.glide.r.a_2<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.d(requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransition() {
        // Not an override: exposes the parent's f() under a readable name and narrows its return
        // type.
        return (GlideRequest<TranscodeType>) super.f();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Narrowed so a cloned builder can be chained as a GlideRequest without a cast at the call
        // site.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> i(@NonNull Class<?> transcodeClass) {
        return (GlideRequest<TranscodeType>) super.i(transcodeClass);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> k(@NonNull com.bumptech.glide.load.o.j_2 diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.k(diskCacheStrategy);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> l(@NonNull m downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.l(downsampleStrategy);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> m(@DrawableRes int resourceId) {
        // m takes a primitive int while C0 takes a nullable Integer; both go straight to the
        // parent, so null handling is the parent's.
        return (GlideRequest<TranscodeType>) super.m(resourceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> B0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.B0(drawable);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> C0(@Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.C0(resourceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> D0(@Nullable Object model) {
        // The model may be an Object, a String or a byte array; null is passed unchanged to the
        // parent.
        return (GlideRequest<TranscodeType>) super.D0(model);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> E0(@Nullable String model) {
        return (GlideRequest<TranscodeType>) super.E0(model);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> F0(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.F0(model);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> U() {
        return (GlideRequest<TranscodeType>) super.U();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> V() {
        return (GlideRequest<TranscodeType>) super.V();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> W() {
        return (GlideRequest<TranscodeType>) super.W();
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> Z(int width, int height) {
        // Width and height pass through unchecked; any range rule belongs to the parent.
        return (GlideRequest<TranscodeType>) super.Z(width, height);
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a0(int size) {
        return (GlideRequest<TranscodeType>) super.a0(size);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b0(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequest<TranscodeType>) super.b0(priority);
    }


    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> f0(@NonNull com.bumptech.glide.load.h_2<Y> option, @NonNull Y y) {
        // The generic Y ties the value to the option's type, so a mismatched pair fails at compile
        // time.
        return (GlideRequest<TranscodeType>) super.f0(option, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g0(@NonNull com.bumptech.glide.load.g_2 key) {
        return (GlideRequest<TranscodeType>) super.g0(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> h0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.h0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> i0(boolean isCacheable) {
        return (GlideRequest<TranscodeType>) super.i0(isCacheable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> j0(@NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.j0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> n0(boolean isModelCacheable) {
        return (GlideRequest<TranscodeType>) super.n0(isModelCacheable);
    }
}
