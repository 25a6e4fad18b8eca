package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Bind a phone number (BindPhoneActivity, BindPhoneIdentifyingCodeActivity). */
public class BindPhoneTest extends StandInTest {
    private static final String NEW_PHONE = "13900000002";

    @Test
    public void bindPhoneWithSmsCode() {
        loggedIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phoneNum)).setText(NEW_PHONE);
        bind.findViewById(R.id.bt_sendIdentifyingCode).performClick();
        waitFor("code screen", () -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(BindPhoneIdentifyingCodeActivity.class.getName(), next.intent.getComponent().getClassName());

        BindPhoneIdentifyingCodeActivity code = Robolectric.buildActivity(BindPhoneIdentifyingCodeActivity.class, next.intent).setup().get();
        typeCode(code, server.lastSmsCode(NEW_PHONE));
        waitFor("bound", code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
    }

    @Test
    public void numberOfAnotherAccountGetsNoCode() {
        loggedIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phoneNum)).setText(PHONE);
        bind.findViewById(R.id.bt_sendIdentifyingCode).performClick();
        waitFor("refusal", () -> "this phone number is already bound".equals(lastToast()));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void malformedNumberIsRefused() {
        loggedIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phoneNum)).setText("139");
        bind.findViewById(R.id.bt_sendIdentifyingCode).performClick();
        assertEquals(bind.getString(R.string.phoneNumIllegal), lastToast());
    }

    private static void typeCode(BindPhoneIdentifyingCodeActivity activity, String code) {
        LinearLayout boxes = activity.findViewById(R.id.ll_code);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
    }
}
