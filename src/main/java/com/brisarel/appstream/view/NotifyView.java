/*
 * View callback that adds one hook, onNotifyRead, to ResponseCallback.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;

public interface NotifyView extends ResponseCallback {
    void onNotifyRead();
}
