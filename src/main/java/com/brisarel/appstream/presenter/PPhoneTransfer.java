package com.brisarel.appstream.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MPhoneTransfer;
import com.brisarel.appstream.pojo.Transfer;
import com.brisarel.appstream.pojo.req.PhoneActionReq;
import com.brisarel.appstream.pojo.req.PhoneThreekeysReq;
import com.brisarel.appstream.pojo.req.PhoneTransferReq;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.GetSpaceInfoResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.transferBody.TCMDLine;
import com.brisarel.appstream.pojo.transferBody.TClearAPPData;
import com.brisarel.appstream.pojo.transferBody.TInputStatus;
import com.brisarel.appstream.pojo.transferBody.TSyncClipboard;
import com.brisarel.appstream.utils.JSONParseUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PPhoneTransfer extends PBase {
    private BaseApplication baseApplication;
    private MPhoneTransfer mPhoneTransfer;
    private Context context;

    public PPhoneTransfer(BaseActivity context, MPhoneTransfer mPhoneTransfer) {
        this.context = context;
        this.baseApplication = context.getBaseApplication();
        this.mPhoneTransfer = mPhoneTransfer;
    }

    public void getSpaceInfo(String ip, Long mobileId) {
        Transfer transfer = new Transfer();
        transfer.setProto(WebSocketArgs.PROTOCOL_GET_SPACE_INFO);
        PhoneTransferReq req = buildTransfer(context, mobileId, transfer);
        baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(ip), req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (handleHttpResp(response, mPhoneTransfer)) {
                    String resp = response.body();
                    try {
                        GetSpaceInfoResp getSpaceInfoResp = JSONParseUtils.parseObject(resp, GetSpaceInfoResp.class);
                        if (checkResp(getSpaceInfoResp, mPhoneTransfer, baseApplication, true)) {
                            mPhoneTransfer.onGetSpaceInfo(getSpaceInfoResp.getData().getData().getFreeSpace(), getSpaceInfoResp.getData().getData().getTotalSpace());
                        }
                    } catch (JSONParseUtils.JSONParseException e) {
                        e.printStackTrace();
                        mPhoneTransfer.onNetCrashed();
                    }
                } else {
                    mPhoneTransfer.onNetCrashed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mPhoneTransfer.onNetCrashed();
            }
        });
    }

    public void syncClipboard(Long mobileId, String ip, String data) {
        TSyncClipboard req = new TSyncClipboard();
        TSyncClipboard.DataBean dataBean = new TSyncClipboard.DataBean();
        dataBean.setClipboard(data);
        req.setData(dataBean);
        PhoneTransferReq phoneTransferReq = buildTransfer(context, mobileId, req);
        baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(ip), phoneTransferReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void pushThreekeys(Long mobileId, int code) {
        PhoneThreekeysReq phoneThreekeysReq = new PhoneThreekeysReq(mobileId, code);
        baseApplication.getRsBase().pushThreekeys(getToken(context), getUID(context), phoneThreekeysReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {

            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {

            }
        });
    }

    public void executeCMD(Long mobileId, String ip, String cmd) {
        TCMDLine req = new TCMDLine();
        TCMDLine.DataBean dataBean = new TCMDLine.DataBean();
        dataBean.setCmd(cmd);
        dataBean.setSu(1);
        req.setData(dataBean);
        PhoneTransferReq phoneTransferReq = buildTransfer(context, mobileId, req);
        baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(ip), phoneTransferReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void clearAPPData(Long mobileId, String ip, List<APPListResp.DataBean.ApplistBean> items) {
        TClearAPPData req = new TClearAPPData();
        TClearAPPData.DataBean dataBean = new TClearAPPData.DataBean();
        List<String> apps = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            APPListResp.DataBean.ApplistBean applistBean = items.get(i);
            apps.add(applistBean.getPkgname());
        }
        dataBean.setApps(apps);
        req.setData(dataBean);
        PhoneTransferReq phoneTransferReq = buildTransfer(context, mobileId, req);
        baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(ip), phoneTransferReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (handleHttpResp(response, mPhoneTransfer)) {
                    try {
                        BaseRespPojo baseRespPojo = JSONParseUtils.parseObject(response.body(), BaseRespPojo.class);
                        if (checkRespAllowNullData(baseRespPojo, mPhoneTransfer, baseApplication, true)) {
                            mPhoneTransfer.finishActivity();
                        }
                    } catch (JSONParseUtils.JSONParseException e) {
                        e.printStackTrace();
                        mPhoneTransfer.onNetCrashed();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mPhoneTransfer.onNetCrashed();
            }
        });
    }

    public void clearAPPData(List<MobileBean> mobileBeans, List<APPListResp.DataBean.ApplistBean> items) {
        List<String> apps = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            APPListResp.DataBean.ApplistBean applistBean = items.get(i);
            apps.add(applistBean.getPkgname());
        }
        for (int i = 0; i < mobileBeans.size(); i++) {
            TClearAPPData transfer = new TClearAPPData();
            TClearAPPData.DataBean dataBean = new TClearAPPData.DataBean();
            dataBean.setApps(apps);
            transfer.setData(dataBean);
            MobileBean mobileBean = mobileBeans.get(i);
            if (TextUtils.isEmpty(mobileBean.getIP())) {
                continue;
            }
            PhoneTransferReq phoneTransferReq = buildTransfer(context, mobileBean.getMobileId(), transfer);
            baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(mobileBean.getIP()), phoneTransferReq).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (handleHttpResp(response, mPhoneTransfer)) {
                        try {
                            BaseRespPojo baseRespPojo = JSONParseUtils.parseObject(response.body(), BaseRespPojo.class);
                            if (checkRespAllowNullData(baseRespPojo, mPhoneTransfer, baseApplication, true)) {
                                mPhoneTransfer.onAPPDataCleaned();
                            }
                        } catch (JSONParseUtils.JSONParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    mPhoneTransfer.onNetCrashed();
                }
            });
        }
    }

    //文本框输入
    public void sendInputStr(long mobileId, String ip, String inputStr) {
        TInputStatus tInputStatus = new TInputStatus();
        TInputStatus.DataBean dataBean = new TInputStatus.DataBean();
        dataBean.setInput(inputStr);
        tInputStatus.setData(dataBean);
        PhoneTransferReq phoneTransferReq = buildTransfer(context, mobileId, tInputStatus);
        baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(ip), phoneTransferReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void hideInputMethod(long deviceId, String ip) {
        TInputStatus tInputStatus = new TInputStatus();
        TInputStatus.DataBean dataBean = new TInputStatus.DataBean();
        dataBean.setHideIM(true);
        tInputStatus.setData(dataBean);
        PhoneTransferReq phoneTransferReq = buildTransfer(context, deviceId, tInputStatus);
        baseApplication.getRsBase().transfer(HttpArgs.getTransferUrl(ip), phoneTransferReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void deviceActive(long deviceId) {
        PhoneActionReq phoneActionReq = new PhoneActionReq();
        phoneActionReq.setPhoneID(deviceId);
        phoneActionReq.setAction(0);
        baseApplication.getRsBase().deviceActive(getToken(context), getUID(context), phoneActionReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {

            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {

            }
        });
    }

}
