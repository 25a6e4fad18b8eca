/*
 * Turns websocket pushes received by WebSocketService into local effects: notifications for chat,
 * system and user messages, calendar reminders, a logout broadcast and outgoing heartbeats. Each
 * handler parses its JSON text into its own received pojo through JSONParseUtils, and on a parse
 * failure it prints the exception and drops the message. Chat notifications and calendar reminders
 * depend on the messageSwitch and calendarSwitch preferences, and both default to off.
 * collectionMobileInfo gathers device properties and posts them through the application's Retrofit
 * service. The calendar helper is kept in a field after its first use.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.MessageActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.eventbus.LoginFromOtherDevice;
import com.brisarel.appstream.pojo.req.CollectionMobileInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.websocket.recieved.OnCalendarEventReci;
import com.brisarel.appstream.pojo.websocket.recieved.OnMessageReci;
import com.brisarel.appstream.pojo.websocket.recieved.OnSysMsgReci;
import com.brisarel.appstream.pojo.websocket.send.BaseSendPojo;
import com.brisarel.appstream.service.WebSocketService;
import com.brisarel.appstream.utils.CommandUtil;
import com.brisarel.appstream.utils.JSONParseUtils;
import com.brisarel.appstream.utils.NotificationUtils.NotificationUtil;
import com.brisarel.appstream.utils.SPUtils;
import com.brisarel.appstream.utils.StringUtils;
import com.brisarel.appstream.utils.ThreadManager;
import com.brisarel.appstream.utils.calendarReminderUtils.CalendarReminderHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * webSocket 数据处理类
 */
public class PWebsocket extends PBase {


    //数据上下文
    private Context applicationContext;

    private BaseApplication baseApplication;

    //日历
    private CalendarReminderHelper cru;

    /**
     * Keeps the service's application and application context, so the notifications and
     * preferences here don't depend on any activity.
     */
    public PWebsocket(WebSocketService webSocketService) {
        baseApplication = (BaseApplication) webSocketService.getApplication();
        applicationContext = webSocketService.getApplicationContext();
    }

    //收到websocket 普通信息推送
    public void addNotification(String websocketMsg) {
        try {
            // When the preference is absent the default is false, so chat notifications stay off
            // until the user enables them.
            boolean messageSwitch = SPUtils.getSharedPreferences(applicationContext).getBoolean("messageSwitch", false);
            if (messageSwitch) {
                try {
                    OnMessageReci onMessageReci = JSONParseUtils.parseObject(websocketMsg, OnMessageReci.class);
                    // Tapping the notification opens HomeActivity; the title is the message title
                    // and the mobile name joined by "@".
                    Intent intent = new Intent(applicationContext, HomeActivity.class);
                    /**
                     * data.title@data.mobileName
                     * msg.reciMsg
                     */
                    //调用工具类 加入通知
                    NotificationUtil.pushNotification(applicationContext, 0,
                            onMessageReci.getData().get_$Title245() + "@" + onMessageReci.getData().get_$Mobilename227(),
                            onMessageReci.getData().getMsg(),
                            intent, R.mipmap.ic_launcher);
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();
                }

            }
        } catch (SPUtils.ContextNullException e) {
            // A missing context leaves the message unnotified, and only the stack trace is
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Clears stored preferences through PBase, then posts LoginFromOtherDevice on the default
     * EventBus so subscribers can return to login.
     */
    public void tokenInvalid() {
        //清除SharedPreference 退回到请求登录界面
        clearSPAndExitToHome(baseApplication);
        //back to login activity

        LoginFromOtherDevice loginFromOtherDevice = new LoginFromOtherDevice();
        EventBus.getDefault().post(loginFromOtherDevice);
    }

    public void onSysMessage(String msg) {
        /**
         * 管理员消息推送
         */
        try {
            OnSysMsgReci onSysMsgReci = JSONParseUtils.parseObject(msg, OnSysMsgReci.class);
            Intent intent = new Intent(applicationContext, MessageActivity.class);
            // msgType 2 marks a system message for MessageActivity, while onUserMsg sends 0 for
            // the same payload shape.
            intent.putExtra("msgType",2);
            NotificationUtil.pushNotification(applicationContext, 0,
                    onSysMsgReci.getData().getTitle(),
                    onSysMsgReci.getData().getMsg(),
                    intent, R.mipmap.ic_launcher);
        } catch (JSONParseUtils.JSONParseException e) {
            e.printStackTrace();
        }
    }

    public void refreshCalendarEvent(final String text) {

        // The switch is read on the calling thread, so a disabled calendar returns before any
        // parsing or background work.
        boolean calendarSwitch = getSharedPreferences(applicationContext).getBoolean("calendarSwitch", false);

        //如果本地日历 提醒处于不启用状态 就不提醒
        if (!calendarSwitch)
            return;

        // Parsing and the calendar writes run on ThreadManager, off the calling thread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                /**
                 * 获取日历
                 */
                try {
                    OnCalendarEventReci onCalendarEventReci = JSONParseUtils.parseObject(text, OnCalendarEventReci.class);
                    // The helper is built once, named app_name@mobileId from the first event, and
                    // every later event reuses it even if it carries another mobileId.
                    if (cru == null) {
                        cru = new CalendarReminderHelper(applicationContext, applicationContext.getString(R.string.app_name) + "@" + onCalendarEventReci.getData().getMobileId());
                    }

                    cru.addEvents(onCalendarEventReci.getData().getCalendarEvents());
                } catch (JSONParseUtils.JSONParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onUserMsg(String msg) {
        try {
            OnSysMsgReci onSysMsgReci = JSONParseUtils.parseObject(msg, OnSysMsgReci.class);
            Intent intent = new Intent(applicationContext, MessageActivity.class);
            // Parses the same OnSysMsgReci shape as onSysMessage, but tags the intent with msgType
            // 0.
            intent.putExtra("msgType",0);
            NotificationUtil.pushNotification(applicationContext, 0,
                    onSysMsgReci.getData().getTitle(),
                    onSysMsgReci.getData().getMsg(),
                    intent, R.mipmap.ic_launcher);
        } catch (JSONParseUtils.JSONParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes a BaseSendPojo built with 10000 through fastjson and sends it with the static
     * WebSocketService.sendData.
     */
    public void sendHeartBeats() {
        //生产json发送
        WebSocketService.sendData(JSON.toJSONString(new BaseSendPojo(10000)));
    }

    public void collectionMobileInfo() {
        // Runs getprop and sends its full output as the detail field once the command reports
        // back; the exit code is not checked.
        CommandUtil.exec("getprop", new CommandUtil.IExecResult(){
            @Override
            public void onResult(int exitCode, String res) {

                CollectionMobileInfoReq req = buildUserReq(applicationContext, CollectionMobileInfoReq.class);

                CollectionMobileInfoReq.DataBean dataBean = new CollectionMobileInfoReq.DataBean();
                // Along with the getprop output, the request carries the IMEI from StringUtils and
                // the Build model and brand.
                dataBean.setImei(StringUtils.getImei(null));
                dataBean.setModel(Build.MODEL);
                dataBean.setVendor(Build.BRAND);
                dataBean.setDetail(res);
                req.setData(dataBean);

                // Fire-and-forget upload: both callbacks are empty, so neither the server reply
                // nor a failure has any effect.
                baseApplication.getRsBase().collectionMobileInfo(req).enqueue(new Callback<BaseRespPojo>() {
                    @Override
                    public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseRespPojo> call, Throwable t) {
                    }
                });
            }
        });


    }
}
