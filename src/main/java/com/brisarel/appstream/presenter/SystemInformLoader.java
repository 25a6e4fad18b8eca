/*
 * Loads system notices in pages of pageSize items, starting from an offset the caller passes in,
 * and hands each page to the SystemInformView. The second argument of showSystemInform tells the
 * view whether this is the first page.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.QueryOrderReq;
import com.brisarel.appstream.pojo.resp.SystemInformResp;
import com.brisarel.appstream.view.SystemInformView;

public class SystemInformLoader extends ResponseHelper {

    private BaseApplication app;
    private SystemInformView view;

    /**
     * Every request asks for 10 items, and the caller passes each next start, e.g. 0, then 10,
     * then 20.
     */
    public final int pageSize = 10;

    private Context context;

    public SystemInformLoader(BaseActivity activity, SystemInformView view) {
        this.context = activity;
        app = activity.getBaseApplication();
        this.view = view;
    }

    public void loadMessages(final long start) {

        final QueryOrderReq queryOrderReq = newUserInfoReq(context,QueryOrderReq.class);
        QueryOrderReq.DataBean dataBean = new QueryOrderReq.DataBean();
        dataBean.setCnt(pageSize);
        dataBean.setStart(start);
        queryOrderReq.setData(dataBean);

        app.getApiService().getSystemInform(queryOrderReq)
                .enqueue(new retrofit2.Callback<SystemInformResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<SystemInformResp> call,
                                  retrofit2.Response<SystemInformResp> result) {
                        if (!handleCallResult(result,view)) return;

                        SystemInformResp systemInformResp = result.body();

                        // An error code still goes to the view, which ends its indicators on it.
                        if (!checkResponseWithData(systemInformResp,view,app,true)
                                && (systemInformResp == null || systemInformResp.getCode() == null || systemInformResp.getCode() == 0)) return;
                        // Trace: a failed check with a null body or code 0 returns, while a failed
                        // check with code 5 still reaches showSystemInform. A start of 0 passes
                        // true, and a start of 10 passes false.
                        view.showSystemInform(systemInformResp,start == 0);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<SystemInformResp> call,
                                  Throwable t) {
                        // A network failure gives onEmptyResult, and no page is shown.
                        view.onEmptyResult();
                    }
                });
    }
}
