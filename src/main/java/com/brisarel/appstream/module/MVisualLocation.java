/*
 * Single MBase callback that hands its implementer a VisualLocationResp.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.VisualLocationResp;

public interface MVisualLocation extends MBase {
    void onGetVisualLocation(VisualLocationResp visualLocationResp);
}
