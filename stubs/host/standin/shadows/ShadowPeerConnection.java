// Stand-in for the native part of org.webrtc.PeerConnection (libjingle_peerconnection_so from
// io.github.webrtc-sdk:android, which cannot load on this JVM). A Robolectric shadow, listed in
// robolectric.properties. It answers the steps of the signalling the app's WebRTC client drives: an
// offer is made (a minimal data-channel SDP) and descriptions are set, each reported to the given
// SdpObserver on a thread of its own as the native signalling thread would; a data channel is made,
// and a transceiver (with its sender and receiver) or a track is added (placeholders); stats come back
// empty. No media flows and no ICE candidate is gathered: gathering completes as soon as the local
// description is set.
package standin.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(PeerConnection.class)
public class ShadowPeerConnection {

    private static final String SDP = "v=0\r\n"
            + "o=- 0 2 IN IP4 127.0.0.1\r\n"
            + "s=-\r\n"
            + "t=0 0\r\n"
            + "a=group:BUNDLE 0\r\n"
            + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n"
            + "c=IN IP4 0.0.0.0\r\n"
            + "a=mid:0\r\n"
            + "a=sctp-port:5000\r\n";

    private static final ExecutorService SIGNALING_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "webrtc-signaling-standin");
        thread.setDaemon(true);
        return thread;
    });

    /** The observer given for the peer connection being made; the factory makes it just before the connection. */
    private static volatile PeerConnection.Observer createdObserver;

    private final PeerConnection.Observer observer = createdObserver;
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;

    @Implementation
    protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
        createdObserver = observer;
        return ShadowPeerConnectionFactory.HANDLE;
    }

    @Implementation
    protected DataChannel nativeCreateDataChannel(String label, DataChannel.Init init) {
        return new DataChannel(ShadowPeerConnectionFactory.HANDLE);
    }

    /**
     * A transceiver with its sender and its receiver, whose track is of the transceiver's media type,
     * as the native side makes them; disposing the peer connection disposes all three.
     */
    @Implementation
    protected RtpTransceiver nativeAddTransceiverOfType(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = ReflectionHelpers.callConstructor(RtpTransceiver.class,
                ReflectionHelpers.ClassParameter.from(long.class, ShadowPeerConnectionFactory.HANDLE));
        RtpReceiver receiver = new RtpReceiver(ShadowPeerConnectionFactory.HANDLE);
        ReflectionHelpers.setField(receiver, "cachedTrack", mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                ? new VideoTrack(ShadowPeerConnectionFactory.HANDLE) : new AudioTrack(ShadowPeerConnectionFactory.HANDLE));
        ReflectionHelpers.setField(transceiver, "cachedSender", new RtpSender(ShadowPeerConnectionFactory.HANDLE));
        ReflectionHelpers.setField(transceiver, "cachedReceiver", receiver);
        return transceiver;
    }

    @Implementation
    protected RtpSender nativeAddTrack(long track, List<String> streamIds) {
        return new RtpSender(ShadowPeerConnectionFactory.HANDLE);
    }

    @Implementation
    protected void nativeCreateOffer(final SdpObserver observer, MediaConstraints constraints) {
        SIGNALING_THREAD.execute(() -> observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, SDP)));
    }

    @Implementation
    protected void nativeSetLocalDescription(final SdpObserver observer, SessionDescription sdp) {
        localDescription = sdp;
        SIGNALING_THREAD.execute(observer::onSetSuccess);
        SIGNALING_THREAD.execute(this::gatheringComplete);
    }

    /** With no candidate to gather, gathering completes once the local description is set. */
    private void gatheringComplete() {
        if (observer != null) {
            observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
        }
    }

    @Implementation
    protected PeerConnection.IceGatheringState nativeIceGatheringState() {
        return localDescription == null ? PeerConnection.IceGatheringState.NEW : PeerConnection.IceGatheringState.COMPLETE;
    }

    @Implementation
    protected void nativeSetRemoteDescription(final SdpObserver observer, SessionDescription sdp) {
        remoteDescription = sdp;
        SIGNALING_THREAD.execute(observer::onSetSuccess);
    }

    @Implementation
    protected SessionDescription nativeGetLocalDescription() {
        return localDescription;
    }

    @Implementation
    protected SessionDescription nativeGetRemoteDescription() {
        return remoteDescription;
    }

    @Implementation
    protected void nativeNewGetStats(final RTCStatsCollectorCallback callback) {
        SIGNALING_THREAD.execute(() -> callback.onStatsDelivered(
                new RTCStatsReport(System.currentTimeMillis() * 1000, Collections.<String, RTCStats>emptyMap())));
    }
}
