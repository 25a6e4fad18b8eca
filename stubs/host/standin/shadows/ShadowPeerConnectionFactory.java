// Stand-in for the native part of org.webrtc.PeerConnectionFactory (libjingle_peerconnection_so from
// io.github.webrtc-sdk:android, which cannot load on this JVM). A Robolectric shadow, listed in
// robolectric.properties; org.webrtc is instrumented there too, so its library load is a no-op and its
// other native methods return 0/null/false. Here the natives that create what the app's WebRTC client
// (webrtc/PeerConnectionClient) builds, its factory, peer connection, audio source and audio track,
// hand back live Java objects with a placeholder handle. Nothing is sent or received.
package standin.shadows;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {

    /** Stands where the native side would give a pointer; any non-zero value passes the Java checks. */
    static final long HANDLE = 1L;

    @Implementation
    protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context, PeerConnectionFactory.Options options,
            long audioDeviceModule, long audioEncoderFactory, long audioDecoderFactory,
            VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory, long audioProcessor,
            long fecControllerFactory, long networkControllerFactory, long networkStatePredictorFactory, long neteqFactory) {
        return ReflectionHelpers.callConstructor(PeerConnectionFactory.class,
                ReflectionHelpers.ClassParameter.from(long.class, HANDLE));
    }

    @Implementation
    protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration rtcConfig,
            MediaConstraints constraints, long nativeObserver, SSLCertificateVerifier sslCertificateVerifier) {
        return HANDLE;
    }

    @Implementation
    protected static long nativeCreateAudioSource(long factory, MediaConstraints constraints) {
        return HANDLE;
    }

    @Implementation
    protected static long nativeCreateAudioTrack(long factory, String id, long nativeSource) {
        return HANDLE;
    }
}
