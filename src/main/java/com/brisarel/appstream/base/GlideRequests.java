package com.brisarel.appstream.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.o.m;

/**
 * Request manager that hands out GlideRequest builders instead of plain ones.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.o.h_2 lifecycle,
                         @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    protected void A(@NonNull com.bumptech.glide.r.h_2 options) {
        // Wrap foreign options in the app's own options type
        if (!(options instanceof AppRequestOptions)) {
            // An AppRequestOptions instance passes through as is; anything else is merged into a
            // fresh AppRequestOptions via d().
            options = new AppRequestOptions().d(options);
        }
        super.A(options);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> d(@NonNull Class<ResourceType> transcodeClass) {
        // The casts in this class hold only if the parent builds its requests through this
        // factory.
        return new GlideRequest<>(e, this, transcodeClass, f);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> h() {
        return (GlideRequest<Bitmap>) super.h();
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> n() {
        return (GlideRequest<Drawable>) super.n();
    }


    /**
     * Not an override: exposes the parent's s() and t() under readable names with a narrowed
     * return type.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable resourceId) {
        return (GlideRequest<Drawable>) super.s(resourceId);
    }


    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceId(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.t(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> u(@Nullable String string) {
        return (GlideRequest<Drawable>) super.u(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> v(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.v(model);
    }
}
