/*
 * Fetches the user's mobile-device info from the server and hands it to an MMobiles view.
 * getMobiles sends the cached user info over the RsBase service asynchronously. A reply that
 * passes handleHttpResp and checkResp is written into the StaticArgs user-info cache and then
 * passed to onGetMobileInfo. A transport failure goes to onNetCrashed.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MMobiles;
import com.brisarel.appstream.pojo.resp.MobileInfoResp;
import com.brisarel.appstream.utils.JSONParseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PMobiles extends PBase {
    private MMobiles mMobiles;
    private BaseApplication baseApplication;
    private Context context;

    /**
     * The Context must belong to a BaseApplication, because its application context is cast to
     * that type.
     */
    public PMobiles(Context context, MMobiles mMobiles) {
        this.context = context;
        this.mMobiles = mMobiles;
        baseApplication=(BaseApplication) context.getApplicationContext();
    }

    /**
     * The activity itself must implement MMobiles; otherwise the cast throws ClassCastException.
     */
    public PMobiles(BaseActivity baseActivity) {
        context = baseActivity;
        baseApplication = baseActivity.getBaseApplication();
        this.mMobiles = (MMobiles) baseActivity;
    }

    public void getMobiles() {
        baseApplication.getRsBase().getMobileInfo(getUserInfoCache(context)).enqueue(new Callback<MobileInfoResp>() {
            @Override
            public void onResponse(Call<MobileInfoResp> call, Response<MobileInfoResp> response) {
                if (!handleHttpResp(response, mMobiles)) {
                    return;
                }
                MobileInfoResp mobileInfoResp = response.body();
                if (checkResp(mobileInfoResp, mMobiles,baseApplication, true)) {
                    try {
                        // When no user info is cached this throws UserInfoIsNullException, which
                        // is only logged, so the view below is still notified.
                        StaticArgs.getUserInfoResp().getData().setMobile(JSONParseUtils.get(mobileInfoResp.getData().getMobile()));
                    } catch (StaticArgs.UserInfoIsNullException e) {
                        e.printStackTrace();
                    }
                    mMobiles.onGetMobileInfo(JSONParseUtils.get(mobileInfoResp.getData().getMobile()));
                }
            }

            @Override
            public void onFailure(Call<MobileInfoResp> call, Throwable t) {
                mMobiles.onNetCrashed();
            }
        });
    }
}
