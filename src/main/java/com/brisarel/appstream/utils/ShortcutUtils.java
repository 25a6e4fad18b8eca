/*
 * Asks the launcher to pin a home-screen shortcut that opens a given Intent, and returns the
 * generated shortcut id, or an empty string when pinning is not supported. Each shortcut id is the
 * package name followed by the current time in milliseconds. For example, package a.b at time 123
 * gives "a.b123", so two calls in the same millisecond get the same id. One overload uses the
 * launcher icon resource, and the other takes a prepared IconCompat that can be built from a
 * Bitmap with generateIcon.
 */
package com.brisarel.appstream.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.brisarel.appstream.R;

public class ShortcutUtils {

    /**
     * The id argument becomes the visible short label, not the shortcut id.
     */
    public static String installShortCut(Context context, String id, Intent intent) {
        // 判断当前环境能否创建桌面快捷方式
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // This changes the caller's Intent, overwriting any action it had with ACTION_VIEW.
            intent.setAction(Intent.ACTION_VIEW);
            String shortid = context.getPackageName() + System.currentTimeMillis();
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, shortid).setShortLabel(id)
                    .setIntent(intent).setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher)).build();
            // 快捷方式固定成功后发送的回调
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0,
                    ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo), PendingIntent.FLAG_UPDATE_CURRENT);
            // Pinning is only requested. The user may still decline in the launcher's confirmation
            // UI, and the returned id is given back either way.
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, shortcutCallbackIntent.getIntentSender());
            return shortid;
        }
        // Callers should treat an empty string as meaning that no pin request was made.
        return "";
    }

    /**
     * 创建icon
     *
     * @param bitmap
     * @return
     */
    public static IconCompat generateIcon(Bitmap bitmap) {
        // Wraps the bitmap as an icon for the second installShortCut overload.
        IconCompat icon = IconCompat.createWithBitmap(bitmap);
        return icon;
    }

    public static String installShortCut(Context context, String label, IconCompat icon, Intent intent) {
        // 判断当前环境能否创建桌面快捷方式
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // As in the other overload, the caller's Intent is modified in place.
            intent.setAction(Intent.ACTION_VIEW);
            String shortid = context.getPackageName() + System.currentTimeMillis();
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, shortid)
                    .setShortLabel(label)
                    .setIntent(intent)
                    .setIcon(icon)
                    .build();
            // 快捷方式固定成功后发送的回调
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, shortcutCallbackIntent.getIntentSender());
            return shortid;
        }
        return "";
    }

}
