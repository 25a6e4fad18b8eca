/*
 * Wraps a native streaming client. Java calls go out through native methods for connecting, video
 * settings, and sending audio, sensor, GPS, camera, touch and multi-device control input. The
 * non-native handlers forward events to one registered Mobilecallback. Audio and video frames
 * reach the listener on the calling thread, while state and server-time events are posted to the
 * main looper. Events are dropped until a listener is set with setCallbackHandle, and finalize
 * clears the listener before disconnecting.
 */
package com.brisarel.appstream.jni;

import android.os.Handler;
import android.os.Looper;

public class Mobileclient {

    /**
     * Connection and session state codes, numbered 0 to 23 without gaps. The sensor, camera and
     * notification groups below reuse the same small numbers, so a value only has meaning within
     * its own group.
     */
    public static final int CLI_STATE_CONNECT_OK            = 0;
    public static final int CLI_STATE_CONNECT_FAILE         = 1;
    public static final int CLI_STATE_DISCONNECT            = 2;
    public static final int CLI_STATE_RECONNECT_OK          = 3;
    public static final int CLI_STATE_RECONNECT_FAILE       = 4;
    public static final int CLI_STATE_CONNECTING            = 5;

    public static final int CLI_STATE_Resource_busy         = 6;   //资源忙
    public static final int CLI_STATE_CHECK_TOKEN           = 7;   //校验token
    public static final int CLI_STATE_CHECK_TOKEN_OK        = 8;
    public static final int CLI_STATE_CHECK_TOKEN_FAIL      = 9;
    public static final int CLI_STATE_AUTH_OK               = 10;  //校验数字签名
    public static final int CLI_STATE_AUTH_FAIL             = 11;
    public static final int CLI_STATE_CONN_MEDIA_FIN        = 12;  //媒体协商完成，可以开始采集上传音视频帧


    public static final int CLI_STATE_START_RECORD          = 13;  //开始手机录屏
    public static final int CLI_STATE_STOP_RECORD           = 14;

    public static final int CLI_STATE_MACRO_PLAY            = 15;
    public static final int CLI_STATE_MACRO_STOP            = 16;

    public static final int CLI_STATE_NET_DELAY             = 17;   //网络延迟

    public static final int CLI_STATE_CAMERA_OPEN_REAR      = 18;   //打开后置摄像头
    public static final int CLI_STATE_CAMERA_CLOSE_REAR     = 19;   //关闭后置摄像头
    public static final int CLI_STATE_CAMERA_START_PHOTO    = 20;   //开始拍照
    public static final int CLI_STATE_CAMERA_END_PHOTO      = 21;  //拍照结束
    public static final int CLI_STATE_CAMERA_OPEN_FRONT     = 22; //打开前置摄像头
    public static final int CLI_STATE_CAMERA_CLOSE_FRONT    = 23; //关闭前置摄像头

    /**
     * Sensor type codes from 1 to 11; there is no 0 entry.
     */
    public static final int SENSOR_ACCELEROMETER = 1; // 加速度
    public static final int SENSOR_ACCELERATION  = 2; // 加速度(无重力加速度)
    public static final int SENSOR_ORIENTATION   = 3; // 重力+姿态角度
    public static final int SENSOR_MAGNETICFIELD = 4; // 磁场
    public static final int SENSOR_LIGHT         = 5; // 光敏
    public static final int SENSOR_GRAVITY       = 6; // 重力加速度
    public static final int SENSOR_PRESSURE      = 7; // 压力
    public static final int SENSOR_HUMIDITY      = 8; // 湿度
    public static final int SENSOR_TEMPERATURE   = 9; // 温度
    public static final int SENSOR_PROXIMITY     = 10;// 距离感应
    public static final int SENSOR_GYROSCOPE     = 11;// 陀螺仪传感器

    public static final int CAMERA_DATA_TYPE_PREVIEW    = 1;
    public static final int CAMERA_DATA_TYPE_PHOTO      = 2;

    /**
     * Protocol codes: 0 means unset, and each other value is a single distinct bit, from 2 through
     * 16.
     */
    public static final int PROTO_UNSET               = 0;
    public static final int PROTO_UDP                 = 2;
    public static final int PROTO_ENET                = 4;
    public static final int PROTO_KCP                 = 8;
    public static final int PROTO_TCP                 = 16;

    public static final int NOTIF_CLI_FOREGROUND            = 1;
    public static final int NOTIF_CLI_BACKGROUND_CLOSE_ALL  = 2;
    public static final int NOTIF_CLI_BACKGROUND_CLOSE_AUDIO= 3;
    public static final int NOTIF_CLI_BACKGROUND_CLOSE_VIDEO= 4;

    /**
     * The single listener for every forwarded event; while it is null, events are dropped. It is
     * written under the object's lock but read without it by the refresh methods and the posted
     * tasks.
     */
    private Mobilecallback mStateCallback = null;

    /**
     * Bound to the main looper, so tasks posted by ClientState and ClientSrvTimes run on the main
     * thread whatever thread calls them.
     */
    private Handler handler = null;

    public Mobileclient() {
        handler = new Handler(Looper.getMainLooper());
        // Starts at 0; no Java code in this class reads or changes it after this.
        this.mNativeContext = 0;
    }

    /**
     * startConn
     */
    public native int connect(String ztAddr,int port,long serverId,String password, String apiKey,int protocol);

    public native int setFrameTmThreshold(int iFrameDataThreshold);

    public native int setFrameWidthHeight(int width, int height);

    /**
     * stopConn
     */
    public native int disConnect();

    public native int changeConn(int pause);

    public native int getConnectState();

    /**
     * client audio
     */
    public native int clientAudio(int audioType,int sampleRate, int channel, int bitWidth,long timeStamp,byte[] data,int size);

    public native int requestIFrame();

    /**
     * client sensor
     * for example : 陀螺仪数据（如果有）
     */
    public native int clientSensor(int type,float[] data,int size);

    /**
     * client gps
     * for example : gps数据（如果有）
     * @param type       类型
     * @param accuracy   精度 米
     * @param longitude  经度
     * @param latitude   纬度
     * @param altitude   高度
     * @param speed      速度
     * @param bearing    方位
     * @param time       时间
     * @param address    地址
     */
    public native int clientGPS(double accuracy, double longitude, double latitude,
                                double altitude, double speed, double bearing,
                                int type, String time, String address);

    /**
     * client camera
     * for example : 摄像头数据（如果有）
     */
    public native int clientCamera(long Timestamp,int dataType,byte[] data,int size);
    /**
     * client touch
     */
    public native int clientTouch(int touch_id, int action,int x,int y,long Timestamp, long duration);

    /**
     * native_init
     */
    public static final native void native_init(boolean hardDecode,boolean canChanSize, String cachePath);

    public native int setVideoParam(int width, int height, int bitrate, int fps, int gop, int quality);

    /**
     * An overload that adds an encoder argument after quality; both overloads go straight to
     * native code with no Java logic.
     */
    public native int setVideoParam(int width, int height, int bitrate, int fps, int gop,int quality, int encoder);

    public native int NotifAppState(int appState);

    /**
     * 多点触控连接设备
     * @param ztAddress 取流校验ID   大多数情况为公网IP  局域网环境下为局域网IP
     * @param ztPort      取流端口
     * @param oparateId 请求校验ID    根据具体情况确认是否有效
     * @param instanceid  校验ID   根据具体情况确认是否有效
     */
    public native int multiControlConnect(String ztAddress, int ztPort, long oparateId, String instanceid,String instancepw);



    /**
     * 多点触控触控事件
     * @param deviceId 触控的手机deviceId
     * @param events   触控事件
     */
    public native int multiControlTouch(String deviceId, TouchEvent[] events);


    /**
     * 断开多点触控连接设备
     * @param deviceId 触控的手机deviceId
     */
    public native int multiControlDisconnect(String deviceId);

    public native int multiControlAudio(String deviceId, int audioType, int sampleRate, int channel, int bitWidth, long timeStamp, byte[] data, int size);

    /**
     * client sensor
     * @param type 传感器类型
     */
    public native int multiControlSensor(String deviceId, int type, float[] values, int accuracy);

    public native int multiControlGPS(String deviceId, double accuracy, double longitude, double latitude, double altitude, double speed, double bearing, int locType, String time, String address);
    @Override
    protected void finalize() throws Throwable {
        // The listener is cleared before disConnect, so events forwarded later, and tasks already
        // posted, drop out instead of reaching the listener during teardown.
        mStateCallback = null;
        disConnect();
        super.finalize();
    }

    /**
     * onAudioRefresh
     */
    public void onAudioRefresh(byte[] buffer,int type,int sampleRate, int channel, int bits,long time) {
        // The field is read once, so a listener cleared between the check and the call can't cause
        // a null dereference. Delivery runs on the caller's thread. The argument order changes:
        // onAudioRefresh(buf, 1, 48000, 2, 16, t) calls audio(buf, 1, t, 48000, 2, 16).
        Mobilecallback callback = mStateCallback;
        if(callback!=null)
            callback.audio(buffer,type,time,sampleRate,channel,bits);
    }
    public void onVideoRefresh(byte[] buffer,int length,long timeout) {
        // Uses the same single read as onAudioRefresh and delivers on the caller's thread; the
        // three arguments pass through in order.
        Mobilecallback callback = mStateCallback;
        if(callback!=null)
            callback.video(buffer,length,timeout);
    }

    public void setCallbackHandle(Mobilecallback listener) {
        // Takes the same lock as the checks in ClientState and ClientSrvTimes, so a swap can't
        // land between their null test and their post. Passing null stops further delivery.
        synchronized (this){
            mStateCallback = listener;
        }

    }

    public void ClientState(final int state,final long argc ) {
        synchronized (this){
            // The field is tested under the lock only to skip posting when no listener is set. The
            // task reads the field again when it runs, so it may reach a listener that was set
            // after posting.
            if (mStateCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the callback may have been cleared before this runs
                        Mobilecallback callback = mStateCallback;
                        if (callback != null) {
                            callback.ClientState(state, argc);
                        }
                    }
                });
            }
        }

    }
    public void ClientSrvTimes(final long srvtime,final long cltime,final long nettimes ) {
        synchronized (this){
            // Follows the same post-and-re-read pattern as ClientState; the three times are
            // forwarded in the order received.
            if (mStateCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the callback may have been cleared before this runs
                        Mobilecallback callback = mStateCallback;
                        if (callback != null) {
                            callback.ClientSrvTimes(srvtime, cltime, nettimes);
                        }
                    }
                });
            }
        }
    }

    //for native
    private long mNativeContext;

    /**
     * Static, so it can be called without creating a client.
     */
    public static native String getVerionInfo();
}
