// Stand-in for the native part of org.webrtc.DataChannel (libjingle_peerconnection_so from
// io.github.webrtc-sdk:android, which cannot load on this JVM). A Robolectric shadow, listed in
// robolectric.properties. The channel is open and every send succeeds. Nothing arrives from the
// other side.
package standin.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.DataChannel;

@Implements(DataChannel.class)
public class ShadowDataChannel {

    @Implementation
    protected long nativeRegisterObserver(DataChannel.Observer observer) {
        return ShadowPeerConnectionFactory.HANDLE;
    }

    @Implementation
    protected DataChannel.State nativeState() {
        return DataChannel.State.OPEN;
    }

    @Implementation
    protected boolean nativeSend(byte[] data, boolean binary) {
        return true;
    }
}
