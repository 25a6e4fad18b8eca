// Stand-in for the native part of org.webrtc.DataChannel (libjingle_peerconnection_so from
// io.github.webrtc-sdk:android, which cannot load on this JVM). A Robolectric shadow, listed in
// robolectric.properties. The channel is open and every send succeeds; what was sent is kept in
// sentMessages(). Nothing arrives from the other side.
package standin.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.DataChannel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(DataChannel.class)
public class ShadowDataChannel {

    /** sentMessages keeps this many of the latest messages. */
    private static final int SENT_MESSAGES_KEPT = 1000;

    private final List<String> sentMessages = new ArrayList<>();

    /** The messages sent on this channel (binary ones as ISO-8859-1 text), oldest first; the latest 1000. */
    public synchronized List<String> sentMessages() {
        return new ArrayList<>(sentMessages);
    }

    @Implementation
    protected long nativeRegisterObserver(DataChannel.Observer observer) {
        return ShadowPeerConnectionFactory.HANDLE;
    }

    @Implementation
    protected DataChannel.State nativeState() {
        return DataChannel.State.OPEN;
    }

    @Implementation
    protected synchronized boolean nativeSend(byte[] data, boolean binary) {
        if (sentMessages.size() == SENT_MESSAGES_KEPT) {
            sentMessages.remove(0);
        }
        sentMessages.add(new String(data, binary ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
        return true;
    }
}
