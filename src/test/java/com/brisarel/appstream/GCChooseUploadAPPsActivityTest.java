package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brisarel.appstream.fragment.ApkListFragment;
import com.brisarel.appstream.fragment.ResolveListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Install local apps on the selected phones (app management → GCChooseUploadAPPsActivity). */
public class GCChooseUploadAPPsActivityTest extends GroupControlTestBase {

    /** A launchable app installed on this device, its package file at sourceDir. */
    private void installedApp(String packageName, String label) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        Files.write(apk.toPath(), ("package of " + label).getBytes());
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.sourceDir = apk.getPath();
        application.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = application;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private GCChooseUploadAPPsActivity installScreen() {
        GroupControlActivity group = groupControl();
        group.findViewById(R.id.bt_gc_appMgr).performClick();
        clickInLatestPopup(R.id.tv_gc_installAPPs);
        Intent intent = nextStarted(group, GCChooseUploadAPPsActivity.class);
        return Robolectric.buildActivity(GCChooseUploadAPPsActivity.class, intent).setup().get();
    }

    /** The file list of the screen's tab that a fragment of the given type shows. */
    private static ListView tabList(GCChooseUploadAPPsActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.lv_files);
            }
        }
        return null;
    }

    @Test
    public void installSendsTheTickedAppToEachSelectedPhoneWhichInstallsIt() throws Exception {
        installedApp("org.example.game", "Game");
        GCChooseUploadAPPsActivity activity = installScreen();
        // the installed-apps tab (Robolectric draws no frames, so the pager's scroll that moves the tab on a tap never runs)
        ((SlidingTabLayout) activity.findViewById(R.id.stl_fileType)).setCurrentTab(1);
        idle();
        ListView list = tabList(activity, ResolveListFragment.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("Game".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.findViewById(R.id.cb_file).performClick();
            }
        }
        activity.findViewById(R.id.bt_install).performClick();
        assertNotNull(nextStarted(activity, UploadActivity.class));
        waitFor("installed on A and B", () -> phone(20001).getJSONArray("apps").toString().contains("org.example.game")
                && phone(20002).getJSONArray("apps").toString().contains("org.example.game"));
        assertEquals("package of Game", Files.readString(phoneFile(20001, "/sdcard/Download/org.example.game.apk")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installSendsTheTickedLocalApkToEachSelectedPhone() throws Exception {
        // a package file in the device's storage: the app's own resource package from this build, a real APK
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/org.example.tool.apk");
        apk.getParentFile().mkdirs();
        Files.copy(Paths.get("target", "resources.ap_"), apk.toPath());
        GCChooseUploadAPPsActivity activity = installScreen();
        ListView list = tabList(activity, ApkListFragment.class);
        waitFor("the APK listed", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(app.getString(R.string.app_name), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.cb_file).performClick();
        activity.findViewById(R.id.bt_install).performClick();
        waitFor("installed on A and B", () -> phone(20001).getJSONArray("apps").toString().contains("org.example.tool")
                && phone(20002).getJSONArray("apps").toString().contains("org.example.tool"));
        assertEquals(apk.length(), Files.size(phoneFile(20002, "/sdcard/Download/org.example.tool.apk")));
    }
}
