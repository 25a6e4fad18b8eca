/*
 * MBase callbacks for total and available space counts and for app-data cleanup.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;

public interface MPhoneTransfer extends MBase {

    void onGetSpaceInfo(long total, long available);
    void onAPPDataCleaned();
}
