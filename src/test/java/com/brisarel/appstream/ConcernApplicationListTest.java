package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.StandInServer;

/** Choose which apps' notifications are pushed. */
public class ConcernApplicationListTest extends StandInTest {

    @Test
    public void tappedAppIsPushedAndMessagesTurnOn() {
        ConcernApplicationListActivity activity = open(20001L);
        ListView apps = activity.findViewById(R.id.lv_appList);
        apps.performItemClick(null, 1, 1);
        waitFor("concern saved", () -> concern(20001) != null && concern(20001).getIntValue("com.android.browser") == 1);
        assertEquals(0, concern(20001).getIntValue("com.android.settings"));
        assertTrue(prefs().getBoolean("messageSwitch", false));
        waitFor("switches saved", () -> user().getJSONObject("switches").getIntValue("msgpush") == 1);
    }

    @Test
    public void masterSwitchPushesEveryApp() {
        ConcernApplicationListActivity activity = open(20001L);
        Switch all = activity.findViewById(R.id.sw_pushAll);
        assertFalse(all.isChecked());
        all.performClick();
        waitFor("all pushed", () -> concern(20001) != null && concern(20001).size() == phone(20001).getJSONArray("apps").size());
        assertTrue(concern(20001).values().stream().allMatch(v -> ((Integer) v) == 1));
        waitFor("list reloaded", () -> all.isChecked());
    }

    private ConcernApplicationListActivity open(long mobileId) {
        loggedIn();
        prefs().edit().putBoolean("messageSwitch", false).commit();
        user().getJSONObject("switches").put("msgpush", 0);
        Intent intent = new Intent(app, ConcernApplicationListActivity.class);
        intent.putExtra("mobileID", mobileId);
        intent.putExtra("mobileAddr", StandInServer.HOST);
        ConcernApplicationListActivity activity = Robolectric.buildActivity(ConcernApplicationListActivity.class, intent).setup().get();
        ListView apps = activity.findViewById(R.id.lv_appList);
        waitFor("app list", () -> apps.getAdapter() != null && apps.getAdapter().getCount() > 0);
        return activity;
    }

    private JSONObject concern(long mobileId) {
        return phone(mobileId).getJSONObject("concern");
    }

    private JSONObject user() {
        return db().getJSONArray("users").getJSONObject(0);
    }
}
