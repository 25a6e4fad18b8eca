package com.brisarel.appstream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Clear app data on phones (APPClearActivity, offered after a group's new identity). */
public class APPClearActivityTest extends GroupControlTestBase {

    private APPClearActivity afterNewIdentity() {
        GroupControlActivity group = groupControl();
        batch(group, R.id.tv_gc_oneKeyRenew);
        Intent[] next = new Intent[1];
        waitFor("app clearing offered", () -> (next[0] = nextStarted(group, APPClearActivity.class)) != null);
        APPClearActivity activity = Robolectric.buildActivity(APPClearActivity.class, next[0]).setup().get();
        ListView apps = activity.findViewById(R.id.lv_appList);
        waitFor("app list", () -> apps.getAdapter() != null);
        return activity;
    }

    private static void tick(APPClearActivity activity, String appName) {
        ListView apps = activity.findViewById(R.id.lv_appList);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            View row = apps.getAdapter().getView(i, null, apps);
            if (appName.equals(((TextView) row.findViewById(R.id.tv_appName)).getText().toString())) {
                row.findViewById(R.id.checkbox).performClick();
            }
        }
    }

    private JSONObject app(long mobileId, String packageName) {
        for (Object app : phone(mobileId).getJSONArray("apps")) {
            if (packageName.equals(((JSONObject) app).getString("pkgname"))) {
                return (JSONObject) app;
            }
        }
        return null;
    }

    @Test
    public void confirmClearsTheTickedAppsDataOnEachPhone() {
        APPClearActivity activity = afterNewIdentity();
        tick(activity, "Settings");
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor("Settings cleared on A and B", () -> app(20001, "com.android.settings").get("dataCleared") != null
                && app(20002, "com.android.settings").get("dataCleared") != null);
        assertNull(app(20001, "com.android.browser").get("dataCleared"));
    }

    @Test
    public void aPhoneWithoutTheAppRefusesWhileTheOthersClearIt() {
        APPClearActivity activity = afterNewIdentity();
        tick(activity, "Notes");
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor("refusal from Phone B", () -> ShadowToast.showedToast("app not installed: org.example.notes"));
        waitFor("Notes cleared on A", () -> app(20001, "org.example.notes").get("dataCleared") != null);
        assertNotNull(app(20001, "org.example.notes"));
        assertTrue(app(20002, "org.example.notes") == null);
    }
}
