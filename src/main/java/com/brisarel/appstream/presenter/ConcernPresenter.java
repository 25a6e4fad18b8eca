/*
 * Reads and writes the list of followed ("concern") applications for one phone. Both methods take
 * the same base concernUrl and turn it into a full path through ServerUrls, getConcernUrl for
 * reading and setConcernUrl for saving. The activity passed in serves as context, as the source of
 * the application, and as the ConcernView, so it must implement that interface.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.SetConcernReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.ConcernApplicationListResp;
import com.brisarel.appstream.view.ConcernView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ConcernPresenter extends ResponseHelper {
    private BaseApplication app;
    private Context context;
    private ConcernView concernView;

    public ConcernPresenter(BaseActivity context) {
        this.app = context.getBaseApplication();
        this.context = context;
        this.concernView = (ConcernView) context;
    }

    /**
     * Every path except success hides the loading indicator here. On success, showConcernList
     * receives the response and any loading state is left to it.
     */
    public void loadConcernList(String concernUrl, Long mobileId) {
        PhoneReq phoneReq = buildPhoneReq(context, mobileId);
        app.getApiService().queryConcernApplications(ServerUrls.getConcernUrl(concernUrl), phoneReq).enqueue(new Callback<ConcernApplicationListResp>() {
            @Override
            public void onResponse(Call<ConcernApplicationListResp> call, Response<ConcernApplicationListResp> callResult) {
                if (!handleCallResult(callResult, concernView)) {
                    concernView.hideLoading();
                    return;
                }
                ConcernApplicationListResp response = callResult.body();
                if (!checkResponseWithData(response, concernView, app, true)) {
                    concernView.hideLoading();
                    return;
                }
                concernView.showConcernList(response);
            }

            @Override
            public void onFailure(Call<ConcernApplicationListResp> call, Throwable t) {
                concernView.onEmptyResult();
                concernView.hideLoading();
            }
        });
    }

    /**
     * Sends the mobileId together with the selected application entries as the whole list to
     * store.
     */
    public void saveConcerns(String concernUrl, Long mobileId, List<SetConcernReq.DataBean.ApplistBean> selectedItems) {
        SetConcernReq setConcernReq = newUserInfoReq(context, SetConcernReq.class);
        SetConcernReq.DataBean concernDataBean = new SetConcernReq.DataBean();
        concernDataBean.setMobileid(mobileId);
        concernDataBean.setApplist(selectedItems);
        setConcernReq.setData(concernDataBean);
        app.getApiService().setConcern(ServerUrls.setConcernUrl(concernUrl), setConcernReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> callResult) {
                if (!handleCallResult(callResult, concernView)) {
                    // A rejected call result also ends in the empty concern state.
                    concernView.showConcernEmpty();
                    return;
                }
                BaseRespPojo response = callResult.body();
                // A failed code check returns without calling showConcernEmpty, unlike the other
                // outcomes.
                if (!checkResponseOk(response, concernView, app, true))
                    return;
                // Success also ends in showConcernEmpty, so this view call is the same whether the
                // save worked or the call was rejected.
                concernView.showConcernEmpty();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                concernView.onEmptyResult();
                // Transport failure calls onEmptyResult first and then showConcernEmpty.
                concernView.showConcernEmpty();
            }
        });

    }
}
