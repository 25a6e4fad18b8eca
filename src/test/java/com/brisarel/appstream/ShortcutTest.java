package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.fragment.HomeFragment;
import com.brisarel.appstream.fragment.PhoneCardFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.StandInServer;

/** Create a home-screen shortcut for a cloud app; launch a cloud app from a shortcut. */
public class ShortcutTest extends StandInTest {

    @Test
    public void tappedAppIsPinnedWithItsPhoneAndPackage() {
        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class, shortcutScreen()).setup().get();
        ListView apps = activity.findViewById(R.id.lv_appList);
        waitFor("app list", () -> apps.getAdapter() != null && apps.getAdapter().getCount() > 0);
        apps.performItemClick(null, 0, 0);
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Settings@Phone A", pinned.get(0).getShortLabel().toString());
        Intent launch = pinned.get(0).getIntent();
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(20001L, launch.getLongExtra("shortcutMid", 0));
        assertEquals("com.android.settings", launch.getStringExtra("shortcutPkgname"));
        assertEquals(activity.getString(R.string.shortcutHasBeenCreated), lastToast());
    }

    @Test
    public void cardOpensTheAppListOfItsPhone() {
        loggedIn();
        prefs().edit().putBoolean("shortcutPermissionHint", true).commit();
        HomeActivity home = start(HomeActivity.class, null);
        waitFor("phone cards", () -> card(home, 0) != null && card(home, 0).getView() != null);
        card(home, 0).getView().findViewById(R.id.iv_shortcut).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShortcutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20001L, next.getLongExtra("mobileID", 0));
        assertEquals(StandInServer.HOST, next.getStringExtra("mobileAddr"));
    }

    @Test
    public void stoppedPhoneOffersNoShortcut() {
        loggedIn();
        prefs().edit().putBoolean("shortcutPermissionHint", true).commit();
        HomeActivity home = start(HomeActivity.class, null);
        waitFor("phone cards", () -> card(home, 2) != null && card(home, 2).getView() != null);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // skip what the start opened
        }
        card(home, 2).getView().findViewById(R.id.iv_shortcut).performClick();
        assertEquals(home.getString(R.string.netphoneHasNotStarted), lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shortcutStartsItsAppAndOpensThePhone() {
        loggedIn();
        HomeActivity home = start(HomeActivity.class, launch(20001L, "com.android.browser"));
        Intent phone = waitForStarted(home, PhoneActivity.class);
        assertEquals(20001L, phone.getLongExtra("mobileID", 0));
        assertTrue(phone.getBooleanExtra("isShortCut", false));
        assertEquals("com.android.browser", phone(20001).getString("foreground"));
    }

    @Test
    public void shortcutWithoutLoginOpensTheLogin() {
        HomeActivity home = start(HomeActivity.class, launch(20001L, "com.android.browser"));
        assertEquals(home.getString(R.string.youHaveToLoginAndOwnsOneMobile), lastToast());
        waitForStarted(home, AccountLoginActivity.class);
    }

    @Test
    public void shortcutToAMissingAppShowsTheRefusal() {
        loggedIn();
        HomeActivity home = start(HomeActivity.class, launch(20001L, "org.example.gone"));
        waitFor("refusal", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "app not installed: org.example.gone".equals(lastToast());
        });
        assertNull(phone(20001).getString("foreground"));
    }

    private Intent launch(long mobileId, String pkg) {
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra("shortcutMid", mobileId);
        intent.putExtra("shortcutPkgname", pkg);
        return intent;
    }

    /** Lets the app's one-second retries run until it starts the given screen. */
    private Intent waitForStarted(HomeActivity home, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent i = shadowOf(home).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(home).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static PhoneCardFragment card(HomeActivity home, int index) {
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.fragments);
        if (!(tab instanceof HomeFragment)) {
            return null;
        }
        int n = 0;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof PhoneCardFragment && n++ == index) {
                return (PhoneCardFragment) f;
            }
        }
        return null;
    }

    private Intent shortcutScreen() {
        loggedIn();
        Intent intent = new Intent(app, ShortcutActivity.class);
        intent.putExtra("mobileID", 20001L);
        intent.putExtra("mobileAddr", StandInServer.HOST);
        intent.putExtra("mobileName", "Phone A");
        return intent;
    }
}
