/*
 * View callback offering three ways to present an AdsResp: plainly, as a dialog, or as a detail
 * view.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.AdsResp;

public interface AdsView extends ResponseCallback {
    void showAds(AdsResp resp);
    void showAdsDialog(AdsResp resp);
    void showAdsDetail(AdsResp resp);
}
