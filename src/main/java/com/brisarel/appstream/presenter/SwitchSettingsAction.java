/*
 * Sends the user's nine feature switch settings to the server and stores the same values in
 * SharedPreferences only once the server accepts them. updateSwitches maps each boolean to 1 or 0
 * in a SetSwitchReq and reports the outcome through SwitchView.setSwitchChecked. logout calls
 * cancelUser. On success it wipes the whole preferences store through a fresh editor and finishes
 * every activity except the home one. The activity passed in must implement SwitchView.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.pojo.req.SetSwitchReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.view.SwitchView;

public class SwitchSettingsAction extends ResponseHelper {

    private BaseApplication app;
    private SwitchView view;

    private Context context;

    private SharedPreferences.Editor prefsEditor;

    public SwitchSettingsAction(BaseActivity activity) {
        app = activity.getBaseApplication();
        context = activity;

        view = (SwitchView) activity;

        // The editor is obtained once and reused by every successful updateSwitches call, so
        // writes from different calls share it.
        prefsEditor = getEditor(activity);
    }

    /**
     * The parameter order differs from both the request setter order and the preference keys. A
     * new switch must therefore be added in three places: this signature, a DataBean setter and a
     * putBoolean key.
     */
    public void updateSwitches(final boolean showHiddenFilesSwitch,
                               final boolean screenShotSwitch,
                               final boolean sensorSwitch,
                               final boolean recordSwitch,
                               final boolean messageSwitch,
                               final boolean playAudioWhenBackgroundSwitch,
                               final boolean calendarSwitch,
                               final boolean clipboardSyncSwitch,
                               final boolean createShortCutForTrialSwitch) {
        final SetSwitchReq setSwitchReq = newUserInfoReq(context,SetSwitchReq.class);
        SetSwitchReq.DataBean dataBean = new SetSwitchReq.DataBean();
        // Each switch goes to the server as 1 when on and 0 when off; for example,
        // showHiddenFilesSwitch true sets showhidden to 1.
        dataBean.setShowhidden(showHiddenFilesSwitch ? 1: 0);
        dataBean.setMsgpush(messageSwitch ? 1 : 0);
        dataBean.setScreen(screenShotSwitch ? 1 : 0);
        dataBean.setSensor(sensorSwitch ? 1 : 0);
        dataBean.setVrec(recordSwitch ? 1 : 0);
        dataBean.setAudioplay(playAudioWhenBackgroundSwitch ? 1 : 0);
        dataBean.setScheduler(calendarSwitch ? 1 : 0);
        dataBean.setClipboard(clipboardSyncSwitch ? 1: 0);
        dataBean.setShortcut(createShortCutForTrialSwitch ? 1 : 0);
        setSwitchReq.setData(dataBean);

        app.getApiService().setUserSetting(setSwitchReq)
                .enqueue(
                        new retrofit2.Callback<BaseRespPojo>() {
                            @Override
                            public void onResponse(retrofit2.Call<BaseRespPojo> call,
                                          retrofit2.Response<BaseRespPojo> result) {
                                if (!handleCallResult(result,view)) return;

                                BaseRespPojo baseRespPojo = result.body();

                                // Preferences are written only after the server confirms. A
                                // rejected update leaves the stored values unchanged and reports
                                // the switch as unchecked.
                                if(checkResponseOk(baseRespPojo,view,app,true)) {
                                    // Any code that reads these settings must use these exact key
                                    // strings. Several differ in spelling or case from the
                                    // parameter names, such as screenshotSwitch and
                                    // showHiddenFileSwitch.
                                    prefsEditor.putBoolean("screenshotSwitch",screenShotSwitch);
                                    prefsEditor.putBoolean("sensorSwitch",sensorSwitch);
                                    prefsEditor.putBoolean("recordSwitch",recordSwitch);
                                    prefsEditor.putBoolean("messageSwitch",messageSwitch);
                                    prefsEditor.putBoolean("showHiddenFileSwitch",showHiddenFilesSwitch);
                                    prefsEditor.putBoolean("playAudioWhenBackgroundSwitch",playAudioWhenBackgroundSwitch);
                                    prefsEditor.putBoolean("createShortcutForTrialSwitch",createShortCutForTrialSwitch);
                                    prefsEditor.putBoolean("calendarSwitch",calendarSwitch);
                                    prefsEditor.putBoolean("clipboardSyncSwitch",clipboardSyncSwitch);
                                    // commit writes synchronously in this callback, and its
                                    // boolean result is ignored; setSwitchChecked(true) follows
                                    // either way.
                                    prefsEditor.commit();
                                    view.setSwitchChecked(true);
                                } else {
                                    view.setSwitchChecked(false);
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<BaseRespPojo> call,
                                          Throwable t) {
                                view.onEmptyResult();
                                // A network failure reports both an empty result and an unchecked
                                // switch.
                                view.setSwitchChecked(false);
                            }
                        }
                );
    }

    public void logout() {
        app.getApiService().cancelUser(newUserInfoReq(context, UserInfoReq.class))
                .enqueue(
                        new retrofit2.Callback<BaseRespPojo>() {
                            @Override
                            public void onResponse(retrofit2.Call<BaseRespPojo> call,
                                          retrofit2.Response<BaseRespPojo> result) {
                                if (!handleCallResult(result,view)) return;
                                BaseRespPojo baseRespPojo = result.body();
                                // On success every entry in the editor's preferences file is
                                // removed, not only the switch keys.
                                if(checkResponseOk(baseRespPojo,view,app,true)) {
                                    //清除session信息
                                    getEditor(context)
                                            .clear()
                                            .commit();
                                    // This runs after the commit, so the preferences are already
                                    // cleared when the activities are finished.
                                    app.finishActivitiesExceptHome();
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<BaseRespPojo> call,
                                          Throwable t) {
                                view.onEmptyResult();
                            }
                        }
                );
    }
}
