/*
 * Lets a sink report back the timestamp of a frame it decoded.
 */
package com.brisarel.appstream.webrtc;

public interface DecoderCallback {
    void OnDecodedFrame(long timestamps);
}
