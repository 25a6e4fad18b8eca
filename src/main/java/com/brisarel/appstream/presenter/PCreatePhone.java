/*
 * Presenter that sends the phone-purchase screen's server requests through Retrofit and reports
 * each outcome to the same activity, which it casts to MCreatePhone. Every request runs
 * asynchronously through enqueue. Most responses first pass handleHttpResp and then checkResp or
 * checkRespWithFilter before the payload reaches the view. A failure in the module list or lease
 * lookups finishes the activity, while the other requests leave it open. The public payForPhone
 * builds one request, then sends it to either the single or the batch endpoint, and both routes
 * end in onPayForPhoneResp, which checks the raw body and acts on the pay type.
 */
package com.brisarel.appstream.presenter;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MCreatePhone;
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
import com.brisarel.appstream.utils.JSONParseUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PCreatePhone extends PBase {


    /**
     * These three fields are set once in the constructor and shared by every callback, so all
     * results go back to the activity that created this presenter.
     */
    private BaseApplication baseApplication;
    private BaseActivity baseActivity;
    private MCreatePhone mCreatePhone;


    /**
     * The activity must also implement MCreatePhone, or the cast below throws ClassCastException
     * when the presenter is built.
     */
    public PCreatePhone(BaseActivity baseActivity) {

        this.baseApplication = baseActivity.getBaseApplication();
        this.baseActivity = baseActivity;
        this.mCreatePhone = (MCreatePhone) baseActivity;
    }

    /**
     * 获取机型存货
     *
     * @param id
     */
    public void getMobileStock(Long id) {

        // buildUserReq supplies the base request of the given class, and only the data bean
        // holding the model id is added here.
        MobileStockQueryReq mobileStockQueryReq = buildUserReq(baseActivity, MobileStockQueryReq.class);
        MobileStockQueryReq.DataBean dataBean = new MobileStockQueryReq.DataBean();
        dataBean.setParamId(id);
        mobileStockQueryReq.setData(dataBean);

        baseApplication.getRsBase().getMobileStock(mobileStockQueryReq).enqueue(new Callback<MobileStockQueryResp>() {
            @Override
            public void onResponse(Call<MobileStockQueryResp> call, Response<MobileStockQueryResp> response) {

                // When handleHttpResp rejects the response, the view gets no stock result at all.
                if (!handleHttpResp(response, mCreatePhone))
                    return;

                MobileStockQueryResp resp = response.body();
                // onPreOrder gets true exactly when the stock count is zero: a stockCnt of 0
                // passes true and a stockCnt of 3 passes false. A response that fails checkResp
                // leaves the view untouched.
                if (checkResp(resp, mCreatePhone, baseApplication, false))
                    mCreatePhone.onPreOrder(resp.getData().getStockCnt() == 0);

            }

            // A transport failure on the stock query calls nothing on the view.
            @Override
            public void onFailure(Call<MobileStockQueryResp> call, Throwable t) {

            }
        });

    }

    /**
     * 获取机型模块
     */
    public void getMobileModules() {

        // The request body is the cached user info from getUserInfoCache, not a request built with
        // buildUserReq. An HTTP rejection, a bad response code or a transport failure each finish
        // the activity, so the screen stays open only once onGetMobileModules has run.
        baseApplication.getRsBase().purchase(getUserInfoCache(baseActivity)).enqueue(new Callback<MobilePurchaseResp>() {
            @Override
            public void onResponse(Call<MobilePurchaseResp> call, Response<MobilePurchaseResp> response) {

                if (!handleHttpResp(response, mCreatePhone)) {
                    mCreatePhone.finishActivity();
                    return;
                }

                MobilePurchaseResp resp = response.body();

                //检查其中的code判断是否成功
                if (!checkResp(resp, mCreatePhone, baseApplication, true)) {
                    mCreatePhone.finishActivity();
                    return;
                }

                mCreatePhone.onGetMobileModules(resp);

            }

            @Override
            public void onFailure(Call<MobilePurchaseResp> call, Throwable t) {
                mCreatePhone.onNetCrashed();
                mCreatePhone.finishActivity();
            }
        });
    }

    public void getMobileFunctions() {
        UserInfoReq userInfoReq = buildUserReq(baseActivity, UserInfoReq.class);
        // On an HTTP rejection the loading window is hidden. On a failed checkResp it is not
        // hidden, and onGetMobileFunctionsFailed is not called either.
        baseApplication.getRsBase().getFunCustom(userInfoReq).enqueue(new Callback<GetFunctionCustomizationResp>() {
            @Override
            public void onResponse(Call<GetFunctionCustomizationResp> call, Response<GetFunctionCustomizationResp> response) {

                if (!handleHttpResp(response, mCreatePhone)) {
                    mCreatePhone.hideLoadingWindow();
                    return;
                }

                GetFunctionCustomizationResp resp = response.body();
                if (checkResp(resp, mCreatePhone, baseApplication, true))
                    mCreatePhone.onGetMobileFunctions(resp);

            }

            @Override
            public void onFailure(Call<GetFunctionCustomizationResp> call, Throwable t) {
                // Only a transport failure both hides the loading window and tells the view that
                // the function list failed.
                mCreatePhone.hideLoadingWindow();
                mCreatePhone.onGetMobileFunctionsFailed();
            }
        });
    }

    /**
     * 获取商品租赁信息
     *
     * @param pid
     */
    public void getLease(Long pid) {

        // The product id travels in the data bean, and the rest of the request comes from
        // buildUserReq.
        PhoneLeaseBundleReq phoneLeaseBundleReq = buildUserReq(baseActivity, PhoneLeaseBundleReq.class);
        PhoneLeaseBundleReq.DataBean dataBean = new PhoneLeaseBundleReq.DataBean();
        dataBean.setPid(pid);
        phoneLeaseBundleReq.setData(dataBean);

        baseApplication.getRsBase().getPhoneLeaseBundle(phoneLeaseBundleReq).enqueue(new Callback<PhoneLeaseBundleResp>() {
            @Override
            public void onResponse(Call<PhoneLeaseBundleResp> call, Response<PhoneLeaseBundleResp> response) {

                if (!handleHttpResp(response, mCreatePhone)) {
                    mCreatePhone.finishActivity();
                    return;
                }

                PhoneLeaseBundleResp resp = response.body();

                // 504 is passed to checkRespWithFilter as an extra code argument. Any rejection
                // closes the activity, as it does for the HTTP and transport failures.
                if (!checkRespWithFilter(resp, mCreatePhone, baseApplication, true,
                        504)) {
                    mCreatePhone.finishActivity();
                    return;
                }

                mCreatePhone.onGetLeaseBundle(resp);

            }

            @Override
            public void onFailure(Call<PhoneLeaseBundleResp> call, Throwable t) {
                t.printStackTrace();
                mCreatePhone.onNetCrashed();
                mCreatePhone.finishActivity();
            }
        });

    }

    /**
     * This works like getLease but posts a list of ids to the recharge-lease endpoint. Both
     * methods deliver to onGetLeaseBundle, so the view cannot tell which request produced a
     * bundle.
     */
    public void getRechargeLease(ArrayList<Long> midlist) {

        PhoneRechargeLeaseBundleReq phoneRechargeLeaseBundleReq = buildUserReq(baseActivity, PhoneRechargeLeaseBundleReq.class);
        PhoneRechargeLeaseBundleReq.DataBean dataBean = new PhoneRechargeLeaseBundleReq.DataBean();

        // The list is handed to the data bean as given, with no null or empty check here.
        dataBean.setMidList(midlist);

        phoneRechargeLeaseBundleReq.setData(dataBean);

        baseApplication.getRsBase().getPhoneRechargeLease(phoneRechargeLeaseBundleReq).enqueue(new Callback<PhoneLeaseBundleResp>() {
            @Override
            public void onResponse(Call<PhoneLeaseBundleResp> call, Response<PhoneLeaseBundleResp> response) {

                if (!handleHttpResp(response, mCreatePhone)) {
                    mCreatePhone.finishActivity();
                    return;
                }

                PhoneLeaseBundleResp resp = response.body();

                if (!checkRespWithFilter(resp, mCreatePhone, baseApplication, true,
                        504)) {
                    mCreatePhone.finishActivity();
                    return;
                }

                mCreatePhone.onGetLeaseBundle(resp);

            }

            @Override
            public void onFailure(Call<PhoneLeaseBundleResp> call, Throwable t) {
                t.printStackTrace();
                mCreatePhone.onNetCrashed();
                mCreatePhone.finishActivity();
            }
        });

    }

    /**
     * 支付
     *
     * @param paraId
     * @param mobileIdList
     * @param priceId
     * @param imgId
     * @param payType
     * @param days
     * @param num
     * @param subscribe
     */
    public void payForPhone(Long paraId, ArrayList<Long> mobileIdList, long priceId, long imgId, int payType, int days, int num, boolean subscribe) {

        // For pay type 2 the WeChat app must be installed. If it is not, only a toast is shown and
        // no request is sent.
        if (payType == 2 && !baseApplication.getWxApi().isWXAppInstalled()) {
            mCreatePhone.toastMSG(baseActivity.getString(R.string.wechatNotInstall));
            return;
        }

        PayForPhoneReq payForPhoneReq = buildUserReq(baseActivity, PayForPhoneReq.class);
        PayForPhoneReq.DataBean dataBean = new PayForPhoneReq.DataBean();
        dataBean.setDays(days);
        dataBean.setParaid(paraId);
        dataBean.setPaytype(payType);
        dataBean.setPriceid(priceId);

        // A null or empty list leaves both mobile id fields unset. One element fills setMobileid.
        // Two or more are copied in order into a Long array for setMobileidbatch, so [7, 9]
        // becomes {7, 9}.
        if (mobileIdList != null && mobileIdList.size() > 0) {

            if (mobileIdList.size() == 1)
                dataBean.setMobileid(mobileIdList.get(0));
            else {
                Long[] arr = new Long[mobileIdList.size()];
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = mobileIdList.get(i);
                }
                dataBean.setMobileidbatch(arr);
            }
        }

        dataBean.setImgid(imgId);
        dataBean.setSubscribe(subscribe ? 1 : 0);
        dataBean.setMobilenum(num);

        payForPhoneReq.setData(dataBean);

        // 判断是云机一次购买还是批量一次购买
        if (num <= 1 && (mobileIdList == null || mobileIdList.size() <= 1)) {
            payForPhone(payType, payForPhoneReq);
        } else {
            batchPayForPhone(payType, payForPhoneReq);
        }
    }

    /**
     * This private overload sends to the single-purchase endpoint. The pay type travels with the
     * call so the shared handler can pick its branch.
     */
    private void payForPhone(int finalPayType, PayForPhoneReq payForPhoneReq) {
        baseApplication.getRsBase().payForPhone(payForPhoneReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                onPayForPhoneResp(finalPayType, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCreatePhone.onNetCrashed();
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as the single payment, except for the endpoint.
     */
    private void batchPayForPhone(int finalPayType, PayForPhoneReq payForPhoneReq) {
        baseApplication.getRsBase().batchPayForPhone(payForPhoneReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                onPayForPhoneResp(finalPayType, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCreatePhone.onNetCrashed();
                t.printStackTrace();
            }
        });
    }

    /**
     * The body arrives as a raw String so it can be parsed twice: first as BaseRespPojo for the
     * shared code check, then as the payload class for the chosen pay type.
     */
    private void onPayForPhoneResp(int finalPayType, Response<String> response) {
        String resp;
        if (!handleHttpResp(response, mCreatePhone))
            return;

        resp = response.body();

        BaseRespPojo baseRespPojo;
        try {
            baseRespPojo = JSONParseUtils.parseObject(resp, BaseRespPojo.class);
        } catch (JSONParseUtils.JSONParseException e) {
            e.printStackTrace();
            mCreatePhone.onNetCrashed();
            return;
        }

        // A failed code check stops here, before any payment SDK is called.
        if (!checkResp(baseRespPojo, mCreatePhone, baseApplication, true))
            return;

        // A pay type other than 1, 2 or 3 passes the code check and then does nothing further.
        switch (finalPayType) {
            case 1:
                // Type 1 involves no client payment SDK, so a server success counts as paid at
                // once.
                mCreatePhone.onPaySuccess();
                break;
            case 2:
                WXPaymentResp respWx;
                try {
                    respWx = JSONParseUtils.parseObject(resp, WXPaymentResp.class);
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();
                    mCreatePhone.onNetCrashed();
                    return;
                }
                WXPaymentResp.DataBean data = respWx.getData();
                // A response without a data section cannot build a PayReq and is reported like a
                // network failure.
                if (data == null) {
                    mCreatePhone.onNetCrashed();
                    return;
                }
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.nonceStr = data.getNoncestr();
                req.sign = data.getSign();
                req.packageValue = data.getPackageX();
                req.timeStamp = data.getTimestamp();
                // sendReq only hands the request to the WeChat API, and this method reports no
                // payment result for type 2.
                baseApplication.getWxApi().sendReq(req);
                break;
            case 3:
                // PayTask.payV2 blocks, so the parsing and the payment run on the io scheduler and
                // the result is handled on the main thread. addDisposable registers the
                // subscription with the activity.
                baseActivity.addDisposable(Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(FlowableEmitter<Map<String, String>> e) {
                        AliPaymentResp aliPaymentResp;
                        try {
                            aliPaymentResp = JSONParseUtils.parseObject(resp, AliPaymentResp.class);
                        } catch (JSONParseUtils.JSONParseException e1) {
                            e1.printStackTrace();
                            // This path and a payload without data end in the error consumer
                            // below, on the main thread.
                            e.onError(e1);
                            return;
                        }
                        if (aliPaymentResp.getData() == null)
                            e.onError(new IllegalStateException("No payment data"));
                        else {
                            PayTask alipay = new PayTask(baseActivity);
                            // The zhifubao field from the response is the order string passed to
                            // the Alipay SDK, and the returned map holds the outcome fields read
                            // below.
                            Map<String, String> result = alipay.payV2(aliPaymentResp.getData().getZhifubao(), true);
                            e.onNext(result);
                        }
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                new Consumer<Map<String, String>>() {
                                    @Override
                                    public void accept(Map<String, String> result) throws Exception {
                                        // The code treats "9000" as success. Any other non-null
                                        // status shows the memo text as a toast, and a missing
                                        // status does nothing.
                                        String resultStatus = result.get("resultStatus");

                                        String resultInfo = result.get("memo");
                                        if (resultStatus != null)
                                            switch (resultStatus) {
                                                case "9000":
                                                    mCreatePhone.onPaySuccess();
                                                    break;
                                                default:

                                                    mCreatePhone.toastMSG(resultInfo);
                                                    // 判断resultStatus 为非"9000"则代表可能支付失败
                                                    break;
                                            }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) {
                                        // This runs on the main thread for a parse failure, for
                                        // missing payment data, or for an exception thrown while
                                        // paying.
                                        mCreatePhone.onNetCrashed();
                                    }
                                }));
                break;
        }
    }

    /**
     * The deviceId argument is sent as paramId. Unlike the lease lookups, a rejected response
     * returns quietly and the activity stays open.
     */
    public void getBatchBuyPriceInfo(long priceId, long deviceId, int days, int num) {
        PhoneBatchBuyPriceReq req = buildUserReq(baseActivity, PhoneBatchBuyPriceReq.class);
        PhoneBatchBuyPriceReq.DataBean dataBean = new PhoneBatchBuyPriceReq.DataBean();
        dataBean.setPriceId(priceId);
        dataBean.setParamId(deviceId);
        dataBean.setDays(days);
        dataBean.setNum(num);
        req.setData(dataBean);
        baseApplication.getRsBase().getBatchBuyPriceInfo(req).enqueue(new Callback<PhoneBatchBuyPriceResp>() {
            @Override
            public void onResponse(Call<PhoneBatchBuyPriceResp> call, Response<PhoneBatchBuyPriceResp> response) {
                if (!handleHttpResp(response, mCreatePhone)) {
                    return;
                }
                PhoneBatchBuyPriceResp resp = response.body();
                // The same 504 argument as the lease lookups is passed here. Only a response that
                // passes reaches onGetPrice.
                if (!checkRespWithFilter(resp, mCreatePhone, baseApplication, true, 504)) {
                    return;
                }
                mCreatePhone.onGetPrice(resp.getData().getPrice());
            }

            @Override
            public void onFailure(Call<PhoneBatchBuyPriceResp> call, Throwable t) {
                // Only a transport failure notifies the view here.
                mCreatePhone.onNetCrashed();
                t.printStackTrace();
            }
        });
    }
}
