package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.service.WebSocketService;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import standin.shadows.ShadowCameraSession;
import standin.shadows.ShadowMobileclient;

/** Streaming and controlling one phone in PhoneActivity. */
public class PhoneActivityTest extends StandInTest {
    private static final long PHONE_A = 20001;
    private static final long MACRO = 40001;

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

    @Test
    public void pausingFreesTheWebrtcConnection() throws Exception {
        ActivityController<PhoneActivity> screen = open(PHONE_A, true);
        waitFor("answer", () -> remoteDescription() != null);
        Object connection = field(field(field(activity, "rtcManager"), "peerConnectionClient"), "peerConnection");
        screen.pause();
        waitFor("transceivers disposed", () -> ((List<?>) field(connection, "transceivers")).isEmpty());
    }

    @Test
    public void navigationKeysReachThePhone() throws Exception {
        open(PHONE_A, false);
        activity.findViewById(R.id.iv_key_back).performClick();
        waitFor("back", () -> "back".equals(phone(PHONE_A).getString("lastKey")));
        activity.findViewById(R.id.iv_bottom_key_multi_task).performClick();
        waitFor("recents", () -> "recents".equals(phone(PHONE_A).getString("lastKey")));
    }

    @Test
    public void volumeKeysRunKeyeventsOnThePhone() throws Exception {
        open(PHONE_A, false);
        waitFor("connect answer", () -> field(activity, "hostIp") != null);
        int volume = phone(PHONE_A).getIntValue("volume");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        waitFor("volume up", () -> phone(PHONE_A).getIntValue("volume") == volume + 1);
        activity.findViewById(R.id.iv_volDown).performClick();
        waitFor("volume down", () -> phone(PHONE_A).getIntValue("lastKey") == 25);
        assertEquals(volume, phone(PHONE_A).getIntValue("volume"));
    }

    @Test
    public void qualityChoiceSetsTheStreamAndIsKept() throws Exception {
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        RadioGroup qualities = activity.findViewById(R.id.rg_quality);
        assertEquals(4, qualities.getChildCount());
        ((RadioButton) qualities.getChildAt(3)).setChecked(true);
        assertEquals(2, prefs().getInt("videoQuality", -1));
        String last = sent().stream().filter(c -> c.startsWith("setVideoParam")).reduce((a, b) -> b).get();
        assertTrue(last, last.startsWith("setVideoParam [1000, "));
    }

    @Test
    public void proModeAndSoftKeysAreKept() throws Exception {
        open(PHONE_A, false);
        activity.findViewById(R.id.bt_switchProMode).performClick();
        assertTrue(prefs().getBoolean("proModeSwitch", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_proModeRightBar).getVisibility());
        View softKeys = activity.findViewById(R.id.ll_fakeFunBar);
        int shown = softKeys.getVisibility();
        activity.findViewById(R.id.bt_switchSoftKey).performClick();
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, softKeys.getVisibility());
        assertEquals(softKeys.getVisibility(), prefs().getInt("softKeySwitch", -1));
    }

    @Test
    public void codecSwitchReconnectsWithH265() throws Exception {
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        activity.findViewById(R.id.bt_switch_h264).performClick();
        assertEquals(3, prefs().getInt("codecType", 0));
        assertEquals("h265", ((TextView) activity.findViewById(R.id.bt_switch_h264)).getText().toString());
        waitFor("reconnect", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam") && c.endsWith(", 3]")));
    }

    @Test
    public void screenshotIsSavedToTheGallery() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's player plays the shutter sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        // the decoder learns the video's size on its own thread; a screenshot needs it
        waitFor("video size", () -> (double) field(field(field(activity, "videoController"), "decoder"), "mediaWidth") > 0);
        activity.findViewById(R.id.ll_screenshot).performClick();
        File folder = new File(app.getStoragePath(), activity.getString(R.string.screenshot));
        waitFor("screenshot", () -> folder.list() != null && folder.list().length == 1);
        assertTrue(lastToast(), lastToast().startsWith(activity.getString(R.string.screenshotHintPrefix)));
    }

    @Test
    public void screenshotWithoutStoragePermissionAsksForIt() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(PHONE_A, false);
        activity.findViewById(R.id.ll_screenshot).performClick();
        assertEquals(activity.getString(R.string.screenshotPermissionWarn), lastToast());
    }

    @Test
    public void remainPanelShowsTheTimeLeft() throws Exception {
        open(PHONE_A, false);
        waitFor("connect answer", () -> field(activity, "hostIp") != null);
        activity.findViewById(R.id.ll_more).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_functionWindowBackground).getVisibility());
        TextView remain = activity.findViewById(R.id.tv_timeRemain);
        waitFor("remaining time", () -> remain.getText().toString().equals(activity.getString(R.string.remainTime) + "30天"));
    }

    @Test
    public void remainPanelTellsOfARefusedQuery() throws Exception {
        open(PHONE_A, false);
        waitFor("connect answer", () -> field(activity, "hostIp") != null);
        server.expireTokens(UID);
        activity.findViewById(R.id.ll_more).performClick();
        TextView remain = activity.findViewById(R.id.tv_timeRemain);
        waitFor("error", () -> remain.getText().toString().equals(activity.getString(R.string.networkCrash)));
    }

    @Test
    public void debugModeShowsTheDebugStatistics() throws Exception {
        prefs().edit().putBoolean("debugMode", true).commit();
        open(PHONE_A, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_debugInfo).getVisibility());
    }

    @Test
    public void clipboardGoesToThePhoneOnConnectAndOnChange() throws Exception {
        prefs().edit().putBoolean("clipboardSyncSwitch", true).commit();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "copied before"));
        open(PHONE_A, false);
        waitFor("clipboard on connect", () -> "copied before".equals(phone(PHONE_A).getString("clipboard")));
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "copied later"));
        waitFor("clipboard change", () -> "copied later".equals(phone(PHONE_A).getString("clipboard")));
    }

    @Test
    public void clipboardStaysLocalWhenSyncIsOff() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "private"));
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        assertNull(phone(PHONE_A).getString("clipboard"));
    }

    @Test
    public void phoneAsksForTextAndGetsWhatIsTyped() throws Exception {
        open(PHONE_A, false);
        waitFor("connect answer", () -> field(activity, "hostIp") != null);
        Robolectric.buildService(WebSocketService.class).create();
        waitFor("input request", () -> server.phoneRequestsInput(PHONE_A, true) > 0);
        waitFor("input dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("hello phone");
        dialog.findViewById(R.id.bt_positive).performClick();
        waitFor("typed text", () -> "hello phone".equals(phone(PHONE_A).getString("inputText")));
    }

    @Test
    public void cancelledInputHidesThePhonesKeyboard() throws Exception {
        open(PHONE_A, false);
        waitFor("connect answer", () -> field(activity, "hostIp") != null);
        Robolectric.buildService(WebSocketService.class).create();
        waitFor("input request", () -> server.phoneRequestsInput(PHONE_A, true) > 0);
        waitFor("input dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_negative).performClick();
        waitFor("keyboard hidden", () -> Boolean.FALSE.equals(phone(PHONE_A).getBoolean("keyboardShown")));
        assertNull(phone(PHONE_A).getString("inputText"));
    }

    @Test
    public void recordedMacroIsSavedUnderItsName() throws Exception {
        open(PHONE_A, false);
        activity.findViewById(R.id.bt_recordMacro).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_finishMacroRec).getVisibility());
        activity.findViewById(R.id.iv_key_back).performClick();
        activity.findViewById(R.id.bt_finishMacroRec).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("Go back");
        dialog.findViewById(R.id.bt_positive).performClick();
        waitFor("upload", () -> macro("Go back") != null);
        assertTrue(macro("Go back").getString("macro").contains("\"actionType\":100"));
        waitFor("saved message", () -> activity.getString(R.string.uploadSuccess).equals(lastToast()));
    }

    @Test
    public void macroWithoutANameIsNotSaved() throws Exception {
        open(PHONE_A, false);
        activity.findViewById(R.id.bt_recordMacro).performClick();
        activity.findViewById(R.id.bt_finishMacroRec).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_positive).performClick();
        assertEquals("输入不能为空！", lastToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, db().getJSONArray("macros").size());
    }

    @Test
    public void macroPlaysNowAndStops() throws Exception {
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        macroRow(R.id.iv_play).performClick();
        waitFor("playing", () -> phone(PHONE_A).getLongValue("runningMacro") == MACRO);
        // the phone reports the macro playing through the native client
        Mobileclient client = (Mobileclient) field(field(activity, "videoController"), "client");
        client.ClientState(Mobileclient.CLI_STATE_MACRO_PLAY, MACRO);
        waitFor("stop button", () -> activity.findViewById(R.id.bt_stopMacro).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.bt_stopMacro).performClick();
        waitFor("stopped", () -> phone(PHONE_A).get("runningMacro") == null
                && activity.findViewById(R.id.bt_playMacro).getVisibility() == View.VISIBLE);
        // the phone then reports the playback ended, and the user is told
        client.ClientState(Mobileclient.CLI_STATE_MACRO_STOP, MACRO);
        waitFor("stopped message", () -> activity.getString(R.string.macroStop).equals(lastToast()));
    }

    @Test
    public void macroScheduledAtBootBecomesATaskThatCanBeCancelled() throws Exception {
        open(PHONE_A, false);
        macroRow(R.id.iv_setTime).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.cbBootUp).performClick();
        ((EditText) time.findViewById(R.id.et_playCount)).setText("3");
        ((EditText) time.findViewById(R.id.et_delay)).setText("5");
        ((Spinner) time.findViewById(R.id.spn_timeSpacingUnit)).setSelection(1);
        time.findViewById(R.id.bt_timedBroadcast).performClick();
        waitFor("task", () -> db().getJSONArray("macroTasks").size() == 1);
        waitFor("scheduled message", () -> activity.getString(R.string.macroSetup).equals(lastToast()));
        JSONObject task = db().getJSONArray("macroTasks").getJSONObject(0);
        assertEquals(2, task.getIntValue("type"));
        assertEquals(3, task.getIntValue("count"));
        assertEquals(300000, task.getLongValue("interval"));
        activity.findViewById(R.id.ll_more).performClick();
        View tasks = activity.findViewById(R.id.rl_macroMissions);
        waitFor("task list", () -> tasks.getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.rvMacroMissions);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.bt_cancelMacroMission).performClick();
        waitFor("task cancelled", () -> db().getJSONArray("macroTasks").isEmpty());
    }

    @Test
    public void scheduleNeedsCountAndInterval() throws Exception {
        open(PHONE_A, false);
        macroRow(R.id.iv_setTime).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.bt_timedBroadcast).performClick();
        assertEquals(activity.getString(R.string.pleaseFillAllInfo), lastToast());
        assertTrue(db().getJSONArray("macroTasks").isEmpty());
    }

    @Test
    public void macroIsDeletedAfterConfirming() throws Exception {
        open(PHONE_A, false);
        macroRow(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        waitFor("deleted", () -> db().getJSONArray("macros").isEmpty());
    }

    @Test
    public void sensorsAndLocationGoToThePhoneWhenSwitchedOn() throws Exception {
        prefs().edit().putBoolean("sensorSwitch", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled("fused", true);
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        waitFor("sensor listener", () -> !shadowOf(sensors).getListeners().isEmpty());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, 1.5f, 9.5f}).build());
        waitFor("sensor", () -> sent().contains("clientSensor [1, [0.5, 1.5, 9.5], 3]"));
        Location fix = new Location("fused");
        fix.setLongitude(121.5);
        fix.setLatitude(31.25);
        fix.setTime(System.currentTimeMillis());
        waitFor("location listener", () -> {
            shadowOf(locations).simulateLocation(fix);
            return sent().stream().anyMatch(c -> c.startsWith("clientGPS [121.5, 31.25, "));
        });
    }

    @Test
    public void sensorsStayLocalWhenSwitchedOff() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void microphoneStreamsWhileThePhoneRecords() throws Exception {
        prefs().edit().putBoolean("recordSwitch", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        // the phone starts recording and asks for the microphone through the native client
        Mobileclient client = (Mobileclient) field(field(activity, "videoController"), "client");
        client.ClientState(Mobileclient.CLI_STATE_START_RECORD, 0);
        waitFor("audio", () -> sent().stream().anyMatch(c -> c.startsWith("clientAudio [")));
        client.ClientState(Mobileclient.CLI_STATE_STOP_RECORD, 0);
    }

    @Test
    public void cameraFramesGoToThePhoneWhileItsCameraIsOpen() throws Exception {
        Mobileclient client = streamingWithARearCamera();
        client.ClientState(Mobileclient.CLI_STATE_CAMERA_OPEN_REAR, 0);
        byte[] frame = {0, 0, 0, 1, 0x65, 1, 2, 3, 4, 5, 6, 7};
        waitFor("camera frame", () -> {
            ShadowCameraSession.seeFrame(frame);
            return sent().stream().anyMatch(c -> c.matches("clientCamera \\[\\d+, 1, 12\\]"));
        });
        client.ClientState(Mobileclient.CLI_STATE_CAMERA_CLOSE_REAR, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        long framesWhenClosed = cameraFrames();
        ShadowCameraSession.seeFrame(frame);
        Thread.sleep(200);
        assertEquals(framesWhenClosed, cameraFrames());
    }

    @Test
    public void phoneTakesAPhotoThroughTheCamera() throws Exception {
        Mobileclient client = streamingWithARearCamera();
        client.ClientState(Mobileclient.CLI_STATE_CAMERA_OPEN_REAR, 0);
        shadowOf(Looper.getMainLooper()).idle();
        client.ClientState(Mobileclient.CLI_STATE_CAMERA_START_PHOTO, 0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        waitFor("photo", () -> {
            ShadowCameraSession.seeFrame(jpeg.toByteArray());
            return sent().stream().anyMatch(c -> c.matches("clientCamera \\[\\d+, 2, \\d+\\]"));
        });
    }

    /** Phone A streams with the microphone and camera switched on, the device having a rear camera. */
    private Mobileclient streamingWithARearCamera() throws Exception {
        prefs().edit().putBoolean("recordSwitch", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1280, 720)).build());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        // the phone's apps ask for the camera through the stream's client
        return (Mobileclient) field(field(activity, "videoController"), "client");
    }

    @Test
    public void choosingAnotherPhoneStreamsIt() throws Exception {
        userInfoLoaded();
        open(PHONE_A, false);
        // the list's first selection reconnects Phone A 50 ms after the screen shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor("Phone A streams", () -> streaming(PHONE_A));
        Spinner phones = activity.findViewById(R.id.spn_netPhone);
        assertEquals("Phone A", phones.getSelectedItem());
        choose(phones, 1);
        waitFor("Phone B streams", () -> streaming(20002));
        assertEquals(Long.valueOf(20002), field(activity, "mobileId"));
    }

    @Test
    public void choosingAStoppedPhoneSaysWhy() throws Exception {
        userInfoLoaded();
        open(PHONE_A, false);
        waitFor("media ready", () -> sent().stream().anyMatch(c -> c.startsWith("setVideoParam")));
        choose(activity.findViewById(R.id.spn_netPhone), 2);
        waitFor("refusal", () -> "the phone is not running".equals(lastToast()));
    }

    private ActivityController<PhoneActivity> open(long mobileId, boolean webrtc) throws Exception {
        if (prefs().getLong("uid", 0) == 0) {
            loggedIn();
        }
        prefs().edit().putBoolean("open_webrtc", webrtc).commit();
        Intent intent = new Intent(app, PhoneActivity.class).putExtra("mobileID", mobileId);
        ActivityController<PhoneActivity> screen = Robolectric.buildActivity(PhoneActivity.class, intent).setup();
        activity = screen.get();
        return screen;
    }

    private List<String> sent() {
        Mobileclient client = (Mobileclient) field(field(activity, "videoController"), "client");
        return ((ShadowMobileclient) Shadow.extract(client)).sentCalls();
    }

    private long cameraFrames() {
        return sent().stream().filter(c -> c.startsWith("clientCamera")).count();
    }

    private SessionDescription remoteDescription() {
        Object client = field(field(activity, "rtcManager"), "peerConnectionClient");
        Object connection = client == null ? null : field(client, "peerConnection");
        return connection == null ? null : ((PeerConnection) connection).getRemoteDescription();
    }

    /**
     * A choice in the spinner's list, told to its listener with the shown item's view as Android's spinner
     * tells it after laying the choice out (Robolectric's spinner tells it with no view).
     */
    private static void choose(Spinner spinner, int position) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        // the screen connects a moment (50 ms) after the choice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** No request is on its way and the stream's client has reached media ready with this phone. */
    private boolean streaming(long mobileId) {
        return app.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && sent().stream().anyMatch(c -> c.startsWith("connect") && c.endsWith(", " + mobileId + ", 16]"))
                && sent().stream().anyMatch(c -> c.startsWith("setVideoParam"));
    }

    /** The user's phones as the home screen leaves them in SessionManager. */
    private void userInfoLoaded() throws Exception {
        loggedIn();
        UserInfoReq req = new UserInfoReq();
        req.setId(UID);
        req.setToken(prefs().getString("token", null));
        req.setLangcode(0);
        SessionManager.setUserInfo(app.getApiService().getUserInfo(req).execute().body());
    }

    /** Opens the macro list (bt_playMacro) and returns the button of the seed macro's row. */
    private View macroRow(int button) {
        activity.findViewById(R.id.bt_playMacro).performClick();
        waitFor("macro list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_macro) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_macro);
        shadowOf(list).populateItems();
        return list.getChildAt(0).findViewById(button);
    }

    private JSONObject macro(String name) {
        for (Object macro : db().getJSONArray("macros")) {
            if (name.equals(((JSONObject) macro).getString("name"))) {
                return (JSONObject) macro;
            }
        }
        return null;
    }
}
