/*
 * View callback for recharging: a balance as a boxed Double that may be null, a lease response,
 * and a success event.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;

public interface RechargeView extends ResponseCallback {
    void showRechargeBalance(Double balance);
    void showRechargeLease(RechargeLeaseResp resp);
    void onRechargeSuccess();
}
