// Stand-in for the native part of org.webrtc.RtpSender (libjingle_peerconnection_so from
// io.github.webrtc-sdk:android, which cannot load on this JVM). A Robolectric shadow, listed in
// robolectric.properties. The sender that ShadowPeerConnection hands back for the app's audio track
// says it sends audio; its other natives answer 0/null as the instrumented library does.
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
