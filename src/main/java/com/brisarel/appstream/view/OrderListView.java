/*
 * View callback that receives a list of order message beans together with a boolean reset flag
 * chosen by the caller.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.pojo.resp.QueryOrderResp;

import java.util.List;

public interface OrderListView extends ResponseCallback {
    void showOrderMessages(List<QueryOrderResp.DataBean.OrdermsgBean> list, boolean reset);
}
