/*
 * MBase callbacks that deliver a ConcernApplicationListResp and a notifyRefresh signal that
 * carries no data.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.ConcernApplicationListResp;

public interface MConcernApplication extends MBase {
    void onGetConcernApplicationList(ConcernApplicationListResp concernApplicationList);

    void notifyRefresh();
}
