// Stand-in for the Android half of Retrofit's platform detection (retrofit2.Platform). On a device
// Retrofit sees the Dalvik VM and delivers every enqueued Call's callback on the main thread; on this
// JVM it finds no Android and would call back on OkHttp's worker threads, where the app's callbacks
// cannot build dialogs or load images. Here the callbacks are posted to the main looper as on a
// device (tests idle it with waitFor). Listed in robolectric.properties (retrofit2.Platform is among its
// instrumentedPackages), so it applies in every test and in RunApp.
package standin.shadows;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return mainThread::post;
    }
}
