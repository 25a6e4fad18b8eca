/*
 * MBase callbacks for operations on a remote phone. They deliver file listings, connection info,
 * server and supported-app lists, connect results and app launch, plus failure signals for several
 * of these.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.MobileServerResp;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;

import java.util.List;

public interface MPhoneOperation extends MBase {
    void onGetFiles(PhoneExplorerResp phoneExplorerResp);

    void onGetFilesFailed();

    void onGetMobilesConnectionInfo(MobileConnectionInfoResp mobileConnectionInfoResp);

    void onGetMobilesConnectionInfoFailed();

    void onGetMobileServerList(MobileServerResp mobileServerResp);

    void onGetSupportAPPList(APPListResp appListResp);

    /**
     * Delivers the connection parameters one by one: mobile id, port, pull and push stream
     * addresses, order id, two bitrate factors and a list of BitrateBean entries. The boxed Long
     * and Integer values may be null.
     */
    void onConnectPhone(Long  mobileId, String port, String pullStreamAddr, String pushStreamAddr, Long orderId,Integer bit_rate_size_control_factor,
                        Integer bit_rate_size_control_factor_for_qpe,List<ConnectPhoneResp.DataBean.BitrateBean> hcsl);

    void onConnectPhoneFailed();

    void clearClipper();

    void notifyRefresh();

    void onAPPStarted(Long orderId);

    void onGetAPPListFailed();




}
