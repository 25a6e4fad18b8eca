/*
 * Handles user-account operations for an MUser view. It fetches profile info, fetches and caches
 * the avatar, creates a home-screen shortcut for a trial app, resends the stored switches with the
 * trial shortcut flag on, and restores a device's factory settings. Unlike the other presenters,
 * it takes any Context plus a separate MUser, and it gets BaseApplication from the application
 * context. Most operations use Retrofit callbacks that route outcomes to MUser.
 * setTrialShortcutEnabled reads switch keys that PSetting writes, and getUserHead caches avatar
 * data in the same preferences.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MUser;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.SetSwitchReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.UserHeadResp;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.utils.ShortcutUtils;
import com.brisarel.appstream.utils.ThreadManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PUser extends PBase {

    private BaseApplication baseApplication;

    private Context context;

    private MUser mUser;

    public PUser(Context context,MUser mUser) {
        // The cast requires the app's Application class to be a BaseApplication; otherwise it
        // throws ClassCastException.
        this.baseApplication = (BaseApplication) context.getApplicationContext();
        this.context = context;
        this.mUser = mUser;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        // The request body is the cached user info from getUserInfoCache rather than one built
        // with buildUserReq.
        baseApplication.getRsBase().getUserInfo(getUserInfoCache(context)).enqueue(new Callback<UserInfoResp>() {
            @Override
            public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                // Unlike the other callbacks, this one also tells the view the fetch failed when
                // the HTTP response is rejected.
                if (!handleHttpResp(response, mUser)) {
                    mUser.onGetUserInfoFailed();
                    return;
                }
                UserInfoResp userInfoResp = response.body();
                if (!checkResp(userInfoResp, mUser, baseApplication, true)){
                    // A null body gets only what checkResp itself does; no failure callback
                    // follows.
                    if(userInfoResp != null){
                        mUser.toastMSG(userInfoResp.getMsg());
                        int code = userInfoResp.getCode();
                        // Codes 102, 302 and 303 lead to notifyRefresh instead of
                        // onGetUserInfoFailed. For example, code 302 shows the message and
                        // refreshes, while code 500 shows it and reports failure.
                        if(code == 102 || code == 302 || code == 303)
                            mUser.notifyRefresh();
                        else
                            mUser.onGetUserInfoFailed();
                    }
                    return;
                }
                mUser.onGetUserInfo(userInfoResp);
            }

            @Override
            public void onFailure(Call<UserInfoResp> call, Throwable t) {
                mUser.onGetUserInfoFailed();
            }
        });
    }

    @Override
    public void clearSPAndExitToHome(BaseApplication baseApplication){
        super.clearSPAndExitToHome(baseApplication);
        mUser.notifyRefresh();
    }


    /**
     * 此方法负责自动调用服务接口获取用户头像,并进行存储
     */
    public void getUserHead() {
        SharedPreferences sp = getSharedPreferences(context);
        String headImg = sp.getString("userHeadImg", null), headUrl = sp.getString("userHeadURL", null);
        // The server is queried only when neither cache key is set. Otherwise cached values are
        // served without a request.
        if (headImg == null && headUrl == null) {
            UserInfoReq userInfoReq = buildUserReq(context, UserInfoReq.class);
            baseApplication.getRsBase().getUserHeadImg(userInfoReq).enqueue(new Callback<UserHeadResp>() {
                @Override
                public void onResponse(Call<UserHeadResp> call, Response<UserHeadResp> response) {
                    // A null view is passed here, unlike in the other requests of this class.
                    if (!handleHttpResp(response, null)) return;
                    UserHeadResp userHeadResp = response.body();
                    if (checkResp(userHeadResp, mUser, baseApplication, false)) {
                        SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
                        // When both are present, the image is stored instead of the URL. When both
                        // are null or empty, nothing is stored and the view is not called.
                        if (userHeadResp.getData().getImage() != null && !userHeadResp.getData().getImage().equals("")) {
                            editor.putString("userHeadImg", userHeadResp.getData().getImage());
                            // apply writes to disk asynchronously, but the value is already in
                            // memory for the next getUserHead.
                            editor.apply();
                            mUser.onGetUserHeadIMG(userHeadResp.getData().getImage());
                        } else if (userHeadResp.getData().getUrl() != null && !userHeadResp.getData().getUrl().equals("")) {
                            editor.putString("userHeadURL", userHeadResp.getData().getUrl());
                            editor.apply();
                            mUser.onGetUserHeadURL(userHeadResp.getData().getUrl());
                        }
                    }
                }

                // The failure is silent. With nothing cached, the next getUserHead call asks the
                // server again.
                @Override
                public void onFailure(Call<UserHeadResp> call, Throwable t) {

                }
            });
            return;
        }
        // Reached only when at least one value is cached. headImg wins when both are set.
        if (headImg != null) {
            mUser.onGetUserHeadIMG(headImg);
            return;
        }
        mUser.onGetUserHeadURL(headUrl);
    }

    /**
     * 从网络上获取图标，并为用户创建一个试玩快捷方式到桌面上
     * @param shortcutMid 试玩应用的ID
     * @param shortcutPkgname 试玩应用的包
     * @param appName app名
     * @param iconUrl app图标
     */
    public void createTrialAppShortcut(final long shortcutMid, final String shortcutPkgname, final String appName, final String iconUrl) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Glide's submit().get() blocks until the bitmap loads, which is why this runs
                    // inside a ThreadManager task.
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(iconUrl)
                            .submit()
                            .get();
                    // The shortcut opens HomeActivity with the trial app's id and package as
                    // extras.
                    Intent shortcutIntent = new Intent(context.getApplicationContext(), HomeActivity.class);
                    shortcutIntent.putExtra("shortcutMid", shortcutMid);
                    shortcutIntent.putExtra("shortcutPkgname", shortcutPkgname);
                    // The shortcut id joins name and id, for example "Game@42", so shortcuts for
                    // trial ids that differ stay distinct.
                    ShortcutUtils.installShortCut(context, appName+"@"+shortcutMid, ShortcutUtils.generateIcon(bitmap), shortcutIntent);
                    mUser.toast(context.getString(R.string.shortcutHasBeenCreated));
                } catch (Exception e) {
                    // Any exception from loading, building or installing is only printed, and the
                    // toast is skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 向服务端开启试玩快捷方式开关，成功后将本地的创建快捷方式开关置为false
     */
    public void setTrialShortcutEnabled() {
        // Each switch is resent from its stored preference, defaulting to false, while shortcut is
        // always sent as 1.
        SetSwitchReq setSwitchReq = buildUserReq(context, SetSwitchReq.class);
        SetSwitchReq.DataBean dataBean = new SetSwitchReq.DataBean();
        SharedPreferences sp = getSharedPreferences(context);
        dataBean.setShowhidden(sp.getBoolean("showHiddenFileSwitch", false)?1:0);
        dataBean.setMsgpush(sp.getBoolean("messageSwitch", false)?1:0);
        dataBean.setScreen(sp.getBoolean("screenshotSwitch", false)?1:0);
        dataBean.setSensor(sp.getBoolean("sensorSwitch", false)?1:0);
        dataBean.setVrec(sp.getBoolean("recordSwitch", false)?1:0);
        dataBean.setAudioplay(sp.getBoolean("playAudioWhenBackgroundSwitch", false)?1:0);
        dataBean.setScheduler(sp.getBoolean("calendarSwitch", false)?1:0);
        dataBean.setShortcut(1);
        setSwitchReq.setData(dataBean);
        baseApplication.getRsBase().setSwitch(setSwitchReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mUser)) return;
                BaseRespPojo baseRespPojo = response.body();
                // Only after the server accepts the request does the local
                // createShortcutForTrialSwitch flag become false; a rejection leaves it set.
                if (checkRespAllowNullData(baseRespPojo, mUser, baseApplication, true)) {
                    //设置完成，在本地存储后关闭
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("createShortcutForTrialSwitch", false);
                    editor.apply();
                }
            }
            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mUser.onNetCrashed();
            }
        });

    }

    /**
     * 恢复出厂设置
     * @param mobileId 设备ID
     */
    public void restoreFactorySetting(Long mobileId) {
        // The device id goes in the data bean, and buildUserReq supplies the user fields.
        PhoneReq phoneReq = buildUserReq(context, PhoneReq.class);
        PhoneReq.DataBean dataBean = new PhoneReq.DataBean();
        dataBean.setMobileid(mobileId);
        phoneReq.setData(dataBean);
        baseApplication.getRsBase().restoreFactorySetting(phoneReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mUser)) return;
                BaseRespPojo baseRespPojo = response.body();
                // On success the view shows a fixed local success string rather than the server's
                // message, then refreshes.
                if(checkRespAllowNullData(baseRespPojo, mUser, baseApplication, true)){
                    mUser.toastMSG(context.getString(R.string.restoreToFactorySuccess));
                    mUser.notifyRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mUser.onNetCrashed();
            }
        });
    }
}
