package com.brisarel.appstream.presenter;

import com.brisarel.appstream.utils.VideoDecoder2;
import com.brisarel.appstream.utils.eventreporter.TouchReporter;

/**
 * 控制端视图显示比例适配器
 */
class DisplayScaleListener implements VideoDecoder2.TouchListener {
  /**
   * Maps touch coordinates from the view into the remote device's space before sending or
   * recording them.
   */
  final ConnectTask connectTask;

  DisplayScaleListener(ConnectTask connectTask) {
    this.connectTask = connectTask;
  }

  @Override
  public void onTouchEvent(
      int pointId,
      double layoutX,
      double layoutY,
      double x,
      double y,
      int motionAction,
      long timestamp) {
    // Touches are ignored until the first frame is shown, unless the session is in background
    // mode.
    if (connectTask.streamSession.decoder.isFirstFrameShown() || connectTask.streamSession.background) {
      // determine correct scale value
      if (connectTask.streamSession.videoWidth > connectTask.streamSession.videoHeight) {
        if (connectTask.streamSession.videoWidth != 0) {
          // Landscape video maps onto 1920x1080. For example, a video width of 960 doubles x.
          x = 1920 / connectTask.streamSession.videoWidth * x;
        }
        if (connectTask.streamSession.videoHeight != 0) {
          y = 1080 / connectTask.streamSession.videoHeight * y;
        }
      } else {
        if (connectTask.streamSession.videoWidth != 0 && connectTask.displayWidth != 0) {
          x = connectTask.displayWidth / connectTask.streamSession.videoWidth * x;
        }
        if (connectTask.streamSession.videoHeight != 0 && connectTask.displayHeight != 0) {
          y = connectTask.displayHeight / connectTask.streamSession.videoHeight * y;
        }
      }
      if (!connectTask.streamSession.macroPlaying) {
        if (connectTask.streamSession.multiControl) {
          TouchReporter.reportTouch(connectTask.streamSession.multiControlDevices, pointId, x, y, motionAction, connectTask.streamSession.client, timestamp);
        } else {
          TouchReporter.reportTouchPoint(pointId, x, y, motionAction, connectTask.streamSession.client, timestamp);
        }
      }
      // The scaled coordinates are truncated to int. They are recorded whether or not they were
      // sent.
      if (connectTask.streamSession.macroRecorder != null) {
        connectTask.streamSession.macroRecorder.record(pointId, (int) x, (int) y, motionAction, timestamp);
      }
    }
  }
}
