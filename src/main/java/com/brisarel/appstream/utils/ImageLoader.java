package com.brisarel.appstream.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brisarel.appstream.base.GlideHelper;
import com.brisarel.appstream.base.GlideRequest;

/**
 * Loads images with Glide. Any exception is printed, and the ImageView is left as it was.
 */
public class ImageLoader {
    public static void loadResourceImage(Context context, int drawableId, ImageView iv) {
        try {
            GlideHelper.getAppGlide(context).load(drawableId).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadDrawableImage(Context context, Drawable d, ImageView iv) {
        try {
            GlideHelper.getAppGlide(context).load(d).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlImage(Context context, String imageUrl, int placeholderDrawableId, ImageView iv) {
        try {
            // imageUrl goes through Base64Utils.decodeBase64 first, so callers pass the encoded
            // form. The IfPresent variants load imageUrl as given.
            GlideRequest<Drawable> request = GlideHelper.getAppGlide(context).load(Base64Utils.decodeBase64(imageUrl, 0));
            // A placeholderDrawableId of 0 means no placeholder.
            if (placeholderDrawableId != 0) {
                request = request.error(placeholderDrawableId);
            }
            request.into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlImageNoCache(Context context, String imageUrl, int placeholderDrawableId, ImageView iv) {
        try {
            GlideRequest<Drawable> request = GlideHelper.getAppGlide(context).load(Base64Utils.decodeBase64(imageUrl, 0));
            // The skipMemoryCache(true) call is the only difference from loadUrlImage.
            request = request.skipMemoryCache(true);
            if (placeholderDrawableId != 0) {
                request = request.error(placeholderDrawableId);
            }
            request.into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlImageIfPresent(Context context, String imageUrl, int placeholderDrawableId, ImageView iv) {
        // A null or empty URL returns before Glide is used, so the ImageView keeps its current
        // image and no placeholder is set.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        try {
            GlideRequest<Drawable> request = GlideHelper.getAppGlide(context).load(imageUrl);
            if (placeholderDrawableId != 0) {
                request = request.error(placeholderDrawableId);
            }
            request.into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlImageIfPresentNoCache(Context context, String imageUrl, int placeholderDrawableId, ImageView iv) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        try {
            GlideRequest<Drawable> request = GlideHelper.getAppGlide(context).load(imageUrl).skipMemoryCache(true);
            if (placeholderDrawableId != 0) {
                request = request.error(placeholderDrawableId);
            }
            request.into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
