// Stand-in for the native part of org.webrtc.RtpSender (libjingle_peerconnection_so from
// io.github.webrtc-sdk:android, which cannot load on this JVM). A Robolectric shadow, listed in
// robolectric.properties. The senders that ShadowPeerConnection hands back (for the app's audio track,
// and the one of its receive-only video transceiver, which sends nothing) share one placeholder handle
// and say they send audio; their other natives answer 0/null as the instrumented library does.
package standin.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.RtpSender;

@Implements(RtpSender.class)
public class ShadowRtpSender {

    @Implementation
    protected static String nativeGetMediaType(long rtpSender) {
        return "audio";
    }
}
