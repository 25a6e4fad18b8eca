package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.adapter.GroupMobileAdapter;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import standin.server.State;
import standin.shadows.ShadowRetrofitPlatform;

/** J58-J62: group control (GroupControlActivity with its left and right panes). */
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2.Platform")
public class GroupControlActivityTest extends StandInTest {

    /** The seed account logged in and its user info loaded by the home screen, as before tapping group control. */
    private HomeActivity home() {
        loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("user info", SessionManager::hasUserInfo);
        return home;
    }

    private GroupControlActivity groupControl() {
        home();
        GroupControlActivity activity = Robolectric.buildActivity(GroupControlActivity.class).setup().get();
        waitFor("groups", () -> activity.getGroups() != null);
        return activity;
    }

    private static List<String> names(List<MobileBean> mobiles) {
        List<String> names = new ArrayList<>();
        for (MobileBean mobile : mobiles) {
            names.add(mobile.getMobileName());
        }
        return names;
    }

    /** The stand-in's record of a phone (its state is package-private there, so read by reflection). */
    private JSONObject phone(long mobileId) throws Exception {
        Field db = State.class.getDeclaredField("db");
        db.setAccessible(true);
        for (Object phone : ((JSONObject) db.get(server.state())).getJSONArray("phones")) {
            if (((JSONObject) phone).getLongValue("MobileId") == mobileId) {
                return (JSONObject) phone;
            }
        }
        throw new AssertionError("no phone " + mobileId);
    }

    @Test
    public void toolsTabOpensGroupControlWithGroupsAndPhones() {
        HomeActivity home = home();
        home.findViewById(R.id.ll_excludedServices).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_groupControl).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupControlActivity.class.getName(), next.getComponent().getClassName());

        GroupControlActivity activity = Robolectric.buildActivity(GroupControlActivity.class, next).setup().get();
        waitFor("groups", () -> activity.getGroups() != null);
        ExpandableListView groups = activity.findViewById(R.id.elv_groupList);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_gc_mobiles)).getAdapter().getItemCount());
        assertEquals(List.of("Phone A", "Phone B", "Phone C"), names(GroupMobileAdapter.getSelectedMobiles()));
    }
}
