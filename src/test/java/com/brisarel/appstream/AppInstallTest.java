package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.brisarel.appstream.pojo.LocalAPP;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.StandInServer;

/** Install apps of this device onto a phone (FileMGRApplicationsActivity, AppListFragment). */
public class AppInstallTest extends StandInTest {
    private static final String TOOL = "org.example.tool";

    @Test
    public void installsTheChosenAppOnThePhone() throws Exception {
        FileMGRApplicationsActivity activity = open(20001L);
        chooseTool(activity);
        activity.findViewById(R.id.iv_right).performClick();
        assertEquals(activity.getString(R.string.allFileAddedToUploadList), lastToast());
        waitFor("install", () -> (TOOL + ".apk" + activity.getString(R.string.uploadSuccess)).equals(lastToast()));
        assertTrue(phone(20001L).getJSONArray("apps").toJSONString().contains("\"pkgname\":\"" + TOOL + "\""));
    }

    @Test
    public void nothingChosenInstallsNothing() throws Exception {
        FileMGRApplicationsActivity activity = open(20001L);
        activity.findViewById(R.id.iv_right).performClick();
        assertEquals(activity.getString(R.string.pleaseSelectAtLeaseOneFile), lastToast());
        assertTrue(app.getDaoSession().getNetPhoneFileUploadDao().loadAll().isEmpty());
    }

    @Test
    public void aStoppedPhoneInstallsNothing() throws Exception {
        FileMGRApplicationsActivity activity = open(20003L);
        chooseTool(activity);
        activity.findViewById(R.id.iv_right).performClick();
        waitFor("refusal", () -> app.getDaoSession().getNetPhoneFileUploadDao().loadAll().get(0).getUploadFailed());
        assertTrue(!phone(20003L).getJSONArray("apps").toJSONString().contains(TOOL));
    }

    /** The screen as MobileFileFragment's app button opens it, with one user app on this device. */
    private FileMGRApplicationsActivity open(long mobileId) throws Exception {
        loggedIn();
        File apk = new File(app.getCacheDir(), TOOL + ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        PackageInfo info = new PackageInfo();
        info.packageName = TOOL;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = TOOL;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "Tool";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(TOOL, TOOL + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        Intent intent = new Intent().putExtra("mobileID", mobileId).putExtra("mobileUrl", StandInServer.HOST);
        FileMGRApplicationsActivity activity = Robolectric.buildActivity(FileMGRApplicationsActivity.class, intent).setup().get();
        waitFor("local apps", () -> {
            ListView apps = activity.findViewById(R.id.lv_files);
            return apps != null && apps.getAdapter() != null && apps.getAdapter().getCount() > 0;
        });
        return activity;
    }

    private void chooseTool(FileMGRApplicationsActivity activity) {
        ListView apps = activity.findViewById(R.id.lv_files);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            if (TOOL.equals(((LocalAPP) apps.getAdapter().getItem(i)).getApplicationInfo().packageName)) {
                apps.performItemClick(apps.getAdapter().getView(i, null, apps), i, i);
            }
        }
    }
}
