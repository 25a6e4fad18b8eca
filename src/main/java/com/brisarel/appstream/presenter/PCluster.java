/*
 * Asks the server for the clusters the current user uses and hands the reply to the activity,
 * which also has to implement MCluster. The request body is the cached user info from
 * getUserInfoCache itself, with no DataBean. A reply that passes both checks reaches
 * onGetUsedCluster, and a failed call reports onNetCrashed.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MCluster;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PCluster extends PBase {

    private Context context;
    private BaseApplication baseApplication;
    private MCluster mCluster;

    public PCluster(BaseActivity baseActivity) {
        this.context = baseActivity;
        this.baseApplication = baseActivity.getBaseApplication();
        // The cast throws ClassCastException if the activity does not implement MCluster.
        this.mCluster = (MCluster) baseActivity;
    }

    public void getUsedCluster() {
        baseApplication.getRsBase().queryUsedCluster(getUserInfoCache(context)).enqueue(new Callback<ClusterQueryResp>() {
            @Override
            public void onResponse(Call<ClusterQueryResp> call, Response<ClusterQueryResp> response) {
                if (!handleHttpResp(response, mCluster))
                    return;
                ClusterQueryResp clusterQueryResp = response.body();
                if (!checkResp(clusterQueryResp, mCluster, baseApplication, true))
                    return;
                mCluster.onGetUsedCluster(clusterQueryResp);
            }

            @Override
            public void onFailure(Call<ClusterQueryResp> call, Throwable t) {
                mCluster.onNetCrashed();
            }
        });
    }
}
