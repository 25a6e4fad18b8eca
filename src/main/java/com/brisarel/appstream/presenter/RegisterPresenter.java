/*
 * Registers an account. It builds a LoginRegisterReq with the MD5 of the password, the device
 * language code and the account auth type, then posts it asynchronously. The outcome is reported
 * to the activity through its NotifyView methods.
 */
package com.brisarel.appstream.presenter;

import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.LoginRegisterReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.Md5Utils;
import com.brisarel.appstream.view.NotifyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter extends ResponseHelper {
    private NotifyView view;
    private BaseApplication application;

    /**
     * The activity must implement NotifyView, or this cast throws ClassCastException.
     */
    public RegisterPresenter(BaseActivity activity) {
        this.application = activity.getBaseApplication();
        view = (NotifyView) activity;
    }

    public void register(String userName, String passwd) {
        LoginRegisterReq request = new LoginRegisterReq();
        request.setUserName(userName);
        // Only the MD5 hex digest leaves the device; the plain password is never sent.
        request.setPasswd(Md5Utils.md5Hex(passwd));
        request.setLangcode(getLangCode(application.getApplicationContext()));
        request.setAuthType(HttpArgs.AUTH_TYPE_ACCOUNT);
        application.getApiService().register(request).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> result) {
                // Two checks gate success: first the HTTP-level result, then the body's own
                // status. onNotifyRead runs only when both pass.
                if (!handleCallResult(result, view)) return;
                BaseRespPojo resonseBody = result.body();
                if (!checkResponseWithData(resonseBody, view, application, true)) return;
                view.onNotifyRead();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable throwable) {
                // Network or conversion failures end in onEmptyResult.
                view.onEmptyResult();
            }
        });
    }
}
