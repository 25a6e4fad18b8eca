package com.brisarel.appstream.presenter;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.VideoEncoder;

/**
 * 摄像头回调，有数据帧回上来会转发给接收者
 */
class CameraFrameCallback implements VideoEncoder.OutputCallback {
  final CallbackHandler callbackHandler;

  CameraFrameCallback(CallbackHandler callbackHandler) {
    this.callbackHandler = callbackHandler;
  }

  @Override
  public void onEncodedData(byte[] data) {
    // Reads the first ten bytes for the log, so a frame shorter than 10 bytes throws.
    StringBuilder buff = new StringBuilder("CamF:");
    for (int i = 0; i < 10; i++) {
      buff.append(data[i]);
      buff.append(" ");
    }
    LocalLogUtils.logError(callbackHandler.connectTask.streamSession.activity, buff.toString());
    callbackHandler.connectTask.streamSession.sentBytes += data.length;
    // Type 1 marks encoded camera video. Photos use type 2.
    callbackHandler.connectTask.streamSession.client.clientCamera(System.currentTimeMillis(), Mobileclient.CAMERA_DATA_TYPE_PREVIEW, data, data.length);
  }
}
