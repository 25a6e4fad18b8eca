package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brisarel.appstream.api.ApiService;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.http.ConverterFactory;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import standin.shadows.ShadowMobileclient;

/** J40-J50: streaming and controlling one phone in PhoneActivity. */
public class PhoneActivityTest extends StandInTest {
    private static final long PHONE_A = 20001;

    private PhoneActivity activity;

    @Test
    public void connectReachesMediaReadyAndTouchesReachThePhone() throws Exception {
        open(PHONE_A, true);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        String connect = sent().stream().filter(c -> c.startsWith("connect")).findFirst().get();
        assertTrue(connect, connect.startsWith("connect [" + System.getProperty("standin.ip", "127.0.0.1") + ", "
                + System.getProperty("standin.port", "9090") + ", " + UID + ", "));
        assertTrue(connect, connect.endsWith(", 20001, 16]"));
        View video = activity.findViewById(R.id.videoSurfaceView);
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        waitFor("touch", () -> sent().stream().anyMatch(c -> c.startsWith("clientTouch [1, 0, ")));
    }

    @Test
    public void webrtcOfferGetsTheStandInsAnswer() throws Exception {
        open(PHONE_A, true);
        waitFor("answer", () -> remoteDescription() != null);
        assertEquals(SessionDescription.Type.ANSWER, remoteDescription().type);
    }

    private void open(long mobileId, boolean webrtc) throws Exception {
        onMainThreadAsOnAndroid();
        loggedIn();
        prefs().edit().putBoolean("open_webrtc", webrtc).commit();
        Intent intent = new Intent(app, PhoneActivity.class).putExtra("mobileID", mobileId);
        activity = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
    }

    /**
     * Retrofit hands its callbacks to the main thread on Android; on this JVM it finds no Android and calls
     * back on OkHttp's threads, where the screen's views may not be touched. The app's service is built
     * again as initNetwork builds it, with the main looper as the callback executor, as on a device.
     */
    private void onMainThreadAsOnAndroid() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        ApiService service = new Retrofit.Builder()
                .baseUrl(ServerUrls.baseUrl)
                .addConverterFactory(new ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(app.getOkHttpClient())
                .callbackExecutor(main::post)
                .build().create(ApiService.class);
        Field field = BaseApplication.class.getDeclaredField("apiService");
        field.setAccessible(true);
        field.set(app, service);
    }

    private List<String> sent() {
        try {
            Object session = field(activity, "videoController");
            Mobileclient client = (Mobileclient) field(session, "client");
            return ((ShadowMobileclient) Shadow.extract(client)).sentCalls();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private SessionDescription remoteDescription() {
        try {
            Object client = field(field(activity, "rtcManager"), "peerConnectionClient");
            Object connection = client == null ? null : field(client, "peerConnection");
            return connection == null ? null : ((PeerConnection) connection).getRemoteDescription();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
