package com.brisarel.appstream.presenter;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.GetOrderDetailsReq;
import com.brisarel.appstream.pojo.req.PayForOrderReq;
import com.brisarel.appstream.pojo.req.UpdateOrderReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.OrderDetailsResp;
import com.brisarel.appstream.pojo.resp.WXPaymentResp;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.view.OrderDetailsView;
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
 * One order: its details, paying it and cancelling it. A paid or cancelled order is reported
 * through hideOrderDetailsLoading, which ends the screen.
 */
public class OrderDetailsPresenter extends ResponseHelper {
    private BaseActivity activity;
    private BaseApplication application;
    private OrderDetailsView view;

    public OrderDetailsPresenter(BaseActivity activity) {
        this.activity = activity;
        this.application = activity.getBaseApplication();
        this.view = (OrderDetailsView) activity;
    }

    /**
     * Without details the screen has nothing to show, so it is closed.
     */
    public void loadOrderDetails(Long orderId) {
        GetOrderDetailsReq req = newUserInfoReq(activity, GetOrderDetailsReq.class);
        GetOrderDetailsReq.DataBean data = new GetOrderDetailsReq.DataBean();
        data.setOrderid(orderId);
        req.setData(data);
        application.getApiService().getNextOrderInfo(req).enqueue(new Callback<OrderDetailsResp>() {
            @Override
            public void onResponse(Call<OrderDetailsResp> call, Response<OrderDetailsResp> response) {
                if (!handleCallResult(response, view)) {
                    view.hideLoading();
                    return;
                }
                OrderDetailsResp resp = response.body();
                if (checkResponseWithData(resp, view, application, true)) {
                    view.showOrderDetails(resp.getData());
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsResp> call, Throwable t) {
                view.onEmptyResult();
                view.hideLoading();
            }
        });
    }

    /**
     * proto 0 cancels the order.
     */
    public void cancelOrder(Long orderId) {
        UpdateOrderReq req = newUserInfoReq(activity, UpdateOrderReq.class);
        UpdateOrderReq.DataBean data = new UpdateOrderReq.DataBean();
        data.setOid(orderId);
        data.setProto(0);
        req.setData(data);
        application.getApiService().updateOrder(req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleCallResult(response, view)) return;
                if (checkResponseOk(response.body(), view, application, true)) {
                    view.hideOrderDetailsLoading();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * payType 1 = wallet, 2 = WeChat Pay, 3 = Alipay. A wallet payment or a completed Alipay
     * payment (9000) counts as paid; WeChat's answer arrives as a BaseResp event.
     */
    public void payForOrder(Long orderId, final int payType) {
        if (payType == 2 && !application.getWxApi().isWXAppInstalled()) {
            view.showMessage(activity.getString(R.string.wechatNotInstall));
            return;
        }
        PayForOrderReq req = newUserInfoReq(activity, PayForOrderReq.class);
        PayForOrderReq.DataBean data = new PayForOrderReq.DataBean();
        data.setOid(orderId);
        data.setPaytype(payType);
        req.setData(data);
        application.getApiService().payForOrder(req).enqueue(new Callback<String>() {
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
                if (!checkResponseOk(baseRespPojo, view, application, true)) return;
                switch (payType) {
                    case 1:
                        onPaid();
                        break;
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
                                            onPaid();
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

    private void onPaid() {
        view.showMessage(activity.getString(R.string.paymentSuccessful));
        view.hideOrderDetailsLoading();
    }
}
