/*
 * View callback for three results: a list of group data beans nested inside UserGCGroupResp, a
 * function customization response, and a CD key change response.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;

import java.util.List;

public interface GroupCustomizationView extends ResponseCallback {
    void showGroupList(List<UserGCGroupResp.DataBean.GdataBean> list);
    void showFunctionCustomization(GetFunctionCustomizationResp resp);
    void showCdKeyChange(CDKeyChangeResp resp);
}
