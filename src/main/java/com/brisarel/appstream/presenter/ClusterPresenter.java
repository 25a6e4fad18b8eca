/*
 * Loads the user's clusters: loadClusters sends the request from buildUserInfoReq to listClusters
 * and passes a response that clears handleCallResult and checkResponseWithData to showClusterInfo
 * on the activity.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;
import com.brisarel.appstream.view.ClusterView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClusterPresenter extends ResponseHelper {
    private Context context;
    private BaseApplication app;
    private ClusterView clusterView;

    public ClusterPresenter(BaseActivity baseView) {
        this.context = baseView;
        this.app = baseView.getBaseApplication();
        // The activity itself must implement ClusterView, otherwise this cast throws at
        // construction.
        this.clusterView = (ClusterView) baseView;
    }

    public void loadClusters() {
        app.getApiService().listClusters(buildUserInfoReq(context)).enqueue(new Callback<ClusterQueryResp>() {
            @Override
            public void onResponse(Call<ClusterQueryResp> call, Response<ClusterQueryResp> callResult) {
                if (!handleCallResult(callResult, clusterView))
                    return;
                ClusterQueryResp clusterQueryResp = callResult.body();
                if (!checkResponseWithData(clusterQueryResp, clusterView, app, true))
                    return;
                clusterView.showClusterInfo(clusterQueryResp);
            }

            @Override
            public void onFailure(Call<ClusterQueryResp> call, Throwable t) {
                // Only a transport failure calls onEmptyResult. A rejected result or code simply
                // returns, so any view feedback comes from the ResponseHelper checks.
                clusterView.onEmptyResult();
            }
        });

    }
}
