/*
 * Saves the user's feature switches on the server and can unregister the user account. After the
 * server accepts the switches, it mirrors them into SharedPreferences. The hosting activity must
 * implement MSetting, which receives the outcomes. setSwitch encodes each boolean as 1 or 0 in a
 * SetSwitchReq. The preference keys it writes on success include those that
 * PUser.setTrialShortcutEnabled reads back when it resends the switches. Once the server confirms
 * unregistering, unregisterUser clears the stored preferences and closes the activities other than
 * home.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MSetting;
import com.brisarel.appstream.pojo.req.SetSwitchReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PSetting extends PBase{

    private MSetting mSetting;

    /**
     * The editor is obtained once at construction and reused by every successful setSwitch. Its
     * pending edits are written by commit.
     */
    private SharedPreferences.Editor editor;

    private BaseApplication baseApplication;

    private Context context;

    public PSetting(BaseActivity context){
        baseApplication = context.getBaseApplication();
        this.context = context;
        // The cast throws ClassCastException if the activity does not implement MSetting.
        this.mSetting = (MSetting) context;
        editor = getSharedPreferencesEditor(context);
    }

    /**
     * The parameters are final because the anonymous callback reads them after the request
     * completes, to store the same values locally.
     */
    public void setSwitch(final boolean showHiddenFileSwitch, final boolean screenshotSwitch,
                          final boolean sensorSwitch, final boolean recordSwitch,
                          final boolean messageSwitch, final boolean playAudioWhenBackgroundSwitch,
                          final boolean calendarSwitch,final boolean clipboardSyncSwitch,final boolean createShortcutForTrialSwitch){
        // The request object comes from buildUserReq in PBase; this method supplies only its data
        // bean.
        SetSwitchReq setSwitchReq = buildUserReq(context, SetSwitchReq.class);
        SetSwitchReq.DataBean dataBean = new SetSwitchReq.DataBean();
        // Each switch is sent as 1 for on and 0 for off. For example, showHiddenFileSwitch true
        // becomes showhidden 1.
        dataBean.setShowhidden(showHiddenFileSwitch?1:0);
        dataBean.setMsgpush(messageSwitch?1:0);
        dataBean.setScreen(screenshotSwitch?1:0);
        dataBean.setSensor(sensorSwitch?1:0);
        dataBean.setVrec(recordSwitch?1:0);
        dataBean.setAudioplay(playAudioWhenBackgroundSwitch?1:0);
        dataBean.setScheduler(calendarSwitch?1:0);
        dataBean.setClipboard(clipboardSyncSwitch?1:0);
        dataBean.setShortcut(createShortcutForTrialSwitch?1:0);
        setSwitchReq.setData(dataBean);
        baseApplication.getRsBase().setSwitch(setSwitchReq).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (!handleHttpResp(response, mSetting)) return;
                BaseRespPojo baseRespPojo = response.body();
                // Preferences change only when the response passes checkRespAllowNullData, so a
                // rejected request leaves the stored switches as they were.
                if (checkRespAllowNullData(baseRespPojo, mSetting, baseApplication, true)) {
                    editor.putBoolean("screenshotSwitch", screenshotSwitch);
                    editor.putBoolean("sensorSwitch", sensorSwitch);
                    editor.putBoolean("recordSwitch", recordSwitch);
                    editor.putBoolean("messageSwitch", messageSwitch);
                    editor.putBoolean("showHiddenFileSwitch", showHiddenFileSwitch);
                    editor.putBoolean("playAudioWhenBackgroundSwitch", playAudioWhenBackgroundSwitch);
                    editor.putBoolean("createShortcutForTrialSwitch", createShortcutForTrialSwitch);
                    editor.putBoolean("calendarSwitch",calendarSwitch);
                    editor.putBoolean("clipboardSyncSwitch",clipboardSyncSwitch);
                    // commit writes synchronously before onSetting(true) is called, so a view that
                    // rereads preferences in onSetting already sees the new values.
                    editor.commit();
                    mSetting.onSetting(true);
                } else {
                    // The view receives false for a rejected response. For a response that
                    // handleHttpResp stops earlier, this callback reports nothing.
                    mSetting.onSetting(false);
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                // A network failure gets both the crash notice and the same onSetting(false) that
                // a rejected request gets.
                mSetting.onNetCrashed();
                mSetting.onSetting(false);
            }
        });
    }

    public void unregisterUser() {
        baseApplication.getRsBase().unregisterUser(buildUserReq(context, UserInfoReq.class)).enqueue(new Callback<BaseRespPojo>() {
            @Override
            public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                if (! handleHttpResp(response, mSetting)) return;
                BaseRespPojo baseRespPojo = response.body();
                // If the server rejects unregistering, nothing beyond what checkRespAllowNullData
                // itself does is reported from here.
                if (checkRespAllowNullData(baseRespPojo, mSetting, baseApplication, true)){
                    // A fresh editor clears every key in these preferences, including the switches
                    // saved by setSwitch, before the activities are closed.
                    getSharedPreferencesEditor(context).clear().commit();
                    baseApplication.finishActivitiesExceptHome();
                }
            }

            @Override
            public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                mSetting.onNetCrashed();
            }
        });
    }
}
