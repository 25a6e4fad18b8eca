/*
 * Resets a forgotten password by sending the phone number together with MD5 hashes of the
 * verification code and the new password. On success it toasts and closes the activity; otherwise
 * it shows the server's message.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.pojo.req.FindPasswordReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.MD5Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PFindPassword extends PBase {

    private Context context;
    private BaseApplication baseApplication;
    private MBase mBase;

    /**
     * The context must be a BaseActivity that also implements MBase, since it is cast to both.
     */
    public PFindPassword(Context context) {
        this.context = context;
        this.baseApplication = ((BaseActivity) context).getBaseApplication();
        this.mBase = (MBase) context;
    }

    public void findPassword(String phoneNum, String verifyCode, String newPassword) {

        FindPasswordReq findPasswordReq = new FindPasswordReq();

        findPasswordReq.setApp(0);
        findPasswordReq.setLangcode(getLangCode(context));
        // Both secrets are hashed on the device with MD5Util before sending; the phone number is
        // sent as entered.
        findPasswordReq.setNewpasswd(MD5Util.MD5(newPassword));
        findPasswordReq.setPhonenum(phoneNum);
        findPasswordReq.setVerifycode(MD5Util.MD5(verifyCode));

        baseApplication.getRsBase().findPassword(findPasswordReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {

                if (!handleHttpResp(response, mBase)) {

                    return;
                }

                BaseRespPojo baseRespPojo = response.body();

                // A code of 0 means success. Any other code shows the server's msg text and leaves
                // the screen open.
                if (baseRespPojo.getCode() == 0) {

                    mBase.toastMSG(context.getString(R.string.editSuccess));
                    mBase.finishActivity();

                } else {
                    mBase.toastMSG(baseRespPojo.getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                // Transport failures go to onNetCrashed instead of a toast.
                mBase.onNetCrashed();

            }
        });


    }


}
