package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Reset a forgotten password (ForgetPasswordActivity). */
public class ForgetPasswordTest extends StandInTest {

    @Test
    public void resetPasswordWithSmsCode() {
        ForgetPasswordActivity activity = sendCode();
        fill(activity, server.lastSmsCode(PHONE), "newpass1", "newpass1");
        activity.findViewById(R.id.bt_findPassword).performClick();
        waitFor("reset", activity::isFinishing);
        assertEquals(activity.getString(R.string.editSuccess), lastToast());
        assertFalse(activity.findViewById(R.id.bt_sendIDCode).isEnabled());
    }

    @Test
    public void wrongCodeIsRefused() {
        ForgetPasswordActivity activity = sendCode();
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        fill(activity, wrong, "newpass1", "newpass1");
        activity.findViewById(R.id.bt_findPassword).performClick();
        waitFor("refusal", () -> "wrong or expired verification code".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void mismatchedPasswordsAreNotSent() {
        ForgetPasswordActivity activity = sendCode();
        String code = server.lastSmsCode(PHONE);
        fill(activity, code, "newpass1", "newpass2");
        activity.findViewById(R.id.bt_findPassword).performClick();
        assertEquals(activity.getString(R.string.pwdNotEquals), lastToast());
        assertEquals(code, server.lastSmsCode(PHONE));
    }

    @Test
    public void unknownNumberGetsNoCode() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phoneNum)).setText("13900000009");
        activity.findViewById(R.id.bt_sendIDCode).performClick();
        waitFor("refusal", () -> "no account with this phone number".equals(lastToast()));
        assertTrue(activity.findViewById(R.id.bt_sendIDCode).isEnabled());
    }

    private ForgetPasswordActivity sendCode() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phoneNum)).setText(PHONE);
        activity.findViewById(R.id.bt_sendIDCode).performClick();
        waitFor("code sent", () -> server.lastSmsCode(PHONE) != null && !activity.findViewById(R.id.bt_sendIDCode).isEnabled());
        return activity;
    }

    private static void fill(ForgetPasswordActivity activity, String code, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.et_idCode)).setText(code);
        ((EditText) activity.findViewById(R.id.et_newPwd)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirmPwd)).setText(confirm);
    }
}
