/*
 * Single MBase callback that delivers unwrapped order messages together with a flag for bottom
 * visibility.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.pojo.resp.QueryOrderResp;

import java.util.List;

public interface MMyOrder extends MBase {

    void onGetOrderList(List<QueryOrderResp.DataBean.OrdermsgBean> ordersMsg, boolean isBottomVisibility);

}
