package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.QueryOrderReq;
import com.brisarel.appstream.pojo.resp.UserMessageResp;
import com.brisarel.appstream.view.UserMessageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through the user's messages, pageSize at a time, like SystemInformLoader does for system
 * notices.
 */
public class MessagePresenter extends ResponseHelper {

    private BaseApplication app;
    private UserMessageView view;

    public final int pageSize = 10;

    private Context context;

    public MessagePresenter(BaseActivity activity, UserMessageView view) {
        this.context = activity;
        app = activity.getBaseApplication();
        this.view = view;
    }

    /**
     * Loads one page starting after the message id start; 0 loads the first page, which the view
     * is told replaces the list.
     */
    public void loadMessages(final long start) {
        QueryOrderReq req = newUserInfoReq(context, QueryOrderReq.class);
        QueryOrderReq.DataBean dataBean = new QueryOrderReq.DataBean();
        dataBean.setCnt(pageSize);
        dataBean.setStart(start);
        req.setData(dataBean);

        app.getApiService().getUserMessage(req).enqueue(new Callback<UserMessageResp>() {
            @Override
            public void onResponse(Call<UserMessageResp> call, Response<UserMessageResp> result) {
                if (!handleCallResult(result, view)) return;

                UserMessageResp resp = result.body();

                // The view gets the body whatever the check says, save one without a code or with
                // code 0 and no data; it reads the code itself.
                if (!checkResponseWithData(resp, view, app, true)
                        && (resp == null || resp.getCode() == null || resp.getCode() == 0)) return;
                view.showUserMessages(resp, start == 0);
            }

            @Override
            public void onFailure(Call<UserMessageResp> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }
}
