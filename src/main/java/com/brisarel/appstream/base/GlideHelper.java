/*
 * Static shortcuts to Glide: the global instance, used for registry changes, and request managers
 * cast to the app's GlideRequests type.
 */
package com.brisarel.appstream.base;

import android.content.Context;

/**
 * 获取 Glide
 */

public final class GlideHelper {

    public static com.bumptech.glide.Glide getRequestManager(Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    public static GlideRequests getAppGlide(Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequests getFragmentGlide(androidx.fragment.app.FragmentActivity context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }
}
