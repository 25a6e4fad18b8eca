package com.brisarel.appstream.presenter;

import com.brisarel.appstream.utils.FileLogger;
import com.brisarel.appstream.utils.LocalLogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 连接日志任务
 */
class ConnectLogTask implements ObservableOnSubscribe<String> {
  /**
   * Logs the connect parameters on the io scheduler. It never emits or completes.
   */
  final DecoderStateListener decoderStateListener;

  ConnectLogTask(DecoderStateListener decoderStateListener) {
    this.decoderStateListener = decoderStateListener;
  }

  @Override
  public void subscribe(ObservableEmitter<String> emitter) {
    // the login token is masked so it never reaches the logs
    String baseStr = "connecting:\n" +
        "ip:" +
        decoderStateListener.connectTask.ip +
        "\n" +
        "videoPort:" +
        decoderStateListener.connectTask.port +
        "\n" +
        "UID:" +
        decoderStateListener.connectTask.streamSession.getUid(decoderStateListener.connectTask.streamSession.activity) +
        "\n" +
        "mToken:" +
        "***" +
        "\n" +
        "mobileID:" +
        decoderStateListener.connectTask.mobileId;
    // Written to both the file log and the local log.
    FileLogger.logError("connect", baseStr);
    LocalLogUtils.logError(decoderStateListener.connectTask.streamSession.activity, baseStr);
  }
}
