// Stand-in for the native stream client library "mobileclient" (libmobileclient.so, loaded by
// base/BaseApplication and declared native in jni/Mobileclient), which cannot be had here. A Robolectric
// shadow of jni.Mobileclient, listed in robolectric.properties; the app's classes stay unchanged.
// It plays the device side plainly: connect tries the address and reports its states through the app's
// own callback (Mobileclient.ClientState -> the Mobilecallback set by setCallbackHandle), every call that
// sends touches, keys, sensors, GPS, camera or audio succeeds and is noted in sentCalls(), and no video
// or audio ever comes back, so nothing is drawn.
package standin.shadows;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.jni.TouchEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(Mobileclient.class)
public class ShadowMobileclient {

    /** getConnectState before connect, the state callers wait for before connecting. */
    private static final int IDLE = 0;
    /** getConnectState from connect on. */
    private static final int CONNECTED = 1;
    /** getConnectState after disConnect; callers skip connecting then. */
    private static final int DISCONNECTED = 2;
    private static final int CONNECT_TIMEOUT_MS = 3000;
    /** sentCalls keeps this many of the latest calls. */
    private static final int SENT_CALLS_KEPT = 1000;

    @RealObject
    private Mobileclient client;

    private volatile int connectState = IDLE;
    private final List<String> sentCalls = new ArrayList<>();

    /** What was sent towards the phone, one line per call (name and arguments), oldest first; the latest 1000. */
    public synchronized List<String> sentCalls() {
        return new ArrayList<>(sentCalls);
    }

    private synchronized int sent(String name, Object... args) {
        if (sentCalls.size() == SENT_CALLS_KEPT) {
            sentCalls.remove(0);
        }
        sentCalls.add(name + " " + Arrays.deepToString(args));
        return 0;
    }

    @Implementation
    protected static void native_init(boolean hardDecode, boolean canChanSize, String cachePath) {
    }

    @Implementation
    protected static String getVerionInfo() {
        return "mobileclient stand-in 1.0";
    }

    /**
     * Reports CONNECTING, then tries a TCP connection to ztAddr:port on a thread of its own: when it
     * opens, CONNECT_OK, CHECK_TOKEN, CHECK_TOKEN_OK, AUTH_OK and CONN_MEDIA_FIN (media ready) follow;
     * when the address is unreachable, CONNECT_FAILE. The states reach the callback on the main looper.
     */
    @Implementation
    protected int connect(final String ztAddr, final int port, long serverId, String password, String apiKey, int protocol) {
        connectState = CONNECTED;
        sent("connect", ztAddr, port, serverId, password, apiKey, protocol);
        client.ClientState(Mobileclient.CLI_STATE_CONNECTING, 0);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(ztAddr, port), CONNECT_TIMEOUT_MS);
                } catch (IOException | IllegalArgumentException e) {
                    if (connectState == CONNECTED) {
                        client.ClientState(Mobileclient.CLI_STATE_CONNECT_FAILE, 0);
                    }
                    return;
                }
                int[] states = {Mobileclient.CLI_STATE_CONNECT_OK, Mobileclient.CLI_STATE_CHECK_TOKEN,
                        Mobileclient.CLI_STATE_CHECK_TOKEN_OK, Mobileclient.CLI_STATE_AUTH_OK,
                        Mobileclient.CLI_STATE_CONN_MEDIA_FIN};
                for (int state : states) {
                    if (connectState != CONNECTED) {
                        return;
                    }
                    client.ClientState(state, 0);
                }
            }
        }, "mobileclient-connect");
        thread.setDaemon(true);
        thread.start();
        return 0;
    }

    @Implementation
    protected int disConnect() {
        connectState = DISCONNECTED;
        return sent("disConnect");
    }

    @Implementation
    protected int getConnectState() {
        return connectState;
    }

    @Implementation
    protected int setFrameTmThreshold(int iFrameDataThreshold) {
        return sent("setFrameTmThreshold", iFrameDataThreshold);
    }

    @Implementation
    protected int clientAudio(int audioType, int sampleRate, int channel, int bitWidth, long timeStamp, byte[] data, int size) {
        return sent("clientAudio", audioType, sampleRate, channel, bitWidth, timeStamp, size);
    }

    @Implementation
    protected int clientSensor(int type, float[] data, int size) {
        return sent("clientSensor", type, data, size);
    }

    @Implementation
    protected int clientGPS(double accuracy, double longitude, double latitude, double altitude, double speed,
                            double bearing, int type, String time, String address) {
        return sent("clientGPS", accuracy, longitude, latitude, altitude, speed, bearing, type, time, address);
    }

    @Implementation
    protected int clientCamera(long timestamp, int dataType, byte[] data, int size) {
        return sent("clientCamera", timestamp, dataType, size);
    }

    @Implementation
    protected int clientTouch(int touchId, int action, int x, int y, long timestamp, long duration) {
        return sent("clientTouch", touchId, action, x, y, timestamp, duration);
    }

    @Implementation
    protected int setVideoParam(int width, int height, int bitrate, int fps, int gop, int quality) {
        return sent("setVideoParam", width, height, bitrate, fps, gop, quality);
    }

    @Implementation
    protected int setVideoParam(int width, int height, int bitrate, int fps, int gop, int quality, int encoder) {
        return sent("setVideoParam", width, height, bitrate, fps, gop, quality, encoder);
    }

    @Implementation
    protected int NotifAppState(int appState) {
        return sent("NotifAppState", appState);
    }

    @Implementation
    protected int multiControlConnect(String ztAddress, int ztPort, long oparateId, String instanceid, String instancepw) {
        return sent("multiControlConnect", ztAddress, ztPort, oparateId, instanceid, instancepw);
    }

    @Implementation
    protected int multiControlTouch(String deviceId, TouchEvent[] events) {
        return sent("multiControlTouch", deviceId, events == null ? 0 : events.length);
    }

    @Implementation
    protected int multiControlDisconnect(String deviceId) {
        return sent("multiControlDisconnect", deviceId);
    }
}
