package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.config.ServerUrls;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.req.MountDiskReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.PhoneExplorerResp;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Browse the cloud disk, mount it on a phone or unmount it, expand it (CloudDiskFileActivity). */
public class CloudDiskFileTest extends StandInTest {
    private ActivityController<CloudDiskFileActivity> controller;
    private CloudDiskFileActivity activity;
    private long cid;

    @Test
    public void mountsTheDiskOnAPhone() throws Exception {
        open(false);
        assertEquals(activity.getString(R.string.unmount), text(R.id.tv_freeSpace));
        ((Spinner) activity.findViewById(R.id.spn_netPhone)).setSelection(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        waitFor("mounted on Phone A", () -> disk().getLongValue("mobileid") == 20001L);
        waitFor("free space shown", () -> text(R.id.tv_freeSpace).endsWith("GB"));
    }

    @Test
    public void unmountsTheDisk() throws Exception {
        open(true);
        ((Spinner) activity.findViewById(R.id.spn_netPhone)).setSelection(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        waitFor("unmounted", () -> disk().getLongValue("mobileid") == 0L);
        waitFor("shown unmounted", () -> activity.getString(R.string.unmount).equals(text(R.id.tv_freeSpace)));
    }

    @Test
    public void anUnmountedDiskIsNotBrowsed() throws Exception {
        open(false);
        activity.findViewById(R.id.ll_fileTree).performClick();
        assertEquals(activity.getString(R.string.mountDiskHint), lastToast());
    }

    @Test
    public void makesAFolderOnTheMountedDisk() throws Exception {
        open(true);
        activity.findViewById(R.id.ll_fileTree).performClick();
        ListView files = activity.findViewById(R.id.lv_files);
        waitFor("disk listing", () -> files.getAdapter() != null);
        activity.findViewById(R.id.iv_newDir).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("Photos");
        input.findViewById(R.id.bt_positive).performClick();
        waitFor("folder listed", () -> files.getAdapter().getCount() == 1
                && "Photos".equals(((PhoneExplorerResp.DataBean) files.getAdapter().getItem(0)).getFilename()));
        assertTrue(Files.isDirectory(root().resolve("disk-" + cid).resolve("Photos")));
    }

    @Test
    public void expandsTheCapacity() throws Exception {
        open(true);
        activity.findViewById(R.id.bt_expandCap).performClick();
        waitFor("capacity options", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_selectionList) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        waitFor("50 GB", () -> disk().getLongValue("capacity") == 50L);
        waitFor("50 GB shown", () -> "50.00 GB".equals(text(R.id.tv_totalSpace)));
    }

    @After
    public void closeScreen() {
        if (controller != null) controller.destroy();
    }

    /**
     * The screen as ChooseClusterActivity opens it for cluster 1, after the home screen loaded the
     * user's phones, with a paid 10 GB disk, mounted on Phone A or on no phone.
     */
    private void open(boolean mountedOnPhoneA) throws Exception {
        loggedIn();
        prefs().edit().putBoolean("passedMyFileGuide1", true).putBoolean("passedMyFileGuide2", true)
                .putBoolean("passedMyFileGuide3", true).commit();
        SessionManager.setUserInfo(app.getApiService().getUserInfo(request(new UserInfoReq())).execute().body());
        cid = paidDisk();
        if (mountedOnPhoneA) {
            MountDiskReq mount = request(new MountDiskReq());
            mount.setData(new MountDiskReq.DataBean());
            mount.getData().setCid(cid);
            mount.getData().setMobileid(20001L);
            assertEquals(0, (int) app.getApiService().mountDisk(ServerUrls.mountDiskUrl(StandInServer.HOST), mount).execute().body().getCode());
        }
        Intent intent = new Intent().putExtra("availableMidList", new long[]{20001, 20002, 20003}).putExtra("clusterId", 1L);
        controller = Robolectric.buildActivity(CloudDiskFileActivity.class, intent).setup();
        activity = controller.get();
        waitFor("disk info", () -> text(R.id.tv_timeRemain).endsWith("30天"));
    }

    private <T extends UserInfoReq> T request(T req) {
        req.setId(UID);
        req.setToken(prefs().getString("token", ""));
        req.setLangcode(1);
        return req;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JSONObject disk() {
        return db().getJSONArray("disks").getJSONObject(0);
    }

    private Path root() {
        return (Path) field(server.state(), "root");
    }
}
