/*
 * Streams a mobile's screen into this fragment's video surface and sends the same key request to
 * every mobile in a group. onCreateView builds a stream session, an input session tied to it and a
 * key presenter. It also reads the WebRTC preference into the static PhoneActivity.webrtcEnabled
 * flag, which decides whether the input session is started, reconnected or released during the
 * lifecycle. startStream begins streaming, and setOnMobiles must be called before any of the three
 * bottom keys is tapped, because their handlers loop over that list.
 */
package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.PhoneActivity;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.view.PeerConnectionView;
import com.brisarel.appstream.view.SessionView;
import com.brisarel.appstream.databinding.FragmentGcMobileCtrlBinding;
import com.brisarel.appstream.presenter.PhoneActionPresenter;
import com.brisarel.appstream.presenter.RemoteControlSession;
import com.brisarel.appstream.presenter.StreamSession;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.webrtc.PeerConnectionClient;

import java.util.List;

public class MobileControlFragment extends BaseFragment implements PeerConnectionView, SessionView {

    private FragmentGcMobileCtrlBinding binding;
    private StreamSession streamPresenter;
    private RemoteControlSession inputHandler;
    private List<MobileConnectionInfoResp.DataBean.OnBean> onMobiles;
    private PhoneActionPresenter controlPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        controlPresenter = new PhoneActionPresenter(getBaseActivity(), this);
        binding = FragmentGcMobileCtrlBinding.inflate(inflater, container, false);
        streamPresenter = new StreamSession(getBaseActivity(), this, true);
        // The flag is static on PhoneActivity, so this read also changes it for other readers; it
        // defaults to true when the preference is unset.
        PhoneActivity.webrtcEnabled = getBaseActivity().getSharedPrefs().getBoolean("open_webrtc", true);
        inputHandler = new RemoteControlSession(getBaseActivity(), this, streamPresenter);
        streamPresenter.setBackground(PhoneActivity.webrtcEnabled);
        // The back, home and multitask icons send codes 1, 2 and 3 to every mobile in onMobiles.
        binding.ivBottomKeyBack.setOnClickListener(this::onStartAllClick);
        binding.ivBottomKeyHome.setOnClickListener(this::onRestartAllClick);
        binding.ivBottomKeyMultiTask.setOnClickListener(this::onStopAllClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The input session is released only when the flag is on, which matches the cases where it
        // was started.
        streamPresenter.releaseResources();
        if (PhoneActivity.webrtcEnabled) {
            inputHandler.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the input session and onResume reconnects it, so input is live only
        // while the fragment is resumed.
        streamPresenter.pauseStream();
        if (PhoneActivity.webrtcEnabled) {
            inputHandler.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        streamPresenter.resumeStream();
        if (PhoneActivity.webrtcEnabled) {
            inputHandler.reconnect();
        }
    }

    @Override
    public void onPeerConnected() {

    }

    @Override
    public void onPeerStarted() {
        // Loading ends when the peer stream starts; the other peer and session callbacks are
        // ignored.
        dismissLoading();
    }

    @Override
    public void onSignalMessage(String message) {

    }

    @Override
    public void onPeerIdReceived(Long peerId) {

    }

    @Override
    public void onPeerDataReceived(Object data) {

    }

    @Override
    public void onPeerClosed() {

    }

    @Override
    public void onPeerReconnecting() {

    }

    @Override
    public void onPeerDisconnected() {

    }

    @Override
    public void onPeerConnectionStatsReady(PeerConnectionClient.PeerConnectionStats stats) {

    }

    @Override
    public void showTransferStats(long dataSize, long networkTraffic, long packetLossRatio, int videoWidth, int videoHeight, long latency, long packetLossCount) {

    }

    @Override
    public void hideSessionLoading() {

    }

    @Override
    public void onPeerStateChanged(int status) {

    }

    @Override
    public void updateSessionTime(long windowSize, long rtt) {

    }

    public void startStream(String ip, int port, String credential, String productIndex, List<ConnectPhoneResp.DataBean.BitrateBean> rateList, int basicWidth, int basicHeight) {
        // The three trailing false flags go to the stream session unchanged. The input session
        // gets productIndex by string concatenation, so a null index becomes the text "null".
        streamPresenter.startConnection(binding.videoSurfaceView, ip, port, credential, productIndex, rateList, basicWidth, basicHeight, false, false, false);
        if (PhoneActivity.webrtcEnabled) {
            inputHandler.start(ip, "" + productIndex, credential);
        }
    }

    public void setOnMobiles(List<MobileConnectionInfoResp.DataBean.OnBean> onMobiles) {
        // Keeps the list for the key handlers and passes it to the stream session for
        // multi-control.
        this.onMobiles = onMobiles;
        streamPresenter.connectMultiControl(onMobiles);
    }

    public void onStartAllClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // A NullPointerException occurs here if setOnMobiles was never called; otherwise one
        // request with code 1 is sent per mobile.
        for (int i = 0; i < onMobiles.size(); i++) {
            MobileConnectionInfoResp.DataBean.OnBean mobileData = onMobiles.get(i);
            controlPresenter.sendThreeKeys(mobileData.getMobileid(), 1);
        }
    }

    public void onRestartAllClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        for (int i = 0; i < onMobiles.size(); i++) {
            MobileConnectionInfoResp.DataBean.OnBean mobileData = onMobiles.get(i);
            controlPresenter.sendThreeKeys(mobileData.getMobileid(), 2);
        }
    }

    public void onStopAllClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        for (int i = 0; i < onMobiles.size(); i++) {
            MobileConnectionInfoResp.DataBean.OnBean mobileData = onMobiles.get(i);
            controlPresenter.sendThreeKeys(mobileData.getMobileid(), 3);
        }
    }
}
