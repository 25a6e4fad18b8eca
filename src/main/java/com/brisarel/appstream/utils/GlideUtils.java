package com.brisarel.appstream.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.brisarel.appstream.base.GlideApp;
import com.brisarel.appstream.base.GlideRequest;
import com.brisarel.appstream.base.GlideRequests;

/**
 * Glide工具类
 */

public class GlideUtils {
    /**
     * 加载base64字符串成圆形
     * @param context 上下文
     * @param base64 base64字符串
     * @param blankID 错误的资源id，如果没有错误则设为0即可
     * @param im 需要加载进的ImageView
     */
    public static void loadBase64InCircle(Context context,
                                          String base64,
                                          int blankID,
                                          ImageView im) {
        try {
            GlideRequest<Drawable> request = GlideApp.with(context)
                    .load(Base64Utils.decodeBase64(base64, Base64.DEFAULT))
                    .circleCrop();
            (blankID != 0 ? request.error(blankID) : request).into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载base64字符串
     * @param context 上下文
     * @param base64 base64字符串
     * @param blankID 错误的资源id，如果没有错误则设为0即可
     * @param im 需要加载进的ImageView
     */
    public static void loadBase64(Context context,
                                  String base64,
                                  int blankID,
                                  ImageView im) {
        try {
            GlideRequest<Drawable> request = GlideApp.with(context)
                    .load(Base64Utils.decodeBase64(base64, Base64.DEFAULT));
            (blankID != 0 ? request.error(blankID) : request).into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载Drawable成圆形
     * @param context 上下文
     * @param drawable Drawable
     * @param im ImageView
     */
    public static void loadInCircle(Context context, Drawable drawable, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(drawable)
                    .circleCrop()
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载Bitmap成圆形
     * @param context 上下文
     * @param bitmap Bitmap
     * @param im ImageView
     */
    public static void loadInCircle(Context context, Bitmap bitmap, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(bitmap)
                    .circleCrop()
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载字节流成圆形
     * @param context 上下文
     * @param bytes 字节流
     * @param im ImageView
     */
    public static void loadInCircle(Context context, byte[] bytes, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(bytes)
                    .circleCrop()
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载Drawable
     * @param context 上下文
     * @param drawable Drawable
     * @param im ImageView
     */
    public static void load(Context context, Drawable drawable, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(drawable)
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载Bitmap
     * @param context 上下文
     * @param bitmap Bitmap
     * @param im ImageView
     */
    public static void load(Context context, Bitmap bitmap, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(bitmap)
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载字节流
     * @param context 上下文
     * @param bytes 字节流
     * @param im ImageView
     */
    public static void load(Context context, byte[] bytes, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(bytes)
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载资源文件成圆形
     * @param context 上下文
     * @param id 资源id
     * @param im ImageView
     */
    public static void loadInCircle(Context context, int id, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(id)
                    .circleCrop()
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载资源文件
     * @param context 上下文
     * @param id 资源id
     * @param im ImageView
     */
    public static void load(Context context, int id, ImageView im) {
        try {
            GlideApp.with(context)
                    .load(id)
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载资源文件（不使用上下文）
     * @param id 资源id
     * @param im ImageView
     */
    public static void load(int id, ImageView im) {
        try {
            GlideApp.with(im.getContext())
                    .load(id)
                    .into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络图片
     * @param context 上下文
     * @param url 网络图片的url
     * @param blankID 错误的资源id，如果没有错误则设为0即可
     * @param im 需要加载进的ImageView
     */
    public static void loadFromUrl(Context context,
                                   String url,
                                   int blankID,
                                   ImageView im) {
        //判断空
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //加载图片
        try {
            GlideRequest<Drawable> request =
                    GlideApp.with(context)
                            .load(url);
            (blankID != 0 ? request.error(blankID) : request).into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络图片成圆形
     * @param context 上下文
     * @param url 网络图片的url
     * @param im 目标ImageView
     * @param blankID 错误的资源id，如果没有错误则设为0即可
     */
    public static void loadFromUrlInCircle(Context context,
                                           String url,
                                           int blankID,
                                           ImageView im) {
        //判空
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //加载
        try {
            GlideRequest<Drawable> request =
                    GlideApp.with(context)
                            .load(url)
                            .circleCrop();
            (blankID != 0 ? request.error(blankID) : request).into(im);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给原来的with方法做简单的封装，要取的的时候直接GlideUtils.with();<br>
     * @return 直接调用GlideApp.with(context);，返回值也一样
     * @throws GlideUtilsException 自定义的异常
     */
    public static GlideRequests with(Context context) throws GlideUtilsException {
        try {
            return GlideApp.with(context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GlideUtilsException();
        }
    }

    /**
     * GlideUtils自定义的异常，可抛出。
     * @see Exception
     */
    public static class GlideUtilsException extends Exception {

    }
}
