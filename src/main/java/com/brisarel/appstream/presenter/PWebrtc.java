/*
 * Drives a WebRTC session for a phone screen: a websocket signaling client and a
 * PeerConnectionClient are created together, and their callbacks are relayed to each other.
 * connect saves ip, id and token and builds the control URL, so reConnect can repeat it later.
 * RtcSignal creates the offer once the signaling channel is up and applies the remote answer, and
 * RtcConnectEvents sends the local SDP back over signaling and starts stats polling. Camera,
 * audio, data-channel and frame calls are forwarded only while the peer client exists, and
 * disconnect tears down all three resources.
 */
package com.brisarel.appstream.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.module.MPhone;
import com.brisarel.appstream.webrtc.AppRTCClient;
import com.brisarel.appstream.webrtc.DecodeFrameSink;
import com.brisarel.appstream.webrtc.PeerConnectionClient;
import com.brisarel.appstream.webrtc.SimpleLog;
import com.brisarel.appstream.webrtc.WebSocketRTCClient;

import org.webrtc.EglBase;
import org.webrtc.SessionDescription;

public class PWebrtc {
    private static final String TAG = "MainActivity";


    private WebSocketRTCClient rtc_client;
    private PeerConnectionClient peerConnectionClient;

    private EglBase eglBase;

    private final MPhone mPhone;

    private final BaseActivity activity;

    private DecodeFrameSink sink;

    private String ip;

    private String id;

    private String token;

    /**
     * sink is handed to each PeerConnectionClient built in connectPeer.
     */
    public PWebrtc(BaseActivity activity, MPhone mPhone, DecodeFrameSink sink) {
        this.activity = activity;
        this.mPhone = mPhone;
        this.sink = sink;
    }


    public void connect(String ip, String id, String token) {
        this.ip = ip;
        this.id = id;
        this.token = token;
        connectPeer(String.format("wss://%s:9103/v1/control/%s", ip, id), token);
    }

    /**
     * Does nothing unless connect has already stored a non-empty ip, id and token; otherwise it
     * rebuilds the same URL.
     */
    public void reConnect() {
        if(TextUtils.isEmpty(ip))
            return;

        if(TextUtils.isEmpty(id))
            return;

        if(TextUtils.isEmpty(token))
            return;

        connectPeer(String.format("wss://%s:9103/v1/control/%s", ip, id), token);
    }

    /**
     * Each resource is nulled after release so a later connectPeer creates fresh ones instead of
     * reusing closed objects.
     */
    public void disconnect() {
        if (rtc_client != null) {
            rtc_client.disConnectServer();
            rtc_client = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }


    public void sendMsg(String cmd) {
        try {
            if (peerConnectionClient != null) {
                peerConnectionClient.SendMessagebyDatachannel(cmd);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each client is created only when its field is null, so calling this again while connected
     * leaves the existing clients and ignores the new url and token.
     */
    private void connectPeer(String url, String token) {

        if (rtc_client == null) {
            RtcSignal rtcSignal = new RtcSignal();
            rtc_client = new WebSocketRTCClient(url, rtcSignal, token);
            rtc_client.connectServer();
        }

        if (peerConnectionClient == null) {
            if (eglBase == null) {
                eglBase = EglBase.create();
            }
            RtcConnectEvents rtcConnectEvents = new RtcConnectEvents();
            peerConnectionClient = new PeerConnectionClient(activity, rtcConnectEvents , sink);
        }
    }

    /**
     * Camera, audio and I420 requests are silently skipped before connectPeer has run or after
     * disconnect.
     */
    public void startCamera(int width, int height, boolean use_encode){
        if(peerConnectionClient == null){
            return;
        }

        peerConnectionClient.startCamera(width,height,use_encode);
    }

    public void stopCamera(){
        if(peerConnectionClient == null){
            return;
        }
        peerConnectionClient.stopCamera();
    }

    public void startAudio(){
        if(peerConnectionClient == null){
            return;
        }

        peerConnectionClient.startAudio();
    }

    public void stopAudio(){
        if(peerConnectionClient == null){
            return;
        }
        try {
            peerConnectionClient.stopAudio();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null when no peer client exists, so callers must handle a missing frame.
     */
    public byte[] getCameraI420(){
        if(peerConnectionClient == null){
            return null;
        }
        return peerConnectionClient.getCameraI420();
    }


    private void logAndToast(String msg) {
        Log.d(TAG, msg);
    }


    // Signaling callbacks from the websocket client.
    private class RtcSignal implements AppRTCClient.SignalingEvents {
        /**
         * Callback fired once the signaling server is connected.
         */
        @Override
        public void onChannelConnected() {
            logAndToast("Signal server connected!");

            // The offer is created only if the peer client already exists; the SDP then comes back
            // through onLocalDescription.
            if (peerConnectionClient != null) {
                // Create offer. Offer SDP will be sent to answering client in
                // PeerConnectionEvents.onLocalDescription event.
                peerConnectionClient.createOffer();
            }
        }

        @Override
        public void onChannelError(final String description) {

        }

        @Override
        public void onChannelClose() {
            // The toast, the teardown and finishing the activity all run on the UI thread, because
            // this callback can arrive on another thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    logAndToast("Remote end hung up; dropping PeerConnection");
                    Toast.makeText(activity,"连接webrtc服务器失败",Toast.LENGTH_SHORT).show();
                    disconnect();
                    activity.finish();
                }
            });

        }

        @Override
        public void onRemoteDescription(final SessionDescription sdp) {
            if (peerConnectionClient != null) {
                peerConnectionClient.setRemoteDescription(sdp);
            }
        }
    }


    private class RtcConnectEvents implements PeerConnectionClient.PeerConnectionEvents {

        private static final int STAT_CALLBACK_PERIOD = 1000;

        // Send local peer connection SDP to remote party.
        @Override
        public void onLocalDescription(final SessionDescription sdp) {

            // Sends the local SDP to the signaling server, then starts stats callbacks with a
            // period value of 1000; each report goes to onPeerConnectionStatsReady.
            try {
                if (rtc_client != null) {
                    rtc_client.sendOfferSdp(sdp);
                }

                if (peerConnectionClient != null) {
                    SimpleLog.d(TAG, "start getStats task");
                    peerConnectionClient.enableStatsEvents(true, STAT_CALLBACK_PERIOD);
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onPeerConnectionStatsReady(final PeerConnectionClient.PeerConnectionStats stats) {
            // Every stats report is passed straight to the MPhone view.
            mPhone.onPeerConnectionStatsReady(stats);
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onPeerConnectionError(String description) {

        }
    }


}
