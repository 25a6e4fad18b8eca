package com.brisarel.appstream.presenter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.ChangePasswordReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.Md5Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the signed-in user's password. Both passwords are sent as their MD5.
 */
public class PasswordPresenter extends ResponseHelper {
    private BaseActivity activity;
    private BaseApplication application;
    private ResponseCallback view;

    public PasswordPresenter(BaseActivity activity) {
        this.activity = activity;
        this.application = activity.getBaseApplication();
        this.view = (ResponseCallback) activity;
    }

    /**
     * On success the message is shown and the screen is closed through hideLoading.
     */
    public void changePassword(String oldPassword, String newPassword) {
        ChangePasswordReq req = newUserInfoReq(activity, ChangePasswordReq.class);
        ChangePasswordReq.DataBean data = new ChangePasswordReq.DataBean();
        data.setOrigpasswd(Md5Utils.md5Hex(oldPassword));
        data.setNewpasswd(Md5Utils.md5Hex(newPassword));
        req.setData(data);
        application.getApiService().changePassword(req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleCallResult(response, view)) return;
                if (!checkResponseOk(response.body(), view, application, true)) return;
                view.showMessage(activity.getString(R.string.editSuccess));
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }
}
