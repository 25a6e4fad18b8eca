package com.brisarel.appstream.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brisarel.appstream.HomeActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.WebSocketArgs;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.config.WebSocketConfig;
import com.brisarel.appstream.pojo.Transfer;
import com.brisarel.appstream.pojo.websocket.recieved.OnInputStatusReci;
import com.brisarel.appstream.presenter.MessageHandler;
import com.brisarel.appstream.utils.DataUtils;
import com.brisarel.appstream.utils.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's websocket to the backend (WebSocketConfig.webSocketUrl) for pushes and remote
 * commands, kept open as a foreground service while a user is logged in. HomeActivity starts it
 * and stops it on logout.
 * <p>
 * Messages are JSON shaped like {@link Transfer}: {"proto": n, "data": {...}}, with the proto
 * numbers of WebSocketArgs. On open the service identifies itself (proto 1, data {id, token}),
 * then sends a heartbeat every 30 s; a dropped socket is opened again after 5 s. Each message is
 * handed, on the main thread, to the MessageHandler this service owns:
 * 2 system message and 4 news -> system notification (opens the system tab of MessageActivity),
 * 3 user message -> notice notification, 1002 a phone's notification -> message notification
 * (when messageSwitch is on), 1001 calendar events -> calendar reminders (when calendarSwitch is
 * on), 7 -> device info upload, 1012 input status -> EventBus (PhoneActivity and
 * GroupControlActivity show the input dialog), and the answer to identify (proto 1) with a
 * session code 302/102/303 (the account logged in elsewhere) -> forced logout.
 */
public class WebSocketService extends Service {

    private static final String TAG = "WebSocketService";
    private static final int NOTIFICATION_ID = 1001;
    private static final long HEARTBEAT_PERIOD = 30 * 1000;
    private static final long RECONNECT_DELAY = 5 * 1000;
    private static final int NORMAL_CLOSURE = 1000;

    /** the running service, for the static calls */
    private static WebSocketService instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MessageHandler messageHandler;
    private WebSocket webSocket;
    private boolean stopped;

    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            messageHandler.sendHeartbeat();
            handler.postDelayed(this, HEARTBEAT_PERIOD);
        }
    };

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * Sends a text message on the open socket; dropped when the service is not running or not
     * connected.
     */
    public static void sendMessage(String message) {
        WebSocketService service = instance;
        if (service != null && service.webSocket != null) {
            service.webSocket.send(message);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, WebSocketService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // started with startForegroundService from Android 8, so it must show its notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, NotificationHelper.createNotification(this, 0,
                    getString(R.string.app_name), "", new Intent(this, HomeActivity.class), R.mipmap.ic_launcher));
        }
        messageHandler = new MessageHandler(this);
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // started again (a new login): identify anew on a fresh socket
        if (webSocket == null) {
            handler.removeCallbacks(reconnectRunnable);
            connect();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        handler.removeCallbacks(heartbeatRunnable);
        handler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            webSocket.close(NORMAL_CLOSURE, null);
            webSocket = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void connect() {
        if (stopped || webSocket != null) {
            return;
        }
        Request request = new Request.Builder().url(WebSocketConfig.webSocketUrl).build();
        webSocket = ((BaseApplication) getApplication()).getOkHttpClient()
                .newWebSocket(request, new ServiceSocketListener());
    }

    private void identify() {
        Map<String, Object> data = new HashMap<>();
        data.put("id", messageHandler.getUid(this));
        data.put("token", messageHandler.getToken2(this));
        Transfer identify = new Transfer();
        identify.setProto(WebSocketArgs.PROTOCOL_SEND_IDENTIFY);
        identify.setData(data);
        sendMessage(JSON.toJSONString(identify));
    }

    /**
     * Runs on the main thread.
     */
    private void dispatch(String message) {
        Integer proto;
        try {
            proto = DataUtils.parseObject(message, Transfer.class).getProto();
        } catch (DataUtils.DataException e) {
            Log.w(TAG, "Not a websocket message: " + message);
            return;
        }
        if (proto == null) {
            return;
        }
        switch (proto) {
            case WebSocketArgs.PROTOCOL_SEND_IDENTIFY:
                // The answer to identify. A session code, as in ResponseHelper.handleLoginExpired,
                // means the token no longer holds (the account logged in on another device).
                Integer code = JSON.parseObject(message).getInteger("code");
                if (code != null && (code == 302 || code == 102 || code == 303)) {
                    messageHandler.logoutOtherDevice();
                }
                break;
            case WebSocketArgs.PROTOCOL_SYSTEM_MESSAGE:
            case WebSocketArgs.PROTOCOL_NEWS:
                messageHandler.showSysMsgNotification(message);
                break;
            case WebSocketArgs.PROTOCOL_USER_MESSAGE:
                messageHandler.showSysNoticeNotification(message);
                break;
            case WebSocketArgs.PROTOCOL_RECEIVED_NOTIFICATION:
                messageHandler.showMessageNotification(message);
                break;
            case WebSocketArgs.PROTOCOL_CALENDAR_EVENT:
                messageHandler.scheduleCalendarReminder(message);
                break;
            case WebSocketArgs.PROTOCOL_COLLECTION_MOBILE_INFO:
                messageHandler.reportMobileInfo();
                break;
            case WebSocketArgs.PROTOCOL_INPUT_STATUS:
                try {
                    EventBus.getDefault().post(DataUtils.parseObject(message, OnInputStatusReci.class));
                } catch (DataUtils.DataException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // heartbeat replies and the rest
                break;
        }
    }

    private class ServiceSocketListener extends WebSocketListener {
        @Override
        public void onOpen(final WebSocket socket, Response response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket != webSocket) {
                        return;
                    }
                    identify();
                    handler.removeCallbacks(heartbeatRunnable);
                    handler.postDelayed(heartbeatRunnable, HEARTBEAT_PERIOD);
                }
            });
        }

        @Override
        public void onMessage(final WebSocket socket, final String text) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket == webSocket) {
                        dispatch(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(NORMAL_CLOSURE, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            reconnectLater(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            Log.w(TAG, "WebSocket failure: " + t);
            reconnectLater(socket);
        }

        private void reconnectLater(final WebSocket socket) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket != webSocket) {
                        return;
                    }
                    webSocket = null;
                    handler.removeCallbacks(heartbeatRunnable);
                    if (!stopped) {
                        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY);
                    }
                }
            });
        }
    }
}
