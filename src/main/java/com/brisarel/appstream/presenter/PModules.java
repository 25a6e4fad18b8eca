/*
 * Drives the module-purchase screen. getModulePrice queries the price bundle for one module, and
 * buyModule places an order and then runs the payment flow chosen by payType. Both enqueue
 * Retrofit calls on the RsBase service and report back to the MModules view from the callback.
 * Type 2 turns the server reply into a WeChat PayReq and sends it through the application's WXAPI.
 * Type 3 runs the Alipay PayTask off the main thread with RxJava and reads its result map on the
 * main thread. Transport and parse failures are reported through onNetCrashed.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MModules;
import com.brisarel.appstream.pojo.req.BuyModuleReq;
import com.brisarel.appstream.pojo.req.ModuleBundleQueryReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;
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

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PModules extends PBase {
    private BaseApplication baseApplication;
    private MModules mModules;
    private BaseActivity baseActivity;


    /**
     * The context serves as the BaseActivity for building requests, strings and the Alipay task,
     * and also supplies the application context, so it must be a BaseActivity inside a
     * BaseApplication.
     */
    public PModules(Context context, MModules mModules) {
        baseActivity = (BaseActivity) context;
        baseApplication = (BaseApplication) context.getApplicationContext();
        this.mModules = mModules;
    }

    public void getModulePrice(Long moduleId) {
        // buildUserReq creates the request envelope from the activity; only the module ID is set
        // in its data part.
        ModuleBundleQueryReq moduleBundleQueryReq=buildUserReq(baseActivity, ModuleBundleQueryReq.class);
        ModuleBundleQueryReq.DataBean dataBean=new ModuleBundleQueryReq.DataBean();
        dataBean.setModuleID(moduleId);
        moduleBundleQueryReq.setData(dataBean);
        baseApplication.getRsBase().getModulePrice(moduleBundleQueryReq).enqueue(new Callback<ModuleBundleQueryResp>() {
            @Override
            public void onResponse(Call<ModuleBundleQueryResp> call, Response<ModuleBundleQueryResp> response) {
                // Every failure path of this lookup (HTTP, response check or transport) ends with
                // finishActivity, so the screen never stays open without price data.
                if (!handleHttpResp(response, mModules)) {
                    mModules.finishActivity();
                    return;
                }
                ModuleBundleQueryResp moduleBundleQueryResp=response.body();
                if (!checkResp(moduleBundleQueryResp,mModules,baseApplication,true)){
                    mModules.finishActivity();
                    return;
                }
                mModules.onGetModulePrice(moduleBundleQueryResp);
            }

            @Override
            public void onFailure(Call<ModuleBundleQueryResp> call, Throwable t) {
                mModules.onNetCrashed();
                mModules.finishActivity();
            }
        });
    }

    /**
     * payType selects how the reply is read. Types 1, 2 and 3 are handled below, and any other
     * value leaves the response unused. mobileIDList and priceID are set on the request data as
     * given.
     */
    public void buyModule(Long priceID,List<Long> mobileIDList,Integer  payType) {
        BuyModuleReq buyModuleReq=buildUserReq(baseActivity,BuyModuleReq.class);
        BuyModuleReq.DataBean dataBean=new BuyModuleReq.DataBean();
        dataBean.setMobileIDList(mobileIDList);
        dataBean.setPayType(payType);
        dataBean.setPriceID(priceID);
        buyModuleReq.setData(dataBean);
        baseApplication.getRsBase().buyModule(buyModuleReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleHttpResp(response,mModules)){
                    return;
                }
                // The reply is taken as a raw String because its shape depends on payType; each
                // branch parses it into its own class.
                String bodyStr=response.body();
                switch (payType){
                    case 1:
                        try {
                            // Type 1 needs only the base fields. A passing checkResp shows the
                            // server message and closes the screen, and a parse failure counts as
                            // a network error.
                            BaseRespPojo baseRespPojo=JSONParseUtils.parseObject(bodyStr,BaseRespPojo.class);
                            if (checkResp(baseRespPojo,mModules,baseApplication,true)) {
                                mModules.toastMSG(baseRespPojo.getMsg());
                                mModules.finishActivity();
                            }
                        } catch (JSONParseUtils.JSONParseException e) {
                            e.printStackTrace();
                            mModules.onNetCrashed();
                        }
                        break;
                    case 2:
                        WXPaymentResp wxPaymentResp;
                        try {
                            // Type 2 reads the reply as WeChat prepay fields. A parse failure or a
                            // missing data part is reported as a network error, and nothing is
                            // sent.
                            wxPaymentResp = JSONParseUtils.parseObject(bodyStr, WXPaymentResp.class);
                        } catch (JSONParseUtils.JSONParseException e) {
                            e.printStackTrace();
                            mModules.onNetCrashed();
                            break;
                        }
                        WXPaymentResp.DataBean wxPaymentRespData=wxPaymentResp.getData();
                        if (wxPaymentRespData==null){
                            mModules.onNetCrashed();
                            break;
                        }
                        // Each PayReq field is taken one-for-one from the server data. sendReq
                        // hands the request to the WeChat app, and nothing in this method waits
                        // for the outcome.
                        PayReq request = new PayReq();
                        request.appId = wxPaymentRespData.getAppid();
                        request.partnerId = wxPaymentRespData.getPartnerid();
                        request.prepayId= wxPaymentRespData.getPrepayid();
                        request.nonceStr= wxPaymentRespData.getNoncestr();
                        request.sign=wxPaymentRespData.getSign();
                        request.packageValue=wxPaymentRespData.getPackageX();
                        request.timeStamp=wxPaymentRespData.getTimestamp();
                        baseApplication.getWxApi().sendReq(request);
                        break;
                    case 3:
                        // The subscription is registered with the activity through addDisposable.
                        // The emitter body runs on Schedulers.io() because payV2 blocks until the
                        // Alipay flow returns, and results are delivered on the main thread so the
                        // view can be touched.
                        baseActivity.addDisposable(
                                Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<Map<String, String>> e) {
                                       String orderInfo ;
                                        try {
                                            // A reply without a data part ends the stream with an
                                            // IllegalStateException carrying the server message. A
                                            // parse failure ends it with the parse exception. In
                                            // either case payV2 is never called.
                                            AliPaymentResp aliPaymentResp1 = JSONParseUtils.parseObject(bodyStr, AliPaymentResp.class);
                                            if (aliPaymentResp1.getData() == null) {
                                                // the error consumer below shows the message, if any
                                                e.onError(new IllegalStateException(aliPaymentResp1.getMsg()));
                                                return;
                                            }
                                            orderInfo = aliPaymentResp1.getData().getZhifubao();
                                        } catch (JSONParseUtils.JSONParseException e1) {
                                            e1.printStackTrace();
                                            e.onError(e1);
                                            return;
                                        }
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(baseActivity);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        // At most one result map is emitted per purchase.
                                        e.onNext(result);
                                    }
                                },BackpressureStrategy.BUFFER
                        ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Map<String, String>>() {
                                    @Override
                                    public void accept( Map<String, String> stringStringMap) throws Exception {
                                        // Only resultStatus 9000 counts as success here: it shows
                                        // the success string and closes every activity except
                                        // home. 6001, 6002 and any other status show the memo text
                                        // and keep the screen open, and a missing status shows
                                        // nothing.
                                        String resultStatus = stringStringMap.get("resultStatus");
                                        String alipayInfo = stringStringMap.get("memo");
                                        if (resultStatus != null) {
                                            switch (resultStatus) {
                                                case "9000":
                                                    mModules.toastMSG(baseActivity.getString(R.string.paymentSuccessful));
                                                    baseApplication.finishActivitiesExceptHome();
                                                    break;
                                                case "6002":
                                                    mModules.toastMSG(alipayInfo);
                                                    break;
                                                case "6001":
                                                    mModules.toastMSG(alipayInfo);
                                                    break;
                                                default:
                                                    mModules.toastMSG(alipayInfo);
                                                    break;
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) {
                                        // Example: a reply with no data and a non-empty msg yields
                                        // an IllegalStateException with that text, which is
                                        // toasted. A parse exception, or an IllegalStateException
                                        // with a null or empty message, falls back to
                                        // onNetCrashed.
                                        if (!(t instanceof IllegalStateException) || TextUtils.isEmpty(t.getMessage())) {
                                            mModules.onNetCrashed();
                                        } else {
                                            mModules.toastMSG(t.getMessage());
                                        }
                                    }
                                })
                        );
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures are only reported; unlike in getModulePrice, the screen stays
                // open.
                mModules.onNetCrashed();
            }
        });
    }
}
