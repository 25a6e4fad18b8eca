package com.brisarel.appstream.presenter;

import com.brisarel.appstream.utils.AudioCapture;

/**
 * 音频数据发送模型，用于实时发送麦克风采集的数据到操作端
 */
class AudioSender implements AudioCapture.AudioDataListener {
  /**
   * Forwards each microphone buffer. 8000, 1 and 16 repeat the recorder setup on state 13.
   */
  final CallbackHandler callbackHandler;

  AudioSender(CallbackHandler callbackHandler) {
    this.callbackHandler = callbackHandler;
  }

  @Override
  public void onAudioData(byte[] data, int size, long timestamp) {
    // Buffers are dropped while the client is null.
    if (callbackHandler.connectTask.streamSession.client != null) {
      callbackHandler.connectTask.streamSession.client.clientAudio(
          8000,
          1,
          16,
          48000,
          timestamp,
          data,
          size
      );
    }
  }
}
