// Stand-in for the camera hardware behind a capture session (android.hardware.camera2.impl.CameraCaptureSessionImpl),
// which Robolectric's session shadow accepts requests for but never fills with frames. A Robolectric shadow listed
// in robolectric.properties, extending Robolectric's own: the latest repeating request's surfaces are what the
// camera streams into until its session closes, and a single capture's surfaces wait for one still. seeFrame(frame)
// is the camera seeing one frame: it is drawn into each streaming surface (an encoder's input surface takes it
// through ShadowMediaCodecSurface) and is the still of each waiting capture (through ShadowStillImage).
package standin.shadows;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@Implements(CameraCaptureSessionImpl.class)
public class ShadowCameraSession extends ShadowCameraCaptureSessionImpl {

    /** The surfaces the camera streams into: the latest repeating request's, until its session closes. */
    private static volatile Collection<Surface> streaming = Collections.emptyList();
    private static volatile ShadowCameraSession streamingSession;
    /** The surfaces of single captures that wait for the next frame as their still. */
    private static final Queue<Surface> stills = new ConcurrentLinkedQueue<>();

    @Implementation
    @Override
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
            throws CameraAccessException {
        streaming = new ArrayList<>(request.getTargets());
        streamingSession = this;
        return super.setRepeatingRequest(request, callback, handler);
    }

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
            throws CameraAccessException {
        stills.addAll(request.getTargets());
        return super.capture(request, callback, handler);
    }

    @Implementation
    @Override
    protected void close() {
        if (streamingSession == this) {
            streaming = Collections.emptyList();
        }
        super.close();
    }

    /** The camera sees frame: it is drawn into each surface the camera streams into, and is each waiting still. */
    public static void seeFrame(byte[] frame) {
        for (Surface surface : streaming) {
            ShadowMediaCodecSurface.drawFrame(surface, frame);
        }
        for (Surface surface = stills.poll(); surface != null; surface = stills.poll()) {
            ShadowStillImage.drawStill(surface, frame);
        }
    }
}
