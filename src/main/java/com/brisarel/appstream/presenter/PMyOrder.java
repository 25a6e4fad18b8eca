/*
 * Loads pages of the user's orders for an MMyOrder view, from either the ordinary order list or
 * the charging-order list. Both methods send a start ID and a count. On success they pass the
 * order list plus a flag that is true only when lastOrderID is 0, so the view can tell a first
 * page from a following one.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MMyOrder;
import com.brisarel.appstream.pojo.req.QueryOrderReq;
import com.brisarel.appstream.pojo.resp.QueryOrderResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PMyOrder extends PBase {
    private BaseApplication baseApplication;
    private MMyOrder mMyOrder;
    private Context context;

    /**
     * The activity must implement MMyOrder, or the cast throws ClassCastException.
     */
    public PMyOrder(BaseActivity baseActivity) {
        baseApplication=baseActivity.getBaseApplication();
        mMyOrder= (MMyOrder) baseActivity;
        context=baseActivity;
    }

    /**
     * Example: getMyOrders(0, 20) asks for 20 orders from start 0 and calls onGetOrderList with
     * true, while getMyOrders(512, 20) continues from order 512 and passes false.
     */
    public void getMyOrders(long lastOrderID,int dataCnt){
        QueryOrderReq queryOrderReq=buildUserReq(context,QueryOrderReq.class);
        QueryOrderReq.DataBean dataBean=new QueryOrderReq.DataBean();
        dataBean.setStart(lastOrderID);
        dataBean.setCnt(dataCnt);
        queryOrderReq.setData(dataBean);
        baseApplication.getRsBase().queryOrder(queryOrderReq).enqueue(new Callback<QueryOrderResp>() {
            @Override
            public void onResponse(Call<QueryOrderResp> call, Response<QueryOrderResp> response) {
                if (!handleHttpResp(response,mMyOrder)){
                    return;
                }
                QueryOrderResp queryOrderResp=response.body();
                if (!checkResp(queryOrderResp,mMyOrder,baseApplication,true)){
                    return;
                }
                mMyOrder.onGetOrderList(queryOrderResp.getData().getOrdermsg(),lastOrderID==0);
            }

            @Override
            public void onFailure(Call<QueryOrderResp> call, Throwable t) {
                // Network failures only call onNetCrashed; no page flag is sent.
                mMyOrder.onNetCrashed();
            }
        });
    }

    public void getMyChargingOrders(long lastOrderID,int dataCnt){
        // Here the envelope is filled field by field from getUID, getToken and getLangCode instead
        // of by buildUserReq; the data part is built the same way as above.
        QueryOrderReq queryOrderReq=new QueryOrderReq();
        queryOrderReq.setId(getUID(context));
        queryOrderReq.setToken(getToken(context));
        queryOrderReq.setLangcode(getLangCode(context));
        QueryOrderReq.DataBean dataBean=new QueryOrderReq.DataBean();
        dataBean.setStart(lastOrderID);
        dataBean.setCnt(dataCnt);
        queryOrderReq.setData(dataBean);
        baseApplication.getRsBase().queryChargingOrder(queryOrderReq).enqueue(new Callback<QueryOrderResp>() {
            @Override
            public void onResponse(Call<QueryOrderResp> call, Response<QueryOrderResp> response) {
                if (!handleHttpResp(response,mMyOrder)){
                    return;
                }
                QueryOrderResp queryOrderResp=response.body();
                if (!checkResp(queryOrderResp,mMyOrder,baseApplication,true)){
                    return;
                }
                // A reply without an order list produces no callback at all, so the view receives
                // nothing for that page.
                if (queryOrderResp.getData().getOrdermsg()!=null)
                mMyOrder.onGetOrderList(queryOrderResp.getData().getOrdermsg(),lastOrderID==0);
            }

            @Override
            public void onFailure(Call<QueryOrderResp> call, Throwable t) {
                mMyOrder.onNetCrashed();
            }
        });
    }

}
