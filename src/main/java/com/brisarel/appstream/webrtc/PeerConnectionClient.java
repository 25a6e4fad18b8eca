package com.brisarel.appstream.webrtc;

import android.content.Context;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoEncoderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The WebRTC side of a phone session: one peer connection that receives the phone's video (the
 * encoded frames go to the DecodeFrameSink through FakeVideoDecoderFactory), with a disabled
 * microphone track and a data channel. The signalling has no candidate messages, so the offer is
 * handed out only once ICE gathering is complete, with all candidates in it. Every call runs on
 * one executor thread, in the order made.
 */
public class PeerConnectionClient {

    private static final String TAG = "PeerConnectionClient";
    private static final String DATA_CHANNEL_LABEL = "datachannel";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final PeerConnectionEvents events;
    private final PCObserver pcObserver = new PCObserver();
    private final SDPObserver sdpObserver = new SDPObserver();

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private DataChannel dataChannel;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private Timer statsTimer;
    /** set once the local offer is applied; it is handed out when gathering completes */
    private boolean localDescriptionSet;
    private boolean localDescriptionSent;
    private boolean closed;

    /** counters of the last stats report, for the per-second values */
    private long lastKeyFramesDecoded = -1;
    private double lastStatsTimestampUs;

    public PeerConnectionClient(Context context, PeerConnectionEvents events, final DecodeFrameSink sink) {
        this.events = events;
        final Context appContext = context.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                createPeerConnection(appContext, sink);
            }
        });
    }

    private void createPeerConnection(Context context, DecodeFrameSink sink) {
        try {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                    .createInitializationOptions());
            factory = PeerConnectionFactory.builder()
                    .setVideoDecoderFactory(new FakeVideoDecoderFactory(sink))
                    .setVideoEncoderFactory(new SoftwareVideoEncoderFactory())
                    .createPeerConnectionFactory();

            PeerConnection.RTCConfiguration configuration =
                    new PeerConnection.RTCConfiguration(new ArrayList<PeerConnection.IceServer>());
            configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
            configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
            peerConnection = factory.createPeerConnection(configuration, pcObserver);
            if (peerConnection == null) {
                reportError("Cannot create peer connection");
                return;
            }

            // the phone's screen comes in; nothing is sent on video
            peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                    new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
            // the phone's sound comes in; the microphone track is added disabled
            audioSource = factory.createAudioSource(new MediaConstraints());
            localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
            localAudioTrack.setEnabled(false);
            peerConnection.addTrack(localAudioTrack, Collections.singletonList("ARDAMS"));

            DataChannel.Init init = new DataChannel.Init();
            init.ordered = true;
            dataChannel = peerConnection.createDataChannel(DATA_CHANNEL_LABEL, init);
        } catch (Exception e) {
            reportError("Failed to create peer connection: " + e.getMessage());
        }
    }

    /**
     * Creates the offer; PeerConnectionEvents.onLocalDescription gets it once the candidates are
     * gathered.
     */
    public void createOffer() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null || closed) {
                    return;
                }
                MediaConstraints constraints = new MediaConstraints();
                constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                peerConnection.createOffer(sdpObserver, constraints);
            }
        });
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null || closed) {
                    return;
                }
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    /**
     * Starts or stops a timer that reads the connection's stats every periodMs and hands them to
     * PeerConnectionEvents.onPeerConnectionStatsReady.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            synchronized (this) {
                if (statsTimer != null) {
                    statsTimer.cancel();
                }
                statsTimer = new Timer();
                statsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                getStats();
                            }
                        });
                    }
                }, 0, periodMs);
            }
        } else {
            cancelStatsTimer();
        }
    }

    private synchronized void cancelStatsTimer() {
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
    }

    private void getStats() {
        if (peerConnection == null || closed) {
            return;
        }
        peerConnection.getStats(new RTCStatsCollectorCallback() {
            @Override
            public void onStatsDelivered(RTCStatsReport report) {
                PeerConnectionStats stats = readStats(report);
                if (stats != null) {
                    events.onPeerConnectionStatsReady(stats);
                }
            }
        });
    }

    private PeerConnectionStats readStats(RTCStatsReport report) {
        PeerConnectionStats stats = new PeerConnectionStats();
        boolean found = false;
        for (RTCStats rtcStats : report.getStatsMap().values()) {
            if ("inbound-rtp".equals(rtcStats.getType())
                    && "video".equals(rtcStats.getMembers().get("kind"))) {
                found = true;
                long packetsReceived = number(rtcStats.getMembers().get("packetsReceived"));
                stats.packetsLost = number(rtcStats.getMembers().get("packetsLost"));
                long total = packetsReceived + stats.packetsLost;
                // e.g. 5 lost of 1000 sent gives 0.5
                stats.packetsLostPercent = total > 0 ? stats.packetsLost * 100.0 / total : 0;
                stats.nackCount = number(rtcStats.getMembers().get("nackCount"));
                long keyFramesDecoded = number(rtcStats.getMembers().get("keyFramesDecoded"));
                double timestampUs = rtcStats.getTimestampUs();
                if (lastKeyFramesDecoded >= 0 && timestampUs > lastStatsTimestampUs) {
                    stats.keyFramesDecodedPerSecond = (keyFramesDecoded - lastKeyFramesDecoded)
                            * 1000000.0 / (timestampUs - lastStatsTimestampUs);
                }
                lastKeyFramesDecoded = keyFramesDecoded;
                lastStatsTimestampUs = timestampUs;
            } else if ("candidate-pair".equals(rtcStats.getType())
                    && Boolean.TRUE.equals(rtcStats.getMembers().get("nominated"))) {
                Object rtt = rtcStats.getMembers().get("currentRoundTripTime");
                if (rtt instanceof Number) {
                    // seconds to milliseconds
                    stats.delayMs = Math.round(((Number) rtt).doubleValue() * 1000);
                }
            }
        }
        return found ? stats : null;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    /**
     * Ends the connection and frees everything; the client cannot be used again.
     */
    public void close() {
        cancelStatsTimer();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                closed = true;
                if (dataChannel != null) {
                    dataChannel.dispose();
                    dataChannel = null;
                }
                if (peerConnection != null) {
                    peerConnection.dispose();
                    peerConnection = null;
                }
                if (audioSource != null) {
                    audioSource.dispose();
                    audioSource = null;
                }
                localAudioTrack = null;
                if (factory != null) {
                    factory.dispose();
                    factory = null;
                }
            }
        });
    }

    private void reportError(final String description) {
        SimpleLog.e(TAG, description);
        events.onPeerConnectionError(description);
    }

    /**
     * Hands out the local offer once it is set and all candidates are in it.
     */
    private void sendLocalDescriptionIfReady() {
        if (localDescriptionSent || !localDescriptionSet || peerConnection == null
                || peerConnection.iceGatheringState() != PeerConnection.IceGatheringState.COMPLETE) {
            return;
        }
        localDescriptionSent = true;
        events.onLocalDescription(peerConnection.getLocalDescription());
    }

    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState state) {
            SimpleLog.d(TAG, "IceConnectionState: " + state);
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                events.onConnected();
            } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                events.onDisconnected();
            } else if (state == PeerConnection.IceConnectionState.FAILED) {
                reportError("ICE connection failed.");
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
            if (state == PeerConnection.IceGatheringState.COMPLETE) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        sendLocalDescriptionIfReady();
                    }
                });
            }
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onAddStream(MediaStream stream) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel channel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(final SessionDescription sdp) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection == null || closed) {
                        return;
                    }
                    peerConnection.setLocalDescription(sdpObserver, sdp);
                }
            });
        }

        @Override
        public void onSetSuccess() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (peerConnection == null || closed) {
                        return;
                    }
                    // the first success is the local offer, the second the remote answer
                    if (!localDescriptionSet && peerConnection.getLocalDescription() != null
                            && peerConnection.getRemoteDescription() == null) {
                        localDescriptionSet = true;
                        sendLocalDescriptionIfReady();
                    }
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError("setSDP error: " + error);
        }
    }

    /**
     * Callbacks of the connection; they run on the client's executor thread.
     */
    public interface PeerConnectionEvents {
        /**
         * The local offer, with its candidates, ready to go to the phone.
         */
        void onLocalDescription(SessionDescription sdp);

        void onPeerConnectionStatsReady(PeerConnectionStats stats);

        void onConnected();

        void onDisconnected();

        void onPeerConnectionError(String description);
    }

    /**
     * Figures of the received video, read from one stats report.
     */
    public static class PeerConnectionStats {
        /** round trip time of the connection, in ms */
        public long delayMs;
        public long packetsLost;
        /** lost packets as a percentage of all sent */
        public double packetsLostPercent;
        /** retransmission requests sent */
        public long nackCount;
        public double keyFramesDecodedPerSecond;
    }
}
