package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change settings (server-synced switches, and the local low-latency and WebRTC ones). */
public class SettingActivityTest extends StandInTest {

    @Test
    public void aRowTapSavesItsSwitchOnTheServerAndInThePrefs() {
        loggedIn();
        SettingActivity activity = open();
        activity.findViewById(R.id.ll_calendar).performClick();
        waitFor("saved", () -> prefs().getBoolean("calendarSwitch", false));
        assertEquals(1, switches().getIntValue("scheduler"));
        assertTrue(((Switch) activity.findViewById(R.id.sw_calendar)).isChecked());
    }

    @Test
    public void aRefusedSaveKeepsTheStoredSwitches() {
        loggedIn();
        SettingActivity activity = open();
        server.expireTokens(UID);
        activity.findViewById(R.id.ll_calendar).performClick();
        waitFor("logout", () -> prefs().getLong("uid", -1) == 0);
        assertFalse(prefs().getBoolean("calendarSwitch", false));
        assertFalse(((Switch) activity.findViewById(R.id.sw_calendar)).isChecked());
        assertEquals(0, switches().getIntValue("scheduler"));
    }

    @Test
    public void lowLatencyIsKeptLocally() {
        loggedIn();
        open().findViewById(R.id.ll_lowLatency).performClick();
        waitFor("saved", () -> prefs().getBoolean("lowLatencySwitch", false));
    }

    @Test
    public void webRtcIsOnByDefaultAndATapTurnsItOff() {
        loggedIn();
        SettingActivity activity = open();
        Switch webRtc = activity.findViewById(R.id.sw_webRtc);
        assertTrue(webRtc.isChecked());
        activity.findViewById(R.id.ll_webRtc).performClick();
        assertFalse(webRtc.isChecked());
        assertFalse(prefs().getBoolean("open_webrtc", true));
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The seed account's switches as the stand-in keeps them. */
    private JSONObject switches() {
        synchronized (server.state()) {
            for (Object user : db().getJSONArray("users")) {
                if (UID == ((JSONObject) user).getLongValue("id")) {
                    return ((JSONObject) user).getJSONObject("switches");
                }
            }
        }
        throw new AssertionError("no seed account");
    }
}
