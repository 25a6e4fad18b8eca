package com.brisarel.appstream.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brisarel.appstream.eventbus.NetworkStateChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by PhoneActivity for connectivity and Wi-Fi state broadcasts. Each change of the
 * connected network type (Wi-Fi or mobile) is posted as a NetworkStateChangeEvent.
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * -1 until a connected network is seen; repeated broadcasts for the same type are not posted
     * again.
     */
    private int lastType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            lastType = -1;
            return;
        }
        int type = info.getType();
        if (type == lastType) {
            return;
        }
        lastType = type;
        // The sticky broadcast delivered at registration only records the starting type.
        if (isInitialStickyBroadcast()) {
            return;
        }
        EventBus.getDefault().post(new NetworkStateChangeEvent(type == ConnectivityManager.TYPE_WIFI));
    }
}
