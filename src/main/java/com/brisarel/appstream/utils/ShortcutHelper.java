package com.brisarel.appstream.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.c.a_2;
import androidx.core.content.c.b_2;
import androidx.core.graphics.drawable.IconCompat;

public class ShortcutHelper {

    /**
     * 创建图标
     */
    public static IconCompat createIconCompat(Bitmap bitmap) {
        return IconCompat.d(bitmap);
    }

    /**
     * 图标固定到桌面
     */
    public static String pinShortcut(Context context, String title, IconCompat icon, Intent intent) {
        if (b_2.a(context)){
            // The caller's intent is changed in place: its action becomes VIEW.
            intent.setAction("android.intent.action.VIEW");
            // The id is the package name followed by the current time in milliseconds, so two pins
            // in the same millisecond get the same id.
            String shortcutId = context.getPackageName() + System.currentTimeMillis();
            // 快捷方式的创建
            a_2.a_3 shortBuilder = new a_2.a_3(context, shortcutId)
                    .e(title)
                    .c(intent)
                    .b(icon);
            a_2 shortcutInfo = shortBuilder.a();
            // Uses request code 0 with FLAG_UPDATE_CURRENT, so a later pin with a matching intent
            // updates the extras of this PendingIntent.
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            b_2.b(context, shortcutInfo, successCallback.getIntentSender());
            return shortcutId;
        }
        // An empty string means nothing was pinned.
        return "";
    }


}
