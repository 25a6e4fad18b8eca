/*
 * View callback that receives a concern application list, or is told to show an empty state
 * instead.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.ConcernApplicationListResp;

public interface ConcernView extends ResponseCallback {
    void showConcernList(ConcernApplicationListResp resp);
    void showConcernEmpty();
}
