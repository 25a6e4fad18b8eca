package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.fragment.HomeFragment;
import com.brisarel.appstream.fragment.NetErrorFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User agreement on first run, session load at start and after a change, forced logout (HomeActivity). */
public class HomeSessionTest extends StandInTest {

    @Test
    public void agreeingStoresTheConsent() {
        prefs().edit().putBoolean("agreedProtocols", false).commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = agreementDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.bt_positive).performClick();
        assertTrue(prefs().getBoolean("agreedProtocols", false));
    }

    @Test
    public void denyingClosesTheApp() {
        prefs().edit().putBoolean("agreedProtocols", false).commit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        agreementDialog().findViewById(R.id.bt_negative).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("agreedProtocols", false));
    }

    @Test
    public void noDialogOnceAgreed() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = dialog.findViewById(R.id.tv_msg);
            assertFalse(msg != null && msg.getText().toString().equals(app.getString(R.string.protocol_hint)));
        }
    }

    @Test
    public void startLoadsTheSession() throws Exception {
        loggedIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("user info", SessionManager::hasUserInfo);
        assertEquals(3, SessionManager.getUserInfo().getData().getMobile().size());
    }

    @Test
    public void networkErrorShowsTheRetryPageThatReloads() throws Exception {
        loggedIn();
        server.stop();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("error page", () -> netErrorFragment(activity) != null);
        assertEquals(app.getString(R.string.networkCrash), lastToast());

        server = startServer();
        loggedIn();
        netErrorFragment(activity).getView().performClick();
        waitFor("user info", SessionManager::hasUserInfo);
        waitFor("error page removed", () -> netErrorFragment(activity) == null);
    }

    @Test
    public void afterTwoNetworkErrorsAndALoadTheCloudPhonesTabShowsThePhonesAgain() throws Exception {
        loggedIn();
        server.stop();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("error page", () -> netErrorFragment(activity) != null);
        ShadowToast.reset();
        netErrorFragment(activity).getView().performClick();
        waitFor("second error", () -> app.getString(R.string.networkCrash).equals(lastToast()));

        server = startServer();
        loggedIn();
        netErrorFragment(activity).getView().performClick();
        waitFor("user info", SessionManager::hasUserInfo);
        waitFor("error page removed", () -> netErrorFragment(activity) == null);
        activity.findViewById(R.id.ll_cloudMobiles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragments) instanceof HomeFragment);
    }

    @Test
    public void expiredSessionLogsOut() {
        loggedIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("user info", SessionManager::hasUserInfo);
        server.expireTokens(UID);
        EventBus.getDefault().post(new RefreshHomeData());
        waitFor("logout", () -> prefs().getLong("uid", -1) == 0);
        assertEquals(null, prefs().getString("token", null));
        waitFor("session cleared", () -> !SessionManager.hasUserInfo());
    }

    private Dialog agreementDialog() {
        String hint = app.getString(R.string.protocol_hint);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = dialog.findViewById(R.id.tv_msg);
            if (msg != null && msg.getText().toString().equals(hint)) {
                return dialog;
            }
        }
        throw new AssertionError("no agreement dialog");
    }

    private static Fragment netErrorFragment(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NetErrorFragment) {
                return fragment;
            }
        }
        return null;
    }
}
