/*
 * Two small image helpers: one encodes a Bitmap as JPEG into an in-memory stream, and one builds a
 * rounded, diagonal three-colour gradient from a pipe-separated colour string.
 */
package com.brisarel.appstream.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class PictureCompressUtil {

    public static ByteArrayOutputStream compress(Bitmap bmp) {
        // The caller gets the stream itself and reads the encoded bytes with toByteArray. JPEG has
        // no alpha channel, so transparency in the bitmap is lost.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 质量压缩方法，80表示压缩20%
        return baos;
    }

    /**
     * @param color 竖线分隔的颜色串
     *              格式为 numColors|color1|color2|color3, 渐变方向为左上--右下
     */
    public static Drawable generateGradientDrawable(String color) {
        // 解析色值
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        GradientDrawable bgDrawable = null;
        try {
            // split takes a regex, so the pipe must be escaped. For "3|#FF0000|#00FF00|#0000FF"
            // this gives four parts, and the leading count in part 0 is never read.
            String[] colorArray = color.split("\\|");
            if (colorArray.length < 3) {
                return null;
            }
            int[] intColors = new int[]{Color.parseColor(colorArray[1]),
                    Color.parseColor(colorArray[2]), Color.parseColor(colorArray[3])};
            // 绘制
            bgDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, intColors);
            // A 20-pixel corner radius on every corner.
            bgDrawable.setCornerRadius(20);
        } catch (Exception e) {
            // A colour that Color.parseColor rejects, such as "xyz", lands here and yields null,
            // the same result as empty input.
            return null;
        }
        return bgDrawable;
    }

}
