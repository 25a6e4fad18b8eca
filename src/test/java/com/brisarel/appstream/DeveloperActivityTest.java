package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.brisarel.appstream.utils.PrefsHelper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Developer options, the server override (DeveloperActivity). */
public class DeveloperActivityTest extends StandInTest {

    /**
     * The app keeps its preferences object in a static field, which the next test's application
     * would start from (with this test's server override) before StandInTest empties it.
     */
    @After
    public void forgetThePrefs() throws Exception {
        Field field = PrefsHelper.class.getDeclaredField("sharedPrefs");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void saveWritesTheServerSessionAndDebugPrefs() {
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_ip)).setText("192.0.2.7");
        ((EditText) activity.findViewById(R.id.et_port)).setText("9443");
        ((EditText) activity.findViewById(R.id.et_id)).setText("10001");
        ((EditText) activity.findViewById(R.id.et_token)).setText("abc");
        ((CheckBox) activity.findViewById(R.id.cb_debugMode)).setChecked(true);
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals("192.0.2.7", prefs().getString("ip", null));
        assertEquals("9443", prefs().getString("port", null));
        assertEquals(10001, prefs().getLong("uid", 0));
        assertEquals("abc", prefs().getString("token", null));
        assertTrue(prefs().getBoolean("debugMode", false));
    }

    @Test
    public void theFieldsShowTheStoredOverrideAndEmptySessionFieldsKeepTheSession() {
        loggedIn();
        String token = prefs().getString("token", null);
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        assertEquals(prefs().getString("ip", null), ((EditText) activity.findViewById(R.id.et_ip)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_id)).setText("");
        ((EditText) activity.findViewById(R.id.et_token)).setText("");
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals(UID, prefs().getLong("uid", 0));
        assertEquals(token, prefs().getString("token", null));
    }

    @Test
    public void aNonNumericIdKeepsTheStoredSessionAndSavesTheRest() {
        loggedIn();
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_port)).setText("9443");
        ((EditText) activity.findViewById(R.id.et_id)).setText("abc");
        ((EditText) activity.findViewById(R.id.et_token)).setText("xyz");
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals(UID, prefs().getLong("uid", 0));
        assertEquals("9443", prefs().getString("port", null));
        assertEquals("xyz", prefs().getString("token", null));
    }
}
