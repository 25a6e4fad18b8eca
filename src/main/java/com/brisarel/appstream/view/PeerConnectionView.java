/*
 * View callback for a peer connection. It receives lifecycle events from start to close, received
 * data and ids, signal messages, an int state change, and stats from PeerConnectionClient.
 */
package com.brisarel.appstream.view;

import com.brisarel.appstream.base.ResponseCallback;
import com.brisarel.appstream.webrtc.PeerConnectionClient;

public interface PeerConnectionView extends ResponseCallback {
    void onPeerStarted();
    /**
     * The data arrives as a plain Object, so the implementer must check its type before use.
     */
    void onPeerDataReceived(final Object data);
    void onPeerIdReceived(Long id);
    void onPeerConnectionStatsReady(PeerConnectionClient.PeerConnectionStats stats);
    void onPeerClosed();
    void onPeerReconnecting();
    void onPeerStateChanged(int state);
    void onPeerConnected();
    void onSignalMessage(String message);
    void onPeerDisconnected();
    void showTransferStats(long b, long kb, long kbs, int packets, int frames, long delayMs, long rttMs);
}
