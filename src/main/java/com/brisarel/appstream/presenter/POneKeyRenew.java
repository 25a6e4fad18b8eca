package com.brisarel.appstream.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MOneKeyRenew;
import com.brisarel.appstream.pojo.req.RenewMobileReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class POneKeyRenew extends PBase {
    private MOneKeyRenew mOneKeyRenew;
    private BaseActivity baseActivity;
    private BaseApplication baseApplication;
    private String randomInfo;

    public POneKeyRenew(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.baseApplication = baseActivity.getBaseApplication();
        this.mOneKeyRenew = (MOneKeyRenew) baseActivity;
    }

    public void getRandomMobileInfo(String region) {
        String baseUrl = "https://" + region + ":8086/v1/cloud-phone/phones/get-rand-prop";
        baseApplication.getRsBase()
                .getNewMobileID(baseUrl, getToken(baseActivity), getUID(baseActivity))
                .enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                        if (!handleHttpResp(response, mOneKeyRenew)) {
                            return;
                        }
                        BaseRespPojo baseResp = response.body();
                        if (checkResp(baseResp, mOneKeyRenew, baseApplication, true)) {
                            randomInfo = baseResp.getData().toString();

                            mOneKeyRenew.onGetRandomMobileInfo(JSON.parseObject(randomInfo, LinkedHashMap.class, Feature.OrderedField));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                        mOneKeyRenew.onNetCrashed();
                        mOneKeyRenew.finishActivity();
                    }
                });
    }

    public void renewMobile(Long mobileId) {
        RenewMobileReq renewMobileReq = new RenewMobileReq();
        renewMobileReq.setPhone_id(mobileId);
        renewMobileReq.setProperty(this.randomInfo);
        baseApplication.getRsBase().renewMobileInfo2(getToken(baseActivity), getUID(baseActivity), renewMobileReq)
                .enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                        if (!handleHttpResp(response, mOneKeyRenew)) {
                            return;
                        }
                        BaseRespPojo baseResp = response.body();
                        if (checkRespAllowNullData(baseResp, mOneKeyRenew, baseApplication, true)) {
                            mOneKeyRenew.toastMSG(baseResp.getMsg());
                            mOneKeyRenew.onOneKeyRenew();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                        mOneKeyRenew.onNetCrashed();
                    }
                });
    }
}
