/*
 * Runs one remote-phone streaming session: it builds the video decoder, the audio helper and the
 * native client inside a Flowable on an io thread, then reacts to the numeric states the client
 * reports. The Mobilecallback reacts to those states by starting or stopping the mic, camera,
 * sensor reporting and macro flags, and it emits true or false. The main thread handles each
 * emitted value by starting GPS reporting or by ending the activity. A main-looper Handler ticks
 * once a second while resumed. It takes the median of the last delay samples, measures this app's
 * traffic and frame counts, reports them through mPhone and may step the quality level up.
 * connectStream must run first; onResume starts the tick loop, onPause stops it, and onDestroy
 * releases everything and disconnects. encodingLevel, autoQuality, the delay ring buffer and the
 * per-second counters are shared between the client callbacks and the tick loop.
 */
package com.brisarel.appstream.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraDevice;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.brisarel.appstream.PhoneActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.jni.Mobilecallback;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.module.MPhone;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp;
import com.brisarel.appstream.pojo.resp.PhoneRemainsResp;
import com.brisarel.appstream.utils.AudioUtils;
import com.brisarel.appstream.utils.CameraUtils;
import com.brisarel.appstream.utils.ELogger;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.NetworkUtils;
import com.brisarel.appstream.utils.PermissionMgr;
import com.brisarel.appstream.utils.PictureCompressUtil;
import com.brisarel.appstream.utils.ThreadManager;
import com.brisarel.appstream.utils.VideoDecoder;
import com.brisarel.appstream.utils.VideoEncoder;
import com.brisarel.appstream.utils.eventreporter.GPSEventReporter;
import com.brisarel.appstream.utils.eventreporter.SensorEventReporter;
import com.brisarel.appstream.utils.eventreporter.TouchEventReporter;
import com.brisarel.appstream.utils.scriptRec.MacroRecorder;
import com.brisarel.appstream.webrtc.DecodeFrame;
import com.brisarel.appstream.webrtc.DecodeFrameSink;
import com.brisarel.appstream.webrtc.DecoderCallback;
import com.brisarel.appstream.webrtc.TouchBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives decoded WebRTC frames through DecodeFrameSink in addition to the native client's own
 * video callback, so both transport paths feed the same VideoDecoder.
 */
public class PPhone extends PBase implements DecodeFrameSink {
    private MediaPlayer mediaPlayer;
    private CameraUtils cameraUtils;
    private PWebrtc pWebrtc;
    /**
     * isWebRtc is set only through setWebRtc and switches audio, camera, touch and app-state
     * notifications to pWebrtc; isPlayingMacro follows states 15 and 16 and blocks touch
     * forwarding while true.
     */
    private boolean isWebRtc,isPlayingMacro;

    /**
     * 30*1000*2 = 60000 ms; reconnecting states that keep arriving more than this long after the
     * first one end the session.
     */
    private static final int MAX_RECONNECT_TIMEOUT=30*1000*2;
    private static final int CAMERA_VIDEO_WIDTH = 1280;
    private static final int CAMERA_VIDEO_HEIGHT = 720;
    /**
     * These camera constants serve both the WebRTC path and the CameraUtils path, for streaming
     * and for photos.
     */
    private static final int CAMERA_VIDEO_FRAME_RATE = 10;

    private BaseActivity baseActivity;
    private BaseApplication baseApplication;

    private MPhone mPhone;
    private VideoDecoder videoDecoder;
    private AudioUtils audioUtils;
    private Mobileclient mobileclient;
    private GPSEventReporter gpsEventReporter;
    private SensorEventReporter sensorEventReporter;
    private MacroRecorder macroRecorder;

    private boolean isGroupControl;
    /**
     * Zero means no reconnect is in progress; the first state 4 stamps it and state 3 clears it.
     */
    private long lastDisconnectTime;
    /**
     * avgPing holds the median delay in ms, or 999 when no sample has arrived for 3 s;
     * serverTimeFixFlag stays Long.MAX_VALUE until a clock offset is known, and until then video
     * frames produce no delay samples.
     */
    private long avgPing=0, serverTimeFixFlag =Long.MAX_VALUE;
    /**
     * Decoded frame size from onResolutionChange, used to scale touch coordinates; both stay 0
     * until the first resolution report.
     */
    private double currentWidth,currentHeight;
    /**
     * photoLock is set while a CameraUtils photo is being captured so that further take-photo
     * states are skipped until the upload finishes.
     */
    private boolean lowLatencyMode, autoQuality, playAudioOnBackground,lagHinted=false,photoLock;
    private final static boolean KEEP_VIDEO=false;

    /**
     * Index into videoParam; setStreamVideoLevel clamps it to 0 when it is out of range.
     */
    private int encodingLevel;
    private long cameraTrafficRec;
    /**
     * cameraVideoBitrate is passed to the camera encoder; decodeCount and framesCount are
     * per-second counters that the tick loop zeroes after each report.
     */
    private int cameraVideoBitrate=921600,decodeCount,framesCount;
    /**
     * Time of the last video frame that produced a delay sample; 0 means none yet, which the tick
     * loop uses to detect a stream that never started.
     */
    public long lastPingRecTime;
    private long realTimeDelay;
    /**
     * Previous cumulative TrafficStats totals for this uid; the difference between two ticks gives
     * bytes per second.
     */
    private long streamTrafficRec, upStreamTrafficRec;
    /**
     * Ring buffer of the last 120 delay samples, filled from index 0, so null entries only appear
     * after the filled part; access is synchronized on the array because the client callback
     * writes while the main-thread tick sorts it.
     */
    private final Long[] pingArray=new Long[120];
    private int pingArrayCursor;

    /**
     * In low latency mode both the I-frame interval and the IDR rate are overridden with this
     * value.
     */
    public static final int LOW_LATENCY_MODE_IDR=3;

    private List<ConnectPhoneResp.DataBean.BitrateBean> videoParam;
    private List<MobileConnectionInfoResp.DataBean.OnBean> on;
    private Handler hdl_pingTest;
    private FileOutputStream fileOutputStream;

    /**
     * Start time of the tick loop; if no delay sample arrives within 15 s of it, a single-device
     * session is ended.
     */
    private long activateTimeRec;
    /**
     * Reads the saved quality and switches from the activity and shared preferences; nothing
     * connects until connectStream is called.
     */
    public PPhone(BaseActivity baseActivity, MPhone mPhone, boolean isGroupControl){
        this.isGroupControl=isGroupControl;
        this.baseActivity=baseActivity;
        this.mPhone=mPhone;
        this.baseApplication=(BaseApplication)baseActivity.getBaseApplication();

        // Auto quality is on when the stored videoQuality is missing or -1.
        autoQuality=baseActivity.getSharedPrefs().getInt("videoQuality",-1)==-1;

        SharedPreferences sharedPreferences = getSharedPreferences(baseActivity);
        // Defaults to 0 when unset; a stored -1 is later clamped to 0 by setStreamVideoLevel.
        encodingLevel = sharedPreferences.getInt("videoQuality",0);
        lowLatencyMode=sharedPreferences.getBoolean("lowLatencySwitch",false);
        playAudioOnBackground=sharedPreferences.getBoolean("playAudioWhenBackgroundSwitch",false);
    }

    /**
     * Received PCM is played at 44100 Hz stereo 16-bit, while the mic is recorded at 8000 Hz mono.
     */
    private static final int PCM_BIT_RATE = 16;
    private static final int PCM_SAMPLE_RATE_HS = 44100;
    private static final int PCM_IN_CHANNELS=2;
    private static final int REC_SAMPLE_RATE_HZ=8000;

    /**
     * Level applied by refreshLevel when auto quality is on.
     */
    private final int defaltLevel=Integer.valueOf(0);
    @Override
    public void onFrame(DecodeFrame frame, DecoderCallback callback) {
        if (videoDecoder != null) {
            mPhone.onVideoReceived(new Object());
            videoDecoder.onFrame(frame.getBuffer(), frame.getTimestampMs(), callback);
            framesCount++;
        }
    }
    public boolean isPlayingMacro(){
        return isPlayingMacro;
    }
    /**
     * Must be called before connectStream if the WebRTC path is wanted, because the state
     * callbacks read isWebRtc and pWebrtc directly.
     */
    public void setWebRtc(boolean isWebRtc, PWebrtc pWebrtc) {
        this.isWebRtc = isWebRtc;
        this.pWebrtc = pWebrtc;
    }
    /**
     * Everything in the Flowable body runs on an io thread and the emitter is never completed.
     * Each true or false the callbacks emit reaches the main-thread subscriber, and the same value
     * can be emitted more than once, for example on every reconnecting state after the timeout.
     */
    @SuppressLint("CheckResult")
    public void connectStream(View surface, final String ip, final int videoPort, final String mToken, final String mobileID, final List<ConnectPhoneResp.DataBean.BitrateBean> videoParam, final int originalHeight, final int originalWidth, final boolean sensorOpen, final boolean gpsReport, final boolean recordingOpen) {
        this.videoParam = videoParam;
        // BUFFER keeps every emitted result, so none is dropped before the main thread handles it.
        baseActivity.addDisposable(Flowable.create((FlowableEmitter<Boolean> emitter) -> {
            videoDecoder = new VideoDecoder();
            audioUtils = new AudioUtils();
            mobileclient = new Mobileclient();
            mobileclient.setCallbackHandle(new Mobilecallback() {
                @Override
                public void ClientState(int state, long args) {
                   ELogger.log("ClientState",state +"\targs:"+args);
                    // The client can be nulled elsewhere, so late callbacks are ignored.
                    if (mobileclient==null){
                        return ;
                    }
                    mPhone.onStatusChange(state);
                    if (state!=17) {
                        LocalLogUtils.logError(baseActivity, "ClientState:" + state);
                    }
                    switch (state) {
                        // Example: a first state 4 at t=0 stores t; another 4 at t=61000 exceeds
                        // 60000 and emits false, and a state 3 in between resets the timer to 0.
                        case 4: // reconnecting
                            if (lastDisconnectTime==0){
                                lastDisconnectTime=System.currentTimeMillis();
                            }else if (System.currentTimeMillis()-lastDisconnectTime>MAX_RECONNECT_TIMEOUT){
                                emitter.onNext(false);
                            }
                            break;
                        // States 1, 6 and 11 end the session at once through the false result.
                        case 1:
                        case 6:
                        case 11:
                            emitter.onNext(false);
                            break;
                        case 3: // connected
                            lastDisconnectTime=0;
                            break;
                        case 13: // mic on
                            // The mic is only opened when recordingOpen was granted.
                            // checkIsRecording stops a repeated mic-on from creating a second
                            // recorder. Each captured buffer goes to clientAudio with 8000 Hz, 1
                            // channel, 16 bits and 48000.
                            if (recordingOpen) {
                                if (isWebRtc) {
                                    pWebrtc.startAudio();
                                } else if (!audioUtils.checkIsRecording()) {
                                    audioUtils.createAudioRecorder(baseActivity, REC_SAMPLE_RATE_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                                    audioUtils.enableAEC();
                                    audioUtils.startRecording((audioData, length, timestamp) -> {
                                        if (mobileclient != null)
                                            mobileclient.clientAudio(REC_SAMPLE_RATE_HZ, 1, PCM_BIT_RATE, 48000, timestamp, audioData, length);
                                    });
                                }
                            }
                            break;
                        // Mic off does not check recordingOpen, so it stops whichever path is in
                        // use.
                        case 14: // mic off
                            if (isWebRtc) {
                                pWebrtc.stopAudio();
                            }else {
                            audioUtils.stopRecording();}
                            break;
                        // Streaming tells the client app state 2 for WebRTC or 1 otherwise. It
                        // forces the current quality, starts PCM playback and replaces any running
                        // sensor reporter, so that only one reports. It then emits true so the
                        // main thread can start GPS.
                        case 12: // streaming
                            // 连接成功
                            if (mobileclient==null){
                                return;
                            }
                            ELogger.log("Streaming", "Resumed");
                            if (isWebRtc) {
                                mobileclient.NotifAppState(2);
                            } else {
                                mobileclient.NotifAppState(1);
                            }
                            // Forced parameters ask for 5 frames and I-frame interval 1; the first
                            // decoded frame re-applies the level unforced.
                            setStreamVideoLevel(encodingLevel,true);

                            audioUtils.createPCMAudioPlayer(PCM_SAMPLE_RATE_HS, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                            audioUtils.startPlayingPCMStream();

                            if (sensorOpen&&!isGroupControl){
                                if (sensorEventReporter!=null){
                                    sensorEventReporter.stopReport();
                                }
                                sensorEventReporter=new SensorEventReporter();
                                sensorEventReporter.startReport(baseActivity,mobileclient);
                            }
                            emitter.onNext(true);
                            break;
                        case 15: // macro playing
                            mPhone.onStateMacroPlaying(args);
                            isPlayingMacro=true;
                            break;
                        case 16: // macro stopped
                            isPlayingMacro=false;
                            mPhone.onStateMacroStop();
                            break;
                        // For WebRTC the camera starts only after camera permission is granted,
                        // with front=false; a denial does nothing. The other path opens camera id
                        // 1.
                        case 18: // open camera
                            if (isWebRtc) {
                                PermissionMgr.grantPermission(baseActivity, "打开摄像头需要使用摄像头权限", Manifest.permission.CAMERA, new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        pWebrtc.startCamera(CAMERA_VIDEO_WIDTH, CAMERA_VIDEO_HEIGHT, false);
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });
                            } else {
                                openCamera(1);
                            }
                            break;
                        // Same as state 18, but with front=true for WebRTC and camera id 0 for
                        // CameraUtils.
                        case 22: // open front camera
                            if (isWebRtc) {
                                PermissionMgr.grantPermission(baseActivity, "打开摄像头需要使用摄像头权限", Manifest.permission.CAMERA, new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        pWebrtc.startCamera(CAMERA_VIDEO_WIDTH, CAMERA_VIDEO_HEIGHT, true);
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                });
                            } else {
                                openCamera(0);
                            }
                            break;
                        case 19:
                        // States 19 and 23 both close the camera on whichever path is active.
                        case 23: // close camera
                            Log.e("aaaaa", "CLI_STATE_CAMERA_CLOSE_FRONT");
                            if (isWebRtc) {
                                pWebrtc.stopCamera();
                            } else {
                                if (cameraUtils != null)
                                    cameraUtils.closeCamera();
                            }
                            break;
                        // The WebRTC branch grabs the current I420 frame, converts it and sends
                        // the JPEG at once. The CameraUtils branch locks, captures asynchronously,
                        // recompresses the picture, uploads it and unlocks in the callback. Both
                        // send with type 2 and add the bytes to cameraTrafficRec.
                        case 20: // take photo
                            if (photoLock){
                                break;
                            }
                            if (isWebRtc){
                                // A null frame means no camera image is available yet, so no photo
                                // is sent.
                                byte[] photo = pWebrtc.getCameraI420();
                                if (photo == null) {
                                    break;
                                }
                                // The I420 buffer is converted to NV21 and compressed at 1280x720
                                // with JPEG quality 80.
                                YuvImage image = new YuvImage(i420ToNv21(photo, CAMERA_VIDEO_WIDTH, CAMERA_VIDEO_HEIGHT), ImageFormat.NV21, (int) CAMERA_VIDEO_WIDTH, (int) CAMERA_VIDEO_HEIGHT, null);
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                image.compressToJpeg(new Rect(0, 0, (int) CAMERA_VIDEO_WIDTH, (int) CAMERA_VIDEO_HEIGHT), 80, output);
                                photo = output.toByteArray();
                                try {
                                    output.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                LocalLogUtils.logError(baseActivity,"Photo compressed! Size:"+FileUtils.formatFileSize(photo.length));
                                cameraTrafficRec+=photo.length;
                                mobileclient.clientCamera(System.currentTimeMillis(), 2, photo, photo.length);
                                LocalLogUtils.logError(baseActivity,"Photo upload!");
                                photoLock=false;
                            }else if (cameraUtils != null) {
                                photoLock=true;
                                cameraUtils.takeAPhoto(CAMERA_VIDEO_WIDTH,CAMERA_VIDEO_HEIGHT,new CameraUtils.OnImageListener() {
                                    @Override
                                    public void onGet(byte[] photo) {
                                        LocalLogUtils.logError(baseActivity,"Photo shoot! Size:"+FileUtils.formatFileSize(photo.length));
                                        Bitmap btm= BitmapFactory.decodeByteArray(photo,0,photo.length);
                                        ByteArrayOutputStream bos = PictureCompressUtil.compress(btm);
                                        photo = bos.toByteArray();
                                        try {
                                            bos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        LocalLogUtils.logError(baseActivity,"Photo compressed! Size:"+FileUtils.formatFileSize(photo.length));
                                        cameraTrafficRec+=photo.length;
                                        mobileclient.clientCamera(System.currentTimeMillis(), 2, photo, photo.length);
                                        LocalLogUtils.logError(baseActivity,"Photo upload!");
                                        photoLock=false;
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Does nothing unless recordingOpen; the CameraUtils instance is created once and
                // reused, and streaming starts only from onOpened.
                private void openCamera(int cameraId) {
                    if (recordingOpen) {
                        if (cameraUtils == null)
                            cameraUtils = new CameraUtils(baseActivity);
                        cameraUtils.openCamera(cameraId, new CameraDevice.StateCallback() {
                            @Override
                            public void onOpened(CameraDevice cameraDevice) {
                                LocalLogUtils.logError(baseActivity,"cam opened");
                                streamingCamera();
                            }

                            @Override
                            public void onDisconnected(CameraDevice cameraDevice) {
                                LocalLogUtils.logError(baseActivity,"cam disconnected");
                            }

                            @Override
                            public void onError(CameraDevice cameraDevice, int i) {
                                LocalLogUtils.logError(baseActivity,"cam open failed");
                                // Open errors are only logged and toasted; no retry is made.
                                mPhone.toast(baseActivity.getString(R.string.camOpenFailHint));
                            }
                        });
                    }
                }

                // Encodes 1280x720 at 10 fps with cameraVideoBitrate and passes 3 to streamVideo.
                // Each encoded chunk has its first ten bytes logged and is sent with type 1.
                private void streamingCamera() {
                    cameraUtils.streamVideo(CAMERA_VIDEO_WIDTH, CAMERA_VIDEO_HEIGHT, CAMERA_VIDEO_FRAME_RATE, cameraVideoBitrate, 3, new VideoEncoder.EncodeListener() {
                        @Override
                        public void onData(byte[] data) {
                            StringBuilder sb=new StringBuilder("CamF:");
                            for (int i=0;i<10;i++){
                                sb.append(data[i]).append(" ");
                            }
                            LocalLogUtils.logError(baseActivity,sb.toString());
                            cameraTrafficRec+=data.length;
                            mobileclient.clientCamera(System.currentTimeMillis(), 1, data, data.length);
                        }
                    });
                }

                @Override
                public void ClientSrvTimes(long srvtime, long reqtime, long delay) {
                    // A zero time means no usable measurement, so the previous offset is kept.
                    if (srvtime == 0 || reqtime == 0)
                        return;
                    long nowtime = System.currentTimeMillis();
                    if ((nowtime - reqtime) < (1000)) {
                        serverTimeFixFlag=srvtime - delay / 2 - reqtime;
                    }
                }

                @Override
                public void video(final byte[] data, int length, long timestamp) {
                    mPhone.onVideoReceived(null);
                    videoDecoder.onFrame(data, timestamp);
                    if (serverTimeFixFlag!=Long.MAX_VALUE){
                        // Example: now 20000, timestamp 20450 and offset 500 give 20000-20450+500
                        // = 50 ms.
                        realTimeDelay = System.currentTimeMillis() - timestamp + serverTimeFixFlag;
                        synchronized (pingArray){
                            // The cursor wraps to 0 after index 119, so the buffer always holds
                            // the newest 120 samples.
                            if (pingArrayCursor ==pingArray.length){
                                pingArrayCursor =0;
                            }
                            pingArray[pingArrayCursor++]=realTimeDelay;
                        }

                        lastPingRecTime = System.currentTimeMillis(); //记录最近一次收到视频帧的时间
                    }
                    framesCount++;
                }

                // Appends raw data to fileOutputStream and flushes each write when a stream is
                // set; write errors are printed and swallowed.
                private void writeFrame(byte[] data, int length, ObservableEmitter emitter) throws Exception {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.write(data, 0, length);
                            fileOutputStream.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void audio(byte[] pcmData, int pcmLength, long timestamp, int aa, int bb, int cc) {
                    audioUtils.inputPCMStream(pcmData, pcmLength, timestamp);
                }

            });
            // Notifies the view before the decoder is initialized on this io thread.
            mPhone.onInitializeDecoder();
            videoDecoder.init(baseActivity, surface, HttpArgs.mimeType, new VideoDecoder.OnTouchVideoListener() {
                @Override
                public void onTouch(int slot, double x1, double y1, double x2, double y2, int action, long time) {
                    if (videoDecoder.isDecoding()||isWebRtc) {
                        // Landscape frames map to 1920x1080. For example, currentWidth 960 and x2
                        // 480 become 480*1920/960 = 960. Portrait frames map to the original phone
                        // size, and the zero checks skip scaling before any resolution is known.
                        if (currentWidth > currentHeight) {
                            if (currentWidth != 0)
                                x2 *= 1920.0 / currentWidth;
                            if (currentHeight != 0)
                                y2 *= 1080.0 / currentHeight;
                            //横屏
                        } else {
                            if (currentWidth != 0 && originalWidth != 0)
                                x2 *= originalWidth / currentWidth;
                            if (currentHeight != 0 && originalHeight != 0)
                                y2 *= originalHeight / currentHeight;
                        }
                        if (!isPlayingMacro) {
                            // With WebRTC and codec_type 0, only converted types 1, 2 and 5 are
                            // sent, as a JSON command 2 with rounded coordinates; other actions
                            // are dropped. Otherwise the native reporter sends the event.
                            if (isWebRtc&&PhoneActivity.codec_type==0) {
                                int typeWebRtc= TouchEventReporter.convertActionType(action);
                                if (typeWebRtc == 1 || typeWebRtc == 2 || typeWebRtc == 5) {
                                    int xWebRtc = (int) Math.round(x2);
                                    int yWebRtc = (int) Math.round(y2);
                                    TouchBean.Data touchData = new TouchBean.Data();
                                    touchData.setSlot(slot);
                                    touchData.setType(typeWebRtc);
                                    touchData.setX(xWebRtc);
                                    touchData.setY(yWebRtc);
                                    touchData.setTimes(time);
                                    TouchBean touchBean = new TouchBean();
                                    touchBean.setCmd(2);
                                    touchBean.setData(touchData);
                                    pWebrtc.sendMsg(JSON.toJSONString(touchBean));
                                }
                            } else {
                                TouchEventReporter.reportEvent(slot, x2, y2, action, mobileclient, time);
                            }
                            // In group control the same touch is mirrored to every device stored
                            // by groupControl.
                            if (isGroupControl) {
                                TouchEventReporter.groupTouchReport(on, slot, x2, y2, action, mobileclient, time);
                            }
                        }
                        // Recording happens outside the isPlayingMacro check, so touches are
                        // recorded even while a macro is playing.
                        if (macroRecorder != null) {
                            macroRecorder.record(slot, (int) x2, (int) y2, action, time);
                        }
                    }
                }
            });

            // The client connects only after the decoder reports it is configured, and only when
            // its state is 0, so a repeated configuration does not open a second connection.
            videoDecoder.configureDecoder(new VideoDecoder.OnDecoderConfiguredListener() {
                @Override
                public void onConfigured() {
                    LocalLogUtils.logError(baseActivity,"Decoder initialized");
                    mPhone.onDecoderInitialized();
                    if (mobileclient.getConnectState()==0) {
                        mobileclient.connect(ip, videoPort, getUID(baseActivity),mToken, mobileID,16);
                        // Logs the connection details on an io thread with the token masked.
                        baseActivity.addDisposable(Observable.<Boolean>create(emitter1 -> {
                            String s="connecting:\nip:"+ip+"\nvideoPort:"+videoPort+"\nUID:"+getUID(baseActivity)+"\nmToken:***"+"\nmobileID:"+mobileID;
                            ELogger.log("connect",s);
                            LocalLogUtils.logError(baseActivity,s);
                        }).subscribeOn(Schedulers.io()).subscribe(s->{}));
                    }
                }

                @Override
                public void onDecode(boolean decoded) {
                    if (decoded) {
                        setStreamVideoLevel(encodingLevel,false);
                    }
                    decodeCount++;
                }

                @Override
                public void onResolutionChange(int srb, int planes, int width, int height) {
                    currentHeight=height;
                    currentWidth=width;
                }
            });
        },BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean show) -> {
                    // True starts a fresh GPS reporter, stopping any previous one, except in group
                    // control; false reports a network crash and closes the activity.
                    if (show) {
                        if (gpsReport&&!isGroupControl){
                            if (gpsEventReporter!=null){
                                gpsEventReporter.stopReport();
                            }
                            gpsEventReporter=new GPSEventReporter();
                            gpsEventReporter.startReport(baseActivity,getLocale(baseActivity),mobileclient);
                        }
                    } else {
                        mPhone.onNetCrashed();
                        mPhone.finishActivity();
                    }
                }));
    }

    /**
     * Only cancels pending ticks; the handler is kept so startPingTest can reuse it.
     */
    private void stopPingTest(){
        if (hdl_pingTest != null) {
            hdl_pingTest.removeMessages(0);
        }
    }

    /**
     * Synchronized and clears pending ticks first, so there is only ever one chain of ticks. The
     * handler is created once on the main looper. Resetting lastPingRecTime and activateTimeRec
     * restarts the 15 s startup window on every resume.
     */
    private synchronized void startPingTest(){
        if (hdl_pingTest != null) {
            hdl_pingTest.removeMessages(0);
        }
        if (hdl_pingTest == null) {
            hdl_pingTest = new Handler(baseActivity.getMainLooper()) {
                // Counts down only on ticks that have a sample. The quality check fires when the
                // value is already 0 before decrementing, that is on every sixth such tick, and
                // then resets to 5.
                int countingSeconds = 5;

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Stops the loop once the activity is gone, without rescheduling.
                    if (baseActivity == null || !baseActivity.isActivityAlive() || baseActivity.isDestroyed()) {
                        removeMessages(0);
                        return;
                    }

                    try {
                        if (lastPingRecTime!=0){
                            // More than 3 s without a delay sample is reported as 999 ms.
                            if (System.currentTimeMillis() - lastPingRecTime > 3000) {
                                avgPing = 999;
                            }else {
                                // Bubble-sorts the non-null prefix ascending in place, stopping at
                                // the first null or after a pass with no swaps.
                                synchronized (pingArray){
                                    for (int i=0;i<pingArray.length-1;i++){
                                        if (pingArray[i]==null){
                                            break;
                                        }
                                        boolean sorted=true;
                                        for (int j=0;j<pingArray.length-1-i;j++){
                                            if (pingArray[j+1]==null){
                                                break;
                                            }
                                            if (pingArray[j+1]<pingArray[j]){
                                                long tmp=pingArray[j+1];
                                                pingArray[j+1]=pingArray[j];
                                                pingArray[j]=tmp;
                                                sorted=false;
                                            }
                                        }
                                        if (sorted){
                                            break;
                                        }
                                    }
                                    // Index 60 of 120 is the median; until 61 samples exist that
                                    // slot is null, so avgPing keeps its previous value.
                                    int lt=pingArray.length/2;
                                    if (pingArray[lt]!=null){
                                        avgPing=pingArray[lt];
                                    }
                                }
                            }
                            // On a check tick with avgPing above 100, it toasts the next level's
                            // key if auto quality can still step up, otherwise it shows a one-time
                            // lag hint. Example: avgPing 150, level 0 of 3 levels toasts level 1's
                            // key, and fixEncodingLevel then applies level 1.
                            if (countingSeconds-- <= 0) {
                                if (avgPing>100){
                                    if (autoQuality&&encodingLevel<videoParam.size()-1){
                                        String quality=videoParam.get(encodingLevel+1).getKey();
                                        if (quality==null){
                                            quality="";
                                        }
                                        mPhone.toast(baseActivity.getString(R.string.adjustingQualityTo)+quality);
                                    }else if (!lagHinted) {
                                        lagHinted=true;
                                        mPhone.toast(baseActivity.getString(R.string.lagggggggg));
                                    }
                                }
                                countingSeconds = 5;
                                fixEncodingLevel(avgPing);
                            }

                            // Uid-wide cumulative byte counts; the first tick only stores them and
                            // reports 0. Later ticks report the difference. Example: rx 5000000
                            // then 5300000 gives 300000 bytes per tick.
                            long txBytes = TrafficStats.getUidTxBytes(baseActivity.getApplicationInfo().uid),
                                    rxBytes = TrafficStats.getUidRxBytes(baseActivity.getApplicationInfo().uid),
                                    txSpeed = 0, rxSpeed = 0;
                            if (streamTrafficRec != 0) {
                                rxSpeed=rxBytes-streamTrafficRec;
                                txSpeed=txBytes-upStreamTrafficRec;
                            }
                            streamTrafficRec = rxBytes;
                            upStreamTrafficRec=txBytes;
                            mPhone.onPingChange(avgPing, rxSpeed, txSpeed, framesCount, decodeCount,realTimeDelay,cameraTrafficRec);
                            ELogger.log("FrameCount", framesCount + "/s" + "\tAVG ping:" + avgPing);
                            LocalLogUtils.logError(baseActivity,"FrameCount:"+framesCount+"/s"+"\tAVG ping:"+avgPing);
                        }else {
                            // No delay sample yet: a single-device session gives up after 15 s;
                            // group control keeps waiting.
                            if (System.currentTimeMillis()-activateTimeRec>15*1000&&!isGroupControl){
                                mPhone.onNetCrashed();
                                mPhone.finishActivity();
                            }
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    // Zeroed on every tick, whether or not a sample existed, so the counts
                    // reported are per second; the next tick is queued 1 s later.
                    framesCount = 0;
                    decodeCount=0;
                    cameraTrafficRec=0;
                    hdl_pingTest.sendEmptyMessageDelayed(0, 1000);
                }
            };
        }
        lastPingRecTime = 0;
        activateTimeRec=System.currentTimeMillis();
        hdl_pingTest.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * -1 turns auto quality on and picks the first bean's order on Wi-Fi or the last bean's
     * otherwise, using 0 when the order is null. That order is then used as an index. Any other
     * value turns auto off. The new level is always applied forced.
     */
    public void changeStreamVideoLevel(int newLevel){
        if (mobileclient==null||videoParam==null||videoDecoder==null){
            return ;
        }
        if (newLevel==-1){
            autoQuality=true;
            if (NetworkUtils.isWiFiConnected(baseActivity)){
                newLevel=videoParam.get(0).getOrder()!=null?videoParam.get(0).getOrder():0;
            }else{
                newLevel=videoParam.get(videoParam.size()-1).getOrder()!=null?videoParam.get(videoParam.size()-1).getOrder():0;
            }
        }else {
            autoQuality=false;
        }
        setStreamVideoLevel(newLevel,true);
    }
    /**
     * Does nothing until the client, level list and decoder exist. WebRTC is never forced. An
     * out-of-range level falls back to 0 and becomes the new encodingLevel.
     */
    private void setStreamVideoLevel(int newLevel,boolean force){
        if (mobileclient == null || videoParam == null||videoDecoder==null)
            return;
            if (isWebRtc) {
                force = false;
            }

            int bitrate, frame, intervalI, idrRate;
            if (newLevel <= -1 || newLevel > videoParam.size() - 1) {
                newLevel = 0;
            }

            encodingLevel = newLevel;
            ConnectPhoneResp.DataBean.BitrateBean bean = videoParam.get(encodingLevel);
            bitrate = bean.getBitRate();
            // Forced gives frame 5, interval 1 and IDR 1. Otherwise the IDR rate is intervalI
            // times the bean's idrRate; for example interval 2 and rate 3 give 6.
            frame = force ? 5 : bean.getFrame();
            intervalI = force ? 1 : bean.getIntervalI();
            idrRate = force ? 1 : intervalI * bean.getIdrRate().intValue();
        int width=bean.getWidth(),height=bean.getHeight();
            // Low latency overrides both intervals with 3, even when forced.
            if (lowLatencyMode){
                intervalI=LOW_LATENCY_MODE_IDR;
                idrRate=LOW_LATENCY_MODE_IDR;
            }
            mobileclient.setVideoParam(bitrate, intervalI, idrRate, 0,width, height);
            mobileclient.setFrameTmThreshold(frame);
            String s="encodingLevel"+encodingLevel+" resolution:"+width+"x"+height+" bitrate:"+bitrate+" frame:"+frame+" iFrameRate:"+intervalI+" IDR FrameRate:"+idrRate;
            ELogger.log("setVideoParam",s);
            LocalLogUtils.logError(baseActivity,s);
    }
    /**
     * Persists the choice; only -1 changes autoQuality here, and it does not apply a new level.
     */
    public void saveQuality(int quality){
        SharedPreferences.Editor editor=getSharedPreferencesEditor(baseActivity);
        editor.putInt("videoQuality",quality);
        if (quality==-1){
            autoQuality=true;
        }
        editor.apply();
    }
    /**
     * Steps at most one level higher per call, only with auto quality on, below the last level and
     * at a ping of 100 or more. A ping of exactly 100 therefore steps up without the tick's toast,
     * which needs more than 100.
     */
    private synchronized void fixEncodingLevel(long ping){
        if (!autoQuality||encodingLevel>=videoParam.size()-1||ping<100){
            return;
        }
        setStreamVideoLevel(encodingLevel+1,false);
    }

    /**
     * Copies the client into a local so the background task disconnects that instance; the
     * disconnect runs on ThreadManager instead of the caller's thread.
     */
    public synchronized void stopStream(){
        avgPing=0;
        Mobileclient mobileclient = PPhone.this.mobileclient;
        if (mobileclient != null) {
            ThreadManager.execute(() -> {
                mobileclient.disConnect();
                if (isGroupControl){
                    mobileclient.multiControlDisconnect("");
                }
                LocalLogUtils.logError(baseActivity,"disConnect");
            });
        }
    }

    /**
     * Non-WebRTC sessions send app state 4, and also 3 unless background audio is allowed; the
     * tick loop stops on pause.
     */
    public void onPause(){
        if (videoDecoder != null) {
            videoDecoder.onPause();
        }
        if (sensorEventReporter!=null){
            sensorEventReporter.onPause();
        }
        if (mobileclient!=null&&!isWebRtc) {
            mobileclient.NotifAppState(4);
            if (!playAudioOnBackground){
                mobileclient.NotifAppState(3);
            }
            LocalLogUtils.logError(baseActivity,"Paused");
        }
        stopPingTest();
    }
    /**
     * Re-applies the level forced and tells the client 2 for WebRTC or 1 otherwise, then restarts
     * the tick loop with a new 15 s startup window.
     */
    public void onResume(){
        if (videoDecoder != null)
            videoDecoder.onResume();
        if (sensorEventReporter!=null){
            sensorEventReporter.onResume();
        }
        if (mobileclient != null) {
            setStreamVideoLevel(encodingLevel,true);
            if (isWebRtc){
                mobileclient.NotifAppState(2);
            }else {
                mobileclient.NotifAppState(1);
            }
            LocalLogUtils.logError(baseActivity,"Resumed");
        }

        startPingTest();
    }
    /**
     * Decoder, audio, reporters, camera and sound are released first, and the network disconnect
     * comes last.
     */
    public void onDestroy(){
        if (videoDecoder != null) {
            videoDecoder.onDestroy();
        }
        if (audioUtils!=null){
            audioUtils.stopRecording();
            audioUtils.stopPlayingPCMStream();
            audioUtils.release();
        }
        if (gpsEventReporter!=null){
            gpsEventReporter.stopReport();
        }
        if (sensorEventReporter!=null){
            sensorEventReporter.stopReport();
        }
        if (null != cameraUtils) {
            cameraUtils.closeCamera();
        }
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        stopStream();
    }

    /**
     * 获取当前图片，并存储到指定位置
     */
    public synchronized void screenShot() {
        // Without storage permission it toasts a warning and requests permission; no screenshot is
        // taken in that call.
        if (PermissionMgr.checkPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (videoDecoder == null) {
                return;
            }
            videoDecoder.getScreenShot(new VideoDecoder.OnCopyPixel() {
                @Override
                public void onCopy(Bitmap bitmap) {
                    // The image is saved as JPEG quality 100 under the storage path's screenshot
                    // folder, named by the current millis.
                    String root = baseApplication.getStoragePath() + File.separator+baseActivity.getString(R.string.screenshot);
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100, bao);
                    // The shutter sound player is created on first use and reused; onDestroy
                    // releases it.
                    if (mediaPlayer==null){
                        mediaPlayer=MediaPlayer.create(baseActivity,R.raw.screenshot);
                    }
                    mediaPlayer.start();
                    mPhone.toast(baseActivity.getString(R.string.screenshotHintPrefix)+" "+ root+" "+baseActivity.getString(R.string.dictory));
                    boolean result = FileUtils.writeBytesToFile(root, System.currentTimeMillis() + ".jpg", bao);
                    if (!result) {
                        mPhone.toast(baseActivity.getString(R.string.screenshotPermissionWarn));
                    }
                }

                @Override
                public void onFailed() {
                    mPhone.toast(baseActivity.getString(R.string.screenshotUnsupportWarn));
                }
            });
        } else {
            mPhone.toast(baseActivity.getString(R.string.screenshotPermissionWarn));
            PermissionMgr.grantPermission(baseActivity, "截图保存需要文件读写权限", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Asynchronous Retrofit call; an HTTP error, a failed response check or a network failure each
     * end in onGetRemainsTimeFailure.
     */
    public void getPhoneRemainingTime(Long fk){
        PhoneReq phoneReq = getPhoneReq(baseActivity,fk);
        baseApplication.getRsBase().getPhoneRemains(phoneReq).enqueue(new Callback<PhoneRemainsResp>() {
            @Override
            public void onResponse(Call<PhoneRemainsResp> call, Response<PhoneRemainsResp> response) {
                if (!handleHttpResp(response,null)){
                    mPhone.onGetRemainsTimeFailure();
                    return;
                }
                PhoneRemainsResp resp=response.body();
                if (checkResp(resp,mPhone,baseApplication,false)){
                    mPhone.onGetRemainsTime(resp.getData().getFeeremains());
                }else {
                    mPhone.onGetRemainsTimeFailure();
                }
            }

            @Override
            public void onFailure(Call<PhoneRemainsResp> call, Throwable t) {
                mPhone.onGetRemainsTimeFailure();
            }
        });
    }

    public void setMacroRecorder(MacroRecorder macroRecorder) {
        this.macroRecorder = macroRecorder;
    }
    /**
     * Auto quality is reset to level 0 unforced; a manual level is left unchanged.
     */
    public void refreshLevel(){
        if (autoQuality){
            setStreamVideoLevel(defaltLevel,false);
        }
    }

    /**
     * Stores the device list for touch mirroring and connects each device on its own pooled task.
     * A task skips its connect while the client's state is 2, and a non-numeric port makes
     * parseInt throw inside that task.
     */
    public void groupControl(List<MobileConnectionInfoResp.DataBean.OnBean> on) {
        if (mobileclient == null)
            return;
        this.on = on;
        for (int i = 0; i < on.size(); i++) {
            final int finalI = i;
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    if (mobileclient.getConnectState() == 2)
                        return;
                    MobileConnectionInfoResp.DataBean.OnBean onBean = on.get(finalI);
                    mobileclient.multiControlConnect(onBean.getIp(), Integer.parseInt(onBean.getPort()), getUID(baseActivity),onBean.getTokens(), onBean.getMobileid() + "");
                }
            });

        }
        // Called as soon as the tasks are queued, not after the connections finish.
        mPhone.onGroupControlConnected();
    }

    /**
     * False until connectStream has created the decoder.
     */
    public boolean isDecoded(){
        if(videoDecoder==null){
           return false;
        }else {
           return videoDecoder.isDecoding();
        }
    }
    public void onSizeChanged(){
        if (videoDecoder==null){
            return;
        }
        videoDecoder.onSizeChanged();
    }

    /**
     * I420 stores Y, then a quarter-size U plane, then V, while NV21 stores Y and then interleaved
     * V,U pairs. For 1280x720, ySize is 921600, quarter is 230400 and the output is 1382400 bytes.
     * The input must hold at least that many bytes.
     */
    private static byte[] i420ToNv21(byte[] i420, int width, int height) {
        int ySize = width * height;
        int quarter = ySize / 4;
        byte[] nv21 = new byte[ySize + quarter * 2];
        System.arraycopy(i420, 0, nv21, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            nv21[ySize + i * 2] = i420[ySize + quarter + i];
            nv21[ySize + i * 2 + 1] = i420[ySize + i];
        }
        return nv21;
    }
}
