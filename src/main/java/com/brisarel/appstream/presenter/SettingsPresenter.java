package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.SetSwitchReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.UserHeadResp;
import com.brisarel.appstream.pojo.resp.UserInfoResp;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.ShortcutHelper;
import com.brisarel.appstream.view.UserInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's own data: user info, head image, the trial-shortcut switch and trial app
 * shortcuts. Results go to UserInfoView.
 */
public class SettingsPresenter extends ResponseHelper {
    private Context context;
    private BaseApplication application;
    private UserInfoView view;

    public SettingsPresenter(Context context, UserInfoView view) {
        this.context = context;
        this.application = (BaseApplication) context.getApplicationContext();
        this.view = view;
    }

    /**
     * A login-expired code logs out inside the response check; any other failure reaches the view
     * as onEmptyResult or a message.
     */
    public void loadUserInfo() {
        application.getApiService().getUserInfo(buildUserInfoReq(context)).enqueue(new Callback<UserInfoResp>() {
            @Override
            public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                if (!handleCallResult(response, view)) return;
                UserInfoResp resp = response.body();
                if (!checkResponseWithData(resp, view, application, true)) return;
                view.showUserInfo(resp);
            }

            @Override
            public void onFailure(Call<UserInfoResp> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * The head image is asked for only while neither userHeadImg nor userHeadURL is cached; the
     * answer is cached in those prefs. A Base64 image goes to showUserError, a URL to showUserName.
     */
    public void loadUserHead() {
        SharedPreferences prefs = getPreferences(context);
        String headImg = prefs.getString("userHeadImg", null), headUrl = prefs.getString("userHeadURL", null);
        if (headImg != null) {
            view.showUserError(headImg);
            return;
        }
        if (headUrl != null) {
            view.showUserName(headUrl);
            return;
        }
        application.getApiService().getUserHead(buildUserInfoReq(context)).enqueue(new Callback<UserHeadResp>() {
            @Override
            public void onResponse(Call<UserHeadResp> call, Response<UserHeadResp> response) {
                if (!handleCallResult(response, null)) return;
                UserHeadResp resp = response.body();
                if (!checkResponseWithData(resp, view, application, false)) return;
                SharedPreferences.Editor editor = getEditor(context);
                if (resp.getData().getImage() != null && !resp.getData().getImage().equals("")) {
                    editor.putString("userHeadImg", resp.getData().getImage());
                    editor.apply();
                    view.showUserError(resp.getData().getImage());
                } else if (resp.getData().getUrl() != null && !resp.getData().getUrl().equals("")) {
                    editor.putString("userHeadURL", resp.getData().getUrl());
                    editor.apply();
                    view.showUserName(resp.getData().getUrl());
                }
            }

            @Override
            public void onFailure(Call<UserHeadResp> call, Throwable t) {
            }
        });
    }

    /**
     * Turns the trial-shortcut switch on at the server, sending the other switches as stored in
     * prefs, and stores it locally once the server accepts.
     */
    public void saveSwitches() {
        SetSwitchReq req = newUserInfoReq(context, SetSwitchReq.class);
        SetSwitchReq.DataBean dataBean = new SetSwitchReq.DataBean();
        SharedPreferences prefs = getPreferences(context);
        dataBean.setShowhidden(prefs.getBoolean("showHiddenFileSwitch", false) ? 1 : 0);
        dataBean.setMsgpush(prefs.getBoolean("messageSwitch", false) ? 1 : 0);
        dataBean.setScreen(prefs.getBoolean("screenshotSwitch", false) ? 1 : 0);
        dataBean.setSensor(prefs.getBoolean("sensorSwitch", false) ? 1 : 0);
        dataBean.setVrec(prefs.getBoolean("recordSwitch", false) ? 1 : 0);
        dataBean.setAudioplay(prefs.getBoolean("playAudioWhenBackgroundSwitch", false) ? 1 : 0);
        dataBean.setScheduler(prefs.getBoolean("calendarSwitch", false) ? 1 : 0);
        dataBean.setClipboard(prefs.getBoolean("clipboardSyncSwitch", false) ? 1 : 0);
        dataBean.setShortcut(1);
        req.setData(dataBean);
        application.getApiService().setUserSetting(req).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleCallResult(response, view)) return;
                if (checkResponseOk(response.body(), view, application, true)) {
                    getEditor(context).putBoolean("createShortcutForTrialSwitch", true).apply();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                view.onEmptyResult();
            }
        });
    }

    /**
     * Pins a launcher shortcut "appName@mobileId" that starts pkgName on the phone through
     * HomeActivity. The icon is fetched from iconUrl off the main thread.
     */
    public void createShortcut(final long mobileId, final String pkgName, final String appName, final String iconUrl) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(context).asBitmap().load(iconUrl).submit().get();
                    Intent intent = new Intent(context.getApplicationContext(), HomeActivity.class);
                    intent.putExtra("shortcutMid", mobileId);
                    intent.putExtra("shortcutPkgname", pkgName);
                    ShortcutHelper.pinShortcut(context, appName + "@" + mobileId, ShortcutHelper.createIconCompat(bitmap), intent);
                    view.showMessage(context.getString(R.string.shortcutHasBeenCreated));
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onEmptyResult();
                }
            }
        });
    }
}
