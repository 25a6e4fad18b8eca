/*
 * Single MBase callback that delivers a ModuleBundleQueryResp to its implementer.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;

public interface MModules extends MBase {
    void onGetModulePrice(ModuleBundleQueryResp moduleBundleQueryResp);
}
