/*
 * Drives device purchase, renewal and pricing. Each public method builds a request with
 * newUserInfoReq or buildUserInfoReq, enqueues a Retrofit call, and passes results to the activity
 * through MobilePurchaseView. Every reply first goes through handleCallResult and then through one
 * of the ResponseHelper body checks; only when both pass does the view receive data, and the
 * failure branches decide whether loading indicators are hidden. buyPhone picks the single or
 * batch order endpoint, and both feed handlePayResponse. That method parses the raw string body
 * once as a common response, then, depending on payType, hides the loading indicator, sends a
 * WeChat PayReq, or runs an Alipay PayTask on an RxJava IO thread.
 */
package com.brisarel.appstream.presenter;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.MobileStockQueryReq;
import com.brisarel.appstream.pojo.req.PayForPhoneReq;
import com.brisarel.appstream.pojo.req.PhoneBatchBuyPriceReq;
import com.brisarel.appstream.pojo.req.PhoneLeaseBundleReq;
import com.brisarel.appstream.pojo.req.PhoneRechargeLeaseBundleReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.MobilePurchaseResp;
import com.brisarel.appstream.pojo.resp.MobileStockQueryResp;
import com.brisarel.appstream.pojo.resp.PhoneBatchBuyPriceResp;
import com.brisarel.appstream.pojo.resp.PhoneLeaseBundleResp;
import com.brisarel.appstream.pojo.resp.WXPaymentResp;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.utils.DataUtils.DataException;
import com.brisarel.appstream.view.MobilePurchaseView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhonePurchasePresenter extends ResponseHelper {

    private BaseApplication application;
    private BaseActivity activity;
    /**
     * Same object as activity, cast in the constructor; an activity that does not implement
     * MobilePurchaseView throws ClassCastException there.
     */
    private MobilePurchaseView phoneView;

    public PhonePurchasePresenter(BaseActivity activity) {
        application = activity.getBaseApplication();
        this.activity = activity;
        phoneView = (MobilePurchaseView) activity;
    }

    public void queryMobileStock(Long paramId) {
        MobileStockQueryReq req = newUserInfoReq(activity, MobileStockQueryReq.class);
        MobileStockQueryReq.DataBean data = new MobileStockQueryReq.DataBean();
        data.setParamId(paramId);
        req.setData(data);
        application.getApiService().queryMobileStock(req).enqueue(new Callback<MobileStockQueryResp>() {
            @Override
            public void onResponse(Call<MobileStockQueryResp> call, Response<MobileStockQueryResp> response) {
                if (!handleCallResult(response, phoneView)) {
                    return;
                }
                MobileStockQueryResp queryResp = response.body();
                // This is the only call in the class that passes false as the fourth argument; all
                // the others pass true.
                if (!checkResponseWithData(queryResp, phoneView, application, false)) {
                    return;
                }
                // Purchase is enabled exactly when the reported stock count is 0: a count of 0
                // gives true and a count of 3 gives false.
                phoneView.setPurchaseEnabled(queryResp.getData().getStockCnt() == 0);
            }

            // A network failure calls nothing on the view.
            @Override
            public void onFailure(Call<MobileStockQueryResp> call, Throwable t) {

            }
        });
    }

    /**
     * 查询续费套餐列表
     */
    public void rechargeLeaseBundle(ArrayList<Long> midList) {
        // Asks for renewal bundles for several mobile ids at once. The reply type is the same
        // PhoneLeaseBundleResp that leaseBundle uses, so both are rendered through
        // showPhoneLeaseBundle.
        PhoneRechargeLeaseBundleReq req = newUserInfoReq(activity, PhoneRechargeLeaseBundleReq.class);
        PhoneRechargeLeaseBundleReq.DataBean data = new PhoneRechargeLeaseBundleReq.DataBean();
        data.setMidList(midList);
        req.setData(data);
        application.getApiService().getBatchRenewalPrice(req).enqueue(new Callback<PhoneLeaseBundleResp>() {
            @Override
            public void onResponse(Call<PhoneLeaseBundleResp> call, Response<PhoneLeaseBundleResp> response) {
                if (!handleCallResult(response, phoneView)) {
                    phoneView.hideLoading();
                    return;
                }
                PhoneLeaseBundleResp leaseBundleResp = response.body();
                // 504 is passed in the code list given to checkResponseCodesWithData. Either
                // rejection hides the loading indicator, while the success path does not call
                // hideLoading here.
                if (!checkResponseCodesWithData(leaseBundleResp, phoneView, application, true, new int[]{504})) {
                    phoneView.hideLoading();
                    return;
                }
                phoneView.showPhoneLeaseBundle(leaseBundleResp);
            }

            @Override
            public void onFailure(Call<PhoneLeaseBundleResp> call, Throwable t) {
                // A network failure both reports an empty result and hides loading.
                t.printStackTrace();
                phoneView.onEmptyResult();
                phoneView.hideLoading();
            }
        });
    }

    public void buyPhone(Long paraId, ArrayList<Long> pidList, long priceId, long imgId, int payType, int days, int mobNum, boolean subscribe) {
        // WeChat payment (payType 2) is refused before any request when the app is not installed;
        // the user only sees a toast.
        if (payType == 2 && !application.getWxApi().isWXAppInstalled()) {
            phoneView.showToast(activity.getString(R.string.wechatNotInstall));
            return;
        }
        PayForPhoneReq req = newUserInfoReq(activity, PayForPhoneReq.class);
        PayForPhoneReq.DataBean data = new PayForPhoneReq.DataBean();
        data.setDays(days);
        data.setParaid(paraId);
        data.setPaytype(payType);
        data.setPriceid(priceId);
        // A null or empty pidList sets no mobile id, and one id goes into mobileid. Two or more
        // ids are copied into the mobileidbatch array, so [7, 8] becomes Long[]{7, 8}.
        if (null != pidList && pidList.size() > 0) {
            if (pidList.size() == 1) {
                data.setMobileid(pidList.get(0));
            } else {
                Long[] ids = new Long[pidList.size()];
                for (int i = 0; i < pidList.size(); i++) {
                    ids[i] = pidList.get(i);
                }
                data.setMobileidbatch(ids);
            }
        }
        data.setImgid(imgId);
        // The boolean subscribe flag travels as 1 or 0.
        data.setSubscribe(subscribe ? 1 : 0);
        data.setMobilenum(mobNum);
        req.setData(data);
        // The batch endpoint is used when more than one device is bought, either by count or by id
        // list. mobNum 1 with [7] uses rechargePhone; mobNum 3 with no ids, or mobNum 1 with [7,
        // 8], uses rechargePhoneBatch.
        if (mobNum > 1 || (pidList != null && pidList.size() > 1)) {
            payForPhoneBatch(payType, req);
        } else {
            payForPhone(payType, req);
        }
    }

    private void payForPhone(int payType, PayForPhoneReq req) {
        // The body is requested as a raw String so that handlePayResponse can parse it into a
        // different type for each payment method.
        application.getApiService().rechargePhone(req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                handlePayResponse(payType, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                phoneView.onEmptyResult();
                t.printStackTrace();
            }
        });
    }

    private void payForPhoneBatch(int payType, PayForPhoneReq req) {
        // Differs from payForPhone only in the endpoint; in both, a failure goes to onEmptyResult.
        application.getApiService().rechargePhoneBatch(req).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                handlePayResponse(payType, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                phoneView.onEmptyResult();
                t.printStackTrace();
            }
        });
    }

    /**
     * 按支付方式处理下单结果
     */
    private void handlePayResponse(int payType, Response<String> response) {
        // On an HTTP-level rejection, this method makes no further view call.
        if (!handleCallResult(response, phoneView)) {
            return;
        }
        String body = response.body();
        BaseRespPojo baseRespPojo;
        try {
            // The first parse into the common response type runs the shared status check; a body
            // that cannot be parsed reports an empty result.
            baseRespPojo = DataUtils.parseObject(body, BaseRespPojo.class);
        } catch (DataException e) {
            e.printStackTrace();
            phoneView.onEmptyResult();
            return;
        }
        if (!checkResponseWithData(baseRespPojo, phoneView, application, true)) {
            return;
        }
        // A payType other than 1, 2 or 3 matches no case, so nothing more happens after the
        // checks.
        switch (payType) {
            case 1:
                // payType 1 has no further payment call here; only the purchase loading indicator
                // is hidden.
                phoneView.hidePurchaseLoading();
                break;
            case 2:
                WXPaymentResp weixinResp = null;
                try {
                    // Second parse of the same body, this time into the WeChat-specific shape; a
                    // null data block reports an empty result.
                    weixinResp = DataUtils.parseObject(body, WXPaymentResp.class);
                } catch (DataException e) {
                    e.printStackTrace();
                    phoneView.onEmptyResult();
                    break;
                }
                WXPaymentResp.DataBean weixinData = weixinResp.getData();
                if (weixinData == null) {
                    phoneView.onEmptyResult();
                } else {
                    // Every PayReq field, including the signature, is copied from the server
                    // reply, so nothing is computed on the client; sendReq hands the request to
                    // the WeChat API object held by the application.
                    PayReq payReq = new PayReq();    //调起微信支付
                    payReq.appId = weixinData.getAppid();
                    payReq.partnerId = weixinData.getPartnerid();
                    payReq.prepayId = weixinData.getPrepayid();
                    payReq.nonceStr = weixinData.getNoncestr();
                    payReq.sign = weixinData.getSign();
                    payReq.packageValue = weixinData.getPackageX();
                    payReq.timeStamp = weixinData.getTimestamp();
                    application.getWxApi().sendReq(payReq);
                }
                break;
            case 3:
                // The Alipay flow runs inside a Flowable subscribed on Schedulers.io, which keeps
                // the parse and PayTask.payV2 off the main thread. The result is observed on the
                // main thread, and the Disposable is registered with the activity.
                activity.addDisposable(io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(io.reactivex.FlowableEmitter<Map<String, String>> emitter) {
                        AliPaymentResp aliResp = null;
                        try {
                            aliResp = DataUtils.parseObject(body, AliPaymentResp.class);
                        } catch (DataException e) {
                            e.printStackTrace();
                            // Both a parse error and a missing data block go to onError, which the
                            // second consumer turns into onEmptyResult.
                            emitter.onError(e);
                            return;
                        }
                        if (aliResp.getData() == null) {
                            emitter.onError(new IllegalStateException("No payment data"));
                            return;
                        }
                        PayTask aliPayTask = new PayTask(activity);
                        // The order string handed to payV2 is the getZhifubao field of the reply.
                        Map<String, String> payResult = aliPayTask.payV2(aliResp.getData().getZhifubao(), true);
                        emitter.onNext(payResult);
                    }
                }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<Map<String, String>>() {
                            @Override
                            public void accept(Map<String, String> payResult) {
                                // Only resultStatus and memo are read. "9000" hides the purchase
                                // loading indicator, any other status shows memo as a toast, and a
                                // missing status does nothing.
                                String resultStatus = payResult.get("resultStatus");
                                String resultMemo = payResult.get("memo");
                                if (null != resultStatus) {
                                    if (!resultStatus.equals("9000")) {
                                        phoneView.showToast(resultMemo);
                                    } else {
                                        phoneView.hidePurchaseLoading();
                                    }
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) {
                                phoneView.onEmptyResult();
                            }
                        }));
                break;
        }
    }

    /**
     * 查询批量订阅价钱
     */
    public void queryBatchBuyPrice(long priceId, long paramId, int days, int num) {
        // Prices a batch of num devices for the chosen price plan, parameter and days; on success
        // the view receives the single value from getPrice.
        PhoneBatchBuyPriceReq req = newUserInfoReq(activity, PhoneBatchBuyPriceReq.class);
        PhoneBatchBuyPriceReq.DataBean data = new PhoneBatchBuyPriceReq.DataBean();
        data.setPriceId(priceId);
        data.setParamId(paramId);
        data.setDays(days);
        data.setNum(num);
        req.setData(data);
        application.getApiService().getBatchBuyPrice(req).enqueue(new Callback<PhoneBatchBuyPriceResp>() {
            @Override
            public void onResponse(Call<PhoneBatchBuyPriceResp> call, Response<PhoneBatchBuyPriceResp> response) {
                if (!handleCallResult(response, phoneView)) {
                    return;
                }
                PhoneBatchBuyPriceResp priceResp = response.body();
                if (!checkResponseCodesWithData(priceResp, phoneView, application, true, new int[]{504})) {
                    return;
                }
                phoneView.showPurchasePrice(priceResp.getData().getPrice());
            }

            @Override
            public void onFailure(Call<PhoneBatchBuyPriceResp> call, Throwable t) {
                // A network failure reports an empty result; there is no loading indicator to hide
                // on this path.
                phoneView.onEmptyResult();
                t.printStackTrace();
            }
        });
    }

    /**
     * 查询套餐资费列表
     */
    public void leaseBundle(Long pid) {
        // Single-pid counterpart of rechargeLeaseBundle, using the queryLeasePrice endpoint with
        // the same reply handling.
        PhoneLeaseBundleReq req = newUserInfoReq(activity, PhoneLeaseBundleReq.class);
        PhoneLeaseBundleReq.DataBean data = new PhoneLeaseBundleReq.DataBean();
        data.setPid(pid);
        req.setData(data);
        application.getApiService().queryLeasePrice(req).enqueue(new Callback<PhoneLeaseBundleResp>() {
            @Override
            public void onResponse(Call<PhoneLeaseBundleResp> call, Response<PhoneLeaseBundleResp> response) {
                if (!handleCallResult(response, phoneView)) {
                    phoneView.hideLoading();
                    return;
                }
                PhoneLeaseBundleResp leaseBundleResp = response.body();
                if (!checkResponseCodesWithData(leaseBundleResp, phoneView, application, true, new int[]{504})) {
                    phoneView.hideLoading();
                    return;
                }
                phoneView.showPhoneLeaseBundle(leaseBundleResp);
            }

            @Override
            public void onFailure(Call<PhoneLeaseBundleResp> call, Throwable t) {
                t.printStackTrace();
                phoneView.onEmptyResult();
                phoneView.hideLoading();
            }
        });
    }

    /**
     * 获取功能定制开关
     */
    public void loadFunctionCustomization() {
        UserInfoReq req = newUserInfoReq(activity, UserInfoReq.class);
        // The request carries only the user info and is sent to the getRechargeImage endpoint.
        application.getApiService().getRechargeImage(req).enqueue(new Callback<GetFunctionCustomizationResp>() {
            @Override
            public void onResponse(Call<GetFunctionCustomizationResp> call, Response<GetFunctionCustomizationResp> response) {
                // An HTTP-level rejection is reported to the view as an expired login, while a
                // body that fails checkResponseWithData only returns.
                if (!handleCallResult(response, phoneView)) {
                    phoneView.onLoginExpired();
                    return;
                }
                GetFunctionCustomizationResp functionCustomizationResp = response.body();
                if (!checkResponseWithData(functionCustomizationResp, phoneView, application, true)) {
                    return;
                }
                phoneView.showMobileCustomization(functionCustomizationResp);
            }

            @Override
            public void onFailure(Call<GetFunctionCustomizationResp> call, Throwable t) {
                // A network failure reports both an expired login and a purchase error.
                phoneView.onLoginExpired();
                phoneView.showPurchaseError();
            }
        });
    }

    /**
     * 查询真机列表
     */
    public void loadMobilePurchase() {
        // The plain user-info request from buildUserInfoReq is sent, with no data block set here.
        application.getApiService().purchasePhone(buildUserInfoReq(activity))
                .enqueue(new Callback<MobilePurchaseResp>() {
                       @Override
                       public void onResponse(Call<MobilePurchaseResp> call, Response<MobilePurchaseResp> response) {
                           // Both rejection branches and the failure path hide the loading
                           // indicator; the success path hands the whole reply to
                           // showPurchaseResult.
                           if (!handleCallResult(response, phoneView)) {
                               phoneView.hideLoading();
                               return;
                           }
                           MobilePurchaseResp purchaseResp = response.body();
                           if (!checkResponseWithData(purchaseResp, phoneView, application, true)) {
                               phoneView.hideLoading();
                               return;
                           }
                           phoneView.showPurchaseResult(purchaseResp);
                       }


                       @Override
                       public void onFailure(Call<MobilePurchaseResp> call, Throwable t) {
                           phoneView.onEmptyResult();
                           phoneView.hideLoading();
                       }
                   }
                );
    }
}
