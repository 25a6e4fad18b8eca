/*
 * MBase callbacks that deliver the already-unwrapped group list and a group refresh signal that
 * carries no data.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;

import java.util.List;

public interface MGCGroup extends MBase {
    void onGetUserGCGroup(List<UserGCGroupResp.DataBean.GdataBean> groupList);

    void notifyRefreshGroup();
}
