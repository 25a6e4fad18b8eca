/*
 * View callback for connecting to a mobile device. It receives server info, phone explorer,
 * connection info and app list responses, and shows loading and empty states. It is also told of
 * success, retry, close and deletion by id.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;

import java.util.List;

public interface MobileConnectView extends ResponseCallback {
    void showServerInfo(MobileServerResp resp);
    void showConnectLoading();
    void showConnectEmpty();
    void hideConnectLoading();
    void showPhoneExplorer(PhoneExplorerResp resp);
    void showConnectionInfo(MobileConnectionInfoResp resp);
    void onConnectSuccess();
    void onConnectRetry();
    /**
     * Receives one phone's fields as separate arguments plus its bitrate list, rather than a
     * response object. The numeric arguments are boxed, so any of them may arrive null.
     */
    void showConnectPhones(Long username, String code, String icon, String remark, Long id, Integer sysType, Integer isLeased, List<ConnectPhoneResp.DataBean.BitrateBean> bitratebeans);
    void onConnectDeleted(Long id);
    void showAppList(APPListResp resp);
    void onConnectClosed();
}
