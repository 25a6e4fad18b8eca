/*
 * Compresses a bitmap to JPEG bytes in memory at quality 80, and builds a diagonal three-color
 * gradient from a pipe-separated string.
 */
package com.brisarel.appstream.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    public static ByteArrayOutputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

        return byteArrayOutputStream;
    }

    public static Drawable parseGradientDrawable(String bgColor) {
        if(TextUtils.isEmpty(bgColor)){
            return null;
        }
        try {
            // The pipe is escaped because split takes a regex. Fields 1 to 3 are the colors and
            // field 0 is not read, so "x|#FF0000|#00FF00|#0000FF" gives red, green, blue from top
            // left to bottom right with 20-pixel corners; a color that fails to parse gives null.
            String[] split = bgColor.split("\\|");
            if(split.length<3){
                return null;
            }
            int[] colors=new int[]{Color.parseColor(split[1]),Color.parseColor(split[2]),Color.parseColor(split[3])};
            GradientDrawable drawable=new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    colors);
            drawable.setCornerRadius(20f);
            return drawable;
        } catch (Exception e) {
            return null;
        }

    }
}
