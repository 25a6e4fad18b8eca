/*
 * Pins launcher shortcuts through the AndroidX compat shortcut API, using icons built from
 * bitmaps. pinShortcut builds the shortcut from a title, an icon and the caller's intent, then
 * asks the launcher to pin it. It returns the new shortcut's id, or an empty string when the
 * launcher cannot pin.
 */
package com.brisarel.appstream.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

public class ShortcutHelper {

    /**
     * 创建图标
     */
    public static IconCompat createIconCompat(Bitmap bitmap) {
        return IconCompat.createWithBitmap(bitmap);
    }

    /**
     * 图标固定到桌面
     */
    public static String pinShortcut(Context context, String title, IconCompat icon, Intent intent) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)){
            // Changes the caller's intent itself, so the caller's object leaves with the VIEW
            // action.
            intent.setAction("android.intent.action.VIEW");
            // The current time in milliseconds is appended to the package name, so each call gets
            // a new id: package "a.b" at time 1000 gives "a.b1000".
            String shortcutId = context.getPackageName() + System.currentTimeMillis();
            // 快捷方式的创建
            ShortcutInfoCompat.Builder shortBuilder = new ShortcutInfoCompat.Builder(context, shortcutId)
                    .setShortLabel(title)
                    .setIntent(intent)
                    .setIcon(icon);
            ShortcutInfoCompat shortcutInfo = shortBuilder.build();
            // The same intent is wrapped as a broadcast and used as the callback sent once the
            // user accepts the pin; request code 0 with FLAG_UPDATE_CURRENT means later calls
            // update this one PendingIntent rather than creating new ones.
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, successCallback.getIntentSender());
            return shortcutId;
        }
        return "";
    }


}
