package com.brisarel.appstream.presenter;

import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MRegister;
import com.brisarel.appstream.pojo.req.LoginRegisterReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.MD5Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PRegister extends PBase {
    private MRegister mRegister;
    private BaseApplication baseApplication;

    public PRegister(BaseActivity baseActivity) {
        this.baseApplication = baseActivity.getBaseApplication();
        this.mRegister = (MRegister) baseActivity;
    }

    public void regist(String account, String password) {
        LoginRegisterReq loginRegisterReq = new LoginRegisterReq();
        loginRegisterReq.setUserName(account);
        loginRegisterReq.setPasswd(MD5Util.MD5(password));
        loginRegisterReq.setLangcode(getLangCode(baseApplication.getApplicationContext()));
        loginRegisterReq.setAuthType(HttpArgs.AUTH_TYPE_ACCOUNT);
        baseApplication.getRsBase().register(loginRegisterReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mRegister)) {
                    return;
                }
                BaseRespPojo baseResp = response.body();
                if (!checkResp(baseResp, mRegister, baseApplication, true)) {
                    return;
                }
                mRegister.onRegisterSuccess();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mRegister.onNetCrashed();
            }
        });
    }

}
