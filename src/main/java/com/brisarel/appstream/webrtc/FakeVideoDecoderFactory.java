/*
 * Supplies FakeVideoDecoder instances to WebRTC while advertising the codecs the platform hardware
 * decoder factory supports, so those codecs are what the session offers.
 */
package com.brisarel.appstream.webrtc;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.webrtc.HardwareVideoDecoderFactory;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;

public class FakeVideoDecoderFactory implements VideoDecoderFactory{

    private DecodeFrameSink sink;
    private final VideoDecoderFactory hardwareVideoDecoderFactory;

    public FakeVideoDecoderFactory(DecodeFrameSink sink){
        this.sink = sink;
        hardwareVideoDecoderFactory = new HardwareVideoDecoderFactory(null);
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo videoCodecInfo) {
        // Codec info is ignored; every decoder created shares the one sink given to the
        // constructor.
        return new FakeVideoDecoder(sink);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        // The linked set drops duplicate entries while keeping the hardware factory's order.
        LinkedHashSet<VideoCodecInfo> codecs = new LinkedHashSet();
        codecs.addAll(Arrays.asList(hardwareVideoDecoderFactory.getSupportedCodecs()));
        return (VideoCodecInfo[])codecs.toArray(new VideoCodecInfo[codecs.size()]);
    }
}
