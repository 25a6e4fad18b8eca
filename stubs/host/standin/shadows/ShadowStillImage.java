// Stand-in for the camera's still images in an ImageReader (android.media.ImageReader.SurfaceImage, whose planes
// come from native code that Robolectric leaves answering null). A Robolectric shadow listed in
// robolectric.properties, extending Robolectric's own: a still that the camera stand-in (ShadowCameraSession)
// writes into an image reader's surface becomes the reader's next image, with one plane holding the still's bytes.
package standin.shadows;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.media.ImageReader;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

@Implements(className = "android.media.ImageReader$SurfaceImage")
public class ShadowStillImage extends ShadowImageReader.ShadowSurfaceImage {

    /** Each image reader's stills not yet read, oldest first. */
    private static final Map<ImageReader, Queue<byte[]>> STILLS = new ConcurrentHashMap<>();

    @RealObject
    private Object image;

    /**
     * A still written into surface: when it is an image reader's surface (Robolectric's, inner to the reader's
     * shadow), the reader gets one image more, holding still.
     */
    static void drawStill(Surface surface, byte[] still) {
        if (!surface.getClass().getName().equals("org.robolectric.shadows.ShadowImageReader$FakeSurface")) {
            return;
        }
        ShadowImageReader readerShadow = ReflectionHelpers.getField(surface, "this$0");
        ImageReader reader = ReflectionHelpers.getField(readerShadow, "imageReader");
        STILLS.computeIfAbsent(reader, r -> new ConcurrentLinkedQueue<>()).add(still);
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }

    @Implementation
    protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws ClassNotFoundException {
        ImageReader reader = ReflectionHelpers.getField(image, "this$0");
        byte[] still = STILLS.get(reader).poll();
        Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
        Object planes = Array.newInstance(planeClass, 1);
        Array.set(planes, 0, ReflectionHelpers.callConstructor(planeClass, from(image.getClass(), image),
                from(int.class, still.length), from(int.class, 1), from(ByteBuffer.class, ByteBuffer.wrap(still))));
        return planes;
    }
}
