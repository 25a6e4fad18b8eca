package com.brisarel.appstream.presenter;

import android.text.TextUtils;

import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.pojo.Transfer;
import com.brisarel.appstream.pojo.req.PhoneActionReq;
import com.brisarel.appstream.pojo.req.PhoneThreekeysReq;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.GetSpaceInfoResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.transferBody.TCMDLine;
import com.brisarel.appstream.pojo.transferBody.TClearAPPData;
import com.brisarel.appstream.pojo.transferBody.TInputStatus;
import com.brisarel.appstream.pojo.transferBody.TSyncClipboard;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.view.SessionView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Actions sent to a running phone: the three navigation keys, shell commands, clipboard and text
 * input, app data clearing and the storage query. Most go through the phone agent's transfer
 * endpoint; fire-and-forget ones ignore the answer.
 */
public class PhoneActionPresenter extends ResponseHelper {
    private BaseActivity activity;
    private BaseApplication application;
    private SessionView view;

    public PhoneActionPresenter(BaseActivity activity, SessionView view) {
        this.activity = activity;
        this.application = activity.getBaseApplication();
        this.view = view;
    }

    /**
     * Asks the phone for its storage (transfer proto 1004); the view gets free and total bytes.
     */
    public void fetchSpaceInfo(String ip, Long mobileId) {
        Transfer transfer = new Transfer();
        transfer.setProto(WebSocketArgs.PROTOCOL_GET_SPACE_INFO);
        application.getApiService().transferPhone(ServerUrls.transferUrl(ip), buildPhoneTransferReq(activity, mobileId, transfer))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!handleCallResult(response, view)) return;
                        try {
                            GetSpaceInfoResp resp = DataUtils.parseObject(response.body(), GetSpaceInfoResp.class);
                            if (checkResponseWithData(resp, view, application, true)) {
                                view.updateSessionTime(resp.getData().getData().getFreeSpace(), resp.getData().getData().getTotalSpace());
                            }
                        } catch (DataUtils.DataException e) {
                            e.printStackTrace();
                            view.onEmptyResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * type 1 = back, 2 = home, 3 = recent apps.
     */
    public void sendThreeKeys(Long mobileId, int type) {
        application.getApiService().pushThreeKeys(getToken2(activity), getUid(activity), new PhoneThreekeysReq(mobileId, type))
                .enqueue(new IgnoredAnswer<BaseRespPojo>());
    }

    /**
     * Runs cmd as root on the phone.
     */
    public void sendCommand(Long mobileId, String ip, String cmd) {
        TCMDLine cmdLine = new TCMDLine();
        TCMDLine.DataBean data = new TCMDLine.DataBean();
        data.setCmd(cmd);
        data.setSu(1);
        cmdLine.setData(data);
        sendTransfer(mobileId, ip, cmdLine);
    }

    public void sendClipboard(Long mobileId, String ip, String text) {
        TSyncClipboard clipboard = new TSyncClipboard();
        TSyncClipboard.DataBean data = new TSyncClipboard.DataBean();
        data.setClipboard(text);
        clipboard.setData(data);
        sendTransfer(mobileId, ip, clipboard);
    }

    /**
     * Types text into the phone's focused input field.
     */
    public void sendInputStatus(Long mobileId, String ip, String text) {
        TInputStatus inputStatus = new TInputStatus();
        TInputStatus.DataBean data = new TInputStatus.DataBean();
        data.setInput(text);
        inputStatus.setData(data);
        sendTransfer(mobileId, ip, inputStatus);
    }

    public void hideInputMethod(Long mobileId, String ip) {
        TInputStatus inputStatus = new TInputStatus();
        TInputStatus.DataBean data = new TInputStatus.DataBean();
        data.setHideIM(true);
        inputStatus.setData(data);
        sendTransfer(mobileId, ip, inputStatus);
    }

    /**
     * Reports the phone as active (device operation action 0) once its stream shows.
     */
    public void resetPhone(Long mobileId) {
        PhoneActionReq req = new PhoneActionReq();
        req.setPhoneID(mobileId);
        req.setAction(0);
        application.getApiService().reportDeviceOperate(getToken2(activity), getUid(activity), req)
                .enqueue(new IgnoredAnswer<BaseRespPojo>());
    }

    /**
     * Clears the data of the given apps on one phone; hideSessionLoading reports success.
     */
    public void clearApps(Long mobileId, String ip, List<APPListResp.DataBean.ApplistBean> apps) {
        clearAppData(mobileId, ip, packageNames(apps));
    }

    /**
     * Same as clearApps for every phone that has an address; each success is reported.
     */
    public void clearAppsOnMobiles(List<MobileBean> mobiles, List<APPListResp.DataBean.ApplistBean> apps) {
        List<String> packages = packageNames(apps);
        for (MobileBean mobile : mobiles) {
            if (TextUtils.isEmpty(mobile.getIP())) {
                continue;
            }
            clearAppData(mobile.getMobileId(), mobile.getIP(), packages);
        }
    }

    private List<String> packageNames(List<APPListResp.DataBean.ApplistBean> apps) {
        List<String> packages = new ArrayList<>();
        for (APPListResp.DataBean.ApplistBean app : apps) {
            packages.add(app.getPkgname());
        }
        return packages;
    }

    private void clearAppData(Long mobileId, String ip, List<String> packages) {
        TClearAPPData clearAPPData = new TClearAPPData();
        TClearAPPData.DataBean data = new TClearAPPData.DataBean();
        data.setApps(packages);
        clearAPPData.setData(data);
        application.getApiService().transferPhone(ServerUrls.transferUrl(ip), buildPhoneTransferReq(activity, mobileId, clearAPPData))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!handleCallResult(response, view)) return;
                        try {
                            BaseRespPojo resp = DataUtils.parseObject(response.body(), BaseRespPojo.class);
                            if (checkResponseOk(resp, view, application, true)) {
                                view.hideSessionLoading();
                            }
                        } catch (DataUtils.DataException e) {
                            e.printStackTrace();
                            view.onEmptyResult();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    private void sendTransfer(Long mobileId, String ip, Transfer transfer) {
        application.getApiService().transferPhone(ServerUrls.transferUrl(ip), buildPhoneTransferReq(activity, mobileId, transfer))
                .enqueue(new IgnoredAnswer<String>());
    }

    /**
     * For the calls whose answer nobody waits for.
     */
    private static class IgnoredAnswer<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }
}
