/*
 * Acts as a WebRTC video decoder that forwards encoded images, undecoded, to a DecodeFrameSink
 * instead of producing frames. Non-key frames are dropped with NO_OUTPUT until the sink calls
 * OnDecodedFrame on this instance, which opens the key-frame gate; after that every frame is
 * forwarded.
 */
package com.brisarel.appstream.webrtc;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.EncodedImage;
import org.webrtc.VideoCodecStatus;
import org.webrtc.VideoDecoder;

class FakeVideoDecoder implements VideoDecoder, DecoderCallback {

    private static final String TAG = "FakeVideoDecoder";
    /**
     * Static, so one worker thread is shared by every instance; it runs the flag updates.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private DecodeFrameSink sink;

    /**
     * Volatile because OnDecodedFrame writes it on the executor thread while decode reads it on
     * the calling thread.
     */
    private volatile boolean keyFrameRequired;
    private VideoDecoder.Callback callback;

    FakeVideoDecoder(DecodeFrameSink sink) {
        this.sink = sink;
        keyFrameRequired = true;
    }


    /**
     * Once a frame has been decoded, key frames are no longer required first.
     */
    @Override
    public void OnDecodedFrame(long timestamps) {
        executor.execute(() -> {
            keyFrameRequired = false;
        });
    }


    @Override
    public long createNative(long webrtcEnvRef) {
        return VideoDecoder.super.createNative(webrtcEnvRef);
    }

    @Override
    public VideoCodecStatus decode(
            EncodedImage eImg, VideoDecoder.DecodeInfo decodeInfo) {

        // A frame passes when the gate is open or it is itself a key frame.
        if (keyFrameRequired &&
                eImg.frameType != EncodedImage.FrameType.VideoFrameKey) {
            Log.e(TAG, "decode() - key frame required first");
            return VideoCodecStatus.NO_OUTPUT;
        }
        if (sink != null) {
            // Hands over the encoded buffer itself, and passes this decoder as the callback the
            // sink reports to.
            sink.onFrame(new DecodeFrame(eImg.buffer, eImg.captureTimeNs), this);
        }
        return VideoCodecStatus.OK;
    }

    @Override
    public String getImplementationName() {
        return TAG;
    }

    @Override
    public VideoCodecStatus initDecode(VideoDecoder.Settings settings,
                                       VideoDecoder.Callback callback) {
        this.callback = callback;
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus release() {
        return VideoCodecStatus.OK;
    }
}
