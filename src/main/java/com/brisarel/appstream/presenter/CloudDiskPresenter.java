/*
 * Presenter for the cloud-disk screens. Each public method builds a request with newUserInfoReq,
 * fills its DataBean, enqueues it on app.getApiService() and turns the Retrofit callback into
 * calls on diskView. Every response first passes handleCallResult and then one of ResponseHelper's
 * code checks; a false result from either ends the callback early. Apart from the three fields set
 * in the constructors no state is shared. addCapacity chains into queryDiskInfo so the view
 * refreshes, and purchaseDisk branches on payType into a direct loading state, a WeChat PayReq, or
 * an Alipay PayTask run off the main thread.
 */
package com.brisarel.appstream.presenter;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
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
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.view.CloudDiskView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.alibaba.fastjson.JSON;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudDiskPresenter extends ResponseHelper {
    private BaseApplication app;
    private BaseActivity baseView;
    private CloudDiskView diskView;

    /**
     * Takes the view separately, so callbacks can go to an object other than the activity that
     * supplies the application and request context.
     */
    public CloudDiskPresenter(BaseActivity baseView, CloudDiskView diskView) {
        this.baseView = baseView;
        this.app = baseView.getBaseApplication();
        this.diskView = diskView;
    }

    public CloudDiskPresenter(BaseActivity baseView) {
        this.baseView = baseView;
        this.app = baseView.getBaseApplication();
        // Throws ClassCastException at construction if the activity does not implement
        // CloudDiskView.
        this.diskView = (CloudDiskView) baseView;
    }

    /**
     * Ends in one of three view calls: onEmptyResult for a transport failure or a rejected call
     * result, showCloudDiskInfo for code 0, and showCloudDiskEmpty for code 820.
     */
    public void queryDiskInfo(Long clusterId) {
        CloudDiskQueryReq diskQueryReq = newUserInfoReq(baseView, CloudDiskQueryReq.class);
        CloudDiskQueryReq.DataBean queryDataBean = new CloudDiskQueryReq.DataBean();
        queryDataBean.setClusterid(clusterId);
        diskQueryReq.setData(queryDataBean);
        app.getApiService().queryCloudDisk(diskQueryReq).enqueue(new Callback<CloudDiskInfoResp>() {
            @Override
            public void onResponse(Call<CloudDiskInfoResp> call, Response<CloudDiskInfoResp> callResult) {
                if (!handleCallResult(callResult, diskView)) {
                    diskView.onEmptyResult();
                    return;
                }
                CloudDiskInfoResp diskInfoResp = callResult.body();
                // code 820 is let through so it can be handled below
                if (!checkResponseCodes(diskInfoResp, diskView, app, true, new int[]{820})) {
                    return;
                }
                int code = diskInfoResp.getCode();
                // Any other code that checkResponseCodes lets through matches no case, so the view
                // gets no call.
                switch (code) {
                    case 0:
                        diskView.showCloudDiskInfo(diskInfoResp);
                        break;
                    case 820:
                        diskView.showCloudDiskEmpty();
                        break;
                }

            }

            @Override
            public void onFailure(Call<CloudDiskInfoResp> call, Throwable t) {
                diskView.onEmptyResult();
            }
        });
    }

    /**
     * Posts to the same addCloudDiskCapacity endpoint as addCapacity but leaves pid unset, and
     * reads the reply as the list of capacity options rather than as a plain result.
     */
    public void queryAddCapInfo(Long clusterId) {
        CloudDiskAddCapReq addCapReq = newUserInfoReq(baseView, CloudDiskAddCapReq.class);
        CloudDiskAddCapReq.DataBean addCapDataBean = new CloudDiskAddCapReq.DataBean();
        addCapDataBean.setClusterid(clusterId);
        addCapReq.setData(addCapDataBean);
        app.getApiService().addCloudDiskCapacity(addCapReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> callResult) {
                if (!handleCallResult(callResult, diskView))
                    return;
                try {
                    // The body arrives as a raw String and is parsed here, so malformed JSON lands
                    // in the DataException branch and reaches the view as onEmptyResult.
                    CloudDiskAddCapInfo addCapInfo = DataUtils.parseObject(callResult.body(), CloudDiskAddCapInfo.class);
                    if (!checkResponseWithData(addCapInfo, diskView, app, true))
                        return;
                    diskView.showCapacityOptions(addCapInfo.getData());

                } catch (DataUtils.DataException e) {
                    e.printStackTrace();
                    diskView.onEmptyResult();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                diskView.onEmptyResult();
            }
        });
    }

    /**
     * Sends the same request as queryAddCapInfo with pid also set, which selects the option to
     * apply.
     */
    public void addCapacity(Long clusterId, Long parentId) {
        CloudDiskAddCapReq addCapReq = newUserInfoReq(baseView, CloudDiskAddCapReq.class);
        CloudDiskAddCapReq.DataBean addCapDataBean = new CloudDiskAddCapReq.DataBean();
        addCapDataBean.setClusterid(clusterId);
        addCapDataBean.setPid(parentId);
        addCapReq.setData(addCapDataBean);
        app.getApiService().addCloudDiskCapacity(addCapReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> callResult) {
                if (!handleCallResult(callResult, diskView))
                    return;
                try {
                    BaseRespPojo baseRespPojo = DataUtils.parseObject(callResult.body(), BaseRespPojo.class);
                    if (!checkResponseOk(baseRespPojo, diskView, app, true))
                        return;
                    diskView.showMessage(baseRespPojo.getMsg());
                    // Refreshes with a second request for the same cluster; the updated info or
                    // empty state reaches the view only when that call returns.
                    queryDiskInfo(clusterId);
                } catch (DataUtils.DataException e) {
                    e.printStackTrace();
                    diskView.onEmptyResult();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                diskView.onEmptyResult();
            }
        });
    }

    /**
     * diskId goes into cid, and payType picks the branch taken after the server accepts the order:
     * 1, 2 or 3.
     */
    public void purchaseDisk(int payType, long diskId, long pid, Long clusterId) {
        PurchaseCloudDiskReq purchaseCloudDiskReq = newUserInfoReq(baseView, PurchaseCloudDiskReq.class);
        PurchaseCloudDiskReq.DataBean dataBean = new PurchaseCloudDiskReq.DataBean();
        dataBean.setCid(diskId);
        dataBean.setPid(pid);
        dataBean.setPaytype(payType);
        dataBean.setClusterid(clusterId);
        purchaseCloudDiskReq.setData(dataBean);
        app.getApiService().rechargeCloudDisk(purchaseCloudDiskReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> callResult) {
                if (!handleCallResult(callResult, diskView))
                    return;
                // Kept as a String because it is parsed twice: once as BaseRespPojo for the code
                // check and again as the payment-specific response type.
                String respData = callResult.body();
                BaseRespPojo baseRespPojo = JSON.parseObject(respData, BaseRespPojo.class);
                if (!checkResponseOk(baseRespPojo, diskView, app, true))
                    return;
                // A payType outside 1, 2 and 3 matches no case, so an accepted order produces no
                // view call.
                switch (payType) {
                    case 1:
                        // No client-side payment step happens for this type; the view goes
                        // straight to its loading state.
                        diskView.showCloudDiskLoading();
                        break;
                    case 2://微信支付
                        WXPaymentResp weixinPaymentResp = null;
                        try {
                            weixinPaymentResp = DataUtils.parseObject(respData, WXPaymentResp.class);
                        } catch (DataUtils.DataException e) {
                            e.printStackTrace();
                            diskView.onEmptyResult();
                            return;
                        }
                        // A parsed response without data cannot fill a PayReq, so the view gets
                        // onEmptyResult instead.
                        WXPaymentResp.DataBean data = weixinPaymentResp.getData();
                        if (data == null) {
                            diskView.onEmptyResult();
                            return;
                        }
                        // Each PayReq field is copied unchanged from the server data. Nothing in
                        // this method reads the outcome after sendReq.
                        PayReq req = new PayReq();
                        req.appId = data.getAppid();
                        req.partnerId = data.getPartnerid();
                        req.prepayId = data.getPrepayid();
                        req.nonceStr = data.getNoncestr();
                        req.sign = data.getSign();
                        req.packageValue = data.getPackageX();
                        req.timeStamp = data.getTimestamp();
                        IWXAPI wxApi = app.getWxApi();
                        wxApi.sendReq(req);
                        break;
                    case 3://阿里支付
                        // The Alipay call runs inside a Flowable so it can be moved to
                        // Schedulers.io(), while results are observed on the Android main thread
                        // where the view is touched. The subscription is handed to
                        // baseView.addDisposable.
                        baseView.addDisposable(Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
                            @Override
                            public void subscribe(FlowableEmitter<Map<String, String>> emitter) {
                                AliPaymentResp aliPaymentResp = null;
                                try {
                                    aliPaymentResp = DataUtils.parseObject(respData, AliPaymentResp.class);
                                } catch (DataUtils.DataException e) {
                                    e.printStackTrace();
                                    // This path and a payload without data end in the error
                                    // consumer below, on the main thread.
                                    emitter.onError(e);
                                    return;
                                }
                                AliPaymentResp.DataBean aliData = aliPaymentResp.getData();
                                if (aliData == null) {
                                    emitter.onError(new IllegalStateException("No payment data"));
                                    return;
                                }
                                // PayTask is built with the activity, and payV2 runs on the io
                                // thread because it is a blocking call that returns the result
                                // map.
                                PayTask payTask = new PayTask(baseView);
                                Map<String, String> payResult = payTask.payV2(aliData.getZhifubao(), true);
                                emitter.onNext(payResult);
                            }
                        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Map<String, String>>() {
                                    @Override
                                    public void accept(Map<String, String> result) {
                                        // Reads resultStatus and memo from the payV2 result map. A
                                        // null status leaves the view untouched; any status other
                                        // than the success code shows memo as the message.
                                        String resultStatus = result.get("resultStatus");
                                        String memo = result.get("memo");
                                        if (resultStatus != null) {
                                            // "9000" marks a successful payment
                                            if (resultStatus.equals("9000")) {
                                                diskView.showCloudDiskLoading();

                                            } else {
                                                diskView.showMessage(memo);
                                            }

                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) {
                                        // Both a parse failure and missing payment data arrive
                                        // here and reach the view as onEmptyResult.
                                        diskView.onEmptyResult();
                                    }
                                }));
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                diskView.onEmptyResult();
            }
        });
    }

    /**
     * clusterId goes into cid and diskId into mobileid. The request goes through the same
     * mountDisk API method as mountPhone, with the path chosen by ServerUrls.umountDiskUrl.
     */
    public void unmountPhone(Long clusterId, long diskId, String cloudDiskUrl) {
        MountDiskReq diskReq = newUserInfoReq(baseView, MountDiskReq.class);
        MountDiskReq.DataBean dataBean = new MountDiskReq.DataBean();
        dataBean.setCid(clusterId);
        dataBean.setMobileid(diskId);
        diskReq.setData(dataBean);
        app.getApiService().mountDisk(ServerUrls.umountDiskUrl(cloudDiskUrl), diskReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> callResult) {
                // Every failure path hides the cloud-disk loading state before returning. Only a
                // failed code check also shows the server message.
                if (!handleCallResult(callResult, diskView)) {
                    diskView.hideCloudDiskLoading();
                    return;
                }
                BaseRespPojo baseRespPojo = callResult.body();
                if (!checkResponseOk(baseRespPojo, diskView, app, true)) {
                    diskView.hideCloudDiskLoading();
                    diskView.showMessage(baseRespPojo.getMsg());
                    return;
                }
                // The view is told which diskId to drop, the same value that was sent as mobileid.
                diskView.onCloudDiskDeleted(diskId);
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                diskView.hideCloudDiskLoading();
                diskView.onEmptyResult();
            }
        });

    }

    /**
     * Loads purchasable bundles and hands the view only those that carry at least one price.
     */
    public void queryDiskBundles(Long clusterId) {
        CloudDiskQueryReq diskQueryReq = newUserInfoReq(baseView, CloudDiskQueryReq.class);
        CloudDiskQueryReq.DataBean queryDataBean = new CloudDiskQueryReq.DataBean();
        queryDataBean.setClusterid(clusterId);
        diskQueryReq.setData(queryDataBean);
        app.getApiService().queryCloudDiskCapacity(diskQueryReq).enqueue(new Callback<CloudDiskBundleResp>() {
            @Override
            public void onResponse(Call<CloudDiskBundleResp> call, Response<CloudDiskBundleResp> callResult) {
                if (!handleCallResult(callResult, diskView))
                    return;
                CloudDiskBundleResp cloudDiskBundleResp = callResult.body();
                if (!checkResponseWithData(cloudDiskBundleResp, diskView, app, true))
                    return;
                // keep only bundles that have at least one price
                List<CloudDiskBundleResp.DataBean.ParametersBean> parametersBeans = new ArrayList<>();
                // A null parameter list goes to onEmptyResult. A list that is empty after
                // filtering is still passed to showCloudDiskBundle.
                if (cloudDiskBundleResp.getData().getParameters() != null) {
                    for (int i = 0; i < cloudDiskBundleResp.getData().getParameters().size(); i++) {
                        // For example, three bundles whose prices are [p], null and [] leave only
                        // the first, because null and empty price lists both fail this test.
                        if (cloudDiskBundleResp.getData().getParameters().get(i).getPrice() != null && cloudDiskBundleResp.getData().getParameters().get(i).getPrice().size() > 0) {
                            parametersBeans.add(cloudDiskBundleResp.getData().getParameters().get(i));
                        }
                    }
                    // The response object is changed in place, so the view receives the filtered
                    // list inside the original response.
                    cloudDiskBundleResp.getData().setParameters(parametersBeans);
                    diskView.showCloudDiskBundle(cloudDiskBundleResp);
                } else {
                    diskView.onEmptyResult();
                }
            }

            @Override
            public void onFailure(Call<CloudDiskBundleResp> call, Throwable t) {
                // Unlike the other methods, a transport failure here only hides loading and does
                // not call onEmptyResult.
                diskView.hideLoading();
            }
        });
    }

    /**
     * Same request shape as unmountPhone but sent to mountDiskUrl(mountDiskUrl); success also ends in
     * onCloudDiskDeleted, keyed by mobileid.
     */
    public void mountPhone(Long cid, long mobileid, String mountDiskUrl) {
        MountDiskReq diskReq = newUserInfoReq(baseView, MountDiskReq.class);
        MountDiskReq.DataBean dataBean = new MountDiskReq.DataBean();
        dataBean.setCid(cid);
        dataBean.setMobileid(mobileid);
        diskReq.setData(dataBean);
        app.getApiService().mountDisk(ServerUrls.mountDiskUrl(mountDiskUrl), diskReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> callResult) {
                if (!handleCallResult(callResult, diskView)) {
                    diskView.hideCloudDiskLoading();
                    return;
                }
                // A failed check only hides the loading state; unlike unmountPhone, no server
                // message is shown here.
                if (!checkResponseOk(callResult.body(), diskView, app, true))
                    diskView.hideCloudDiskLoading();
                else
                    diskView.onCloudDiskDeleted(mobileid);
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                // Transport failure hides loading without calling onEmptyResult.
                diskView.hideCloudDiskLoading();
            }
        });
    }
}
