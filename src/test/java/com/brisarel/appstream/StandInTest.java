package com.brisarel.appstream;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.utils.PrefsHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Base of the job tests: a fresh stand-in server per test (seed data from stubs/host), the app
 * pointed at it by its own ip/port preferences (ShadowBaseApplication), and the app's process-wide
 * caches and event bus emptied as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "standin123";
    protected static final long UID = 10001;

    protected StandInServer server;
    protected BaseApplication app;

    @Before
    public void startStandIn() throws Exception {
        ShadowLog.stream = System.out;
        setStatic(PrefsHelper.class, "sharedPrefs", null);
        setStatic(SessionManager.class, "userInfo", null);
        setStatic(BaseApplication.class, "activityStack", null);
        // screens of earlier tests stay subscribed to the process-wide bus; a new process has a new one
        setStatic(EventBus.class, "defaultInstance", null);
        server = StandInServer.start(Integer.parseInt(System.getProperty("standin.port", "9090")));
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        prefs().edit().putBoolean("agreedProtocols", true).commit();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    protected SharedPreferences prefs() {
        try {
            return PrefsHelper.getPrefs(app);
        } catch (PrefsHelper.ContextNullException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed account logged in, as a finished login leaves it: uid and token in the prefs. */
    protected void loggedIn() {
        String[] session = server.newSession(PHONE);
        prefs().edit().putLong("uid", Long.parseLong(session[0])).putString("token", session[1]).commit();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
