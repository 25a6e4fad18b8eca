/*
 * Replaces Glide's request manager with one whose builders are GlideRequest, so chains started
 * here stay in the narrowed type. as() is where builders are created; asBitmap, asDrawable and the
 * load methods call the parent, which in Glide builds its request through as(), and then cast the
 * result. setRequestOptions converts other option types into AppRequestOptions before the parent
 * stores them.
 */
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
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Wrap foreign options in the app's own options type
        if (!(options instanceof AppRequestOptions)) {
            // An AppRequestOptions instance passes through as is; anything else is merged into a
            // fresh AppRequestOptions via apply().
            options = new AppRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> transcodeClass) {
        // glide and context are fields inherited from RequestManager; this manager is passed in as
        // the owner of the new request.
        return new GlideRequest<>(glide, this, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds only because the parent builds this request through as(), which is
        // overridden above to return a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }


    /**
     * Not an override: exposes the parent's load(Drawable) and load(Integer) under readable names with a narrowed
     * return type.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }


    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceId(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // Both annotations are allowed, so a raw resource id is accepted as well as a drawable
        // one, and either way the result is typed as Drawable.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // In Glide the parent starts from asDrawable(), so a string or byte[] model produces a
        // Drawable request.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
