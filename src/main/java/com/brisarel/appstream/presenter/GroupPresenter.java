/*
 * Drives the group management screens. createGroup, renameGroup and deleteGroup each wrap their
 * argument in a user-info request built by newUserInfoReq and enqueue it through the application's
 * API service. On a checked, successful response they call showGroupEmpty and show a localized
 * message on the shared GroupListView. loadGroups fetches the user's groups and hands the raw
 * server entries to showGroupData, while buildGroupList turns such entries into GCGroupBean
 * objects by resolving mobile ids against the mobiles cached in SessionManager. Every callback
 * first passes the HTTP result to handleCallResult and stops if it returns false, and transport
 * failures go to onEmptyResult.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.req.GCCreateNewGroupReq;
import com.brisarel.appstream.pojo.req.GCDeleteGroupReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;
import com.brisarel.appstream.view.GroupListView;

import java.util.ArrayList;
import java.util.List;

public class GroupPresenter extends ResponseHelper {

    //=================================================================================================================
    private Context context;
    /**
     * Application object taken from the hosting activity; it supplies the API service that every
     * request in this class goes through.
     */
    private BaseApplication app;
    private GroupListView view;

    //=================================================================================================================
    public GroupPresenter(Context context, GroupListView view) {
        this.context = context;
        // The constructor casts the context to BaseActivity, so passing any other kind of Context
        // fails here with a ClassCastException.
        this.app = ((BaseActivity) context).getBaseApplication();
        this.view = view;
    }

    //=================================================================================================================
    public void createGroup(String groupName) {
        final GCCreateNewGroupReq req = newUserInfoReq(context, GCCreateNewGroupReq.class);
        final GCCreateNewGroupReq.DataBean data = new GCCreateNewGroupReq.DataBean();
        data.setGname(groupName);
        req.setData(data);
        app.getApiService().createGroup(req).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                // handleCallResult decides whether the HTTP response is usable; when it returns
                // false this callback does nothing more, and any reporting is left to that helper.
                if (!handleCallResult(result, view))
                    return;

                BaseRespPojo resp = result.body();
                if (checkResponseWithData(resp, view, app, true)) {
                    // The new group is not added to any local list; the view only gets
                    // showGroupEmpty followed by the success message.
                    view.showGroupEmpty();
                    view.showMessage(context.getString(R.string.createGroupSucceed));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                // Retrofit calls onFailure for transport problems such as no connection or a
                // timeout; these only reach the view as an empty result, with no message shown
                // here.
                view.onEmptyResult();
            }
        });
    }

    //=================================================================================================================
    public void deleteGroup(Long groupId) {
        final GCDeleteGroupReq req = newUserInfoReq(context, GCDeleteGroupReq.class);
        final GCDeleteGroupReq.DataBean data = new GCDeleteGroupReq.DataBean();
        data.setGid(groupId);
        req.setData(data);
        app.getApiService().deleteGroup(req).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view))
                    return;

                BaseRespPojo resp = result.body();
                // Unlike createGroup and renameGroup, success here is judged with checkResponseOk
                // rather than checkResponseWithData.
                if (checkResponseOk(resp, view, app, true)) {
                    view.showGroupEmpty();
                    view.showMessage(context.getString(R.string.deleteGroupSucceed));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    //=================================================================================================================
    public ArrayList<GCGroupBean> buildGroupList(Context context, List<UserGCGroupResp.DataBean.GdataBean> gCGroups) {
        // The context parameter shadows the field of the same name, so the group-name lookup uses
        // whichever context the caller passes in.
        ArrayList<GCGroupBean> groups = new ArrayList<>();
        try {
            // Pseudo group (gid -1) holding every mobile of the user
            GCGroupBean allGroup = new GCGroupBean();
            // The pseudo group always comes first in the returned list, ahead of the server
            // groups, which keep the order they were received in.
            allGroup.setGid(-1L);
            allGroup.setGroupName(context.getString(R.string.allMobiles));
            // Takes a shallow copy of the session's mobile list, so changing this group's list
            // later leaves the session list itself untouched.
            allGroup.setMobiles(new ArrayList<>(SessionManager.getUserInfo().getData().getMobile()));
            groups.add(allGroup);

            for (int i = 0; i < gCGroups.size(); i++) {
                GCGroupBean group = new GCGroupBean();
                UserGCGroupResp.DataBean.GdataBean gCGroup = gCGroups.get(i);
                group.setGid(gCGroup.getGid());
                group.setGroupName(gCGroup.getGname());
                // A null or empty midlist means setMobiles is never called, so such a group keeps
                // whatever default GCGroupBean has for its mobiles.
                if (gCGroup.getMidlist() != null && gCGroup.getMidlist().size() != 0) {
                    ArrayList<MobileBean> mobileList = new ArrayList<>();
                    // Each id is matched by a linear scan of the session mobiles, and the first
                    // match is taken. Ids with no match are dropped, and repeated ids repeat the
                    // mobile. Example: midlist [5, 9, 5] against session mobiles with ids 5 and 7
                    // yields [mobile 5, mobile 5].
                    for (int j = 0; j < gCGroup.getMidlist().size(); j++) {
                        Long mid = gCGroup.getMidlist().get(j);
                        for (int k = 0; k < SessionManager.getUserInfo().getData().getMobile().size(); k++) {
                            if (mid.equals(SessionManager.getUserInfo().getData().getMobile().get(k).getMobileId())) {
                                mobileList.add(SessionManager.getUserInfo().getData().getMobile().get(k));
                                break;
                            }
                        }
                    }
                    group.setMobiles(mobileList);
                }
                groups.add(group);
            }
        } catch (Exception ex) {
            // Any exception, such as a null session user or a null gCGroups, is only printed. The
            // method then returns the groups built so far, which may be just the pseudo group or
            // nothing at all.
            ex.printStackTrace();
        }
        return groups;
    }

    //=================================================================================================================
    public void loadGroups() {
        app.getApiService().queryGroups(buildUserInfoReq(context)).enqueue(new retrofit2.Callback<UserGCGroupResp>() {
            @Override
            public void onResponse(retrofit2.Call<UserGCGroupResp> call, retrofit2.Response<UserGCGroupResp> result) {
                if (!handleCallResult(result, view))
                    return;

                UserGCGroupResp resp = result.body();
                if (checkResponseWithData(resp, view, app, true)) {
                    // The raw server entries go to the view unconverted; buildGroupList is not
                    // called here.
                    view.showGroupData(resp.getData().getGdata());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UserGCGroupResp> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    //=================================================================================================================
    public void renameGroup(Long groupId, String newName) {
        final GCCreateNewGroupReq req = newUserInfoReq(context, GCCreateNewGroupReq.class);
        final GCCreateNewGroupReq.DataBean data = new GCCreateNewGroupReq.DataBean();
        data.setGname(newName);
        // Renaming reuses the create request type and the createGroup endpoint, and differs from
        // createGroup only in also setting gid.
        data.setGid(groupId);
        req.setData(data);
        app.getApiService().createGroup(req).enqueue(new retrofit2.Callback<BaseRespPojo>() {
            @Override
            public void onResponse(retrofit2.Call<BaseRespPojo> call, retrofit2.Response<BaseRespPojo> result) {
                if (!handleCallResult(result, view))
                    return;

                BaseRespPojo resp = result.body();
                if (checkResponseWithData(resp, view, app, true)) {
                    view.showGroupEmpty();
                    view.showMessage(context.getString(R.string.renameSucceed));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }
}
