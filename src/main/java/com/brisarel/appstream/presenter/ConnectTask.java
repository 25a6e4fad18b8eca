package com.brisarel.appstream.presenter;

import android.view.View;

import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.AudioCapture;
import com.brisarel.appstream.utils.VideoDecoder2;

import java.io.IOException;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Builds the decoder, audio, client and callbacks for one connect attempt. CallbackHandler emits
 * true on state 12 and false on failure states. The emitter is never completed here.
 */
class ConnectTask implements FlowableOnSubscribe<Boolean> {
  /**
   * Enables sensor data transfer
   */
  final boolean sendSensors;
  /**
   * Enables audio & camera data transfer
   */
  final boolean captureMedia;
  final StreamSession streamSession;
  final View view;
  final int displayWidth;
  final int displayHeight;
  final String ip;
  final int port;
  final String token;
  final String mobileId;

  ConnectTask(StreamSession streamSession, boolean sensorTransfer, boolean audioTransmit, View peerView, int width,
      int height, String hostAddress, int remotePort, String phoneToken, String phoneId) {
    this.streamSession = streamSession;
    this.sendSensors = sensorTransfer;
    this.captureMedia = audioTransmit;
    this.view = peerView;
    this.displayWidth = width;
    this.displayHeight = height;
    this.ip = hostAddress;
    this.port = remotePort;
    this.token = phoneToken;
    this.mobileId = phoneId;
  }

  @Override
  public void subscribe(final FlowableEmitter<Boolean> emitter)
      throws IOException {
    streamSession.decoder = new VideoDecoder2();
    streamSession.audioCapture = new AudioCapture();
    // create client and set callback handler
    streamSession.client = new Mobileclient();
    streamSession.client.setCallbackHandle(
        new CallbackHandler(
            this,
            emitter
        )
    );
    // The decoder listener is set after initialize, so no decoder event reaches
    // DecoderStateListener before this point.
    streamSession.view.onPeerReconnecting();
    // initialize decoder
    streamSession.decoder.initialize(
        streamSession.activity,
        view,
        ServerUrls.avcMimeType,
        new DisplayScaleListener(
            this
        )
    );
    streamSession.decoder.setDecoderListener(
        new DecoderStateListener(
            this
        )
    );
  }
}
