package com.brisarel.appstream;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.fragment.HomeFragment;
import com.brisarel.appstream.fragment.PhoneCardFragment;
import com.brisarel.appstream.pojo.req.PurchaseCloudDiskReq;
import com.brisarel.appstream.utils.PrefsHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Payments;
import standin.server.StandInServer;
import standin.server.State;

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
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startStandIn() throws Exception {
        ShadowLog.stream = System.out;
        setStatic(PrefsHelper.class, "sharedPrefs", null);
        setStatic(SessionManager.class, "userInfo", null);
        setStatic(BaseApplication.class, "activityStack", null);
        // screens of earlier tests stay subscribed to the process-wide bus; a new process has a new one
        setStatic(EventBus.class, "defaultInstance", null);
        server = startServer();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        prefs().edit().putBoolean("agreedProtocols", true).commit();
    }

    /** A stand-in server on this test JVM's address and API port. */
    protected static StandInServer startServer() throws Exception {
        return StandInServer.start(Integer.parseInt(System.getProperty("standin.port", "9090")));
    }

    /** Screens are ended first, as leaving the app does, so none outlives its stand-in. */
    @After
    public void stopStandIn() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts a screen that is ended after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    /** The stand-in's data (package-private in its state, so read by reflection). */
    protected JSONObject db() {
        return (JSONObject) field(server.state(), "db");
    }

    /** The stand-in's record of a phone, or null. */
    protected JSONObject phone(long mobileId) {
        for (Object phone : db().getJSONArray("phones")) {
            if (((JSONObject) phone).getLongValue("MobileId") == mobileId) {
                return (JSONObject) phone;
            }
        }
        return null;
    }

    /** A file on a stand-in phone (its folder per phone is package-private there, so found by reflection). */
    protected Path phoneFile(long mobileId, String path) {
        try {
            Method phoneDir = State.class.getDeclaredMethod("phoneDir", long.class);
            phoneDir.setAccessible(true);
            return ((Path) phoneDir.invoke(server.state(), mobileId)).resolve(path.replaceAll("^/+", ""));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** The home screen of the logged-in seed account once its three phone cards are in. */
    protected HomeActivity openHome() {
        PhoneCardFragment.lastOperationTimes.clear();
        loggedIn();
        HomeActivity home = start(HomeActivity.class, null);
        waitFor("phone cards", () -> cards(home).size() == 3 && cards(home).get(2).getView() != null);
        return home;
    }

    /** The phone cards of the home screen's phone tab, in order (none while another tab shows). */
    protected static List<PhoneCardFragment> cards(HomeActivity home) {
        List<PhoneCardFragment> cards = new ArrayList<>();
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fragments);
        if (tab instanceof HomeFragment) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof PhoneCardFragment) {
                    cards.add((PhoneCardFragment) f);
                }
            }
        }
        return cards;
    }

    /** A 10 GB disk in cluster 1, bought with WeChat and marked paid through the stand-in's hook; its cid. */
    protected long paidDisk() throws Exception {
        PurchaseCloudDiskReq req = new PurchaseCloudDiskReq();
        req.setId(UID);
        req.setToken(prefs().getString("token", ""));
        req.setLangcode(1);
        PurchaseCloudDiskReq.DataBean data = new PurchaseCloudDiskReq.DataBean();
        data.setPid(711L);
        data.setPaytype(2);
        data.setClusterid(1L);
        req.setData(data);
        String answer = app.getApiService().rechargeCloudDisk(req).execute().body();
        Payments.markOrderPaid(server, JSON.parseObject(answer).getJSONObject("data").getLongValue("oid"));
        return db().getJSONArray("disks").getJSONObject(0).getLongValue("cid");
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

    /** A field of an object that the app or the stand-in keeps to itself. */
    protected static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
