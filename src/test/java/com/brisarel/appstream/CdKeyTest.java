package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Payments;

/** Exchange CD keys for new phones, exchange CD keys to renew selected phones (CdKeyActivity). */
public class CdKeyTest extends BuyingTestBase {
    private static final String KEY = "STANDIN00001";

    private CdKeyActivity activity;
    private View page;

    /** From the home screen (the phone list of the renew tab is the account's). */
    private void open(int tab) {
        atHome();
        activity = start(CdKeyActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.vp_cdKey);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        page = pager.getChildAt(tab).findViewById(R.id.etCDKey) != null ? pager.getChildAt(tab) : pager.getChildAt(1 - tab);
        if (tab == 0) {
            RecyclerView grid = page.findViewById(R.id.list_sys);
            waitFor("image types", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        } else {
            ExpandableListView phones = page.findViewById(R.id.elvMobileList);
            waitFor("phones", () -> phones.getExpandableListAdapter() != null);
        }
    }

    private void enterKeysAndConfirm(String keys) {
        ((EditText) page.findViewById(R.id.etCDKey)).setText(keys);
        page.findViewById(R.id.btConfirm).performClick();
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ruSureUWannaExchange), dialogText(dialog, R.id.tv_msg));
        dialog.findViewById(R.id.bt_positive).performClick();
    }

    /** The dialog that lists the keys that failed, when one was shown. */
    private static Dialog failedKeys() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_title) != null && "使用失败的激活码".equals(dialogText(dialog, R.id.tv_title))) {
                return dialog;
            }
        }
        return null;
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void keyRentsANewPhone() {
        Payments.addCdKey(server, KEY, 1, 30);
        open(0);
        int phones = phonesOf(UID).size();
        enterKeysAndConfirm(KEY);
        confirm();
        waitFor("exchange", () -> "ok".equals(lastToast()));
        assertEquals(phones + 1, phonesOf(UID).size());
        assertNull("no failed keys", failedKeys());
    }

    @Test
    public void unknownKeyIsListedAsFailed() {
        open(0);
        enterKeysAndConfirm(KEY);
        confirm();
        waitFor("failed keys", () -> failedKeys() != null);
        assertEquals(KEY + "\n", dialogText(failedKeys(), R.id.tv_msg));
        assertEquals(3, phonesOf(UID).size());
    }

    @Test
    public void keysMustBeTwelveCharactersALine() {
        open(0);
        enterKeysAndConfirm(KEY + "\nSHORT");
        assertEquals(activity.getString(R.string.pleaseInputRightCDKey), lastToast());
        enterKeysAndConfirm("");
        assertEquals(activity.getString(R.string.pleaseInputCDKey), lastToast());
    }

    @Test
    public void keyRenewsTheSelectedPhone() {
        Payments.addCdKey(server, KEY, 1, 30);
        open(1);
        ((EditText) page.findViewById(R.id.et_search)).setText("Phone A");
        page.findViewById(R.id.tvSelectAll).performClick();
        assertTrue(((TextView) page.findViewById(R.id.tvMobileCount)).getText().toString().contains("1"));
        long expires = phone(20001).getLongValue("expires");
        enterKeysAndConfirm(KEY);
        confirm();
        waitFor("exchange", () -> "ok".equals(lastToast()));
        assertEquals(expires + 30 * 24L * 3600 * 1000, phone(20001).getLongValue("expires"));
        assertEquals(3, phonesOf(UID).size());
    }

    @Test
    public void oneKeyPerSelectedPhone() {
        open(1);
        enterKeysAndConfirm(KEY);
        assertEquals(activity.getString(R.string.select_mobile), lastToast());
        page.findViewById(R.id.tvSelectAll).performClick();
        enterKeysAndConfirm(KEY);
        assertEquals(activity.getString(R.string.cd_equal_phone), lastToast());
    }

    private JSONArray phonesOf(long uid) {
        JSONArray a = new JSONArray();
        for (Object p : db().getJSONArray("phones")) {
            if (((JSONObject) p).getLongValue("uid") == uid) a.add(p);
        }
        return a;
    }

}
