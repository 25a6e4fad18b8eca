/*
 * Logs a user in. login builds a LoginRegisterReq and enqueues it. On a valid response it stores
 * the token and user id in shared preferences, tells the ActionView the action is done, then
 * reports the device brand and model through sendPhoneInfo. Failures end at the view through
 * handleCallResult, checkResponseWithData, a data-error message or onEmptyResult.
 */
package com.brisarel.appstream.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.LoginRegisterReq;
import com.brisarel.appstream.pojo.req.PhoneInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.LoginResp;
import com.brisarel.appstream.utils.Md5Utils;
import com.brisarel.appstream.view.ActionView;

public class LoginPresenter extends ResponseHelper {

    //=================================================================================================================
    private Activity activity;
    private BaseApplication app;
    private ActionView view;

    //=================================================================================================================
    public LoginPresenter(BaseActivity activity) {
        this.app = activity.getBaseApplication();
        // The activity must also implement ActionView, or this cast throws a ClassCastException.
        this.view = (ActionView) activity;
        this.activity = activity;
    }

    //=================================================================================================================
    private void sendPhoneInfo() {
        PhoneInfoReq req = new PhoneInfoReq();
        // The reported model string is the brand and the model joined by two hyphens.
        req.setModel(Build.BRAND + "--" + Build.MODEL);

        // The token and uid come from the helper's getters on the activity. Both the success and
        // failure callbacks are empty, so the outcome of this report is ignored.
        app.getApiService().reportUserLogin(getToken2(activity), getUid(activity), req)
                .enqueue(new retrofit2.Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                    }
                });
    }

    //=================================================================================================================
    public retrofit2.Call login(int authType, String userName, String password) {
        // Returns the already enqueued call, which the caller can keep or cancel; the login result
        // itself arrives only through the view.
        LoginRegisterReq req = new LoginRegisterReq();
        req.setAuthType(authType);
        req.setUserName(userName);
        req.setLangcode(getLangCode(activity));
        // A null password leaves passwd unset, and any auth type other than 1 or 2 sends the
        // password unchanged.
        if (password != null) {
            // Auth types 1 and 2 send the hashed password
            if (authType == 1 || authType == 2) {
                req.setPasswd(Md5Utils.md5Hex(password));
            } else {
                req.setPasswd(password);
            }
        }
        retrofit2.Call<LoginResp> call = app.getApiService().login(req);
        call.enqueue(new retrofit2.Callback<LoginResp>() {
            @Override
            public void onResponse(retrofit2.Call<LoginResp> call, retrofit2.Response<LoginResp> result) {
                if (!handleCallResult(result, view))
                    return;

                LoginResp resp = result.body();
                if (!checkResponseWithData(resp, view, app, true))
                    return;
                // Both the token and the id must be non-null; otherwise nothing is saved and a
                // data-error message is shown instead.
                if (resp.getData().getToken() != null && resp.getData().getId() != null) {
                    SharedPreferences.Editor editor = getEditor(activity);
                    editor.putString("token", resp.getData().getToken());
                    editor.putLong("uid", resp.getData().getId());
                    // commit writes synchronously, so the credentials are stored before
                    // onActionDone is called and before sendPhoneInfo runs.
                    editor.commit();

                    view.onActionDone();

                    sendPhoneInfo();
                } else {
                    view.showMessage(activity.getString(R.string.dataError));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LoginResp> call, Throwable t) {
                view.onEmptyResult();
            }
        });
        return call;
    }
}
