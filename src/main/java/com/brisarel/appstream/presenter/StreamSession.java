package com.brisarel.appstream.presenter;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.ResponseHelper;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.resp.ConnectPhoneResp.DataBean.BitrateBean;
import com.brisarel.appstream.pojo.resp.MobileConnectionInfoResp.DataBean.OnBean;
import com.brisarel.appstream.pojo.resp.PhoneRemainsResp;
import com.brisarel.appstream.view.PeerConnectionView;
import com.brisarel.appstream.utils.AudioCapture;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.CameraHelper;
import com.brisarel.appstream.utils.FileLogger;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.OrientationUtils;
import com.brisarel.appstream.utils.PermissionUtils;
import com.brisarel.appstream.utils.VideoDecoder2;
import com.brisarel.appstream.utils.eventreporter.LocationReporter;
import com.brisarel.appstream.utils.eventreporter.SensorReporter;
import com.brisarel.appstream.utils.scriptRec.MacroRecorder;
import com.brisarel.appstream.webrtc.DecodeFrame;
import com.brisarel.appstream.webrtc.DecodeFrameSink;
import com.brisarel.appstream.webrtc.DecoderCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Streaming controller for one active session. Owns the video decoder (VideoDecoder2),
 * native client (Mobileclient), audio pipeline (AudioCapture),
 * device-sensor uplink (SensorReporter/LocationReporter), camera (CameraHelper)
 * and macro recorder (MacroRecorder), and bridges them to the Activity/PeerConnectionView.
 *
 * <p>It implements DecodeFrameSink so decoded frames can be fed in.
 * Quality/bitrate is driven either manually or automatically from measured ping.
 */
public class StreamSession extends ResponseHelper implements DecodeFrameSink {

  /**
   * Created on the first successful screenshot and reused for later ones.
   */
  private MediaPlayer shutterPlayer;
  private final int initialMode;
  /** Whether low-latency streaming mode is enabled. */
  private boolean lowLatency;
  private boolean playAudioInBackground;
  /** Time the last video packet was received. */
  public long lastVideoTime;
  /**
   * Created on state 12 only when sensor transfer was requested outside multi-control. It is
   * paused and resumed with the stream and stopped in releaseResources.
   */
  SensorReporter sensorReporter;
  /** Decoder for the received video stream. */
  VideoDecoder2 decoder;
  /** Latest measured frame delay in milliseconds. */
  long frameTime;
  /** Time the stats timer was started. */
  private long startTime;

  /**
   * Runs on the main looper and uses message 0 as the one-second stats tick. It is created once
   * and reused by every later startStatsTimer call.
   */
  private Handler statsHandler;

  /**
   * ConnectTask.subscribe replaces this instance with a fresh one that carries the callback
   * handler.
   */
  Mobileclient client;
  // avg ping
  private long averagePing = 0;
  /** Bytes transferred on the previous stats tick (delta computation). */
  private long lastRxBytes, lastTxBytes;
  /** Bytes uploaded by camera. */
  long sentBytes;
  /**
   * The index into this list is the quality level. startConnection must set it before the stats
   * timer ticks, because the tick and adjustQualityByPing read it without a null check.
   */
  private List<BitrateBean> bitrates;
  /**
   * Frames received in the current one-second window. The stats tick resets it.
   */
  int frameCount;
  // server time - current time
  long clockOffset = Long.MAX_VALUE;
  /**
   * Holds a LocationReporter. It is created only after a successful connect with location updates
   * on and multi-control off.
   */
  private LocationReporter locationReporter;
  private boolean lagWarned = false;
  /** Whether quality follows the measured ping. */
  private boolean autoQuality;
  /** Whether the session runs in background mode. */
  boolean background;
  /**
   * Set true on state 15 and false on state 16.
   */
  boolean macroPlaying;
  /**
   * Zero means no state-4 episode is being timed.
   */
  long pausedAt;
  /** Whether several devices are controlled at once. */
  boolean multiControl;
  /** App Global Variables. */
  private BaseApplication app;
  /** Video width reported by the decoder. */
  double videoWidth;
  /** Video height. */
  double videoHeight;

  /**
   * Ring buffer of the last 120 frame-delay samples in ms. video() writes it and the stats tick
   * sorts it in place. Both lock on this array. A null slot has never held a sample.
   */
  final Long[] timestampWindow = new Long[120];
  /**
   * Next slot to write. video() wraps it to 0 when it reaches 120.
   */
  int sampleIndex;

  /**
   * Passed to the camera encoder along with 1280x720 at 10. 921600 = 900 × 1024.
   */
  int cameraBitrate = 921600;
  /**
   * Index into bitrates. applyVideoParams clamps it to [0, size-1], so a stored -1 ends up at
   * level 0.
   */
  int qualityLevel;
  List<OnBean> multiControlDevices;

  CameraHelper camera;

  AudioCapture audioCapture;

  /** A photo is in flight; further uploads are suppressed until it finishes. */
  boolean photoPending;
  /**
   * Rendered frames in the current one-second window. The stats tick resets it.
   */
  int decodedCount;

  public StreamSession(BaseActivity activity, PeerConnectionView view, boolean multiControl) {
    this.multiControl = multiControl;
    this.activity = activity;
    this.view = view;
    this.app = activity.getBaseApplication();
    initialMode = 0;
    // A missing key or -1 means automatic quality.
    autoQuality = activity.getSharedPrefs().getInt("videoQuality", -1) == -1;
    client = new Mobileclient();
    SharedPreferences sharedPreferences = getPreferences(activity);
    // A stored -1 lands here as -1. applyVideoParams later maps it to level 0.
    qualityLevel = sharedPreferences.getInt("videoQuality", 0);
    lowLatency = sharedPreferences.getBoolean("lowLatencySwitch", false);
    playAudioInBackground = sharedPreferences.getBoolean("playAudioWhenBackgroundSwitch", false);
  }

  BaseActivity activity;
  /** View for this peer. */
  PeerConnectionView view;

  /**
   * Automatically adjust encoding quality params by Avg ping.<br> Shouldn't be
   * called if quality is manually specified.
   */
  private synchronized void adjustQualityByPing(long aPing) {
    // Steps up at most one level per call and never goes back down. Only resetQuality returns to
    // level 0.
    if (autoQuality && qualityLevel < bitrates.size() - 1) {
      // Uses >= 100, while the stats tick's warning uses > 100. A ping of exactly 100 therefore
      // changes level without a message.
      if (aPing >= 100) {
        applyVideoParams(qualityLevel + 1, false);
      }
    }
  }

  /**
   * Send down video stream params
   *
   * @param level Index of {@link #bitrates} to use.
   */
  final void applyVideoParams(int level, boolean forceUpdate) {
    // Does nothing until startConnection and ConnectTask have set bitrates and decoder.
    if (client != null && bitrates != null && decoder != null) {
      // Background: disable constraints of passed-in params.
      if (background) {
        // In background mode the forced values (frame 5, I/IDR interval 1) are never sent.
        forceUpdate = false;
      }
      // Any out-of-range index, including -1, falls back to level 0.
      if (level <= -1 || level > bitrates.size() - 1) {
        level = 0;
      }
      qualityLevel = level;
      BitrateBean b = bitrates.get(level);
      int width, height, bitRate;
      int frame, iFrameRate, idrFrameRate;
      bitRate = b.getBitRate();
      frame = forceUpdate ? 5 : b.getFrame();
      // Unforced, the IDR interval is idrRate × intervalI. For example, intervalI 2 and idrRate 3
      // give 6.
      iFrameRate = forceUpdate ? 1 : b.getIntervalI();
      idrFrameRate = forceUpdate ? 1 : b.getIdrRate() *
          iFrameRate;
      width = b.getWidth();
      height = b.getHeight();
      // Applied last, so low latency overrides the forced intervals too.
      if (lowLatency) {
        iFrameRate = idrFrameRate = 3;
      }
      // Read on every call, so a changed codec preference applies from the next call.
      int codecType = getPreferences(activity).getInt("codecType", 0);
      client.setVideoParam(bitRate, iFrameRate, idrFrameRate, 0, width, height, codecType);
      client.setFrameTmThreshold(frame);
      String paramsLog = "encodingLevel" + qualityLevel + " resolution:" + width + "x" +
          height + " bitrate:" + bitRate + " frame:" + frame + " iFrameRate:" +
          iFrameRate + " IDR FrameRate:" + idrFrameRate;
      FileLogger.logError("setVideoParam", paramsLog);
      LocalLogUtils.logError(activity, paramsLog);
    }
  }

  /**
   * Start the periodic statistics timer.
   */
  private synchronized void startStatsTimer() {
    // Clears a pending tick so a restart does not run two tick chains.
    if (statsHandler != null) {
      statsHandler.removeMessages(0);
    }

    if (statsHandler == null) {
      statsHandler = new Handler(activity.getMainLooper()) {
        // Fires on every sixth tick (5, 4, 3, 2, 1, then 0), roughly every 6 s. The value survives
        // timer restarts.
        int tickCounter = 5;

        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          // Once the activity is gone the tick stops rescheduling itself.
          if (activity != null && activity.isActivityAlive() && !activity.isDestroyed()) {
            try {
              // Zero means no delay sample since this timer start. startStatsTimer resets it.
              if (lastVideoTime != 0) {
                long curTime = System.currentTimeMillis();
                // No sample in the last 3 s sets ping to 999. That is above 100, so it counts as
                // lag.
                if (curTime - lastVideoTime <= 3000) {
                  synchronized (timestampWindow) {
                    // 冒泡排序
                    for (int i = 0; i < timestampWindow.length - 1; i++) {
                      if (timestampWindow[i] != null) {
                        boolean isSorted = true;
                        for (int j = 0; j < timestampWindow.length - 1 - i; j++) {
                          if (timestampWindow[j + 1] == null) {
                            break;
                          }

                          if (timestampWindow[j + 1] < timestampWindow[j]) {
                            Long smaller = timestampWindow[j + 1];
                            timestampWindow[j + 1] = timestampWindow[j];
                            timestampWindow[j] = smaller;
                            isSorted = false;
                          }
                        }
                        if (isSorted) {
                          break;
                        }
                      } else {
                        break;
                      }
                    }
                    // 找中位数
                    int midPoint = timestampWindow.length / 2;
                    // The median is slot 60. With fewer than 61 samples, averagePing keeps its
                    // previous value (0 at first).
                    if (timestampWindow[midPoint] != null) {
                      averagePing = timestampWindow[midPoint];
                    }

                  }
                } else {
                  averagePing = 999;
                }
                if (tickCounter-- <= 0) {
                  if (averagePing > 100) {
                    if (autoQuality && qualityLevel < bitrates.size() - 1) {
                      // Shows the key of the level about to be applied. A null key adds no suffix.
                      String key = bitrates.get(qualityLevel + 1).getKey();
                      if (key == null) {
                        key = "";
                      }
                      view.showMessage(activity.getString(R.string.adjustingQualityTo) + key);
                    } else if (!lagWarned) {
                      lagWarned = true;
                      view.showMessage(activity.getString(R.string.lagggggggg));
                    }
                  }
                  tickCounter = 5;
                  adjustQualityByPing(averagePing);
                }
                // These are app-wide totals for the uid, not stream-only traffic. The first tick
                // shows 0 because there is no baseline yet.
                long totalRxBytes = TrafficStats.getUidRxBytes(activity.getApplicationInfo().uid);
                long totalTxBytes = TrafficStats.getUidTxBytes(activity.getApplicationInfo().uid);
                long rxBytesPerSec = lastRxBytes == 0 ? 0 : totalRxBytes - lastRxBytes;
                long txBytesPerSec = lastRxBytes == 0 ? 0 : totalTxBytes - lastTxBytes;
                lastRxBytes = totalRxBytes;
                lastTxBytes = totalTxBytes;

                view.showTransferStats(
                    averagePing,
                    rxBytesPerSec,
                    txBytesPerSec,
                    frameCount,
                    decodedCount,
                    frameTime,
                    sentBytes
                );
                FileLogger.logError("FrameCount", frameCount + "/s\tAVG ping:" + averagePing);
                LocalLogUtils.logError(activity, "FrameCount:" + frameCount + "/s\tAVG ping:" + averagePing);
              } else if (System.currentTimeMillis() - startTime > 15000 && !multiControl) {
                view.onEmptyResult();
                view.hideLoading();
              }
            } catch (ClassCastException e) {
              e.printStackTrace();
            }
            // Reset every tick so the displayed counters are per second.
            frameCount = 0;
            decodedCount = 0;
            sentBytes = 0;
            // The only place the repeating tick is rescheduled.
            statsHandler.sendEmptyMessageDelayed(0, 1000);
          } else {
            removeMessages(0);
          }
        }
      };
    }
    // Restarts the 15 s connect timeout from now.
    lastVideoTime = 0;
    startTime = System.currentTimeMillis();
    statsHandler.sendEmptyMessageDelayed(0, 1000);
  }

  /**
   * Stop periodic timer for requesting statistics
   */
  private void stopStatsTimer() {
    // The handler is kept so startStatsTimer can reuse it.
    if (statsHandler != null) {
      statsHandler.removeMessages(0);
    }
  }

  /**
   * Set video encoding quality.
   *
   * @param level Corresponding index of bitrates
   */
  public void setQualityLevel(int level) {
    if (client != null && bitrates != null && decoder != null) {
      // -1 selects auto quality. The start level comes from getOrder of the first entry in
      // portrait or the last entry in landscape, and applyVideoParams clamps it.
      if (level == -1) {
        autoQuality = true;
        level = 0;
        if (OrientationUtils.isPortrait(activity)) {
          if (bitrates.get(0).getOrder() != null) {
            level = bitrates.get(0).getOrder();
          }
        } else {
          int lastIndex = bitrates.size() - 1;
          if (bitrates.get(lastIndex).getOrder() != null) {
            level = bitrates.get(lastIndex).getOrder();
          }
        }
      } else {
        autoQuality = false;
      }
      applyVideoParams(level, true);
    }
  }

  /**
   * Initialize streams.
   *
   * @param view            RTC renderer
   * @param hostAddress     Remote host address
   * @param port            Remote video port
   * @param token           Login token
   * @param phoneId         Device id
   * @param bitrates        Available encoding list
   * @param height          The view height
   * @param width           The view width
   * @param sensorTransfer  Enables sensor data transfer
   * @param locationUpdate  Enables location data transfer
   * @param audioTransmit   Enables audio & camera data transfer
   */
  public void startConnection(View view, final String hostAddress, final int port, final String token, final String phoneId,
      List<BitrateBean> bitrates, final int width, final int height,
      final boolean sensorTransfer, final boolean locationUpdate, final boolean audioTransmit) {
    // Must be set before ConnectTask reaches state 12, because applyVideoParams reads it there.
    this.bitrates = bitrates;
    // ConnectTask runs on the io scheduler and results arrive on the main thread. The subscriber
    // runs for every value emitted, not only the first.
    activity.addDisposable(Flowable.create(new ConnectTask(
                this,
                sensorTransfer,
                audioTransmit,
                view,
                height,
                width,
                hostAddress,
                port,
                token,
                phoneId
            ),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(isSuccess -> {
          if (isSuccess) {
            if (locationUpdate && !multiControl) {
              if (locationReporter != null) {
                locationReporter.stopLocation();
              }
              locationReporter = new LocationReporter();
              locationReporter.startLocation(activity, getLocale(activity), client);
            }
          } else {
            this.view.onEmptyResult();
            this.view.hideLoading();
          }
        })
    );
  }


  /**
   * Query remaining fee of the device
   *
   * @param serialId Device id
   */
  public void fetchPhoneRemains(Long serialId) {

    PhoneReq phoneReq = buildPhoneReq(activity, serialId);
    Call<PhoneRemainsResp> call = app.getApiService().queryFeeRemains(phoneReq);
    call.enqueue(new Callback<PhoneRemainsResp>() {
      @Override
      public void onResponse(Call<PhoneRemainsResp> call, Response<PhoneRemainsResp> callResult) {
        // Any HTTP or API failure is treated as the peer closing.
        boolean valid = handleCallResult(callResult, null);
        if (!valid) {
          view.onPeerClosed();
          return;
        }
        PhoneRemainsResp resp = callResult.body();
        if (checkResponseWithData(resp, view, app, false)) {
          view.onSignalMessage(resp.getData().getFeeremains());
        } else {
          view.onPeerClosed();
        }
      }

      @Override
      public void onFailure(Call<PhoneRemainsResp> call, Throwable t) {
        view.onPeerClosed();
      }
    });
  }

  /**
   * 多操开始
   */
  public void connectMultiControl(final List<OnBean> beans) {
    if (client == null) {
      return;
    }
    // Starts one background task per device. Each task skips its connect if the client state is 2
    // when it runs. A non-numeric port throws inside that task.
    multiControlDevices = beans;
    for (int i = 0; i < beans.size(); i++) {
      final int index = i;
      BackgroundExecutor.execute(new Runnable() {
        @Override
        public void run() {
          if (client.getConnectState() == 2) {
            return;
          }
          OnBean onBean = beans.get(index);
          client.multiControlConnect(onBean.getIp(), Integer.parseInt(onBean.getPort()), getUid(activity), onBean.getTokens(),
              onBean.getMobileid() + "");
        }
      });
    }
    // Called right away, without waiting for any device connect.
    view.onPeerStarted();
  }


  public boolean isMacroPlaying() {
    return macroPlaying;
  }

  /**
   * Release all component resources.
   */
  public void releaseResources() {
    // Local components are released first and disconnect runs last.
    if (decoder != null) {
      decoder.release();
    }
    if (audioCapture != null) {
      audioCapture.stopRecording();
      audioCapture.stopPlayback();
      audioCapture.releaseAll();
    }
    if (this.locationReporter != null) {
      this.locationReporter.stopLocation();
    }
    if (this.sensorReporter != null) {
      this.sensorReporter.stopSensors();
    }
    if (this.camera != null) {
      camera.closeCamera();
    }
    if (shutterPlayer != null) {
      shutterPlayer.release();
      shutterPlayer = null;
    }
    disconnect();
  }

  /**
   * Pause streaming.
   */
  public void pauseStream() {
    if (decoder != null) {
      decoder.resetDecoder();
    }
    if (sensorReporter != null) {
      sensorReporter.pauseSensors();
    }
    if (client != null) {
      // Nothing is sent in background mode. Otherwise state 4 is sent, plus 3 unless audio should
      // keep playing.
      if (!background) {
        client.NotifAppState(Mobileclient.NOTIF_CLI_BACKGROUND_CLOSE_VIDEO);
        if (!playAudioInBackground) {
          client.NotifAppState(Mobileclient.NOTIF_CLI_BACKGROUND_CLOSE_AUDIO);
        }
        LocalLogUtils.logError(activity, "Paused");
      }
    }
    // Stopping the timer also suspends the 15 s connect timeout.
    stopStatsTimer();
  }

  /**
   * Resume streaming.
   */
  public void resumeStream() {
    if (decoder != null) {
      decoder.restartDecoder();
    }
    if (sensorReporter != null) {
      sensorReporter.resumeSensors();
    }
    if (client != null) {
      // Forced params are sent before the app state. State 1 means foreground and 2 means
      // background.
      applyVideoParams(qualityLevel, true);
      int state = Mobileclient.NOTIF_CLI_FOREGROUND;
      if (background) {
        state = Mobileclient.NOTIF_CLI_BACKGROUND_CLOSE_ALL;
      }
      client.NotifAppState(state);
      LocalLogUtils.logError(activity, "Resumed");
    }
    // Resets lastVideoTime, so 15 s without video after resuming counts as a connect failure.
    startStatsTimer();
  }

  /**
   * Reset decoder for layout change.
   */
  public void flushDecoder() {
    if (decoder == null) {
      return;
    }
    decoder.requestLayoutUpdate();
  }

  /**
   * Set auto quality and reset it if needed
   */
  public void resetQuality() {
    // Has no effect under manual quality.
    if (autoQuality) {
      applyVideoParams(0, false);
    }
  }

  /**
   * Save video quality setting to sharedPreference.
   */
  public void saveVideoQuality(int value) {
    SharedPreferences.Editor editor = getEditor(activity);
    editor.putInt("videoQuality", value);
    // Only turns auto on. A non-negative value leaves autoQuality unchanged until setQualityLevel
    // runs.
    if (value == -1) {
      autoQuality = true;
    }
    editor.apply();
  }

  /**
   * Capture current video frame.
   */
  public synchronized void takeScreenshot() {
    // The capture is abandoned after requesting permission. The user has to trigger it again.
    if (!PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      view.showMessage(activity.getString(R.string.screenshotPermissionWarn));
      PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      return;
    }
    if (decoder == null) {
      return;
    }
    decoder.captureFrame(new VideoDecoder2.CaptureCallback() {
      @Override
      public void onCaptureFailed() {
        view.showMessage(activity.getString(R.string.screenshotUnsupportWarn));
      }

      @Override
      public void onCaptured(Bitmap bmp) {
        // The file name is the current time in ms plus ".jpg". The success message is shown before
        // the write is attempted.
        String targetPath =
            app.getStoragePath() + File.separator + activity.getString(R.string.screenshot);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (shutterPlayer == null) {
          shutterPlayer = MediaPlayer.create(activity, R.raw.screenshot);
        }
        shutterPlayer.start();
        view.showMessage(
            activity.getString(R.string.screenshotHintPrefix)
                + " "
                + targetPath
                + " "
                + activity.getString(R.string.dictory));
        if (!FileUtils.writeBytesToFile(
            targetPath, System.currentTimeMillis() + ".jpg", baos)) {
          // A failed write reuses the permission warning text.
          view.showMessage(activity.getString(R.string.screenshotPermissionWarn));
        }
      }
    });
  }

  MacroRecorder macroRecorder;

  public void setMacroRecorder(MacroRecorder macroRecorder) {
    this.macroRecorder = macroRecorder;
  }

  /**
   * Set background mode.
   */
  public void setBackground(boolean background) {
    this.background = background;
  }

  /**
   * Disconnect from the remote server.
   */
  public synchronized void disconnect() {
    averagePing = 0;
    // A local copy is taken so the background task uses the client present at call time.
    final Mobileclient client = this.client;
    if (client != null) {
      BackgroundExecutor.execute(new Runnable() {
        @Override
        public void run() {
          client.disConnect();
          if (multiControl) {
            client.multiControlDisconnect("");
          }
          LocalLogUtils.logError(activity, "disConnect");
        }
      });
    }
  }

  @Override
  public void onFrame(DecodeFrame frame, DecoderCallback callback) {
    if (decoder == null) {
      return;
    }
    view.onPeerDataReceived(new Object());
    decoder.feedVideoFrame(frame.getBuffer(), frame.getTimestampMs(), callback);
    // Counted in the same per-second window as frames arriving through video().
    frameCount++;
  }
}
