/*
 * Handles paid module purchases for a ModuleBundleView: it queries the price bundles of a module
 * and places purchase orders. buyModule receives the reply as a raw String because its shape
 * depends on payType. Type 1 is a plain server reply shown as a message. Type 3 carries Alipay
 * order data that is paid through PayTask on an io thread, with the result delivered on the main
 * thread. Type 2 carries WeChat Pay fields that are sent through the application's WeChat API
 * object. queryModuleBundle shows the bundles on success and calls hideLoading on every other
 * path, and a transport failure in either request ends in onEmptyResult.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.BuyModuleReq;
import com.brisarel.appstream.pojo.req.ModuleBundleQueryReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.ModuleBundleQueryResp;
import com.brisarel.appstream.pojo.resp.WXPaymentResp;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.view.ModuleBundleView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPresenter extends ResponseHelper {
    private ModuleBundleView view;
    private BaseApplication application;
    private BaseActivity activity;

    /**
     * context must be a BaseActivity, since it is cast and later used for addDisposable, getString
     * and PayTask, and its application context must be a BaseApplication.
     */
    public PaymentPresenter(Context context, ModuleBundleView view) {
        this.activity = (BaseActivity) context;
        this.application = (BaseApplication) context.getApplicationContext();
        this.view = view;
    }

    /**
     * payType is unboxed by the switch, so it must not be null. A value other than 1, 2 or 3
     * matches no case, and the response is then dropped without any view call.
     */
    public void buyModule(Long priceId, List<Long> mobileIdList, final Integer payType) {
        BuyModuleReq r = newUserInfoReq(activity, BuyModuleReq.class);
        BuyModuleReq.DataBean d = new BuyModuleReq.DataBean();
        d.setMobileIDList(mobileIdList);
        d.setPayType(payType);
        d.setPriceID(priceId);
        r.setData(d);

        application.getApiService()
                .buyModule(r)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!handleCallResult(response, view)) return;

                        final String body = response.body();
                        switch (payType) {
                            case 1: {
                                try {
                                    BaseRespPojo bp = DataUtils.parseObject(body, BaseRespPojo.class);
                                    // The server's message is shown and the loading indicator
                                    // hidden only after checkResponseWithData approves the parsed
                                    // reply; a parse failure prints the error and shows the
                                    // empty-result state.
                                    if (checkResponseWithData(bp, view, application, true)) {
                                        view.showMessage(bp.getMsg());
                                        view.hideLoading();
                                    }
                                } catch (DataUtils.DataException e) {
                                    e.printStackTrace();
                                    view.onEmptyResult();
                                }
                                break;
                            }
                            case 3: {
                                // The subscription is handed to the activity through
                                // addDisposable. Parsing and payV2 run on the io scheduler, while
                                // both consumers run on the main thread, where they may touch the
                                // view.
                                activity.addDisposable(
                                        io.reactivex.Flowable
                                                .create(
                                                        new io.reactivex.FlowableOnSubscribe<Map<String, String>>() {
                                                            @Override
                                                            public void subscribe(io.reactivex.FlowableEmitter<Map<String, String>> e) {
                                                                AliPaymentResp aliPaymentResp;
                                                                try {
                                                                    // A body that cannot be parsed is passed to the
                                                                    // error consumer through onError, and the emitter
                                                                    // returns without trying to pay.
                                                                    aliPaymentResp = DataUtils.parseObject(body, AliPaymentResp.class);
                                                                } catch (DataUtils.DataException e1) {
                                                                    e1.printStackTrace();
                                                                    e.onError(e1);
                                                                    return;
                                                                }

                                                                // Without order data nothing is launched. The error
                                                                // consumer below, on the main thread, shows the server
                                                                // message if there is one, otherwise the empty-result
                                                                // state.
                                                                if (aliPaymentResp.getData() == null) {
                                                                    // 下单失败
                                                                    e.onError(new IllegalStateException(aliPaymentResp.getMsg()));
                                                                } else {
                                                                    // 拉起支付宝
                                                                    PayTask alipay = new PayTask(activity);
                                                                    // payV2 blocks until the Alipay flow returns its
                                                                    // result map, which is why this code runs on the io
                                                                    // scheduler and not in the Retrofit callback.
                                                                    Map<String, String> map = alipay.payV2(aliPaymentResp.getData().getZhifubao(), true);
                                                                    // Exactly one result map is emitted per purchase,
                                                                    // and no completion signal follows it.
                                                                    e.onNext(map);
                                                                }
                                                            }
                                                        },
                                                        io.reactivex.BackpressureStrategy.BUFFER
                                                )
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(new io.reactivex.functions.Consumer<Map<String, String>>() {
                                                    @Override
                                                    public void accept(Map<String, String> map) {
                                                        // Only the resultStatus and memo entries of the
                                                        // result map are read.
                                                        String s = map.get("resultStatus");
                                                        String m = map.get("memo");

                                                        // A map without resultStatus causes no view call at
                                                        // all.
                                                        if (s != null) {
                                                            // Only the status "9000" takes the success branch,
                                                            // which shows the localized paymentSuccessful text
                                                            // and calls finishActivitiesExceptHome. Any other
                                                            // status shows the memo text instead.
                                                            if (!s.equals("9000")) {
                                                                view.showMessage(m);
                                                            } else {
                                                                view.showMessage(activity.getString(R.string.paymentSuccessful));
                                                                application.finishActivitiesExceptHome();
                                                            }
                                                        }
                                                    }
                                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable t) {
                                                        if (!(t instanceof IllegalStateException) || TextUtils.isEmpty(t.getMessage())) {
                                                            view.onEmptyResult();
                                                        } else {
                                                            view.showMessage(t.getMessage());
                                                        }
                                                    }
                                                })
                                );
                                break;
                            }
                            case 2: {
                                try {
                                    // A body that cannot be parsed and a reply without data both
                                    // end in onEmptyResult; the server message is never shown in
                                    // this branch.
                                    WXPaymentResp resp = DataUtils.parseObject(body, WXPaymentResp.class);
                                    WXPaymentResp.DataBean data = resp.getData();

                                    if (data == null) {
                                        // 下单失败
                                        view.onEmptyResult();
                                    } else {
                                        // 拉起微信支付
                                        PayReq req = new PayReq();
                                        // Each PayReq field is copied directly from the prepay
                                        // data in the server reply, with packageValue taken from
                                        // getPackageX.
                                        req.appId = data.getAppid();
                                        req.partnerId = data.getPartnerid();
                                        req.prepayId = data.getPrepayid();
                                        req.nonceStr = data.getNoncestr();
                                        req.sign = data.getSign();
                                        req.packageValue = data.getPackageX();
                                        req.timeStamp = data.getTimestamp();
                                        // After sendReq this class does nothing more: the outcome
                                        // of the WeChat payment is not handled anywhere in this
                                        // presenter.
                                        application.getWxApi().sendReq(req);
                                    }
                                } catch (DataUtils.DataException e) {
                                    e.printStackTrace();
                                    view.onEmptyResult();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    /**
     * Loads the priced bundles for moduleId. Every path except success calls hideLoading, and the
     * success path passes the whole response to showModuleBundles.
     */
    public void queryModuleBundle(Long moduleId) {
        ModuleBundleQueryReq req = newUserInfoReq(activity, ModuleBundleQueryReq.class);
        ModuleBundleQueryReq.DataBean d = new ModuleBundleQueryReq.DataBean();
        d.setModuleID(moduleId);
        req.setData(d);

        application.getApiService()
                .queryModulePrice(req)
                .enqueue(new Callback<ModuleBundleQueryResp>() {
                    @Override
                    public void onResponse(Call<ModuleBundleQueryResp> call, Response<ModuleBundleQueryResp> response) {
                        // Unlike the other callbacks in this file, a rejected call also hides the
                        // loading indicator before returning.
                        if (!handleCallResult(response, view)) {
                            view.hideLoading();
                            return;
                        }

                        ModuleBundleQueryResp resp = response.body();
                        if (checkResponseWithData(resp, view, application, true)) {
                            view.showModuleBundles(resp);
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModuleBundleQueryResp> call, Throwable t) {
                        // A transport failure both shows the empty-result state and hides the
                        // loading indicator.
                        view.onEmptyResult();
                        view.hideLoading();
                    }
                });
    }
}
