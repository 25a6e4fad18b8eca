/*
 * Manages a user's mobile groups through the server: create, rename, delete and fetch. Each is an
 * enqueued call whose result goes back to the MGCGroup view. Create, rename and delete ask the
 * view to refresh on success, while fetch hands it the raw group data. generateList turns that
 * data into display beans, putting an all-mobiles entry first and resolving each group's mobile
 * ids against the mobiles held in the StaticArgs user info.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MGCGroup;
import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.req.GCCreateNewGroupReq;
import com.brisarel.appstream.pojo.req.GCDeleteGroupReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.pojo.resp.UserGCGroupResp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PGCGroup extends PBase {


    private MGCGroup mgcGroup;

    private BaseApplication baseApplication;

    private Context context;

    /**
     * The context must be a BaseActivity, since it is cast to reach the application. The view is
     * passed separately and need not be the same object.
     */
    public PGCGroup(Context context,MGCGroup mgcGroup){
        this.context=context;
        this.baseApplication=((BaseActivity)context).getBaseApplication();
        this.mgcGroup=mgcGroup;
    }


    public void deleteGCGroup(Long gid){

        GCDeleteGroupReq gcDeleteGroupReq=buildUserReq(context,GCDeleteGroupReq.class);

        GCDeleteGroupReq.DataBean dataBean=new GCDeleteGroupReq.DataBean();
        dataBean.setGid(gid);

        gcDeleteGroupReq.setData(dataBean);

        baseApplication.getRsBase().deleteGroup(gcDeleteGroupReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if(!handleHttpResp(response,mgcGroup)){
                    return;
                }

                BaseRespPojo baseRespPojo=response.body();

                // Delete validates with checkRespAllowNullData, while rename and create use
                // checkResp.
                if(checkRespAllowNullData(baseRespPojo,mgcGroup,baseApplication,true)){

                    mgcGroup.notifyRefreshGroup();
                    mgcGroup.toastMSG(context.getString(R.string.deleteGroupSucceed));

                }

            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mgcGroup.onNetCrashed();
            }
        });
    }

    /**
     * Rename reuses the create endpoint. Its only request difference from createNewGCGroup is the
     * gid set here; create leaves gid unset.
     */
    public void renameGCGroup(Long gid,String gName){

        GCCreateNewGroupReq gcCreateNewGroupReq=buildUserReq(context,GCCreateNewGroupReq.class);

        GCCreateNewGroupReq.DataBean dataBean=new GCCreateNewGroupReq.DataBean();

        dataBean.setGname(gName);
        dataBean.setGid(gid);
        gcCreateNewGroupReq.setData(dataBean);


        baseApplication.getRsBase().createNewGroup(gcCreateNewGroupReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if(!handleHttpResp(response,mgcGroup)){
                    return;
                }

                BaseRespPojo baseRespPojo=response.body();

                if(checkResp(baseRespPojo,mgcGroup,baseApplication,true)){

                    mgcGroup.notifyRefreshGroup();
                    mgcGroup.toastMSG(context.getString(R.string.renameSucceed));

                }

            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mgcGroup.onNetCrashed();
            }
        });
    }

    public void createNewGCGroup(String gname){

        GCCreateNewGroupReq gcCreateNewGroupReq=buildUserReq(context,GCCreateNewGroupReq.class);

        GCCreateNewGroupReq.DataBean dataBean=new GCCreateNewGroupReq.DataBean();

        dataBean.setGname(gname);
        gcCreateNewGroupReq.setData(dataBean);


        baseApplication.getRsBase().createNewGroup(gcCreateNewGroupReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if(!handleHttpResp(response,mgcGroup)){
                    return;
                }

                BaseRespPojo baseRespPojo=response.body();

                if(checkResp(baseRespPojo,mgcGroup,baseApplication,true)){

                    mgcGroup.notifyRefreshGroup();
                    mgcGroup.toastMSG(context.getString(R.string.createGroupSucceed));

                }


            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {

                mgcGroup.onNetCrashed();

            }
        });

    }

    public void getGCGroup(){

        // The cached user info itself is sent as the request body.
        baseApplication.getRsBase().getUserGCGroup(getUserInfoCache(context)).enqueue(new Callback<UserGCGroupResp>() {
            @Override
            public void onResponse(Call<UserGCGroupResp> call, Response<UserGCGroupResp> response) {

                if(!handleHttpResp(response,mgcGroup)){
                    return;
                }

                final UserGCGroupResp userGCGroupResp=response.body();

                if(checkResp(userGCGroupResp,mgcGroup,baseApplication,true)){

                    // The raw gdata list is passed as is, without the mapping that generateList
                    // performs.
                    mgcGroup.onGetUserGCGroup(userGCGroupResp.getData().getGdata());

                }
            }

            @Override
            public void onFailure(Call<UserGCGroupResp> call, Throwable t) {

                mgcGroup.onNetCrashed();
            }
        });

    }

    /**
     * Builds the display groups. Entry 0 is a pseudo-group with gid -1 holding a copy of all the
     * user's mobiles; one bean per server group follows, in server order. Any exception is printed
     * and the list built so far is returned, so a failure while reading StaticArgs gives an empty
     * list.
     */
    public ArrayList<GCGroupBean> generateList(Context context,List<UserGCGroupResp.DataBean.GdataBean> gdata){

        ArrayList<GCGroupBean> arrayList=new ArrayList<>();

        try {
            GCGroupBean allMobiles = new GCGroupBean();
            allMobiles.setGid(-1L);
            allMobiles.setGroupName(context.getString(R.string.allMobiles));
            allMobiles.setMobiles(new ArrayList<>(StaticArgs.getUserInfoResp().getData().getMobile()));

            arrayList.add(allMobiles);

            for (int i = 0; i < gdata.size(); i++) {
                GCGroupBean gcGroupBean = new GCGroupBean();
                UserGCGroupResp.DataBean.GdataBean gdataBean = gdata.get(i);
                gcGroupBean.setGid(gdataBean.getGid());
                gcGroupBean.setGroupName(gdataBean.getGname());
                // Groups with a null or empty midlist get no setMobiles call and keep the bean's
                // default mobiles value.
                if (gdataBean.getMidlist() != null && gdataBean.getMidlist().size() != 0) {
                    ArrayList<MobileBean> gcMobiles = new ArrayList<>();
                    // Each id is matched by linear search against the user's mobiles, taking the
                    // first match; ids with no match are skipped. For example, mobiles with ids 5
                    // and 7 and a midlist of [7, 9] give a group containing only the mobile with
                    // id 7.
                    for (int j = 0; j < gdataBean.getMidlist().size(); j++) {
                        Long mid = gdataBean.getMidlist().get(j);
                        for (int k = 0; k < StaticArgs.getUserInfoResp().getData().getMobile().size(); k++) {
                            // equals compares the boxed Long values, so equal ids match even when
                            // they are different objects.
                            if (mid.equals(StaticArgs.getUserInfoResp().getData().getMobile().get(k).getMobileId())) {
                                gcMobiles.add(StaticArgs.getUserInfoResp().getData().getMobile().get(k));
                                break;
                            }
                        }
                    }

                    gcGroupBean.setMobiles(gcMobiles);


                }

                arrayList.add(gcGroupBean);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return arrayList;

    }



}
