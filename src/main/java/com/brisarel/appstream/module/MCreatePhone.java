/*
 * MBase callbacks that deliver payment and price results, a pre-order flag, and lease-bundle,
 * function-customization and module-purchase responses, plus a function failure signal.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.MobilePurchaseResp;
import com.brisarel.appstream.pojo.resp.PhoneLeaseBundleResp;

public interface MCreatePhone extends MBase {

    void onPaySuccess();

    void onGetPrice(double price);

    void onPreOrder(boolean isNeedPay);

    void onGetLeaseBundle(PhoneLeaseBundleResp phoneLeaseBundleResp);

    void onGetMobileFunctions(GetFunctionCustomizationResp functionCustomizationResp);

    void onGetMobileFunctionsFailed();

    void onGetMobileModules(MobilePurchaseResp mobilePurchaseResp);

    /**
     * Redeclares the finishActivity that MBase already declares, so it is also part of this
     * interface's own contract.
     */
    @Override
    void finishActivity();
}
