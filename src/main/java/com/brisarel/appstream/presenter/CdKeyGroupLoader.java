/*
 * Redeems CD keys, builds and loads the user's device groups, and loads the recharge customization
 * for a fragment that implements GroupCustomizationView. Each network method enqueues one API call
 * and then either forwards a checked result to the view or reports an error state. buildGroups
 * runs synchronously and turns the server's group list into GCGroupBean objects. It puts an
 * all-mobiles group first and resolves each group's mobile ids against the logged-in user's mobile
 * list from SessionManager.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.req.ExchangeCDKeyReqs;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.CDKeyChangeResp;
import com.brisarel.appstream.pojo.resp.GetFunctionCustomizationResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.view.GroupCustomizationView;

import java.util.ArrayList;
import java.util.List;

public class CdKeyGroupLoader extends ResponseHelper {

    private BaseApplication app;
    private GroupCustomizationView view;

    private Context context;

    public CdKeyGroupLoader(BaseFragment fragment) {
        context = fragment.getBaseActivity();
        app = (BaseApplication) context.getApplicationContext();
        // The fragment must implement GroupCustomizationView, or this cast throws.
        view = (GroupCustomizationView) fragment;
    }

    /**
     * Redeems keys for the given padType. btnExchange is disabled for the duration of the call and
     * re-enabled on both response and failure, which blocks repeat taps while a request is in
     * flight.
     */
    public void exchangeCdKey(final View btnExchange, Long padType, String[] keys, String[] adIds) {
        btnExchange.setEnabled(false);
        ExchangeCDKeyReqs exchangeCDKeyReqs = newUserInfoReq(context, ExchangeCDKeyReqs.class);
        ExchangeCDKeyReqs.DataBean dataBean = new ExchangeCDKeyReqs.DataBean();
        dataBean.setKeycodearray(keys);
        dataBean.setImageid(padType);
        // adIds is optional; when it is null, the object array is left unset on the request.
        if(adIds != null)
            dataBean.setObjectarray(adIds);
        exchangeCDKeyReqs.setData(dataBean);

        app.getApiService().exchangeCdKeys(exchangeCDKeyReqs)
                .enqueue(new retrofit2.Callback<CDKeyChangeResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<CDKeyChangeResp> call,
                                  retrofit2.Response<CDKeyChangeResp> result) {
                        // The button is re-enabled before any check, so an error response cannot
                        // leave it disabled.
                        btnExchange.setEnabled(true);
                        if (!handleCallResult(result, view)) return;

                        CDKeyChangeResp resp = result.body();
                        if(checkResponseOk(resp, view, app, true)) {
                            view.showCdKeyChange(resp);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CDKeyChangeResp> call,
                                  Throwable t) {
                        view.onEmptyResult();
                        btnExchange.setEnabled(true);
                    }
                });
    }

    /**
     * When the first entry can be built, the list starts with a synthetic all-mobiles group with
     * gid -1, followed by one entry per server group in the given order. The context parameter
     * shadows the field and is used only for the group name string.
     */
    public ArrayList<GCGroupBean> buildGroups(Context context, List<UserGCGroupResp.DataBean.GdataBean> gdataList) {
        ArrayList<GCGroupBean> groupList = new ArrayList<>();
        try {
            GCGroupBean groupBean = new GCGroupBean();
            groupBean.setGid(-1L);
            groupBean.setGroupName(context.getString(R.string.allMobiles));
            groupBean.setMobiles(new ArrayList<MobileBean>(SessionManager.getUserInfo().getData().getMobile()));//shallow clone
            groupList.add(groupBean);

            for(int gdataIndex = 0;gdataIndex < gdataList.size(); gdataIndex++) {
                groupBean = new GCGroupBean();
                UserGCGroupResp.DataBean.GdataBean gdataBean = gdataList.get(gdataIndex);

                groupBean.setGid(gdataBean.getGid());
                groupBean.setGroupName(gdataBean.getGname());
                // Groups with a null or empty mid list get no setMobiles call and keep whatever
                // default GCGroupBean has.
                if (gdataBean.getMidlist() != null && gdataBean.getMidlist().size() != 0) {
                    ArrayList<MobileBean> mobiles = new ArrayList<>();
                    // Each mid takes the first mobile with an equal id, and mids with no match are
                    // skipped. Example: user mobiles with ids 7 and 9 and midlist [9, 5] give a
                    // group that holds only mobile 9. The cost is mids times mobiles, and
                    // getUserInfo is called on every comparison.
                    for(int i = 0; i < gdataBean.getMidlist().size(); i++) {
                        Long mid = gdataBean.getMidlist().get(i);
                        for(int j = 0; j < SessionManager.getUserInfo().getData().getMobile().size(); j++) {
                            // equals is used so that boxed ids compare by value.
                            if(mid.equals(SessionManager.getUserInfo().getData().getMobile().get(j).getMobileId())) {
                                mobiles.add(SessionManager.getUserInfo().getData().getMobile().get(j));
                                break;
                            }
                        }
                    }

                    groupBean.setMobiles(mobiles);
                }

                groupList.add(groupBean);
            }
        } catch (Exception e) {
            // Any exception, including not being logged in, stops the build, and the list built so
            // far is returned. That list is empty if the all-mobiles entry failed.
            e.printStackTrace();
        }
        return groupList;
    }

    public void loadGroups() {
        app.getApiService().queryGroups(buildUserInfoReq(context))
                .enqueue(new retrofit2.Callback<UserGCGroupResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<UserGCGroupResp> call,
                                  retrofit2.Response<UserGCGroupResp> result) {
                        if (!handleCallResult(result, view)) return;

                        UserGCGroupResp resp = result.body();

                        if(checkResponseWithData(resp, view, app,true)) {
                            // Only the gdata list is passed on, in the form buildGroups accepts.
                            view.showGroupList(resp.getData().getGdata());
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<UserGCGroupResp> call,
                                  Throwable t) {
                        view.onEmptyResult();
                    }
                });
    }

    public void loadCustomization() {
        final UserInfoReq req = newUserInfoReq(context, UserInfoReq.class);
        app.getApiService().getRechargeImage(req)
                .enqueue(new retrofit2.Callback<GetFunctionCustomizationResp>() {
                    @Override
                    public void onResponse(retrofit2.Call<GetFunctionCustomizationResp> call,
                                  retrofit2.Response<GetFunctionCustomizationResp> result) {
                        // Here an unusable HTTP result also triggers onLoginExpired, unlike the
                        // other calls in this class.
                        if (!handleCallResult(result, view)) {
                            view.onLoginExpired();
                            return;
                        }

                        GetFunctionCustomizationResp resp = result.body();

                        if(checkResponseWithData(resp, view, app,true)) {
                            view.showFunctionCustomization(resp);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<GetFunctionCustomizationResp> call,
                                  Throwable t) {
                        // A network failure is reported as both an expired login and an empty
                        // result.
                        view.onLoginExpired();
                        view.onEmptyResult();
                    }
                });
    }
}
