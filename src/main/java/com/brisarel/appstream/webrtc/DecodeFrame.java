/*
 * Pairs an encoded frame buffer with its capture time in nanoseconds, for handing to a
 * DecodeFrameSink.
 */
package com.brisarel.appstream.webrtc;

import java.nio.ByteBuffer;

public class DecodeFrame {
    public final ByteBuffer buffer;
    private final long captureTimeNs;

    DecodeFrame(ByteBuffer buffer, long timestamp) {
        this.buffer = buffer;
        this.captureTimeNs = timestamp;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public long getTimestampMs() {
        // Integer division truncates: 1,500,999,999 ns gives 1500 ms.
        return captureTimeNs / 1000 / 1000;
    }


}
