package com.brisarel.appstream.presenter;

import android.hardware.camera2.CameraDevice;

import com.brisarel.appstream.R;
import com.brisarel.appstream.utils.LocalLogUtils;

/**
 * 相机状态回调，打开相机的结果与状态改变会反应到这里
 */
class CameraStateCallback extends CameraDevice.StateCallback {
  /**
   * Reacts to opening the camera for upload. A successful open starts encoding.
   */
  final CallbackHandler callbackHandler;

  CameraStateCallback(CallbackHandler callbackHandler) {
    this.callbackHandler = callbackHandler;
  }

  @Override
  public void onDisconnected(CameraDevice camera) {
    // A disconnect is only logged. Nothing is closed or retried here.
    LocalLogUtils.logError(callbackHandler.connectTask.streamSession.activity, "cam disconnected");
  }

  @Override
  public void onError(CameraDevice camera, int error) {
    LocalLogUtils.logError(callbackHandler.connectTask.streamSession.activity, "cam open failed");
    // Shows a hint on failure. Nothing is retried.
    callbackHandler.connectTask.streamSession.view.showMessage(
        callbackHandler.connectTask.streamSession.activity.getString(R.string.camOpenFailHint));
  }

  /**
   * 摄像头已经打开
   * 这里于是可以开启摄像头预览了
   */
  @Override
  public void onOpened(CameraDevice camera) {
    LocalLogUtils.logError(callbackHandler.connectTask.streamSession.activity, "cam opened");
    callbackHandler.startPreview();
  }
}
