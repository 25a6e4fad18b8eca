/*
 * View callback with a single hook that receives a cluster query response to display.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;

public interface ClusterView extends ResponseCallback {
    void showClusterInfo(ClusterQueryResp resp);
}
