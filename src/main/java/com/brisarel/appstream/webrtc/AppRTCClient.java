package com.brisarel.appstream.webrtc;

import org.webrtc.SessionDescription;

/**
 * AppRTCClient is the interface representing an AppRTC client.
 */
public interface AppRTCClient {

    /**
     * Callbacks for signaling events of a session.
     */
    interface SignalingEvents {

        /**
         * webrtc的呼叫流程，发送to sdk的sdp_cont后，就可以收到sdk反馈的from的sdp_count
         */
        void onRemoteDescription(SessionDescription SignalingEvents);

        /**
         * 第一次建立连接后，发送一份sdp数据
         */
        void onChannelConnected();

        /**
         * 当channel断了后，调用这里的函数，消息结束
         * Callback fired once the client's connection goes away.
         */
        void onChannelClose();

    }

    /**
     * Connect to the streaming server.
     */
    void connectServer();

    /**
     * Counterpart of connectServer(). Loss of the channel is reported separately through
     * SignalingEvents.onChannelClose().
     */
    void disConnectServer();

    /**
     * 将本地sdp信息发给Steaming server端
     */
    void sendOfferSdp(SessionDescription localDescription);
}
