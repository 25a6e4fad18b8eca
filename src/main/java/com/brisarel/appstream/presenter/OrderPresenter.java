/*
 * Loads pages of the user's order messages for an OrderListView. queryOrders and
 * queryRechargeOrders both send a start offset and a count to different endpoints and, once the
 * response is approved, pass its order messages to showOrderMessages. The flag they pass with the
 * messages is true only when offset is 0. The two methods differ in how the request's user fields
 * are filled and in whether a null list reaches the view.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.QueryOrderReq;
import com.brisarel.appstream.pojo.resp.QueryOrderResp;
import com.brisarel.appstream.view.OrderListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPresenter extends ResponseHelper {
    private BaseApplication application;
    private OrderListView view;
    private Context context;

    /**
     * The activity must implement OrderListView. It is also the Context passed to getUid,
     * getToken2, getLangCode and newUserInfoReq.
     */
    public OrderPresenter(BaseActivity activity) {
        this.application = activity.getBaseApplication();
        this.view = (OrderListView) activity;
        this.context = activity;
    }

    /**
     * offset is final because the anonymous callback reads it after this method returns. offset
     * goes into the request's start field and limit into its cnt field.
     */
    public void queryOrders(final long offset, int limit) {
        // The user fields are set one by one from getUid, getToken2 and getLangCode, not through
        // newUserInfoReq.
        QueryOrderReq r = new QueryOrderReq();
        r.setId(getUid(context));
        r.setToken(getToken2(context));
        r.setLangcode(getLangCode(context));

        QueryOrderReq.DataBean d = new QueryOrderReq.DataBean();
        d.setStart(offset);
        d.setCnt(limit);
        r.setData(d);

        application.getApiService()
                .listOrders(r)
                .enqueue(new Callback<QueryOrderResp>() {
                    @Override
                    public void onResponse(Call<QueryOrderResp> call, Response<QueryOrderResp> response) {
                        if (!handleCallResult(response, view)) return;

                        QueryOrderResp resp = response.body();
                        if (!checkResponseWithData(resp, view, application, true)) {
                            return;
                        }

                        // A null order list ends handling here without any view call.
                        if (resp.getData().getOrdermsg() != null) {
                            // offset == 0 marks the first page; for example offset 0 passes true
                            // and offset 20 passes false.
                            view.showOrderMessages(resp.getData().getOrdermsg(), offset == 0);
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryOrderResp> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Same paging as queryOrders, but against the paged endpoint with the request built by
     * newUserInfoReq.
     */
    public void queryRechargeOrders(final long offset, int limit) {
        QueryOrderReq req = newUserInfoReq(context, QueryOrderReq.class);
        QueryOrderReq.DataBean d = new QueryOrderReq.DataBean();
        d.setStart(offset);
        d.setCnt(limit);
        req.setData(d);

        // The response is checked the same way as in queryOrders, including the offset == 0 flag.
        application.getApiService()
                .queryOrder(req)
                .enqueue(new Callback<QueryOrderResp>() {
                    @Override
                    public void onResponse(Call<QueryOrderResp> call, Response<QueryOrderResp> response) {
                        if (!handleCallResult(response, view)) {
                            return;
                        }

                        QueryOrderResp resp = response.body();
                        if (!checkResponseWithData(resp, view, application, true)) {
                            return;
                        }

                        // Unlike queryOrders, the order list is passed on even when it is null.
                        view.showOrderMessages(resp.getData().getOrdermsg(), offset == 0);
                    }

                    @Override
                    public void onFailure(Call<QueryOrderResp> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }
}
