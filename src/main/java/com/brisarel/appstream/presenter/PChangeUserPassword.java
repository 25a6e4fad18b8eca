/*
 * Sends a password change for the current user and reports the result on the calling screen. The
 * constructor takes one context that has to be both a BaseActivity, which supplies the application
 * and its service, and an MBase view. changePassword builds a user request through buildUserReq,
 * puts both passwords into it after MD5Util.MD5, and enqueues it. The result arrives later in the
 * Retrofit callback.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.pojo.req.ChangePasswordReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.MD5Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PChangeUserPassword extends PBase {

    private Context context;
    private BaseApplication baseApplication;
    private MBase mBase;


    public PChangeUserPassword(Context context) {
        this.context = context;
        // Both casts throw ClassCastException if the context is not a BaseActivity that also
        // implements MBase.
        this.baseApplication = ((BaseActivity) context).getBaseApplication();
        this.mBase = (MBase) context;
    }

    public void changePassword(String origPasswd, String newPasswd) {
        ChangePasswordReq changePasswordReq = buildUserReq(context, ChangePasswordReq.class);
        ChangePasswordReq.DataBean dataBean = new ChangePasswordReq.DataBean();
        dataBean.setOrigpasswd(MD5Util.MD5(origPasswd));
        dataBean.setNewpasswd(MD5Util.MD5(newPasswd));
        changePasswordReq.setData(dataBean);
        baseApplication.getRsBase().changePassword(changePasswordReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                // The HTTP check runs first, then the body check, which accepts a reply with no
                // data payload because only the result code matters here. Only when both pass does
                // the screen show editSuccess and close itself.
                if (!handleHttpResp(response, mBase))
                    return;
                BaseRespPojo baseRespPojo = response.body();
                if (!checkRespAllowNullData(baseRespPojo, mBase, baseApplication, true))
                    return;
                mBase.toastMSG(context.getString(R.string.editSuccess));
                mBase.finishActivity();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mBase.onNetCrashed();
            }
        });
    }
}
