/*
 * Submits a password reset for a phone number and reports the outcome to the hosting screen. It
 * builds a FindPasswordReq, sends it asynchronously through the application's API service, and
 * turns the response into toasts, messages or an empty-result signal on the screen's
 * ResponseCallback.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.FindPasswordReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.Md5Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordPresenter extends ResponseHelper {

    private Context context;
    private BaseApplication application;
    private ResponseCallback view;

    /**
     * The context must be a BaseActivity that also implements ResponseCallback, or these casts
     * throw ClassCastException.
     */
    public ResetPasswordPresenter(Context context) {
        this.context = context;
        this.application = ((BaseActivity) context).getBaseApplication();
        this.view = (ResponseCallback) context;
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phone, String code, String password) {
        FindPasswordReq data = new FindPasswordReq();
        data.setApp(0);
        data.setLangcode(getLangCode(context));
        // The new password and the verification code are both sent as MD5 hex digests rather than
        // as typed.
        data.setNewpasswd(Md5Utils.md5Hex(password));
        data.setPhonenum(phone);
        data.setVerifycode(Md5Utils.md5Hex(code));
        application.getApiService().findPassword(data).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                // When handleCallResult returns false, this callback does nothing more.
                if (!handleCallResult(response, view)) {
                    return;
                }
                BaseRespPojo body = response.body();
                // A body code of 0 means success; any other code shows the server's message
                // instead.
                if (body.getCode() == 0) {
                    view.showToast(context.getString(R.string.editSuccess));
                    view.hideLoading();
                } else {
                    view.showMessage(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                // A network or conversion failure is shown as an empty result.
                view.onEmptyResult();
            }
        });
    }
}
