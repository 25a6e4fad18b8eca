package com.brisarel.appstream.presenter;

import android.media.AudioFormat;

import com.brisarel.appstream.jni.Mobilecallback;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.CameraHelper;
import com.brisarel.appstream.utils.FileLogger;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.eventreporter.SensorReporter;

import io.reactivex.FlowableEmitter;

/**
 * 控制端业务逻辑实体
 */
class CallbackHandler implements Mobilecallback {
  final ConnectTask connectTask;
  final FlowableEmitter<Boolean> emitter;

  CallbackHandler(ConnectTask connectTask, FlowableEmitter<Boolean> emitter) {
    this.connectTask = connectTask;
    this.emitter = emitter;
  }

  @Override
  public void ClientState(int state, long args) {
    // connect callback
    FileLogger.logError("ClientState", state + "\targs:" + args);
    // Callbacks that arrive after the client has been cleared are ignored.
    if (connectTask.streamSession.client == null) {
      return;
    }
    connectTask.streamSession.view.onPeerStateChanged(state);
    // State 17 goes only to FileLogger, not to the local log.
    if (state != Mobileclient.CLI_STATE_NET_DELAY) {
      LocalLogUtils.logError(connectTask.streamSession.activity, "ClientState:" + state);
    }
    switch (state) {
      case Mobileclient.CLI_STATE_CONNECT_FAILE:
      case Mobileclient.CLI_STATE_Resource_busy:
      case Mobileclient.CLI_STATE_AUTH_FAIL: {
        emitter.onNext(false);
      }
      break;
      case Mobileclient.CLI_STATE_RECONNECT_FAILE: {
        // fail only if this state lasts longer than a minute
        if (connectTask.streamSession.pausedAt == 0) {
          connectTask.streamSession.pausedAt = System.currentTimeMillis();
          return;
        }
        long now = System.currentTimeMillis();
        if (now - connectTask.streamSession.pausedAt > 60000) {
          emitter.onNext(false);
        }
      }
      break;
      case Mobileclient.CLI_STATE_RECONNECT_OK: {
        connectTask.streamSession.pausedAt = 0;
        return;
      }
      case Mobileclient.CLI_STATE_START_RECORD: {
        // Starts the microphone at most once, as 8000 Hz mono 16-bit. This format must match what
        // AudioSender declares.
        if (connectTask.captureMedia && !connectTask.streamSession.audioCapture.isRecording()) {
          connectTask.streamSession.audioCapture.createRecorder(
              connectTask.streamSession.activity, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
          connectTask.streamSession.audioCapture.enableEchoCanceler();
          connectTask.streamSession.audioCapture.startRecording(new AudioSender(this));
        }
      }
      break;
      case Mobileclient.CLI_STATE_STOP_RECORD: {
        connectTask.streamSession.audioCapture.stopRecording();
      }
      break;
      case Mobileclient.CLI_STATE_CONN_MEDIA_FIN: {
        if (connectTask.streamSession.client == null) {
          return;
        }
        FileLogger.logError("Streaming", "Resumed");
        // notify state first
        if (connectTask.streamSession.background) {
          connectTask.streamSession.client.NotifAppState(Mobileclient.NOTIF_CLI_BACKGROUND_CLOSE_ALL);
        } else {
          connectTask.streamSession.client.NotifAppState(Mobileclient.NOTIF_CLI_FOREGROUND);
        }
        // notify video basic params
        connectTask.streamSession.applyVideoParams(connectTask.streamSession.qualityLevel, true);
        // start audio render
        connectTask.streamSession.audioCapture.createTrack(
            44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        connectTask.streamSession.audioCapture.startPlayback();
        if (connectTask.sendSensors && !connectTask.streamSession.multiControl) {
          if (connectTask.streamSession.sensorReporter != null) {
            connectTask.streamSession.sensorReporter.stopSensors();
          }
          connectTask.streamSession.sensorReporter = new SensorReporter();
          connectTask.streamSession.sensorReporter.startSensors(connectTask.streamSession.activity, connectTask.streamSession.client);
        }
        emitter.onNext(true);
      }
      break;
      case Mobileclient.CLI_STATE_MACRO_PLAY: {
        connectTask.streamSession.view.onPeerIdReceived(args);
        connectTask.streamSession.macroPlaying = true;
      }
      break;
      case Mobileclient.CLI_STATE_MACRO_STOP: {
        connectTask.streamSession.macroPlaying = false;
        connectTask.streamSession.view.onPeerDisconnected();
      }
      break;
      case Mobileclient.CLI_STATE_CAMERA_OPEN_REAR: {
        openCamera(1);
      }
      break;
      case Mobileclient.CLI_STATE_CAMERA_OPEN_FRONT: {
        openCamera(0);
      }
      break;
      case Mobileclient.CLI_STATE_CAMERA_CLOSE_REAR:
      case Mobileclient.CLI_STATE_CAMERA_CLOSE_FRONT: {
        if (connectTask.streamSession.camera != null) {
          connectTask.streamSession.camera.closeCamera();
        }
      }
      break;
      case Mobileclient.CLI_STATE_CAMERA_START_PHOTO: {
        // Only one photo is in flight at a time. PhotoCallback clears the flag, and requests
        // arriving before then are dropped.
        if (connectTask.streamSession.photoPending) {
          return;
        }
        if (connectTask.streamSession.camera == null) {
          return;
        }
        connectTask.streamSession.photoPending = true;
        connectTask.streamSession.camera.takePicture(1280, 720, new PhotoCallback(this));
        return;
      }

    }
  }

  private void openCamera(int camId) {
    // Does nothing unless media capture was enabled. An existing CameraHelper is reused.
    if (connectTask.captureMedia) {
      if (connectTask.streamSession.camera == null) {
        connectTask.streamSession.camera = new CameraHelper(connectTask.streamSession.activity);
      }
      // Open camera device.
      connectTask.streamSession.camera.openCamera(camId, new CameraStateCallback(this));
    }
  }

  /**
   * Start video preview with callback.
   */
  final void startPreview() {
    // Started from CameraStateCallback.onOpened, so the camera is already open here.
    connectTask.streamSession.camera.startEncoding(1280, 720, 10, connectTask.streamSession.cameraBitrate,
        3, new CameraFrameCallback(this));
  }

  /**
   * Calculate time offset of remote and localhost
   */
  @Override
  public void ClientSrvTimes(long server, long sendTime, long delay) {
    // Skips zero values and replies slower than 1 s. Example: server 10050, sendTime 10000, delay
    // 40 gives 10050 − 20 − 10000 = 30.
    if (server == 0 || sendTime == 0 || System.currentTimeMillis() - sendTime >= 1000) {
      return;
    }
    connectTask.streamSession.clockOffset = server - (delay / 2) - sendTime;
  }

  /**
   * Receive audio from the server and push it to audio playback
   *
   * @param timestamp timestamp
   */
  @Override
  public void audio(byte[] data, int size, long timestamp, int audioFmt, int audioChannels, int audioSampleRate) {
    connectTask.streamSession.audioCapture.writePlayback(data, size, timestamp);
  }

  /**
   * Receive video from the server,
   * push to decoder and calculate frame delay (ping in milliseconds)
   *
   * @param data         video data
   * @param size         video data size
   * @param timestampUs  timestamp
   */
  @Override
  public void video(byte[] data, int size, long timestampUs) {
    connectTask.streamSession.view.onPeerDataReceived(null);
    connectTask.streamSession.decoder.feedPacket(data, timestampUs);
    if (connectTask.streamSession.clockOffset != Long.MAX_VALUE) {
      // Example: now 20000, timestamp 19900, offset 30 gives 130. The value is treated as ms
      // against the 100 threshold.
      connectTask.streamSession.frameTime =
          System.currentTimeMillis() - timestampUs + connectTask.streamSession.clockOffset;
      synchronized (connectTask.streamSession.timestampWindow) {
        if (connectTask.streamSession.sampleIndex == connectTask.streamSession.timestampWindow.length) {
          connectTask.streamSession.sampleIndex = 0;
        }
        connectTask.streamSession.timestampWindow[connectTask.streamSession.sampleIndex++] =
            connectTask.streamSession.frameTime;
      }
      // Set only once a clock offset exists, so the stats timer sees no video until clock sync.
      connectTask.streamSession.lastVideoTime = System.currentTimeMillis();
    }
    connectTask.streamSession.frameCount++;
  }
}
