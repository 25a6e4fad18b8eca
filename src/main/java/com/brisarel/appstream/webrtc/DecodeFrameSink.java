/*
 * Receives each accepted encoded frame plus a callback to report it decoded.
 */
package com.brisarel.appstream.webrtc;

public interface DecodeFrameSink {
    void onFrame(DecodeFrame frame, DecoderCallback callback);
}
