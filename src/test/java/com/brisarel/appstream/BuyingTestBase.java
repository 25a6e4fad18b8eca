package com.brisarel.appstream;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.config.SessionManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.State;

/**
 * Shared steps of the buying, wallet, order and CD-key tests: the home screen that loads the account,
 * screens started and ended per test, and the stand-in's data read back after a call.
 */
public abstract class BuyingTestBase extends StandInTest {
    static final String ALIPAY_UNPAID = "Alipay is not available on this device; the order was not paid";

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The home screen, which loads the logged-in account the other screens read. */
    void atHome() {
        loggedIn();
        start(HomeActivity.class, null);
        waitFor("user info", SessionManager::hasUserInfo);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    @After
    public void endScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** The stand-in's data, read from its state. */
    JSONObject db() {
        try {
            Field db = State.class.getDeclaredField("db");
            db.setAccessible(true);
            return (JSONObject) db.get(server.state());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONArray orders() {
        JSONArray orders = db().getJSONArray("orders");
        return orders == null ? new JSONArray() : orders;
    }
}
