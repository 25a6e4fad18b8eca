/*
 * MBase callbacks that deliver an order's DataBean details and argument-less cancel and paid
 * outcomes.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.OrderDetailsResp;

public interface MOrder extends MBase {


    void onGetOrderDetails(OrderDetailsResp.DataBean orderDetails);

    void onOrderCanceled();

    void onOrderPaid();
}
