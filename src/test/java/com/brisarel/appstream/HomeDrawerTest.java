package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Find a phone from the side drawer; create, rename and delete phone groups. */
public class HomeDrawerTest extends StandInTest {

    @Test
    public void drawerListsTheGroupsAndScrollsToTheTappedPhone() {
        HomeActivity home = openDrawer();
        ExpandableListView list = home.findViewById(R.id.elv_groupList);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        assertEquals(3, groups.getChildrenCount(0));
        assertEquals("Work", ((GCGroupBean) groups.getGroup(1)).getGroupName());
        assertEquals(2, groups.getChildrenCount(1));
        groups.getChildView(0, 2, false, null, list).performClick();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_mobiles)).getCurrentItem());
    }

    @Test
    public void searchKeepsTheMatchingPhones() {
        HomeActivity home = openDrawer();
        ((EditText) home.findViewById(R.id.et_home_drawer_search)).setText("Phone B");
        ExpandableListAdapter groups = ((ExpandableListView) home.findViewById(R.id.elv_groupList)).getExpandableListAdapter();
        assertEquals(1, groups.getGroupCount());
        assertEquals(1, groups.getChildrenCount(0));
        assertEquals(20002L, (long) ((MobileBean) groups.getChild(0, 0)).getMobileId());
    }

    @Test
    public void idButtonTogglesTheSortOrder() {
        HomeActivity home = openDrawer();
        home.findViewById(R.id.btn_id).performClick();
        home.findViewById(R.id.btn_id).performClick();
        ExpandableListAdapter groups = ((ExpandableListView) home.findViewById(R.id.elv_groupList)).getExpandableListAdapter();
        assertEquals(20003L, (long) ((MobileBean) groups.getChild(0, 0)).getMobileId());
        assertEquals(20001L, (long) ((MobileBean) groups.getChild(0, 2)).getMobileId());
    }

    @Test
    public void createdGroupAppearsInTheDrawer() {
        HomeActivity home = openDrawer();
        home.findViewById(R.id.ll_createNewGCGroup).performClick();
        enter("Games");
        ExpandableListAdapter groups = ((ExpandableListView) home.findViewById(R.id.elv_groupList)).getExpandableListAdapter();
        waitFor("new group", () -> groups.getGroupCount() == 3);
        assertEquals("Games", ((GCGroupBean) groups.getGroup(2)).getGroupName());
        assertEquals(home.getString(R.string.createGroupSucceed), lastToast());
    }

    @Test
    public void groupWithATakenNameIsRefused() {
        HomeActivity home = openDrawer();
        home.findViewById(R.id.ll_createNewGCGroup).performClick();
        enter("Work");
        waitFor("refusal", () -> "a group with this name exists".equals(lastToast()));
        assertEquals(1, db().getJSONArray("groups").size());
    }

    @Test
    public void renameAndDeleteFromTheGroupMenu() {
        HomeActivity home = openDrawer();
        groupMenu(home).findViewById(R.id.tv_renameGroup).performClick();
        enter("Office");
        waitFor("renamed", () -> "Office".equals(db().getJSONArray("groups").getJSONObject(0).getString("gname")));
        groupMenu(home).findViewById(R.id.tv_deleteGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        waitFor("deleted", () -> db().getJSONArray("groups").isEmpty());
    }

    private HomeActivity openDrawer() {
        loggedIn();
        HomeActivity home = start(HomeActivity.class, null);
        waitFor("phones", () -> home.findViewById(R.id.iv_showDrawerLayout) != null && ((ViewPager) home.findViewById(R.id.vp_mobiles)).getAdapter().getCount() == 4);
        home.findViewById(R.id.iv_showDrawerLayout).performClick();
        ExpandableListView list = home.findViewById(R.id.elv_groupList);
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        waitFor("groups", () -> {
            // frames of the drawer's slide (the host draws no frames by itself)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            home.getWindow().getDecorView().draw(screen);
            return list.getExpandableListAdapter() != null;
        });
        return home;
    }

    /** The row menu of the "Work" group. */
    private static View groupMenu(HomeActivity home) {
        ExpandableListView list = home.findViewById(R.id.elv_groupList);
        list.getExpandableListAdapter().getGroupView(1, false, null, list).findViewById(R.id.iv_gc_groupFunctions).performClick();
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        return menu.getContentView();
    }

    private static void enter(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.bt_positive).performClick();
    }
}
