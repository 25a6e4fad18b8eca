package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brisarel.appstream.config.ServerUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Check for an update and fetch it, about and legal pages, the way to developer options. */
public class AboutActivityTest extends StandInTest {

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        AboutActivity activity = openAsVersion(100);
        activity.findViewById(R.id.rl_checkUpdate).performClick();
        Dialog dialog = waitForConfirmDialog();
        assertEquals(activity.getString(R.string.tipUpdate), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.bt_positive).performClick();
        Intent[] install = new Intent[1];
        waitFor("installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.brisarel.appstream.fileprovider", install[0].getData().getAuthority());
        assertTrue(install[0].getData().getPath().endsWith("com.brisarel.appstream.apk"));
    }

    @Test
    public void aVersionBelowTheMinimumMustUpdate() {
        AboutActivity activity = openAsVersion(0);
        activity.findViewById(R.id.rl_checkUpdate).performClick();
        TextView message = waitForConfirmDialog().findViewById(R.id.tv_msg);
        assertEquals(activity.getString(R.string.tipForceUpdate), message.getText().toString());
    }

    /** The installed version (the manifest's) is shown and is the stand-in's current one. */
    @Test
    public void theCurrentVersionIsToldItIsUpToDate() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String shown = ((TextView) activity.findViewById(R.id.tv_versionName)).getText().toString();
        assertTrue(shown, shown.startsWith(activity.getString(R.string.currentVersion) + "2.1.7("));
        activity.findViewById(R.id.rl_checkUpdate).performClick();
        waitFor("answer", () -> activity.getString(R.string.currentIsNewest).equals(lastToast()));
        assertNull(confirmDialog());
    }

    @Test
    public void theLegalLinksOpenTheirPagesWithARedTitleBar() {
        AboutActivity activity = openAsVersion(217);
        assertOpens(activity, R.id.rl_serviceProtocal, ServerUrls.serverProtocolUrl);
        assertOpens(activity, R.id.rl_privacyPolicy, ServerUrls.privacyUrl);
        assertOpens(activity, R.id.rl_sessionPolicy, ServerUrls.policyUrl);
    }

    @Test
    public void theEleventhTapOnTheVersionOpensDeveloperOptions() {
        AboutActivity activity = openAsVersion(217);
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.tv_versionName).performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.tv_versionName).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DeveloperActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The shown dialog that asks to update (the loading dialog has no buttons). */
    private static Dialog confirmDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.bt_positive) != null) {
                return d;
            }
        }
        return null;
    }

    private Dialog waitForConfirmDialog() {
        waitFor("update dialog", () -> confirmDialog() != null);
        return confirmDialog();
    }

    /** The about screen of an installed app with this version code. */
    private AboutActivity openAsVersion(long versionCode) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(versionCode);
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static void assertOpens(AboutActivity activity, int row, String url) {
        activity.findViewById(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedTitlebarWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }
}
