package com.brisarel.appstream.presenter;

import android.text.TextUtils;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.view.PeerConnectionView;
import com.brisarel.appstream.webrtc.AppRTCClient;
import com.brisarel.appstream.webrtc.DecodeFrameSink;
import com.brisarel.appstream.webrtc.PeerConnectionClient;
import com.brisarel.appstream.webrtc.SimpleLog;
import com.brisarel.appstream.webrtc.WebSocketRTCClient;

import org.webrtc.SessionDescription;

/**
 * The WebRTC session beside the stream of one phone: the signalling socket
 * wss://&lt;ip&gt;:9103/v1/control/&lt;mobileId&gt; and the peer connection whose frames go to
 * the sink. Both are made on start and dropped together on release.
 */
public class RemoteControlSession {
    private static final String TAG = "RemoteControlSession";
    /**
     * Period of the peer connection statistics handed to the view.
     */
    private static final int STATS_PERIOD_MS = 1000;

    private final BaseActivity activity;
    private final PeerConnectionView view;
    private final DecodeFrameSink sink;

    private WebSocketRTCClient signallingClient;
    private PeerConnectionClient peerConnectionClient;

    private String ip;
    private String mobileId;
    private String token;

    public RemoteControlSession(BaseActivity activity, PeerConnectionView view, DecodeFrameSink sink) {
        this.activity = activity;
        this.view = view;
        this.sink = sink;
    }

    public void start(String ip, String mobileId, String token) {
        this.ip = ip;
        this.mobileId = mobileId;
        this.token = token;
        connect();
    }

    /**
     * Starts again with the last ip, id and token; does nothing before start has given them.
     */
    public void reconnect() {
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(mobileId) || TextUtils.isEmpty(token))
            return;
        connect();
    }

    /**
     * Both clients are dropped, so the next start or reconnect makes new ones.
     */
    public void release() {
        if (signallingClient != null) {
            signallingClient.disConnectServer();
            signallingClient = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
    }

    /**
     * Clients that already exist are kept. The offer is made once the signalling socket is open.
     */
    private void connect() {
        if (signallingClient == null) {
            signallingClient = new WebSocketRTCClient(String.format("wss://%s:9103/v1/control/%s", ip, mobileId), new SignallingEvents(), token);
            signallingClient.connectServer();
        }
        if (peerConnectionClient == null) {
            peerConnectionClient = new PeerConnectionClient(activity, new PeerEvents(), sink);
        }
    }

    private class SignallingEvents implements AppRTCClient.SignalingEvents {
        @Override
        public void onChannelConnected() {
            if (peerConnectionClient != null) {
                peerConnectionClient.createOffer();
            }
        }

        /**
         * The phone's end hung up: the session is dropped and the screen closed.
         */
        @Override
        public void onChannelClose() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.onEmptyResult();
                    release();
                    activity.finish();
                }
            });
        }

        @Override
        public void onRemoteDescription(SessionDescription sdp) {
            if (peerConnectionClient != null) {
                peerConnectionClient.setRemoteDescription(sdp);
            }
        }
    }

    private class PeerEvents implements PeerConnectionClient.PeerConnectionEvents {
        /**
         * The offer goes out over signalling, then the statistics start.
         */
        @Override
        public void onLocalDescription(SessionDescription sdp) {
            if (signallingClient != null) {
                signallingClient.sendOfferSdp(sdp);
            }
            if (peerConnectionClient != null) {
                peerConnectionClient.enableStatsEvents(true, STATS_PERIOD_MS);
            }
        }

        @Override
        public void onPeerConnectionStatsReady(PeerConnectionClient.PeerConnectionStats stats) {
            view.onPeerConnectionStatsReady(stats);
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onPeerConnectionError(String description) {
            SimpleLog.e(TAG, description);
        }
    }
}
