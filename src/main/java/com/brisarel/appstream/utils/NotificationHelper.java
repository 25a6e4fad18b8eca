/*
 * Builds and posts notifications that launch a given Intent when tapped. createNotification
 * assembles one, first registering a high-importance channel on Android 8.0 and later.
 * showNotification builds through it and posts the result with a NotificationManager cached in a
 * static field. Each post gets a fresh IdGenerator id, so it appears separately instead of
 * replacing the last. Both public methods lock on the class.
 */
package com.brisarel.appstream.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brisarel.appstream.R;

public class NotificationHelper {

    private static NotificationManager notificationManager;

    public static synchronized Notification createNotification(Context context, int requestCode,
                                                               String title,
                                                               String text, Intent intent,
                                                               int smallIconResId) {
        Notification notification;
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id and name are both the package name, so all notifications from here share
            // one channel.
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), context.getPackageName(), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        // requestCode keeps PendingIntents for different intents apart; with FLAG_UPDATE_CURRENT,
        // an existing matching PendingIntent takes this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title).setContentText(text).setContentIntent(pendingIntent);
        // A resource id of 0 means no icon was supplied, so the launcher icon is used.
        if (smallIconResId == 0) builder.setSmallIcon(R.mipmap.ic_launcher);
        else builder.setSmallIcon(smallIconResId);
        notification = builder.build();
        // Assigning rather than OR-ing leaves sound as the only default.
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }

    /**
     * Looked up once from the first context passed, then reused for later calls.
     */
    private static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public synchronized static Notification showNotification(Context context, int requestCode,
                                                             String title, String text,
                                                             Intent intent, int smallIconResId) {
        Notification notification = createNotification(context, requestCode, title, text, intent,
                smallIconResId);
        getNotificationManager(context).notify(IdGenerator.next(), notification);
        return notification;
    }
}
