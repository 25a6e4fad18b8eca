package com.brisarel.appstream.fragment;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisarel.appstream.PhoneActivity;
import com.brisarel.appstream.base.BaseFragment;
import com.brisarel.appstream.databinding.FragmentGcMobileCtrlBinding;
import com.brisarel.appstream.module.MPhone;
import com.brisarel.appstream.module.MPhoneTransfer;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.presenter.PPhone;
import com.brisarel.appstream.presenter.PPhoneTransfer;
import com.brisarel.appstream.presenter.PWebrtc;
import com.brisarel.appstream.webrtc.PeerConnectionClient;

import java.util.List;

/**
 * 群控在线Fragment
 */
public class GroupCtrlMobileCtrlFragment extends BaseFragment implements MPhone, MPhoneTransfer {

    private FragmentGcMobileCtrlBinding binding;
    private PPhone pPhone;
    private PWebrtc pWebrtc;
    private PPhoneTransfer pPhoneTransfer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pPhoneTransfer = new PPhoneTransfer(getBaseActivity(), this);
        binding = FragmentGcMobileCtrlBinding.inflate(inflater, container, false);
        pPhone = new PPhone(getBaseActivity(), this, true);
        // isWebRtc is a static field on PhoneActivity, so this preference value is shared with
        // every reader of that field. It defaults to true and must be set before PWebrtc and
        // setWebRtc are used below.
        PhoneActivity.isWebRtc = getBaseActivity().getSharedPrefs().getBoolean("open_webrtc", true);
        pWebrtc = new PWebrtc(getBaseActivity(), this, pPhone);
        pPhone.setWebRtc(PhoneActivity.isWebRtc, pWebrtc);

        binding.ivBottomKeyBack.setOnClickListener(this::keyBack);
        binding.ivBottomKeyHome.setOnClickListener(this::keyHome);
        binding.ivBottomKeyMultiTask.setOnClickListener(this::keyMultiTask);

        return binding.getRoot();
    }

    /**
     * 连接手机视频流
     */
    public void connectMobile(String mobileId, int streamType, String ip, String token,
                              List<ConnectPhoneResp.DataBean.BitrateBean> bitrate,
                              int initialBitrate, int initialFps) {
        // Group control streams without recording or playback.
        boolean isRecording = false;
        boolean isRecordingGroup = false;
        boolean isPlaying = false;

        pPhone.connectStream(binding.videoLayout, mobileId, streamType, ip, token, bitrate,
                initialBitrate, initialFps, isRecording, isRecordingGroup, isPlaying);

        if (PhoneActivity.isWebRtc) {
            // String concatenation turns a null token into the text "null" instead of passing
            // null.
            pWebrtc.connect(mobileId, "" + token, ip);
        }
    }
    /**
     * This list is the set of mobiles that the back, home and multitask buttons send keys to.
     */
    public void groupControl(List<MobileConnectionInfoResp.DataBean.OnBean> mobileList) {
        this.mobileList = mobileList;
        pPhone.groupControl(mobileList);

    }

    @Override
    public void onResume() {
        super.onResume();
        pPhone.onResume();
        // WebRTC is reconnected on resume and disconnected on pause and view destruction, only
        // while isWebRtc is set.
        if (PhoneActivity.isWebRtc) {
            pWebrtc.reConnect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pPhone.onPause();
        if (PhoneActivity.isWebRtc) {
            pWebrtc.disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pPhone.onDestroy();
        if (PhoneActivity.isWebRtc) {
            pWebrtc.disconnect();
        }
    }

    @Override
    public void onDecoderInitialized() {

    }

    @Override
    public void onInitializeDecoder() {

    }

    private List<MobileConnectionInfoResp.DataBean.OnBean> mobileList;

    /**
     * Hides the loading window once the group-control connection reports success.
     */
    @Override
    public void onGroupControlConnected() {
        hideLoadingWindow();
    }


    /**
     * Sends key code 1 to every mobile in mobileList. Home sends 2 and multitask sends 3.
     * groupControl must have been called first so that mobileList is set.
     */
    public void keyBack(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        for (int i = 0; i < mobileList.size(); i++) {
            MobileConnectionInfoResp.DataBean.OnBean onBean = mobileList.get(i);
            pPhoneTransfer.pushThreekeys(onBean.getMobileid(), 1);
        }
    }

    public void keyHome(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        for (int i = 0; i < mobileList.size(); i++) {
            MobileConnectionInfoResp.DataBean.OnBean onBean = mobileList.get(i);
            pPhoneTransfer.pushThreekeys(onBean.getMobileid(), 2);
        }
    }

    public void keyMultiTask(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        for (int i = 0; i < mobileList.size(); i++) {
            MobileConnectionInfoResp.DataBean.OnBean onBean = mobileList.get(i);
            pPhoneTransfer.pushThreekeys(onBean.getMobileid(), 3);
        }
    }



    @Override
    public void onPingChange(long rttAvg, long rttMin, long rttMax, int rttMDev, int status, long ping, long pong) {

    }

    @Override
    public void onGetRemainsTime(String mobileId) {

    }

    @Override
    public void onStatusChange(int status) {

    }

    @Override
    public void onStateMacroPlaying(Long macroId) {

    }

    @Override
    public void onStateMacroStop() {

    }

    @Override
    public void onAPPDataCleaned() {

    }

    @Override
    public void onGetRemainsTimeFailure() {

    }

    @Override
    public void onGetSpaceInfo(long totalSpace, long freeSpace) {

    }

    @Override
    public void onVideoReceived(Object data) {

    }

    @Override
    public void onPeerConnectionStatsReady(PeerConnectionClient.PeerConnectionStats stats) {

    }
}
