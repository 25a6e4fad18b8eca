package com.brisarel.appstream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the group-control tests: the seed account's home screen, group control,
 * its menus and dialogs, and what the stand-in's phones hold afterwards. Retrofit calls back on the
 * main looper here, as on a device (ShadowRetrofitPlatform), since these screens build dialogs in
 * their callbacks.
 */
public abstract class GroupControlTestBase extends StandInTest {

    /** The seed account logged in and its user info loaded by the home screen, as before tapping group control. */
    protected HomeActivity home() {
        loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("user info", SessionManager::hasUserInfo);
        // the home screen then asks for the phones again and puts new ones into the user info, which
        // group control takes its phones from: no call is left in flight, and none follows the last answers
        Dispatcher calls = app.getOkHttpClient().dispatcher();
        waitFor("the home's phone list", () -> {
            boolean quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            idle();
            return quiet && calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
        return home;
    }

    protected GroupControlActivity groupControl() {
        home();
        GroupControlActivity activity = Robolectric.buildActivity(GroupControlActivity.class).setup().get();
        waitFor("groups", () -> activity.getGroups() != null);
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> names(List<MobileBean> mobiles) {
        List<String> names = new ArrayList<>();
        for (MobileBean mobile : mobiles) {
            names.add(mobile.getMobileName());
        }
        return names;
    }

    protected JSONArray workGroup() throws Exception {
        return db().getJSONArray("groups").getJSONObject(0).getJSONArray("midlist");
    }

    protected static View tile(GroupControlActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_gc_mobiles);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void clickInLatestPopup(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        idle();
    }

    /** The item `id` of the batch menu (machine management) for the selected phones. */
    protected void batch(GroupControlActivity activity, int id) {
        activity.findViewById(R.id.bt_gc_mobileMgr).performClick();
        clickInLatestPopup(id);
    }

    /** The item `id` of one tile's own menu. */
    protected void tileMenu(GroupControlActivity activity, int position, int id) {
        tile(activity, position).findViewById(R.id.iv_gc_mobileSetting).performClick();
        clickInLatestPopup(id);
    }

    /** The shown dialog that has a view `id` (the loading dialog has none). */
    protected static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The shown dialog whose message contains `part` (the home screen may show dialogs of its own). */
    protected static Dialog shownDialogWithMessage(String part) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.tv_msg);
            if (dialog.isShowing() && message != null && message.getText().toString().contains(part)) {
                return dialog;
            }
        }
        return null;
    }

    protected static String shownMessage(String part) {
        Dialog dialog = shownDialogWithMessage(part);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The next started activity of the given class (the home screen may start others, e.g. its ads). */
    protected Intent nextStarted(android.app.Activity activity, Class<?> type) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    protected void copyToClipboard(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
    }
}
