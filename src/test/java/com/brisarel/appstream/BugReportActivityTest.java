package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.resp.UserInfoResp;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Report a problem with the logs (BugReportActivity, the upload to the stand-in on 9096). */
public class BugReportActivityTest extends StandInTest {

    @Test
    public void aDescribedProblemIsUploadedWithTheLogs() {
        BugReportActivity activity = openLoggedIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        submit(activity, "  The stream froze  ");
        waitFor("report", () -> activity.getString(R.string.reportSuccess).equals(lastToast()));
        JSONObject report = reports().getJSONObject(0);
        assertEquals("The stream froze", report.getString("des"));
        assertEquals(UID, report.getLongValue("uid"));
        assertTrue(report.getString("fileName").endsWith(".zip"));
        assertTrue(report.getIntValue("fileSize") > 0);
    }

    @Test
    public void anEmptyDescriptionIsNotSent() {
        BugReportActivity activity = openLoggedIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        submit(activity, "   ");
        assertEquals(activity.getString(R.string.fillProblemDescriptionHint), lastToast());
        assertEquals(0, reports().size());
    }

    @Test
    public void withoutStorageAccessTheReportAsksForIt() {
        BugReportActivity activity = openLoggedIn();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        submit(activity, "The stream froze");
        assertEquals(activity.getString(R.string.permissionHint), lastToast());
        assertEquals(0, reports().size());
    }

    /** Logged in with the user's info loaded, as the home screen leaves it. */
    private BugReportActivity openLoggedIn() {
        loggedIn();
        SessionManager.setUserInfo(JSON.parseObject("{code:0, data:{id:" + UID + ", tel:'" + PHONE + "'}}", UserInfoResp.class));
        return Robolectric.buildActivity(BugReportActivity.class).setup().get();
    }

    private void submit(BugReportActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_problem)).setText(text);
        activity.findViewById(R.id.bt_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The bug reports the stand-in received. */
    private JSONArray reports() {
        synchronized (server.state()) {
            JSONArray reports = db().getJSONArray("bugReports");
            return reports == null ? new JSONArray() : reports;
        }
    }
}
