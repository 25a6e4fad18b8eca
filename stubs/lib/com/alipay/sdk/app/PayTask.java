// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), which the registry does not
// serve. Billing: it never pays. Callers: presenter/PaymentPresenter, PhonePurchasePresenter,
// RechargePresenter, OrderDetailsPresenter, CloudDiskPresenter (and the older PModules, PMyPocket, POrder,
// PCloudDisk, which no screen reaches), each reading "resultStatus" (only "9000" means paid) and "memo"
// from the map payV2 returns.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One payment, made from the given activity.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string. Blocks until the payment ends, so callers run it off the main
     * thread. There is no Alipay here, so the order always stays unpaid: resultStatus "4000"
     * (payment failed) with a memo saying why.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available on this device; the order was not paid");
        return result;
    }
}
