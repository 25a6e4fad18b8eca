// Stand-in for Bugly's crash reporting (com.tencent.bugly.Bugly, from the registry's crashreport_upgrade,
// which BaseApplication.onCreate starts) under Robolectric: there it runs logcat, has no report server to
// reach, and ends the whole JVM on the first uncaught exception of any thread. A Robolectric shadow,
// listed in robolectric.properties. Its init does nothing, so an uncaught exception reaches the app's own
// handler and then the JVM's.
package standin.shadows;

import android.content.Context;

import com.tencent.bugly.Bugly;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Bugly.class)
public class ShadowBugly {
    @Implementation
    protected static void init(Context context, String appId, boolean isDebug) {
    }
}
