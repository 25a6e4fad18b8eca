package com.brisarel.appstream.presenter;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.req.ChargingMyPocketReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;
import com.brisarel.appstream.pojo.resp.UserBalanceResp;
import com.brisarel.appstream.pojo.resp.WXPaymentResp;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.view.RechargeView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet: balance, top-up price list and top-up payment. When the view is the activity itself,
 * hideLoading closes it, which is what a failed load asks for.
 */
public class RechargePresenter extends ResponseHelper {
    private BaseActivity activity;
    private BaseApplication application;
    private RechargeView view;

    public RechargePresenter(BaseActivity activity) {
        this(activity, (RechargeView) activity);
    }

    public RechargePresenter(BaseActivity activity, RechargeView view) {
        this.activity = activity;
        this.application = activity.getBaseApplication();
        this.view = view;
    }

    /**
     * The balance also updates the cached user info, which the purchase screens compare prices
     * with.
     */
    public void fetchUserBalance() {
        application.getApiService().getUserBalance(buildUserInfoReq(activity)).enqueue(new Callback<UserBalanceResp>() {
            @Override
            public void onResponse(Call<UserBalanceResp> call, Response<UserBalanceResp> response) {
                if (!handleCallResult(response, view)) {
                    view.hideLoading();
                    return;
                }
                UserBalanceResp resp = response.body();
                if (!checkResponseWithData(resp, view, application, true)) return;
                Double balance = resp.getData().getBalance();
                view.showRechargeBalance(balance);
                try {
                    SessionManager.getUserInfo().getData().setFeeremains(balance);
                } catch (SessionManager.NotLoggedInException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserBalanceResp> call, Throwable t) {
                view.onEmptyResult();
                view.hideLoading();
            }
        });
    }

    public void fetchRechargeLease() {
        application.getApiService().queryUserPrice(buildUserInfoReq(activity)).enqueue(new Callback<RechargeLeaseResp>() {
            @Override
            public void onResponse(Call<RechargeLeaseResp> call, Response<RechargeLeaseResp> response) {
                if (!handleCallResult(response, view)) {
                    view.hideLoading();
                    return;
                }
                RechargeLeaseResp resp = response.body();
                if (!checkResponseWithData(resp, view, application, true)) return;
                view.showRechargeLease(resp);
            }

            @Override
            public void onFailure(Call<RechargeLeaseResp> call, Throwable t) {
                view.onEmptyResult();
                view.hideLoading();
            }
        });
    }

    /**
     * payType 2 = WeChat Pay, 3 = Alipay; value is the custom amount (0 with a price item). The
     * order answer starts the chosen payment app; a completed Alipay payment (9000) reports
     * onRechargeSuccess, WeChat's answer arrives as a BaseResp event.
     */
    public void recharge(Long pid, final int payType, int value) {
        if (payType == 2 && !application.getWxApi().isWXAppInstalled()) {
            view.showMessage(activity.getString(R.string.wechatNotInstall));
            return;
        }
        ChargingMyPocketReq req = newUserInfoReq(activity, ChargingMyPocketReq.class);
        ChargingMyPocketReq.DataBean data = new ChargingMyPocketReq.DataBean();
        data.set_$Pid259(pid);
        data.setPaytype(payType);
        data.setValue(value);
        req.setData(data);
        application.getApiService().chargeMyPocket(req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleCallResult(response, view)) return;
                final String body = response.body();
                BaseRespPojo baseRespPojo;
                try {
                    baseRespPojo = DataUtils.parseObject(body, BaseRespPojo.class);
                } catch (DataUtils.DataException e) {
                    e.printStackTrace();
                    view.onEmptyResult();
                    return;
                }
                if (!checkResponseWithData(baseRespPojo, view, application, true)) return;
                switch (payType) {
                    case 2:
                        try {
                            WXPaymentResp.DataBean wx = DataUtils.parseObject(body, WXPaymentResp.class).getData();
                            if (wx == null) {
                                view.onEmptyResult();
                                break;
                            }
                            PayReq payReq = new PayReq();
                            payReq.appId = wx.getAppid();
                            payReq.partnerId = wx.getPartnerid();
                            payReq.prepayId = wx.getPrepayid();
                            payReq.nonceStr = wx.getNoncestr();
                            payReq.sign = wx.getSign();
                            payReq.packageValue = wx.getPackageX();
                            payReq.timeStamp = wx.getTimestamp();
                            application.getWxApi().sendReq(payReq);
                        } catch (DataUtils.DataException e) {
                            e.printStackTrace();
                            view.onEmptyResult();
                        }
                        break;
                    case 3:
                        activity.addDisposable(Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
                            @Override
                            public void subscribe(FlowableEmitter<Map<String, String>> e) {
                                AliPaymentResp aliPaymentResp;
                                try {
                                    aliPaymentResp = DataUtils.parseObject(body, AliPaymentResp.class);
                                } catch (DataUtils.DataException e1) {
                                    e1.printStackTrace();
                                    e.onError(e1);
                                    return;
                                }
                                if (aliPaymentResp.getData() == null) {
                                    e.onError(new IllegalStateException("No payment data"));
                                    return;
                                }
                                // payV2 blocks until the Alipay flow ends.
                                Map<String, String> result = new PayTask(activity).payV2(aliPaymentResp.getData().getZhifubao(), true);
                                e.onNext(result);
                                e.onComplete();
                            }
                        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Map<String, String>>() {
                                    @Override
                                    public void accept(Map<String, String> result) {
                                        String resultStatus = result.get("resultStatus");
                                        if (resultStatus == null) return;
                                        if (resultStatus.equals("9000")) {
                                            view.onRechargeSuccess();
                                        } else {
                                            view.showMessage(result.get("memo"));
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) {
                                        view.onEmptyResult();
                                    }
                                }));
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }
}
