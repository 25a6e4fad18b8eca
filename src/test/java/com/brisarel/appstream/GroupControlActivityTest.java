package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisarel.appstream.adapter.GroupMobileAdapter;
import com.brisarel.appstream.fragment.GroupControlFragment;
import com.brisarel.appstream.fragment.MobileControlFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

import standin.shadows.ShadowMobileclient;

/** Group control (GroupControlActivity with its left and right panes). */
public class GroupControlActivityTest extends GroupControlTestBase {

    // ---------------------------------------------------------------- open group control, browse groups and select phones

    @Test
    public void toolsTabOpensGroupControlWithGroupsAndPhones() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.ll_excludedServices).performClick();
        idle();
        home.findViewById(R.id.rl_groupControl).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupControlActivity.class.getName(), next.getComponent().getClassName());

        GroupControlActivity activity = Robolectric.buildActivity(GroupControlActivity.class, next).setup().get();
        waitFor("groups", () -> activity.getGroups() != null);
        ExpandableListView groups = activity.findViewById(R.id.elv_groupList);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_gc_mobiles)).getAdapter().getItemCount());
        assertEquals(List.of("Phone A", "Phone B", "Phone C"), names(GroupMobileAdapter.getSelectedMobiles()));
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void aNewGroupIsListedOnRefresh() {
        GroupControlActivity activity = groupControl();
        activity.findViewById(R.id.ll_createNewGCGroup).performClick();
        Dialog input = shownDialogWith(R.id.et_input);
        ((EditText) input.findViewById(R.id.et_input)).setText("Night shift");
        input.findViewById(R.id.bt_positive).performClick();
        waitFor("created", () -> activity.getString(R.string.createGroupSucceed).equals(lastToast()));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ll_gc_refreshMobileList).performClick();
        ExpandableListView groups = activity.findViewById(R.id.elv_groupList);
        waitFor("the new group", () -> groups.getExpandableListAdapter().getGroupCount() == 3);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDeletedGroupLeavesTheListWithoutRefresh() {
        GroupControlActivity activity = groupControl();
        ExpandableListView groups = activity.findViewById(R.id.elv_groupList);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        groups.getChildAt(1).findViewById(R.id.iv_gc_groupFunctions).performClick();
        clickInLatestPopup(R.id.tv_deleteGroup);
        shownDialogWithMessage(activity.getString(R.string.ruSureDeleteThisGroup)).findViewById(R.id.bt_positive).performClick();
        waitFor("deleted", () -> activity.getString(R.string.deleteGroupSucceed).equals(lastToast()));
        waitFor("the group gone from the list", () -> groups.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(activity.getGroups().isEmpty());
    }

    @Test
    public void untickingAGroupDeselectsItsPhonesAndTickingSelectsThemAgain() {
        GroupControlActivity activity = groupControl();
        ExpandableListView groups = activity.findViewById(R.id.elv_groupList);
        ((CheckBox) groups.getChildAt(1).findViewById(R.id.cb_gc_group)).performClick();
        idle();
        assertEquals(List.of("Phone C"), names(GroupMobileAdapter.getSelectedMobiles()));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_gc_mobiles)).getAdapter().getItemCount());

        ((CheckBox) groups.getChildAt(1).findViewById(R.id.cb_gc_group)).performClick();
        idle();
        assertTrue(names(GroupMobileAdapter.getSelectedMobiles()).containsAll(List.of("Phone A", "Phone B", "Phone C")));
    }

    // ---------------------------------------------------------------- control many phones at once

    @Test
    public void groupControlConnectsEveryRunningPhoneAndSendsKeysToEach() throws Exception {
        GroupControlActivity activity = groupControl();
        activity.findViewById(R.id.bt_gc_groupCtrl).performClick();
        waitFor("tokens", () -> activity.getCurrentPhone() != null);
        MobileControlFragment control = (MobileControlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_left);
        ShadowMobileclient client = Shadow.extract(field(field(control, "streamPresenter"), "client"));
        waitFor("a multi-control connection per running phone", () -> client.sentCalls().stream()
                .filter(call -> call.startsWith("multiControlConnect")).count() == 2);
        String connects = client.sentCalls().toString();
        assertTrue(connects, connects.contains("20001]") && connects.contains("20002]") && !connects.contains("20003]"));
        assertFalse(activity.isFinishing());

        control.getView().findViewById(R.id.iv_bottom_key_home).performClick();
        waitFor("home key on both phones", () -> "home".equals(phone(20001).getString("lastKey"))
                && "home".equals(phone(20002).getString("lastKey")));
    }

    @Test
    public void groupControlOfAStoppedPhoneReturnsToTheGroupsWhileTheFileTabShows() {
        GroupControlActivity activity = groupControl();
        ExpandableListView groups = activity.findViewById(R.id.elv_groupList);
        ((CheckBox) groups.getChildAt(1).findViewById(R.id.cb_gc_group)).performClick();
        idle();
        assertEquals(List.of("Phone C"), names(GroupMobileAdapter.getSelectedMobiles()));
        activity.findViewById(R.id.bt_gc_groupCtrl).performClick();
        assertTrue(activity.isConnected());
        activity.findViewById(R.id.ll_fileMgr).performClick();
        waitFor("the answer for the stopped phone", () -> !activity.isConnected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_left) instanceof GroupControlFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void groupControlWithNoPhoneSelectedAsksForOne() {
        GroupControlActivity activity = groupControl();
        activity.findViewById(R.id.ll_gc_snapshot_selectAll).performClick();
        activity.findViewById(R.id.bt_gc_groupCtrl).performClick();
        idle();
        assertEquals(activity.getString(R.string.pleaseSelectAtLeastOneMobile), lastToast());
        assertFalse(activity.isConnected());
    }

    // ---------------------------------------------------------------- batch operations on the selected phones

    @Test
    public void batchHomeKeyReachesRunningPhonesAndListsTheOneThatFailed() {
        GroupControlActivity activity = groupControl();
        batch(activity, R.id.tv_gc_oneKeyHome);
        String success = activity.getString(R.string.oneKeyHomeSuccess);
        waitFor("result dialog", () -> shownMessage(success) != null);
        String result = shownMessage(success);
        assertTrue(result, result.contains("Phone C") && !result.contains("Phone A") && !result.contains("Phone B"));
        assertEquals(3, phone(20001).getIntValue("lastKey"));
        assertEquals(3, phone(20002).getIntValue("lastKey"));
    }

    @Test
    public void batchRebootRebootsTheSelectedPhones() {
        GroupControlActivity activity = groupControl();
        batch(activity, R.id.tv_gc_rebootMobile);
        waitFor("reboot", () -> activity.getString(R.string.rebootingPlzWait).equals(lastToast()));
        assertEquals(0, phone(20003).getIntValue("Status"));
        assertEquals(1, phone(20001).getIntValue("boots"));
    }

    @Test
    public void batchNewIdentityRenewsEachPhoneThenOffersToClearAppData() {
        GroupControlActivity activity = groupControl();
        batch(activity, R.id.tv_gc_oneKeyRenew);
        waitFor("renew", () -> activity.getString(R.string.oneKeyRenewSuccess).equals(lastToast()));
        Intent next = nextStarted(activity, APPClearActivity.class);
        assertEquals(3, next.getParcelableArrayListExtra("mobiles").size());
        assertNotNull(phone(20001).get("properties"));
        assertNotNull(phone(20003).get("properties"));
    }

    @Test
    public void batchRestoreAsksFirstThenRestoresEachPhone() {
        GroupControlActivity activity = groupControl();
        batch(activity, R.id.tv_gc_restoreFactorySetting);
        assertTrue("nothing restored before confirming", phone(20001).getJSONArray("apps").toString().contains("org.example.notes"));
        shownDialogWithMessage(activity.getString(R.string.willWipeAllDataInThisMobileRUSure)).findViewById(R.id.bt_positive).performClick();
        waitFor("restore", () -> !phone(20001).getJSONArray("apps").toString().contains("org.example.notes"));
        waitFor("restored", () -> activity.getString(R.string.restoreToFactorySuccess).equals(lastToast()));
        assertEquals(0, phone(20003).getIntValue("Status"));
    }

    @Test
    public void batchMoveToGroupAddsTheSelectedPhonesToThePickedGroup() throws Exception {
        GroupControlActivity activity = groupControl();
        batch(activity, R.id.tv_gc_moveToGroup);
        shownDialogWith(R.id.rv_selectionList).findViewById(R.id.bt_positive).performClick();
        waitFor("move", () -> activity.getString(R.string.joinGroupSuccess).equals(lastToast()));
        assertTrue(workGroup().toString(), workGroup().contains(20003L) || workGroup().contains(20003));
    }

    @Test
    public void batchClipboardSyncSendsTheClipboardToEachRunningPhone() {
        GroupControlActivity activity = groupControl();
        copyToClipboard("group text");
        batch(activity, R.id.tv_gc_syncClipboard);
        String success = activity.getString(R.string.syncSuccess);
        waitFor("result dialog listing Phone C", () -> shownMessage(success) != null && shownMessage(success).contains("Phone C"));
        assertEquals("group text", phone(20001).getString("clipboard"));
        assertEquals("group text", phone(20002).getString("clipboard"));
    }

    @Test
    public void batchOperationWithNoPhoneSelectedAsksForOne() {
        GroupControlActivity activity = groupControl();
        activity.findViewById(R.id.ll_gc_snapshot_selectAll).performClick();
        batch(activity, R.id.tv_gc_rebootMobile);
        assertEquals(activity.getString(R.string.pleaseSelectAtLeastOneMobile), lastToast());
        assertEquals(1, phone(20003).getIntValue("Status"));
    }

    // ---------------------------------------------------------------- operations on one phone inside group control

    @Test
    public void tileRebootRestartsThatPhone() {
        GroupControlActivity activity = groupControl();
        tileMenu(activity, 2, R.id.tv_gc_rebootMobile);
        waitFor("reboot of Phone C", () -> phone(20003).getIntValue("Status") == 0);
        assertEquals(0, phone(20001).getIntValue("boots"));
    }

    @Test
    public void tileHomeKeyPressesHomeOnThatPhone() {
        GroupControlActivity activity = groupControl();
        tileMenu(activity, 1, R.id.tv_gc_oneKeyHome);
        waitFor("home on Phone B", () -> phone(20002).getIntValue("lastKey") == 3);
        assertNull(phone(20001).get("lastKey"));
    }

    @Test
    public void tileRestoreRestoresThatPhone() {
        GroupControlActivity activity = groupControl();
        tileMenu(activity, 0, R.id.tv_gc_restoreFactorySetting);
        waitFor("restore of Phone A", () -> activity.getString(R.string.restoreToFactorySuccess).equals(lastToast()));
        assertFalse(phone(20001).getJSONArray("apps").toString().contains("org.example.notes"));
        assertEquals(1, phone(20003).getIntValue("Status"));
    }

    @Test
    public void tileMoveToGroupAddsThatPhoneToThePickedGroup() throws Exception {
        GroupControlActivity activity = groupControl();
        tileMenu(activity, 2, R.id.tv_gc_moveToGroup);
        shownDialogWith(R.id.rv_selectionList).findViewById(R.id.bt_positive).performClick();
        waitFor("move of Phone C", () -> activity.getString(R.string.joinGroupSuccess).equals(lastToast()));
        assertEquals("[20001,20002,20003]", workGroup().toString());
    }

    @Test
    public void tileClipboardSyncSendsTheClipboardToThatPhone() {
        GroupControlActivity activity = groupControl();
        copyToClipboard("one phone");
        tileMenu(activity, 0, R.id.tv_gc_syncClipboard);
        waitFor("clipboard on Phone A", () -> "one phone".equals(phone(20001).getString("clipboard")));
        assertNull(phone(20002).get("clipboard"));
        waitFor("synced message", () -> activity.getString(R.string.syncSuccess).equals(lastToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingATileOpensThatPhone() {
        GroupControlActivity activity = groupControl();
        tile(activity, 1).findViewById(R.id.cl_gc_mobile).performClick();
        Intent[] next = new Intent[1];
        waitFor("connect", () -> (next[0] = nextStarted(activity, PhoneActivity.class)) != null);
        assertEquals(20002L, next[0].getLongExtra("mobileID", 0));
    }

    @Test
    public void tappingAStoppedPhonesTileShowsTheRefusal() {
        GroupControlActivity activity = groupControl();
        tile(activity, 2).findViewById(R.id.cl_gc_mobile).performClick();
        waitFor("refusal", () -> "the phone is not running".equals(lastToast()));
        assertNull(nextStarted(activity, PhoneActivity.class));
    }

    // ---------------------------------------------------------------- start an app on the selected phones

    @Test
    public void startAppStartsThePickedAppOnEachSelectedPhone() {
        GroupControlActivity activity = groupControl();
        activity.findViewById(R.id.bt_gc_appMgr).performClick();
        clickInLatestPopup(R.id.tv_gc_startAPPs);
        waitFor("app list", () -> shownDialogWith(R.id.rv_selectionList) != null);
        Dialog picker = shownDialogWith(R.id.rv_selectionList);
        RecyclerView apps = picker.findViewById(R.id.rv_selectionList);
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.bt_positive).performClick();
        waitFor("Browser on A and B", () -> "com.android.browser".equals(phone(20001).getString("foreground"))
                && "com.android.browser".equals(phone(20002).getString("foreground")));
        assertNull(phone(20003).get("foreground"));
    }

    @Test
    public void startAppWithNoPhoneSelectedAsksForOne() {
        GroupControlActivity activity = groupControl();
        activity.findViewById(R.id.ll_gc_snapshot_selectAll).performClick();
        activity.findViewById(R.id.bt_gc_appMgr).performClick();
        clickInLatestPopup(R.id.tv_gc_startAPPs);
        assertEquals(activity.getString(R.string.pleaseSelectAtLeastOneMobile), lastToast());
    }
}
