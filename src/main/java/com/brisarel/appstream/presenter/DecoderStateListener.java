package com.brisarel.appstream.presenter;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.LocalLogUtils;
import com.brisarel.appstream.utils.VideoDecoder2;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 解码器状态监听器
 */
class DecoderStateListener implements VideoDecoder2.DecoderListener {
  /**
   * Turns decoder events into session actions: the connect, the first-frame params, the render
   * count and the video size.
   */
  final ConnectTask connectTask;

  DecoderStateListener(ConnectTask connectTask) {
    this.connectTask = connectTask;
  }

  @Override
  public void onFrameRendered(boolean isFirst) {
    if (isFirst) {
      // The first rendered frame replaces the forced params sent on state 12 with the level's
      // normal values.
      connectTask.streamSession.applyVideoParams(connectTask.streamSession.qualityLevel, false);
    }
    connectTask.streamSession.decodedCount++;
  }

  /**
   * Called once the decoder is initialized; connects to the server
   * if the client is not connected yet.
   */
  @Override
  public void onDecoderReady() {
    LocalLogUtils.logError(connectTask.streamSession.activity, "Decoder initialized");
    connectTask.streamSession.view.onPeerConnected();
    // Connects only from state 0, so a decoder re-init does not reconnect.
    if (connectTask.streamSession.client.getConnectState() == 0) {
      connectTask.streamSession.client.connect(
          connectTask.ip, connectTask.port,
          connectTask.streamSession.getUid(connectTask.streamSession.activity), connectTask.token, connectTask.mobileId,
          Mobileclient.PROTO_TCP
      );
      connectTask.streamSession.activity.addDisposable(Observable.create(
              new ConnectLogTask(this)
          ).subscribeOn(Schedulers.io())
          .subscribe()
      );
    }
  }

  @Override
  public void onSizeChanged(int left, int top, int right, int bottom) {
    // Right and bottom are used as width and height, which assumes left and top are 0.
    connectTask.streamSession.videoHeight = bottom;
    connectTask.streamSession.videoWidth = right;
  }
}
