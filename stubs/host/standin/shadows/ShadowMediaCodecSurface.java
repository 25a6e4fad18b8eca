// Stand-in for the device's hardware video encoder fed through an input surface (android.media.MediaCodec's
// createInputSurface, a native call that Robolectric's MediaCodec shadow leaves answering null). A Robolectric
// shadow listed in robolectric.properties, extending Robolectric's own MediaCodec shadow: createInputSurface
// gives a valid Surface, and a frame that the camera stand-in (ShadowCameraSession) streams into that surface
// enters the codec as one input buffer, which Robolectric's codec passes to its output as the encoded frame.
package standin.shadows;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(MediaCodec.class)
public class ShadowMediaCodecSurface extends ShadowMediaCodec {

    /** Each live codec's input surface, and the codec. */
    private static final Map<Surface, MediaCodec> INPUT_SURFACES = new ConcurrentHashMap<>();

    @RealObject
    private MediaCodec codec;

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(false));
        INPUT_SURFACES.put(surface, codec);
        return surface;
    }

    @Implementation
    protected void native_release() {
        INPUT_SURFACES.values().remove(codec);
    }

    /** A frame drawn into surface: when it is a live codec's input surface, the codec takes it as one input buffer. */
    static void drawFrame(Surface surface, byte[] frame) {
        MediaCodec target = INPUT_SURFACES.get(surface);
        if (target == null) {
            return;
        }
        int index = target.dequeueInputBuffer(0);
        if (index >= 0) {
            target.getInputBuffer(index).put(frame);
            target.queueInputBuffer(index, 0, frame.length, System.nanoTime() / 1000, 0);
        }
    }
}
