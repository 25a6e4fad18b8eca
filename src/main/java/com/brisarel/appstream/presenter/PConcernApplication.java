/*
 * Loads and saves the list of applications marked as concerned for one phone. The activity serves
 * as the context, the source of the application and the MConcernApplication view. Both methods
 * build a request, enqueue it on the application's service with a URL derived by HttpArgs, and
 * report through the view. Loading closes the screen on any failure. Saving calls notifyRefresh
 * when it finishes, except when the body check rejects the reply.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MConcernApplication;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.SetConcernReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.ConcernApplicationListResp;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PConcernApplication extends PBase {

    private BaseApplication baseApplication;
    private Context context;
    private MConcernApplication mConcernApplication;

    public PConcernApplication(BaseActivity baseActivity) {
        this.baseApplication = baseActivity.getBaseApplication();
        this.context = baseActivity;
        this.mConcernApplication = (MConcernApplication) baseActivity;
    }

    /**
     * Builds the request with getPhoneReq for mobileId. An HTTP error, a rejected body and a
     * transport failure each end with finishActivity; a transport failure calls onNetCrashed
     * first.
     */
    public void getConcernAppList(String url, Long mobileId) {
        PhoneReq phoneReq = getPhoneReq(context, mobileId);
        baseApplication.getRsBase().getConcernAPPList(HttpArgs.getConcernListUrl(url), phoneReq).enqueue(new Callback<ConcernApplicationListResp>() {
            @Override
            public void onResponse(Call<ConcernApplicationListResp> call, Response<ConcernApplicationListResp> response) {
                if (!handleHttpResp(response, mConcernApplication)) {
                    mConcernApplication.finishActivity();
                    return;
                }
                ConcernApplicationListResp concernApplicationListResp = response.body();
                if (!checkResp(concernApplicationListResp, mConcernApplication, baseApplication, true)) {
                    mConcernApplication.finishActivity();
                    return;
                }
                mConcernApplication.onGetConcernApplicationList(concernApplicationListResp);
            }

            @Override
            public void onFailure(Call<ConcernApplicationListResp> call, Throwable t) {
                mConcernApplication.onNetCrashed();
                mConcernApplication.finishActivity();
            }
        });
    }

    /**
     * Sends applistBeans for the phone in a single request. The reply carries no data, so only its
     * code is checked.
     */
    public void setConcernApplication(String url, Long mobileId, List<SetConcernReq.DataBean.ApplistBean> applistBeans) {
        SetConcernReq setConcernReq = buildUserReq(context, SetConcernReq.class);
        SetConcernReq.DataBean dataBean = new SetConcernReq.DataBean();
        dataBean.setMobileid(mobileId);
        dataBean.setApplist(applistBeans);
        setConcernReq.setData(dataBean);
        baseApplication.getRsBase().setConcernApps(HttpArgs.setConcernAppsUrl(url), setConcernReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                // notifyRefresh runs after an HTTP error, after a transport failure and on
                // success. It does not run when checkRespAllowNullData rejects the body, so in
                // that case the view is not asked to refresh.
                if (!handleHttpResp(response, mConcernApplication)) {
                    mConcernApplication.notifyRefresh();
                    return;
                }
                BaseRespPojo baseRespPojo = response.body();
                if (!checkRespAllowNullData(baseRespPojo, mConcernApplication, baseApplication, true))
                    return;
                mConcernApplication.notifyRefresh();
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mConcernApplication.onNetCrashed();
                mConcernApplication.notifyRefresh();
            }
        });
    }
}
