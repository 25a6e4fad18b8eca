package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.brisarel.appstream.config.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change the password (ChangePasswordActivity). */
public class ChangePasswordTest extends StandInTest {

    @Test
    public void changePassword() {
        ChangePasswordActivity activity = open(PASSWORD, "newpass1", "newpass1");
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor("changed", activity::isFinishing);
        assertEquals(activity.getString(R.string.editSuccess), lastToast());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        ChangePasswordActivity activity = open("not-my-password", "newpass1", "newpass1");
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor("refusal", () -> "the current password is wrong".equals(lastToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortPasswordIsNotSent() {
        ChangePasswordActivity activity = open(PASSWORD, "abc", "abc");
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals(activity.getString(R.string.pwdLengthTooShort), lastToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mismatchedConfirmationIsNotSent() {
        ChangePasswordActivity activity = open(PASSWORD, "newpass1", "newpass2");
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals(activity.getString(R.string.pwdNotEquals), lastToast());
    }

    private ChangePasswordActivity open(String oldPassword, String newPassword, String confirm) {
        loggedIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("user info", SessionManager::hasUserInfo);
        Intent intent = new Intent(app, ChangePasswordActivity.class).putExtra("hasPwd", true);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_oldPwd)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_newPwd)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.et_confirmPwd)).setText(confirm);
        return activity;
    }
}
