/*
 * Backs the wallet screen of an MMyPocket view: it loads the recharge lease bundles, loads the
 * user balance and starts a recharge payment. All three enqueue Retrofit calls on the
 * application's RsBase service and answer from the callback. charing first checks the reply as a
 * base response. Then, by payType, it either stops (type 1), sends a WeChat PayReq (type 2), or
 * runs the Alipay PayTask on an I/O thread and reads its result on the main thread (type 3). The
 * balance call also writes the new balance into the StaticArgs user-info cache.
 */
package com.brisarel.appstream.presenter;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MMyPocket;
import com.brisarel.appstream.pojo.req.ChargingMyPocketReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.RechargeLeaseResp;
import com.brisarel.appstream.pojo.resp.UserBalanceResp;
import com.brisarel.appstream.pojo.resp.WXPaymentResp;
import com.brisarel.appstream.utils.JSONParseUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PMyPocket extends PBase {
    private BaseActivity baseActivity;
    private BaseApplication baseApplication;
    private MMyPocket mMyPocket;

    /**
     * The activity must implement MMyPocket itself; the second constructor accepts a separate view
     * object instead.
     */
    public PMyPocket(BaseActivity baseActivity) {
        baseApplication=baseActivity.getBaseApplication();
        this.baseActivity =baseActivity;
        mMyPocket=(MMyPocket) baseActivity;
    }

    public PMyPocket(BaseActivity baseActivity, MMyPocket mMyPocket) {
        baseApplication=baseActivity.getBaseApplication();
        this.baseActivity = baseActivity;
        this.mMyPocket = mMyPocket;
    }

    /**
     * The request body is the cached user info from getUserInfoCache. HTTP-level and transport
     * failures close the activity, while a reply rejected by checkResp leaves it open.
     */
    public void getLeaseBundle(){
        baseApplication.getRsBase().getRechargeLeaseBundle(getUserInfoCache(baseActivity)).enqueue(new Callback<RechargeLeaseResp>() {
            @Override
            public void onResponse(Call<RechargeLeaseResp> call, Response<RechargeLeaseResp> response) {
               if (!handleHttpResp(response,mMyPocket)){
                   mMyPocket.finishActivity();
                   return;
               }
                RechargeLeaseResp rechargeLeaseResp=response.body();
                if (!checkResp(rechargeLeaseResp,mMyPocket,baseApplication,true)){
                    return;
                }
                mMyPocket.onGetLeaseBundle(rechargeLeaseResp);
            }

            @Override
            public void onFailure(Call<RechargeLeaseResp> call, Throwable t) {
                mMyPocket.onNetCrashed();
                mMyPocket.finishActivity();
            }
        });
    }

    /**
     * On success the balance goes to the view first and is then stored as feeremains in the cached
     * user info. With no cached user info, the UserInfoIsNullException is only logged, and the
     * view has still been updated.
     */
    public void getUserBalance() {
        baseApplication.getRsBase().getUserBalance(getUserInfoCache(baseActivity)).enqueue(new Callback<UserBalanceResp>() {
            @Override
            public void onResponse(Call<UserBalanceResp> call, Response<UserBalanceResp> response) {
                if (!handleHttpResp(response,mMyPocket)){
                    mMyPocket.finishActivity();
                    return;
                }
                UserBalanceResp userBalanceResp=response.body();
                if (!checkResp(userBalanceResp,mMyPocket,baseApplication,true)) return;
                if (userBalanceResp!=null){
                    // The balance is read as a boxed Double and passed unchanged to both the view
                    // and the cache.
                    Double balanc=userBalanceResp.getData().getBalance();
                    mMyPocket.onGetUserBalance(balanc);
                    try {
                        StaticArgs.getUserInfoResp().getData().setFeeremains(balanc);
                    } catch (StaticArgs.UserInfoIsNullException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBalanceResp> call, Throwable t) {
                mMyPocket.onNetCrashed();
                mMyPocket.finishActivity();
            }
        });
    }

    /**
     * Example: payType 2 with no WeChat app installed shows the wechatNotInstall string and sends
     * no request at all; other types skip this check. bundleID goes into _$Pid259 and
     * remoteleaseID into the value field of the request data.
     */
    public void charing(long bundleID,int payType,int remoteleaseID ){
        if (payType==2&&!baseApplication.getWxApi().isWXAppInstalled()){
            mMyPocket.toastMSG(baseActivity.getString(R.string.wechatNotInstall));
            return;
        }
        ChargingMyPocketReq chargingMyPocketReq=buildUserReq(baseActivity,ChargingMyPocketReq.class);
        ChargingMyPocketReq.DataBean dataBean=new ChargingMyPocketReq.DataBean();
        dataBean.set_$Pid259(bundleID);
        dataBean.setPaytype(payType);
        dataBean.setValue(remoteleaseID);
        chargingMyPocketReq.setData(dataBean);
        baseApplication.getRsBase().chargeing(chargingMyPocketReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleHttpResp(response,mMyPocket)){
                    return;
                }
                // The body is kept as a raw String so it can be parsed twice: once as BaseRespPojo
                // for the common check, then again as the class that matches payType.
                final String resp=response.body();
                BaseRespPojo baseRespPojo=null;
                try {
                    // A body that does not parse as BaseRespPojo is reported as a network error
                    // before payType is examined.
                    baseRespPojo= JSONParseUtils.parseObject(resp,BaseRespPojo.class);
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();
                    mMyPocket.onNetCrashed();
                    return;
                }
                // A reply that fails checkResp stops here for every payType, before any payment
                // SDK is touched.
                if (!checkResp(baseRespPojo, mMyPocket, baseApplication, true)) {
                    return;
                }
                switch (payType){
                    // Type 1 ends once the base check passes; no view callback follows.
                    case 1:
                        break;
                    case 2:
                        WXPaymentResp wxPaymentResp;
                        try {
                            // Type 2 rebuilds the WeChat prepay request from the reply data. A
                            // parse failure or an absent data part is reported as a network error,
                            // and nothing is sent.
                            wxPaymentResp = JSONParseUtils.parseObject(resp, WXPaymentResp.class);
                        } catch (JSONParseUtils.JSONParseException e) {
                            e.printStackTrace();
                            mMyPocket.onNetCrashed();
                            break;
                        }
                        WXPaymentResp.DataBean wxPaymentRespData=wxPaymentResp.getData();
                        if (wxPaymentRespData==null){
                            mMyPocket.onNetCrashed();
                            break;
                        }
                        PayReq request = new PayReq();
                        request.appId = wxPaymentRespData.getAppid();
                        request.partnerId = wxPaymentRespData.getPartnerid();
                        request.prepayId= wxPaymentRespData.getPrepayid();
                        request.nonceStr= wxPaymentRespData.getNoncestr();
                        request.sign=wxPaymentRespData.getSign();
                        request.packageValue=wxPaymentRespData.getPackageX();
                        request.timeStamp=wxPaymentRespData.getTimestamp();
                        // sendReq hands the request to the WeChat app; no result is read back in
                        // this method.
                        baseApplication.getWxApi().sendReq(request);
                        break;
                    case 3:
                        // The emitter runs on Schedulers.io() because payV2 blocks until the
                        // Alipay flow ends. The result map is observed on the main thread, and the
                        // subscription is registered through addDisposable.
                        baseActivity.addDisposable(
                                Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<Map<String, String>> e) {
                                        AliPaymentResp aliPaymentResp;
                                        try {
                                            aliPaymentResp = JSONParseUtils.parseObject(resp, AliPaymentResp.class);
                                        } catch (JSONParseUtils.JSONParseException e1) {
                                            e1.printStackTrace();
                                            e.onError(e1);
                                            return;
                                        }
                                        // Missing payment data ends the stream with an error, so
                                        // payV2 is never started with a null order string.
                                        if (aliPaymentResp.getData() == null) {
                                            e.onError(new IllegalStateException("No payment data"));
                                            return;
                                        }
                                        final String orderInfo = aliPaymentResp.getData().getZhifubao();
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(baseActivity);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        // One result map is emitted each time payV2 returns.
                                        e.onNext(result);
                                    }
                                },BackpressureStrategy.BUFFER
                                ).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Map<String, String>>() {
                                            @Override
                                            public void accept( Map<String, String> stringStringMap) throws Exception {
                                                // Only resultStatus 9000 counts as success and calls
                                                // onChargingSuccess. 6001, 6002 and any other status
                                                // show the memo text, and a missing status shows
                                                // nothing.
                                                String resultStatus = stringStringMap.get("resultStatus");
                                                String alipayInfo = stringStringMap.get("memo");
                                                if (resultStatus != null) {
                                                    switch (resultStatus) {
                                                        case "9000":
                                                            mMyPocket.onChargingSuccess();
                                                            break;
                                                        case "6002":
                                                            mMyPocket.toastMSG(alipayInfo);
                                                            break;
                                                        case "6001":
                                                            mMyPocket.toastMSG(alipayInfo);
                                                            break;
                                                        default:
                                                            mMyPocket.toastMSG(alipayInfo);

                                                            break;
                                                    }
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable t) {
                                                // Every error, including the parse exception and the
                                                // missing-data IllegalStateException, is reported
                                                // the same way; the exception message is not
                                                // displayed.
                                                mMyPocket.onNetCrashed();
                                            }
                                        })
                        );
                        break;
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure only reports the error; unlike the two lookups above, the
                // screen is not closed.
                mMyPocket.onNetCrashed();
            }
        });
    }

}
