/*
 * Runs an encoder that takes frames drawn onto a Surface and hands each encoded output buffer to a
 * callback as a byte array. The constructor configures and starts the codec, then starts a thread
 * that blocks on output, copies it out and returns the buffer, while the caller draws into
 * getInputSurface. stopEncoding ends that thread and stops the codec only once, and release then
 * frees the surface and the codec.
 */
package com.brisarel.appstream.utils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

public class VideoEncoder {

    public interface OutputCallback {
        void onEncodedData(byte[] data);
    }

    private MediaCodec encoder;

    private Surface inputSurface;

    private MediaCodec.BufferInfo bufferInfo;

    private Thread outputThread;

    private boolean running = false;

    /**
     * Sets the frame rate from rate, the bit rate from bite and the key-frame interval from time,
     * with surface color input. Any failure frees whatever was created and is rethrown as an
     * IllegalStateException.
     */
    public VideoEncoder(String mime, int width, int height, int rate, int bite, int time, OutputCallback cb) {

        try {
            encoder = MediaCodec.createEncoderByType(mime);
            bufferInfo = new MediaCodec.BufferInfo();

            MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, rate);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bite);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, time);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            inputSurface = encoder.createInputSurface();
            encoder.start();
            running = true;

            outputThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (!isInterrupted()) {
                        try {
                            // Blocks until output exists. Every buffer, including codec
                            // configuration data, is copied out because it goes back to the codec
                            // right after. The callback runs on this thread.
                            int index = encoder.dequeueOutputBuffer(bufferInfo, -1);
                            if (index >= 0) {
                                ByteBuffer buf = encoder.getOutputBuffers()[index];
                                byte[] hwd = new byte[buf.remaining()];
                                buf.get(hwd);
                                cb.onEncodedData(hwd);
                                // The flag is false because the encoder has no output surface to
                                // render to.
                                encoder.releaseOutputBuffer(index, false);
                            }
                        } catch (IllegalStateException e) {
                            // A codec in an error state throws on every dequeue, so the loop ends.
                            e.printStackTrace();
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            outputThread.start();

        } catch (Exception e) {
            if (inputSurface != null) {
                inputSurface.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            throw new IllegalStateException(e);
        }
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    public void release() {
        stopEncoding();
        inputSurface.release();
        encoder.release();
    }

    public void stopEncoding() {
        // The running flag makes repeated calls stop the codec only once.
        if (running) {
            running = false;
            outputThread.interrupt();
            encoder.stop();
        }
    }

}
