// Stands for the device side of Retrofit's platform (retrofit2.Platform): on Android, Retrofit hands
// every Callback to the main thread; on this JVM it would run them on OkHttp's threads, where the
// app's callbacks cannot touch views, fragments, dialogs or Glide. This gives the JVM the device's
// callback executor: the main looper.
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
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
