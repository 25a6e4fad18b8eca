/*
 * View callback with one hook that receives a module bundle query response.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;

public interface ModuleBundleView extends ResponseCallback {
    void showModuleBundles(ModuleBundleQueryResp resp);
}
