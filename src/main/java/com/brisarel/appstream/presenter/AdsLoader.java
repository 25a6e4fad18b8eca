/*
 * Requests ads from the API for three placements and hands any non-empty result to the AdsView
 * given at construction. Each load method builds a request through newUserInfoReq, sets a pictype
 * of 1, 3 or 2, and enqueues getAdInfo. The response must then pass isSuccessful,
 * checkResponseWithData and a non-empty data check before a single view method runs. Failures and
 * unsuccessful responses end silently, so the view is never told that a load failed.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.AdsReq;
import com.brisarel.appstream.pojo.resp.AdsResp;
import com.brisarel.appstream.view.AdsView;

public class AdsLoader extends ResponseHelper {

    private BaseApplication app;
    private AdsView callback;

    private Context context;

    public AdsLoader(Context context, AdsView callback) {
        this.context = context;
        // The application context is cast to BaseApplication, so the app must declare that class
        // or construction throws ClassCastException.
        app = (BaseApplication) context.getApplicationContext();
        this.callback = callback;
    }

    public void loadHomeAds() {
        AdsReq adsReq = newUserInfoReq(context,AdsReq.class);
        AdsReq.DataBean dataBean = new AdsReq.DataBean();
        // Pictype 1 routes the result to showAdsDialog. Splash uses 3 and float uses 2, and those
        // values and the view method are all that separate the three requests.
        dataBean.setPictype(1);
        adsReq.setData(dataBean);
        app.getApiService().getAdInfo(adsReq)
                .enqueue(new retrofit2.Callback<AdsResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<AdsResp> call, retrofit2.Response<AdsResp> result) {
                        // A non-2xx reply returns before body() is read, and no error reaches the
                        // view.
                        if (!result.isSuccessful()) return;

                        AdsResp adsResp = result.body();
                        if(checkResponseWithData(adsResp,callback,app,false)) {
                            // An empty data list passes the check above but still shows nothing.
                            if(adsResp.getData().size() > 0)
                                callback.showAdsDialog(adsResp);
                        }
                    }

                    // Network errors are swallowed, so a failed home load leaves the screen with
                    // no dialog and no message.
                    @Override
                    public void onFailure(retrofit2.Call<AdsResp> call, Throwable t) {}
                });
    }

    public void loadSplashAds() {
        AdsReq adsReq = newUserInfoReq(context,AdsReq.class);
        AdsReq.DataBean dataBean = new AdsReq.DataBean();
        // Pictype 3; a non-empty result goes to showAdsDetail.
        dataBean.setPictype(3);
        adsReq.setData(dataBean);
        app.getApiService().getAdInfo(adsReq)
                .enqueue(new retrofit2.Callback<AdsResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<AdsResp> call, retrofit2.Response<AdsResp> result) {
                        if (!result.isSuccessful()) return;

                        AdsResp adsResp = result.body();
                        if(checkResponseWithData(adsResp,callback,app,false)) {
                            if(adsResp.getData().size() > 0)
                                callback.showAdsDetail(adsResp);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<AdsResp> call, Throwable t) {}
                });
    }

    public void loadFloatAds() {
        AdsReq adsReq = newUserInfoReq(context,AdsReq.class);
        AdsReq.DataBean dataBean = new AdsReq.DataBean();
        // Pictype 2; a non-empty result goes to showAds.
        dataBean.setPictype(2);
        adsReq.setData(dataBean);
        app.getApiService().getAdInfo(adsReq)
                .enqueue(new retrofit2.Callback<AdsResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<AdsResp> call, retrofit2.Response<AdsResp> result) {
                        if (!result.isSuccessful()) return;

                        AdsResp adsResp = result.body();
                        if(checkResponseWithData(adsResp,callback,app,false)) {
                            if(adsResp.getData().size() > 0)
                                callback.showAds(adsResp);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<AdsResp> call, Throwable t) {}
                });
    }
}
