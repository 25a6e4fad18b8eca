package com.brisarel.appstream.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.CameraHelper;
import com.brisarel.appstream.utils.FileUtils;
import com.brisarel.appstream.utils.ImageUtils;
import com.brisarel.appstream.utils.LocalLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 抓拍成功的回调，收到之后即转发到接收者
 */
class PhotoCallback implements CameraHelper.PictureCallback {
  /**
   * Decodes the JPEG, recompresses it with ImageUtils and uploads it as camera type 2. Encoded
   * video frames use type 1.
   */
  final CallbackHandler callbackHandler;

  PhotoCallback(CallbackHandler callbackHandler) {
    this.callbackHandler = callbackHandler;
  }

  @Override
  public void onPictureTaken(byte[] data) {
    // convert to bmp
    LocalLogUtils.logError(
        callbackHandler.connectTask.streamSession.activity, "Photo shoot! Size:"
            + FileUtils.formatFileSize(data.length));
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    ByteArrayOutputStream baos = ImageUtils.bitmapToStream(bitmap);
    byte[] bytes = baos.toByteArray();
    try {
      baos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    LocalLogUtils.logError(
        callbackHandler.connectTask.streamSession.activity,
        "Photo compressed! Size:" + FileUtils.formatFileSize(bytes.length));
    // Counted in the per-second upload shown by the stats tick.
    callbackHandler.connectTask.streamSession.sentBytes += bytes.length;
    callbackHandler.connectTask.streamSession.client.clientCamera(
        System.currentTimeMillis(), Mobileclient.CAMERA_DATA_TYPE_PHOTO, bytes, bytes.length);
    LocalLogUtils.logError(callbackHandler.connectTask.streamSession.activity, "Photo upload!");
    // Cleared only at the end. If an earlier step throws, later state-20 requests stay suppressed.
    callbackHandler.connectTask.streamSession.photoPending = false;
  }
}
