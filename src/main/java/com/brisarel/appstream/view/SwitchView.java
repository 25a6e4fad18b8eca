/*
 * View callback with one hook that sets a switch's checked state.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;

public interface SwitchView extends ResponseCallback {
    void setSwitchChecked(boolean status);
}
