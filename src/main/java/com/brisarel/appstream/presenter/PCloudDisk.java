/*
 * Drives the cloud disk screens: listing purchasable bundles, buying a disk, mounting and
 * unmounting it on a phone, reading its state and expanding its capacity. Each public method
 * builds a user request through buildUserReq, fills a DataBean, enqueues it on the application's
 * service and answers through the MCloudDisk view in mCloudDisk. Every response passes
 * handleHttpResp and then a PBase body check before the view is told of success. addCap chains
 * into getCloudDiskInfo so that the view receives fresh disk state after an expansion.
 * purchaseCloudDisk hands the server reply to the WeChat or Alipay client depending on the payment
 * type.
 */
package com.brisarel.appstream.presenter;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MCloudDisk;
import com.brisarel.appstream.pojo.req.CloudDiskAddCapReq;
import com.brisarel.appstream.pojo.req.CloudDiskQueryReq;
import com.brisarel.appstream.pojo.req.MountDiskReq;
import com.brisarel.appstream.pojo.req.PurchaseCloudDiskReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.CloudDiskAddCapInfo;
import com.brisarel.appstream.pojo.resp.CloudDiskBundleResp;
import com.brisarel.appstream.pojo.resp.CloudDiskInfoResp;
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
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PCloudDisk extends PBase {

    private BaseActivity baseActivity;
    private BaseApplication baseApplication;
    private MCloudDisk mCloudDisk;

    /**
     * Uses the activity itself as the view, so the activity has to implement MCloudDisk or the
     * cast throws ClassCastException.
     */
    public PCloudDisk(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.baseApplication = baseActivity.getBaseApplication();
        this.mCloudDisk = (MCloudDisk) baseActivity;
    }

    /**
     * Lets the view be a separate object from the activity. The activity still supplies the
     * application, the request context, the PayTask host and the addDisposable target.
     */
    public PCloudDisk(BaseActivity baseActivity, MCloudDisk mCloudDisk) {
        this.baseActivity = baseActivity;
        this.baseApplication = baseActivity.getBaseApplication();
        this.mCloudDisk = mCloudDisk;
    }

    /**
     * Requests the bundles offered for a cluster and passes them on after dropping those that
     * carry no price. If the call fails, the activity is closed instead of a network error being
     * reported.
     */
    public void getCloudDiskBundle(Long clusterId) {
        final CloudDiskQueryReq cloudDiskQueryReq = buildUserReq(baseActivity, CloudDiskQueryReq.class);
        CloudDiskQueryReq.DataBean dataBean = new CloudDiskQueryReq.DataBean();
        dataBean.setClusterid(clusterId);
        cloudDiskQueryReq.setData(dataBean);
        baseApplication.getRsBase().getCloudeDiskBundle(cloudDiskQueryReq).enqueue(new Callback<CloudDiskBundleResp>() {
            @Override
            public void onResponse(Call<CloudDiskBundleResp> call, Response<CloudDiskBundleResp> response) {
                if (!handleHttpResp(response, mCloudDisk))
                    return;
                CloudDiskBundleResp cloudDiskBundleResp = response.body();
                if (!checkResp(cloudDiskBundleResp, mCloudDisk, baseApplication, true))
                    return;
                List<CloudDiskBundleResp.DataBean.ParametersBean> parameters =
                        new ArrayList<CloudDiskBundleResp.DataBean.ParametersBean>();
                // Keeps only parameters whose price list is non-null and non-empty. For example,
                // three parameters whose price lists are null, empty and two entries leave one
                // parameter. A missing parameter list is handled like a broken reply, through
                // onNetCrashed.
                if (cloudDiskBundleResp.getData().getParameters() != null) {
                    for (int counter = 0; counter < cloudDiskBundleResp.getData().getParameters().size(); counter++) {
                        if (cloudDiskBundleResp.getData().getParameters().get(counter).getPrice() != null &&
                                cloudDiskBundleResp.getData().getParameters().get(counter).getPrice().size() > 0)
                            parameters.add(cloudDiskBundleResp.getData().getParameters().get(counter));
                    }
                    // The filtered list replaces the original inside the response, so the view
                    // only sees entries that have prices.
                    cloudDiskBundleResp.getData().setParameters(parameters);
                    mCloudDisk.onGetCloudDiskBundle(cloudDiskBundleResp);
                } else {
                    mCloudDisk.onNetCrashed();
                }
            }

            @Override
            public void onFailure(Call<CloudDiskBundleResp> call, Throwable t) {
                mCloudDisk.finishActivity();
            }
        });
    }

    /**
     * Orders disk cid with bundle pid on a cluster and starts the payment that matches payType: 1
     * needs no further step, 2 opens WeChat Pay and 3 opens Alipay. Any other value gets no view
     * callback once the checks pass. payType is final so that the anonymous callback can read it.
     */
    public void purchaseCloudDisk(final int payType, long cid, long pid, Long clusterId) {
        PurchaseCloudDiskReq purchaseCloudDiskReq = buildUserReq(baseActivity, PurchaseCloudDiskReq.class);
        PurchaseCloudDiskReq.DataBean dataBean = new PurchaseCloudDiskReq.DataBean();
        dataBean.setCid(cid);
        dataBean.setPid(pid);
        dataBean.setPaytype(payType);
        dataBean.setClusterid(clusterId);
        purchaseCloudDiskReq.setData(dataBean);
        // The reply is taken as a raw String because it is parsed twice: first as BaseRespPojo for
        // the common code check, then as the payment-specific type for its data.
        baseApplication.getRsBase().rechageDisk(purchaseCloudDiskReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleHttpResp(response, mCloudDisk))
                    return;
                final String resp = response.body();
                BaseRespPojo baseRespPojo = JSON.parseObject(resp, BaseRespPojo.class);
                if (!checkRespAllowNullData(baseRespPojo, mCloudDisk, baseApplication, true))
                    return;
                switch (payType) {
                    // WeChat Pay
                    case 2:
                        // A parse failure and a missing data block both end in onNetCrashed before
                        // anything is sent to WeChat.
                        WXPaymentResp wxPaymentResp = null;
                        try {
                            wxPaymentResp = JSONParseUtils.parseObject(resp, WXPaymentResp.class);
                        } catch (JSONParseUtils.JSONParseException e) {
                            e.printStackTrace();
                            mCloudDisk.onNetCrashed();
                            return;
                        }
                        WXPaymentResp.DataBean wxpayResp = wxPaymentResp.getData();
                        if (wxpayResp == null) {
                            mCloudDisk.onNetCrashed();
                            return;
                        }
                        // Copies each prepay field from the server reply into the SDK request
                        // unchanged, then sends it through the application's WeChat API. Nothing
                        // in this method reports the payment outcome afterwards.
                        PayReq payReq = new PayReq();
                        payReq.appId = wxpayResp.getAppid();
                        payReq.partnerId = wxpayResp.getPartnerid();
                        payReq.prepayId = wxpayResp.getPrepayid();
                        payReq.nonceStr = wxpayResp.getNoncestr();
                        payReq.sign = wxpayResp.getSign();
                        payReq.packageValue = wxpayResp.getPackageX();
                        payReq.timeStamp = wxpayResp.getTimestamp();
                        baseApplication.getWxApi().sendReq(payReq);
                        break;
                    // Alipay
                    case 3:
                        // PayTask.payV2 blocks while the Alipay client runs. It is therefore
                        // wrapped in a Flowable that subscribes on the io scheduler and delivers
                        // on the main thread. The subscription is handed to the activity through
                        // addDisposable.
                        baseActivity.addDisposable(Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
                            @Override
                            public void subscribe(FlowableEmitter<Map<String, String>> e) {
                                AliPaymentResp aliPaymentResp = null;
                                try {
                                    aliPaymentResp = JSONParseUtils.parseObject(resp, AliPaymentResp.class);
                                } catch (JSONParseUtils.JSONParseException e1) {
                                    e1.printStackTrace();
                                    // Parse failures and missing data go to onError, and the error
                                    // consumer below turns them into onNetCrashed.
                                    e.onError(e1);
                                    return;
                                }
                                if (aliPaymentResp.getData() == null) {
                                    e.onError(new IllegalStateException("No payment data"));
                                    return;
                                }
                                PayTask payTask = new PayTask(baseActivity);
                                // Exactly one result map is emitted for the single consumer below.
                                Map<String, String> result = payTask.payV2(aliPaymentResp.getData().getZhifubao(), true);
                                e.onNext(result);
                            }
                        }, BackpressureStrategy.BUFFER)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Map<String, String>>() {
                                    @Override
                                    public void accept(Map<String, String> resultMap) throws Exception {
                                        String stateCode = resultMap.get("resultStatus");
                                        String msg = resultMap.get("memo");
                                        // Only a resultStatus of "9000" reports a completed
                                        // purchase. Any other status shows the memo text, and a
                                        // map without resultStatus gives no feedback at all.
                                        if (stateCode != null) {
                                            switch (stateCode) {
                                                case "9000":
                                                    mCloudDisk.onPurchaseSuccessed();
                                                    break;
                                                default:
                                                    mCloudDisk.toastMSG(msg);
                                                    break;
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) {
                                        mCloudDisk.onNetCrashed();
                                    }
                                }));
                        break;
                    // account balance, already paid on the server side
                    case 1:
                        mCloudDisk.onPurchaseSuccessed();
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCloudDisk.onNetCrashed();
            }
        });
    }

    /**
     * Attaches the cluster's disk to phone mobileID, using a URL built from url. Every failure
     * path reports onMountDiskFailed, and success passes back the phone id. mobileID is final so
     * that the callback can read it.
     */
    public void mountDisk(Long clusterId, final long mobileID, String url) {
        MountDiskReq mountDiskReq = buildUserReq(baseActivity, MountDiskReq.class);
        MountDiskReq.DataBean dataBean = new MountDiskReq.DataBean();
        dataBean.setCid(clusterId);
        dataBean.setMobileid(mobileID);
        mountDiskReq.setData(dataBean);
        baseApplication.getRsBase().mountDisk(HttpArgs.getMountDiskUrl(url), mountDiskReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mCloudDisk)) {
                    mCloudDisk.onMountDiskFailed();
                    return;
                }
                if (checkRespAllowNullData(response.body(), mCloudDisk, baseApplication, true)) {
                    mCloudDisk.onMountDiskSuccess(mobileID);
                } else {
                    mCloudDisk.onMountDiskFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mCloudDisk.onMountDiskFailed();
            }
        });
    }

    /**
     * Detaches the disk through the same service method as mountDisk, with only the URL changed to
     * the unmount one. It reports through the same onMountDiskSuccess and onMountDiskFailed
     * callbacks.
     */
    public void unmountDisk(Long clusterId, long mobileID, String url) {
        MountDiskReq unmountDiskReq = buildUserReq(baseActivity, MountDiskReq.class);
        MountDiskReq.DataBean dataBean = new MountDiskReq.DataBean();
        dataBean.setCid(clusterId);
        dataBean.setMobileid(mobileID);
        unmountDiskReq.setData(dataBean);
        baseApplication.getRsBase().mountDisk(HttpArgs.getUnmountDiskUrl(url), unmountDiskReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mCloudDisk)) {
                    mCloudDisk.onMountDiskFailed();
                    return;
                }
                BaseRespPojo baseRespPojo = response.body();
                // Unlike mounting, a rejected body here also shows the server message, and a
                // transport failure also raises onNetCrashed.
                if (!checkRespAllowNullData(baseRespPojo, mCloudDisk, baseApplication, true)) {
                    mCloudDisk.onMountDiskFailed();
                    mCloudDisk.toastMSG(baseRespPojo.getMsg());
                    return;
                }
                mCloudDisk.onMountDiskSuccess(mobileID);
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mCloudDisk.onMountDiskFailed();
                mCloudDisk.onNetCrashed();
            }
        });
    }

    /**
     * Reads the disk state for a cluster and routes the result code to the view.
     */
    public void getCloudDiskInfo(Long clusterId) {
        CloudDiskQueryReq getCloudDiskRequest = buildUserReq(baseActivity, CloudDiskQueryReq.class);
        CloudDiskQueryReq.DataBean dataBean = new CloudDiskQueryReq.DataBean();
        dataBean.setClusterid(clusterId);
        getCloudDiskRequest.setData(dataBean);
        // The one-element filter holds 820, the code that the switch below sends to
        // onDiskOutOfDate. It is handed to the body check along with the response.
        int[] errCodeFilter = new int[1];
        errCodeFilter[0] = 820;
        baseApplication.getRsBase().getDiskInfo(getCloudDiskRequest).enqueue(new Callback<CloudDiskInfoResp>() {
            @Override
            public void onResponse(Call<CloudDiskInfoResp> call, Response<CloudDiskInfoResp> response) {
                if (!handleHttpResp(response, mCloudDisk)) {
                    mCloudDisk.onNetCrashed();
                    return;
                }
                CloudDiskInfoResp cloudDiskInfoResp = response.body();
                if (!checkRespAllowNullDataWithFilter(cloudDiskInfoResp, mCloudDisk, baseApplication, true, errCodeFilter))
                    return;
                // Code 0 delivers the disk info and code 820 reports onDiskOutOfDate. Any other
                // code that passes the check produces no callback.
                switch (cloudDiskInfoResp.getCode()) {
                    case 0:
                        mCloudDisk.onGetDiskInfo(cloudDiskInfoResp);
                        break;
                    case 820:
                        mCloudDisk.onDiskOutOfDate();
                        break;
                }
            }

            @Override
            public void onFailure(Call<CloudDiskInfoResp> call, Throwable t) {
                mCloudDisk.onNetCrashed();
            }
        });
    }

    /**
     * Fetches the expansion options by sending the addCap request with only the cluster set and no
     * pid. addCap below sends the same request with a pid added.
     */
    public void getExpandCapInfo(Long clusterId) {
        CloudDiskAddCapReq cloudDiskAddCapReq = buildUserReq(baseActivity, CloudDiskAddCapReq.class);
        CloudDiskAddCapReq.DataBean dataBean = new CloudDiskAddCapReq.DataBean();
        dataBean.setClusterid(clusterId);
        cloudDiskAddCapReq.setData(dataBean);
        baseApplication.getRsBase().addCap(cloudDiskAddCapReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleHttpResp(response, mCloudDisk))
                    return;
                try {
                    // The endpoint returns a String, so parsing happens here. A parse failure
                    // lands in onNetCrashed.
                    CloudDiskAddCapInfo cloudDiskAddCapInfo = JSONParseUtils.parseObject(response.body(), CloudDiskAddCapInfo.class);
                    if (!checkResp(cloudDiskAddCapInfo, mCloudDisk, baseApplication, true))
                        return;
                    mCloudDisk.onGetExpandCapInfo(cloudDiskAddCapInfo.getData());
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();
                    mCloudDisk.onNetCrashed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCloudDisk.onNetCrashed();
            }
        });
    }

    /**
     * clusterId is final because the success path reuses it to reload the disk info.
     */
    public void addCap(final Long clusterId, Long pid) {
        CloudDiskAddCapReq cloudDiskAddCapReq = buildUserReq(baseActivity, CloudDiskAddCapReq.class);
        CloudDiskAddCapReq.DataBean dataBean = new CloudDiskAddCapReq.DataBean();
        dataBean.setClusterid(clusterId);
        dataBean.setPid(pid);
        cloudDiskAddCapReq.setData(dataBean);
        baseApplication.getRsBase().addCap(cloudDiskAddCapReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleHttpResp(response, mCloudDisk))
                    return;
                try {
                    BaseRespPojo expandResultResp = JSONParseUtils.parseObject(response.body(), BaseRespPojo.class);
                    if (!checkRespAllowNullData(expandResultResp, mCloudDisk, baseApplication, true))
                        return;
                    // On success the server message is shown and getCloudDiskInfo runs again. The
                    // view then receives the result of that fresh disk-info query.
                    mCloudDisk.toastMSG(expandResultResp.getMsg());
                    getCloudDiskInfo(clusterId);
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();
                    mCloudDisk.onNetCrashed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCloudDisk.onNetCrashed();
            }
        });
    }
}
