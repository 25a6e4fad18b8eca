/*
 * View callback for buying a mobile device. It receives customization and lease bundle responses,
 * a price as a double, and a purchase result or error, and can switch purchasing on or off.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.MobilePurchaseResp;
import com.brisarel.appstream.pojo.resp.PhoneLeaseBundleResp;

public interface MobilePurchaseView extends ResponseCallback {
    void showMobileCustomization(GetFunctionCustomizationResp resp);
    void showPurchasePrice(double price);
    void showPurchaseResult(MobilePurchaseResp resp);
    void showPurchaseError();
    void hidePurchaseLoading();
    /**
     * Redeclares ResponseCallback's hideLoading; hidePurchaseLoading is a separate method that an
     * implementer must also provide.
     */
    @Override
    void hideLoading();
    void setPurchaseEnabled(boolean enabled);
    void showPhoneLeaseBundle(PhoneLeaseBundleResp resp);
}
