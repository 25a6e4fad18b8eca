/*
 * Pages through the user's messages from the server and hands each page to the MUserMessage view.
 * getUserMessage builds a QueryOrderReq carrying PAGE_COUNT and the caller's start value, sends it
 * through the application's Retrofit service, and routes the outcome back to mUserMessage. The
 * HTTP check and response check come from PBase, and the view is told whether the page was the
 * first one.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MUserMessage;
import com.brisarel.appstream.pojo.req.QueryOrderReq;
import com.brisarel.appstream.pojo.resp.UserMessageResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PUserMessage extends PBase {

    private Context context;
    private BaseApplication baseApplication;
    private MUserMessage mUserMessage;

    /**
     * Page size written into every request's cnt field.
     */
    public final int PAGE_COUNT = 10;

    public PUserMessage(BaseActivity context, MUserMessage mUserMessage) {
        this.context = context;
        baseApplication = context.getBaseApplication();
        this.mUserMessage = mUserMessage;
    }

    public void getUserMessage(final long start){

        // buildUserReq from PBase produces the base request; only its data part is filled in here.
        QueryOrderReq req = buildUserReq(context, QueryOrderReq.class);

        QueryOrderReq.DataBean dataBean = new QueryOrderReq.DataBean();
        dataBean.setCnt(PAGE_COUNT);
        dataBean.setStart(start);
        req.setData(dataBean);

        baseApplication.getRsBase().getUserMessage(req).enqueue(new Callback<UserMessageResp>() {
            @Override
            public void onResponse(Call<UserMessageResp> call, Response<UserMessageResp> response) {
                // When PBase's HTTP check rejects the response, processing stops here and the body
                // is never read.
                if(!handleHttpResp(response,mUserMessage)){
                    return ;
                }

                UserMessageResp userMessageResp = response.body();

                checkResp(userMessageResp,mUserMessage,baseApplication,true);

                // The second argument is true only for start 0, so a call with start 0 passes true
                // and one with start 10 passes false.
                mUserMessage.onGetUserMessage(userMessageResp,start == 0);
            }

            @Override
            public void onFailure(Call<UserMessageResp> call, Throwable t) {
                // Transport failures, such as no network or an exception, reach the view only as
                // onNetCrashed.
                mUserMessage.onNetCrashed();
            }
        });
    }
}
