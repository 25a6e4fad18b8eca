/*
 * MBase callbacks for a boxed Double balance, which may be null, a lease bundle response and
 * charging success.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;

public interface MMyPocket extends MBase {

    void onGetUserBalance(Double balance);

    void onGetLeaseBundle(RechargeLeaseResp rechargeLeaseResp);

    void onChargingSuccess();
}
