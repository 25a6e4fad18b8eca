/*
 * Single MBase callback that delivers a ClusterQueryResp to its implementer.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;

public interface MCluster extends MBase {
    void onGetUsedCluster(ClusterQueryResp clusterQueryResp);

}
