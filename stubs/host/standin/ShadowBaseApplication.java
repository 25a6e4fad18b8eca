// Stand-in for the device the app starts on, one on which the server override of DeveloperActivity was
// saved and the stand-in server's certificate installed. A Robolectric shadow of base/BaseApplication,
// listed in robolectric.properties: before BaseApplication.onCreate runs, it writes the app's own
// "ip"/"port" preferences from the system properties standin.ip / standin.port when they are set, so
// the app reaches the stand-in server on this machine, and makes the stand-in's certificate the one the
// device trusts (StandInServer.trustThisServer), with Android's kind of hostname check. Listing it also
// makes Robolectric instrument BaseApplication, whose System.loadLibrary then becomes a no-op.
package standin;

import android.content.Context;
import com.brisarel.appstream.base.BaseApplication;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.internal.tls.OkHostnameVerifier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import standin.server.StandInServer;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(BaseApplication.class)
public class ShadowBaseApplication extends ShadowApplication {
    public static final String IP_PROPERTY = "standin.ip";
    public static final String PORT_PROPERTY = "standin.port";

    @RealObject
    private BaseApplication realApplication;

    @Implementation
    protected void onCreate() throws Exception {
        String ip = System.getProperty(IP_PROPERTY);
        String port = System.getProperty(PORT_PROPERTY);
        if (ip != null) {
            StandInServer.trustThisServer();
            // Android's platform default hostname verifier checks names as OkHttp's does; the JVM's
            // default refuses every name, so the device's is put in its place
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
            realApplication.getSharedPreferences(realApplication.getPackageName(), Context.MODE_PRIVATE)
                    .edit().putString("ip", ip).putString("port", port == null ? "" : port).commit();
        }
        reflector(BaseApplicationReflector.class, realApplication).onCreate();
    }


    @ForType(BaseApplication.class)
    interface BaseApplicationReflector {
        @Direct
        void onCreate();
    }
}
