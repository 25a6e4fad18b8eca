/*
 * View callback that adds one hook, onActionDone, to ResponseCallback's members.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;

public interface ActionView extends ResponseCallback {
    void onActionDone();
}
