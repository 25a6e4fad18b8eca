package standin.shadows;

import android.content.Context;

import com.tencent.bugly.Bugly;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Bugly's crash reporting under Robolectric: there it runs logcat, has no report
 * server to reach, and ends the whole JVM on the first uncaught exception of any thread. Its init
 * does nothing here, so an uncaught exception reaches the app's own handler and then the JVM's.
 */
@Implements(Bugly.class)
public class ShadowBugly {
    @Implementation
    protected static void init(Context context, String appId, boolean isDebug) {
    }
}
