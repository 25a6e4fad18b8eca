package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Log in with phone number and password. */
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

    @Test
    public void wrongPasswordIsRefused() {
        AccountLoginActivity activity = fill(PHONE, "wrong-password", true);
        ((Button) activity.findViewById(R.id.bt_login)).performClick();
        waitFor("refusal", () -> "wrong phone number or password".equals(lastToast()));
        assertEquals(0, prefs().getLong("uid", 0));
    }

    @Test
    public void noLoginWithoutConsent() {
        AccountLoginActivity activity = fill(PHONE, PASSWORD, false);
        ((Button) activity.findViewById(R.id.bt_login)).performClick();
        assertEquals(activity.getString(R.string.protocolHint), lastToast());
        assertEquals(0, prefs().getLong("uid", 0));
    }

    @Test
    public void malformedPhoneNumberIsRefused() {
        AccountLoginActivity activity = fill("1380000", PASSWORD, true);
        ((Button) activity.findViewById(R.id.bt_login)).performClick();
        assertEquals(activity.getString(R.string.phoneNumIllegal), lastToast());
    }

    private AccountLoginActivity fill(String phone, String password, boolean consent) {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_usn)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(consent);
        return activity;
    }
}
