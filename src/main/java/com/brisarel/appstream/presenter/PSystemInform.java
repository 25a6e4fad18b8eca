/*
 * Loads system notifications one page at a time and hands each page to an MSystemInform view,
 * which is supplied separately from the activity. The caller passes the offset to start from, and
 * each request asks for PAGE_COUNT entries. When start is 0, the page is flagged to the view as
 * the first one. A network failure is reported without delivering a page.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MSystemInform;
import com.brisarel.appstream.pojo.req.QueryOrderReq;
import com.brisarel.appstream.pojo.resp.SystemInformResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PSystemInform extends PBase {

    private BaseApplication baseApplication;
    private MSystemInform mSystemInform;
    private Context context;

    public PSystemInform(BaseActivity context, MSystemInform mSystemInform) {
        this.context = context;
        this.baseApplication = context.getBaseApplication();
        this.mSystemInform = mSystemInform;
    }

    /**
     * Page size, sent as cnt on every request.
     */
    public final int PAGE_COUNT = 10;

    /**
     * start is final because the callback compares it with 0 to tell the view whether this is the
     * first page.
     */
    public void getSystemInform(final long start) {
        QueryOrderReq queryOrderReq = buildUserReq(context, QueryOrderReq.class);
        QueryOrderReq.DataBean dataBean = new QueryOrderReq.DataBean();
        dataBean.setCnt(PAGE_COUNT);
        dataBean.setStart(start);
        queryOrderReq.setData(dataBean);

        // buildUserReq supplies the user fields; only count and start are set in the data bean.
        baseApplication.getRsBase().getSystemInform(queryOrderReq).enqueue(new Callback<SystemInformResp>() {
            @Override
            public void onResponse(Call<SystemInformResp> call, Response<SystemInformResp> response) {
                if (!handleHttpResp(response, mSystemInform)) return;
                SystemInformResp systemInformResp = response.body();
                // An error code still goes to the view, which ends its indicators on it.
                if (!checkResp(systemInformResp, mSystemInform, baseApplication, true)
                        && (systemInformResp == null || systemInformResp.getCode() == null || systemInformResp.getCode() == 0)) return;
                // The second argument is true only when start was 0. For example, start 10 gives
                // false.
                mSystemInform.onGetSystemInform(systemInformResp, start == 0);
            }

            @Override
            public void onFailure(Call<SystemInformResp> call, Throwable t) {
                // A network failure is reported without calling onGetSystemInform.
                mSystemInform.onNetCrashed();
            }
        });
    }
}
