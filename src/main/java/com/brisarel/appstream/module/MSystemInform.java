/*
 * Single MBase callback that delivers a SystemInformResp together with a bottom-visibility flag.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.SystemInformResp;

public interface MSystemInform extends MBase {
    void onGetSystemInform(SystemInformResp systemInformResp,boolean isBottomVisibility);
}
