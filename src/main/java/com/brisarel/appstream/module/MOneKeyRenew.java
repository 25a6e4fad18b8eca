/*
 * MBase callbacks that deliver a string-to-string mobile info map and a renew signal that carries
 * no data.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;

import java.util.Map;

public interface MOneKeyRenew extends MBase {
    void onGetRandomMobileInfo(Map<String, String> mobileInfo);

    void onOneKeyRenew();
}
