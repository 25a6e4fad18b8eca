/*
 * Single MBase callback that passes the implementer a wifi-enabled flag.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;

public interface MSetting extends MBase {
    void onSetting(boolean isWifiEnabled);
}
