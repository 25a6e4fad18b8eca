/*
 * MBase callbacks that cover decoder setup, group-control connection, status codes, received
 * frames, ping statistics, macro play state, remaining time and PeerConnectionClient statistics.
 */
package com.brisarel.appstream.module;

import com.brisarel.appstream.base.MBase;
import com.brisarel.appstream.webrtc.PeerConnectionClient;

public interface MPhone extends MBase {

    void onDecoderInitialized();

    void onInitializeDecoder();

    void onGroupControlConnected();


    void onStatusChange(int status);

    /**
     * Frames arrive typed as Object, so the implementer must cast them to whatever type the sender
     * passes.
     */
    void onVideoReceived(Object frame);

    /**
     * Reports one ping sample together with lost and sent counts and the min and max values.
     */
    void onPingChange(long sendTime, long receiveTime, long pingValue, int countLost, int countSent, long minValue, long maxValue);

    void onStateMacroStop();

    void onStateMacroPlaying(Long macroId);

    void onGetRemainsTime(String remainsTime);

    void onGetRemainsTimeFailure();

    void onPeerConnectionStatsReady(PeerConnectionClient.PeerConnectionStats peerConnectionStats);
}
