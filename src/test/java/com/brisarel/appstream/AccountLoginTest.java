package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J03: log in with phone number and password. */
public class AccountLoginTest extends StandInTest {

    @Test
    public void passwordLoginStoresTheSession() {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_usn)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(PASSWORD);
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        ((Button) activity.findViewById(R.id.bt_login)).performClick();
        waitFor("login", () -> prefs().getLong("uid", 0) == UID);
        assertTrue(prefs().getString("token", "").length() > 0);
        assertEquals(PHONE, prefs().getString("userTel", null));
    }
}
