package com.brisarel.appstream.presenter;

import com.alipay.sdk.app.PayTask;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MOrder;
import com.brisarel.appstream.pojo.req.GetOrderDetailsReq;
import com.brisarel.appstream.pojo.req.PayForOrderReq;
import com.brisarel.appstream.pojo.req.UpdateOrderReq;
import com.brisarel.appstream.pojo.resp.AliPaymentResp;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.OrderDetailsResp;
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

public class POrder extends PBase {
    private MOrder mOrder;
    private BaseApplication baseApplication;
    private BaseActivity context;

    public POrder(BaseActivity context) {
        this.context = context;
        this.mOrder = (MOrder) context;
        this.baseApplication = context.getBaseApplication();
    }

    //取消订单
    public void cancelOrder(Long orderID) {
        UpdateOrderReq updateOrderReq = buildUserReq(context, UpdateOrderReq.class);
        UpdateOrderReq.DataBean dataBean = new UpdateOrderReq.DataBean();
        dataBean.setOid(orderID);
        dataBean.setProto(0);
        updateOrderReq.setData(dataBean);
        baseApplication.getRsBase().updateOrder(updateOrderReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mOrder)) {
                    return;
                }
                BaseRespPojo baseRespPojo = response.body();
                if (checkRespAllowNullData(baseRespPojo, mOrder, baseApplication, true)) {
                    mOrder.onOrderCanceled();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mOrder.onNetCrashed();
            }
        });
    }

    //为订单付款
    public void payForOrder(Long orderID, final Integer payType) {
        PayForOrderReq payForOrderReq = buildUserReq(context, PayForOrderReq.class);
        PayForOrderReq.DataBean dataBean = new PayForOrderReq.DataBean();
        dataBean.setOid(orderID);
        dataBean.setPaytype(payType);
        payForOrderReq.setData(dataBean);
        baseApplication.getRsBase().payForOrder(payForOrderReq).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!handleHttpResp(response, mOrder)) {
                    return;
                }
                String resp = response.body();
                BaseRespPojo baseRespPojo;
                try {
                    baseRespPojo = JSONParseUtils.parseObject(resp, BaseRespPojo.class);
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();
                    mOrder.onNetCrashed();
                    return;
                }
                if (!checkRespAllowNullData(baseRespPojo, mOrder, baseApplication, true)) {
                    return;
                }
                switch (payType) {
                    case 1:
                        mOrder.onOrderPaid();
                        break;
                    case 2:
                        //微信支付
                        WXPaymentResp wxPaymentResp;
                        try {
                            wxPaymentResp = JSONParseUtils.parseObject(resp, WXPaymentResp.class);
                        } catch (JSONParseUtils.JSONParseException e) {
                            e.printStackTrace();
                            mOrder.onNetCrashed();
                            return;
                        }
                        WXPaymentResp.DataBean data = wxPaymentResp.getData();
                        if (data == null) {
                            mOrder.onNetCrashed();
                            return;
                        }
                        PayReq request = new PayReq();
                        request.appId = data.getAppid();
                        request.partnerId = data.getPartnerid();
                        request.prepayId = data.getPrepayid();
                        request.nonceStr = data.getNoncestr();
                        request.sign = data.getSign();
                        request.packageValue = data.getPackageX();
                        request.timeStamp = data.getTimestamp();
                        baseApplication.getWxApi().sendReq(request);
                        break;
                    case 3:
                        //支付宝支付
                        context.addDisposable(Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
                            @Override
                            public void subscribe(FlowableEmitter<Map<String, String>> emitter) {
                                AliPaymentResp aliPaymentResp;
                                try {
                                    aliPaymentResp = JSONParseUtils.parseObject(resp, AliPaymentResp.class);
                                } catch (JSONParseUtils.JSONParseException e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                    return;
                                }
                                if (aliPaymentResp.getData() == null) {
                                    emitter.onError(new IllegalStateException("No payment data"));
                                    return;
                                }
                                PayTask alipay = new PayTask(context);
                                Map<String, String> payResult = alipay.payV2(aliPaymentResp.getData().getZhifubao(), true);
                                emitter.onNext(payResult);
                            }
                        }, BackpressureStrategy.BUFFER)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Map<String, String>>() {
                                    @Override
                                    public void accept(Map<String, String> payResult) throws Exception {
                                        String resultInfo = payResult.get("resultStatus");
                                        String memo = payResult.get("memo");
                                        if (resultInfo != null) {
                                            switch (resultInfo) {
                                                case "9000":
                                                    mOrder.onOrderPaid();
                                                    break;
                                                default:
                                                    mOrder.toastMSG(memo);
                                                    break;
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable t) {
                                        mOrder.onNetCrashed();
                                    }
                                }));
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mOrder.onNetCrashed();
            }
        });
    }

    //获取订单详情
    public void getOrderDetails(Long orderID) {
        final GetOrderDetailsReq getOrderDetailsReq = buildUserReq(context, GetOrderDetailsReq.class);
        GetOrderDetailsReq.DataBean dataBean = new GetOrderDetailsReq.DataBean();
        dataBean.setOrderid(orderID);
        getOrderDetailsReq.setData(dataBean);
        baseApplication.getRsBase().getOrderDetails(getOrderDetailsReq).enqueue(new Callback<OrderDetailsResp>() {
            @Override
            public void onResponse(Call<OrderDetailsResp> call, Response<OrderDetailsResp> response) {
                if (!handleHttpResp(response, mOrder)) {
                    mOrder.finishActivity();
                }
                OrderDetailsResp resp = response.body();
                if (checkResp(resp, mOrder, baseApplication, true)) {
                    mOrder.onGetOrderDetails(resp.getData());
                } else {
                    mOrder.finishActivity();
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsResp> call, Throwable t) {
                mOrder.onNetCrashed();
                mOrder.finishActivity();
            }
        });
    }
}
