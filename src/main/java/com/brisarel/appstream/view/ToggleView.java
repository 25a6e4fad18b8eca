/*
 * View callback with two hooks, one for each toggle state.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;

public interface ToggleView extends ResponseCallback {
    void onToggleOn();
    void onToggleOff();
}
