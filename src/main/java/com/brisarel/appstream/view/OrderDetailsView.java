/*
 * View callback that takes one order's DataBean rather than the whole response, plus a paired show
 * and hide loading call.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.OrderDetailsResp;

public interface OrderDetailsView extends ResponseCallback {
    void showOrderDetails(OrderDetailsResp.DataBean dataBean);
    void showOrderDetailsLoading();
    void hideOrderDetailsLoading();
}
