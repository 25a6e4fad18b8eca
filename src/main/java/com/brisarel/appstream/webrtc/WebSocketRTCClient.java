/*
 * Handles WebRTC signaling over a WebSocket: it sends the local offer as JSON, turns an incoming
 * answer back into a SessionDescription, and keeps the link alive with a periodic heartbeat. The
 * constructor starts a dedicated HandlerThread whose Handler is shared with
 * WebSocketChannelClient, and connect, disconnect, offer sending and heartbeats are all posted to
 * it. Socket events come back through the WebSocketChannelEvents callbacks, which start or stop
 * the heartbeat and forward open, close and answers to the SignalingEvents listener.
 */
package com.brisarel.appstream.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSON;

import com.brisarel.appstream.utils.DataUtils;

import org.webrtc.SessionDescription;

/**
 * @Description: 面向AppRTCClient的WebScoket客户端
 */
public class WebSocketRTCClient implements WebSocketChannelClient.WebSocketChannelEvents, AppRTCClient {

    /**
     * Delay between heartbeats in milliseconds: 2 * 1000 = 2000 ms.
     */
    private final static int HEARTBEAT_PERIOD = 2 * 1000;
    private static final String TAG = "WebSocketRTCClient";
    private String wsUrl;
    private String token;
    private WebSocketChannelClient wsClient;
    private final Handler handler;

    // 周期性发送心跳消息
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            Message heartbeat = new Message();
            heartbeat.cmd = 3;
            heartbeat.data = new MessageContext();
            heartbeat.data.request_id = RandomStringGenerator.getByLength(7);
            String heartbeatString = JSON.toJSONString(heartbeat);
            wsClient.send(heartbeatString);
            // Reposting itself turns the one post made by startSendHeartbeat into a chain that
            // fires every 2000 ms, until stopSendHeartbeat removes the pending post.
            handler.postDelayed(this, HEARTBEAT_PERIOD);
        }
    };

    private AppRTCClient.SignalingEvents events;

    public WebSocketRTCClient(String wsUrl, AppRTCClient.SignalingEvents events, String token) {
        this.events = events;
        this.wsUrl = wsUrl;
        this.token = token;
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // The Handler uses the new thread's looper, so every task posted to it runs in order on
        // that single thread.
        handler = new Handler(handlerThread.getLooper());
        wsClient = new WebSocketChannelClient(handler, this);
    }


    private void startSendHeartbeat() {
        handler.post(heartbeatRunnable);
    }

    private void stopSendHeartbeat() {
        // removeCallbacks drops every pending post of this runnable, which breaks the
        // self-reposting heartbeat chain.
        handler.removeCallbacks(heartbeatRunnable);
    }



    @Override
    public void connectServer() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                wsClient.connect(wsUrl);
            }
        });
    }

    @Override
    public void disConnectServer() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                wsClient.disconnect(true);
                // Quitting the looper after the disconnect ends the handler thread, so tasks
                // posted later, such as another connectServer or sendOfferSdp, are not run.
                handler.getLooper().quit();
            }
        });
    }

    @Override
    public void onWebSocketClose() {
        SimpleLog.d(TAG, "onWebSocketClose: ");
        // Heartbeats are stopped before the listener is told, because the socket they would be
        // sent over is now closed.
        stopSendHeartbeat();
        events.onChannelClose();
    }

    @Override
    public void onWebSocketError(String error) {
        SimpleLog.e(TAG, "onWebSocketError: " + error);
    }

    @Override
    public void onWebSocketMessage(final String msg) {
        Message message;
        try {
            // Malformed JSON, null data and a missing answer_sdp are each dropped, the first two
            // with a warning. Only an answer reaches the listener, and it is always typed ANSWER
            // whatever answer_sdp.type holds.
            message = DataUtils.parseObject(msg, Message.class);
        } catch (DataUtils.DataException e) {
            SimpleLog.w(TAG, "Message is not valid json string.");
            return;
        }
        if (message.data == null) {
            SimpleLog.w(TAG, "Message data is null.");
            return;
        }

            MessageSdp answerSdp = message.data.answer_sdp;
            if (answerSdp == null) return;
            SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, answerSdp.sdp);
            events.onRemoteDescription(sessionDescription);

    }

    @Override
    public void onWebSocketOpen() {
        SimpleLog.d(TAG, "onWebSocketOpen: ");
        // Heartbeats begin only once the socket is open, and before the listener hears of the
        // connection.
        startSendHeartbeat();
        events.onChannelConnected();

    }


    /**
     * 发送offerSdp给服务器
     */
    @Override
    public void sendOfferSdp(final SessionDescription sessionDescription) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Message offerMessage = new Message();

                offerMessage.cmd = 1;
                offerMessage.data = new MessageContext();
                offerMessage.data.request_id = RandomStringGenerator.getByLength(7);
                offerMessage.data.mobile_token = token;
                offerMessage.data.offer_sdp = new MessageSdp();
                // The enum name is lowercased for the message, so Type.OFFER becomes "offer".
                offerMessage.data.offer_sdp.type = sessionDescription.type.toString().toLowerCase();
                offerMessage.data.offer_sdp.sdp = sessionDescription.description;
                String messageString = JSON.toJSONString(offerMessage);
                // 不记录含token的完整消息
                SimpleLog.d(TAG, offerMessage.data.offer_sdp.sdp);
                wsClient.send(messageString);
            }
        });
    }

    //封装message信息
    private static class Message {
        public int cmd = 0;   // int

        public  MessageContext data;


    }

    //封装message中的data信息
    private static class MessageContext {
        public String request_id // string
                , mobile_token; // 可能有的

        public MessageSdp answer_sdp //可能有的
                , offer_sdp;// 可能有的
    }


    //封装message中的answer_sdp,offer_sdp中
    private static class MessageSdp {
        public String sdp// string
                , type; // string 最终格式为 answer or offer


    }
}
