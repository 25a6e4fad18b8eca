package com.brisarel.appstream.base;

import android.content.Context;

/**
 * 获取 Glide
 */

public final class GlideHelper {

    public static com.bumptech.glide.c_2 getRequestManager(Context context) {
        return com.bumptech.glide.c_2.c(context);
    }

    public static GlideRequests getAppGlide(Context context) {
        return (GlideRequests) com.bumptech.glide.c_2.t(context);
    }

    public static GlideRequests getFragmentGlide(androidx.fragment.app.d_2 context) {
        return (GlideRequests) com.bumptech.glide.c_2.u(context);
    }
}
