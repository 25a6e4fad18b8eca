/*
 * Fetches the current user's mobile list from the server, stores it in the logged-in session's
 * user info and then hands it to a MobileListView. fetchMobileInfo enqueues one asynchronous
 * request built by buildUserInfoReq. On success the session copy is updated before the view is
 * called, and a transport failure only calls onEmptyResult.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.resp.MobileInfoResp;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.view.MobileListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileInfoPresenter extends ResponseHelper {
    private BaseApplication application;
    private Context context;
    private MobileListView view;

    /**
     * This constructor is for callers that are not a BaseActivity. The view is passed separately,
     * and the application object comes from casting the application context, which must therefore
     * be a BaseApplication.
     */
    public MobileInfoPresenter(Context c, MobileListView view) {
        this.context = c;
        this.view = view;
        this.application = (BaseApplication) c.getApplicationContext();
    }

    /**
     * Activity form: the activity must implement MobileListView, and it also serves as the Context
     * for the request.
     */
    public MobileInfoPresenter(BaseActivity activity) {
        this.context = activity;
        this.application = activity.getBaseApplication();
        this.view = (MobileListView) activity;
    }

    public void fetchMobileInfo() {
        application.getApiService()
                .getUserMobileInfo(
                        buildUserInfoReq(context)
                )
                .enqueue(new Callback<MobileInfoResp>() {
                    @Override
                    public void onResponse(Call<MobileInfoResp> call, Response<MobileInfoResp> response) {
                        if (!handleCallResult(response, view)) {
                            return;
                        }

                        MobileInfoResp resp = response.body();
                        if (checkResponseWithData(resp, view, application, true)) {
                            try {
                                // The session cache is written first. If no user is logged in, the
                                // exception is only printed and the view below is still updated
                                // with the same list.
                                SessionManager.getUserInfo().getData().setMobile(DataUtils.nullToEmptyList(resp.getData().getMobile()));
                            } catch (SessionManager.NotLoggedInException e) {
                                e.printStackTrace();
                            }

                            // The list goes through nullToEmptyList here as well, so the view
                            // receives the same normalized value that was stored in the session.
                            view.showMobileList(DataUtils.nullToEmptyList(resp.getData().getMobile()));
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileInfoResp> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }
}
