package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brisarel.appstream.config.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Visual location help (ToolsFragment, the second home tab). */
public class ToolsFragmentTest extends StandInTest {

    @Test
    public void visualLocationShowsWhereToSetItOnThePhone() {
        loggedIn();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            waitFor("user info", SessionManager::hasUserInfo);
            home.get().findViewById(R.id.ll_excludedServices).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            home.get().findViewById(R.id.rl_visualLocation).performClick();
            waitFor("toast", () -> "在云手机内->手机助手->定位设置使用".equals(lastToast()));
        } finally {
            home.destroy();
        }
    }

    @Test
    public void loggedOutItAsksForALogin() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            home.get().findViewById(R.id.ll_excludedServices).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            shadowOf(app).clearNextStartedActivities();
            home.get().findViewById(R.id.rl_visualLocation).performClick();
            assertEquals(AccountLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            home.destroy();
        }
    }
}
