package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.brisarel.appstream.config.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Log out and cancel the account (SettingActivity). */
public class SettingLogoutTest extends StandInTest {

    @Test
    public void logOutClearsTheSession() {
        loadSession();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_logout).performClick();
        assertEquals(0, prefs().getLong("uid", -1));
        assertNull(prefs().getString("token", null));
        waitFor("home shows logged out", () -> !SessionManager.hasUserInfo());
    }

    @Test
    public void cancelAccountAfterTwoConfirms() {
        loadSession();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_unregister).performClick();
        dialog(settings.getString(R.string.ruSureUWannaUnregister)).findViewById(R.id.bt_positive).performClick();
        dialog(settings.getString(R.string.unregisterWarning)).findViewById(R.id.bt_negative).performClick();
        waitFor("account cancelled", () -> prefs().getLong("uid", 0) == 0);
        assertNull(prefs().getString("token", null));
    }

    @Test
    public void secondDialogCancelKeepsTheAccount() {
        loadSession();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_unregister).performClick();
        dialog(settings.getString(R.string.ruSureUWannaUnregister)).findViewById(R.id.bt_positive).performClick();
        Dialog warning = dialog(settings.getString(R.string.unregisterWarning));
        assertEquals(settings.getString(R.string.cancel), ((TextView) warning.findViewById(R.id.bt_positive)).getText().toString());
        warning.findViewById(R.id.bt_positive).performClick();
        assertEquals(UID, prefs().getLong("uid", 0));
    }

    private void loadSession() {
        loggedIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("user info", SessionManager::hasUserInfo);
    }

    private static Dialog dialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = dialog.findViewById(R.id.tv_msg);
            if (msg != null && msg.getText().toString().equals(message) && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + message);
    }
}
