// Stand-in for the GL renderer of org.webrtc.SurfaceViewRenderer (io.github.webrtc-sdk:android), whose
// init starts an EGL thread that needs native GL and never comes up on this JVM. A Robolectric shadow,
// listed in robolectric.properties, for the views in PhoneActivity's and the example's layouts
// (databinding/ActivityPhoneBinding, PhoneBinding, ActivityExampleBinding): init and release do
// nothing, so nothing is drawn.
package standin.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

@Implements(SurfaceViewRenderer.class)
public class ShadowSurfaceViewRenderer extends ShadowSurfaceView {

    @Implementation
    protected void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    @Implementation
    protected void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                        int[] configAttributes, RendererCommon.GlDrawer drawer) {
    }

    @Implementation
    protected void release() {
    }
}
