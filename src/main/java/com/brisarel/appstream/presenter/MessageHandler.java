/*
 * Carries out actions for WebSocketService: sending heartbeats, forcing a logout when the account
 * is signed in elsewhere, turning incoming JSON messages into system notifications, adding
 * calendar events, and reporting device details. The methods work on their own, sharing only the
 * application and its context taken from the service. The one piece of mutable state is
 * calendarUtils, created on the first calendar message and reused by later ones. Parse failures in
 * the message methods are printed and the message is dropped, so a bad payload never reaches
 * NotificationHelper.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.MessageActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.eventbus.LoginFromOtherDevice;
import com.brisarel.appstream.pojo.req.CollectionMobileInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.websocket.recieved.OnCalendarEventReci;
import com.brisarel.appstream.pojo.websocket.recieved.OnMessageReci;
import com.brisarel.appstream.pojo.websocket.recieved.OnSysMsgReci;
import com.brisarel.appstream.pojo.websocket.send.BaseSendPojo;
import com.brisarel.appstream.service.WebSocketService;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.utils.DeviceUtils;
import com.brisarel.appstream.utils.NotificationHelper;
import com.brisarel.appstream.utils.PrefsHelper;
import com.brisarel.appstream.utils.ShellExecutor;
import com.brisarel.appstream.utils.calendarReminderUtils.CalendarReminderHelper;
import com.alibaba.fastjson.JSON;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class MessageHandler extends ResponseHelper {
    private CalendarReminderHelper calendarUtils;
    private Context context;
    private BaseApplication app;


    /**
     * Keeps the application and the application context from the service; the service object
     * itself is not stored.
     */
    public MessageHandler(WebSocketService service) {
        this.app = (BaseApplication) service.getApplication();
        this.context = service.getApplicationContext();
    }

    public void sendHeartbeat() {
        // The heartbeat is a BaseSendPojo built with 10000, serialized by fastjson and sent
        // through the static WebSocketService.sendMessage.
        BaseSendPojo heartbeat = new BaseSendPojo(10000);
        WebSocketService.sendMessage(JSON.toJSONString(heartbeat));
    }

    public void logoutOtherDevice() {
        // logout runs before the LoginFromOtherDevice event is posted on the default EventBus, so
        // the session is already cleared when subscribers react.
        logout(app);
        EventBus.getDefault().post(new LoginFromOtherDevice());
    }

    public void showMessageNotification(String message) {
        try {
            // Shown only when the "messageSwitch" preference is true, defaulting to false. A
            // missing context in PrefsHelper is caught by the outer try, and a parse failure by
            // the inner one.
            if (PrefsHelper.getPrefs(context).getBoolean("messageSwitch", false)) try {
                OnMessageReci onMessageReci = DataUtils.parseObject(message, OnMessageReci.class);
                Intent notificationIntent = new Intent(context, HomeActivity.class);
                // The title joins the two data fields with "@".
                NotificationHelper.showNotification(context, 0, onMessageReci.getData().get_$Title245() + "@" + onMessageReci.getData().get_$Mobilename227(), onMessageReci.getData().getMsg(), notificationIntent, R.mipmap.ic_launcher);
            } catch (DataUtils.DataException e) {
                e.printStackTrace();
            }
        } catch (PrefsHelper.ContextNullException e) {
            e.printStackTrace();
        }
    }

    public void reportMobileInfo() {
        // Runs the shell command getprop and sends its output as the detail field. The exit code
        // is not read, and both the server response and any failure are ignored.
        ShellExecutor.runCommand("getprop", new ShellExecutor.ExecResultCallback() {
            @Override
            public void onResult(int exit, String input) {
                CollectionMobileInfoReq infoReq = newUserInfoReq(context, CollectionMobileInfoReq.class);
                CollectionMobileInfoReq.DataBean dataBean = new CollectionMobileInfoReq.DataBean();
                dataBean.setImei(DeviceUtils.getImei(null));
                dataBean.setModel(Build.MODEL);
                dataBean.setVendor(Build.BRAND);
                dataBean.setDetail(input);
                infoReq.setData(dataBean);
                app.getApiService().testMobile(infoReq).enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> callResult) {
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                    }
                });
            }
        });

    }

    /**
     * Matches showSysNoticeNotification except that the tapped notification opens MessageActivity
     * with msgType 2 instead of 0.
     */
    public void showSysMsgNotification(String message) {
        try {
            OnSysMsgReci sysMsgReci = DataUtils.parseObject(message, OnSysMsgReci.class);
            Intent notificationIntent = new Intent(context, MessageActivity.class);
            notificationIntent.putExtra("msgType", 2);
            NotificationHelper.showNotification(context, 0, sysMsgReci.getData().getTitle(), sysMsgReci.getData().getMsg(), notificationIntent, R.mipmap.ic_launcher);
        } catch (DataUtils.DataException e) {
            e.printStackTrace();
        }
    }

    public void showSysNoticeNotification(String message) {
        try {
            OnSysMsgReci sysMsgReci = DataUtils.parseObject(message, OnSysMsgReci.class);
            Intent notificationIntent = new Intent(context, MessageActivity.class);
            notificationIntent.putExtra("msgType", 0);
            NotificationHelper.showNotification(context, 0, sysMsgReci.getData().getTitle(), sysMsgReci.getData().getMsg(), notificationIntent, R.mipmap.ic_launcher);
        } catch (DataUtils.DataException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "calendarSwitch" preference is checked on the calling thread before any work is queued.
     * Parsing and event insertion then run on BackgroundExecutor.
     */
    public void scheduleCalendarReminder(final String message) {
        //日历提醒并未启用
        if (!getPreferences(context).getBoolean("calendarSwitch", false))
            return;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OnCalendarEventReci eventReci = DataUtils.parseObject(message, OnCalendarEventReci.class);
                    // The helper's label is app name plus "@" plus the mobileId of the first event
                    // that creates it. Later events reuse that helper, even when their mobileId
                    // differs.
                    if (calendarUtils == null) {
                        calendarUtils = new CalendarReminderHelper(context, context.getString(R.string.app_name) + "@" + eventReci.getData().getMobileId());
                    }
                    calendarUtils.addEvents(eventReci.getData().getCalendarEvents());

                } catch (DataUtils.DataException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
