/*
 * View callback that updates remaining and lease time as two longs, and hides loading.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;

public interface SessionView extends ResponseCallback {
    void updateSessionTime(long remain, long leaseTime);
    void hideSessionLoading();
}
