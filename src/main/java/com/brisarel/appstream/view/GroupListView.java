/*
 * View callback that gets a list of group entries, of the same nested bean type
 * GroupCustomizationView uses, or an empty-state signal.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;

import java.util.List;

public interface GroupListView extends ResponseCallback {
    void showGroupData(List<UserGCGroupResp.DataBean.GdataBean> list);
    void showGroupEmpty();
}
