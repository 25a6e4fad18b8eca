package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.StandInServer;

/** One-key new device identity (SelectMobileActivity, OneKeyRenewActivity). */
public class OneKeyRenewTest extends StandInTest {

    @Test
    public void chosenPhoneOpensTheRenewScreen() {
        SelectMobileActivity select = selectScreen();
        ((ListView) select.findViewById(R.id.lv_appList)).performItemClick(null, 0, 0);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(OneKeyRenewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20001L, next.getLongExtra("mobileID", 0));
        assertEquals(StandInServer.HOST, next.getStringExtra("mobileAddr"));
    }

    @Test
    public void stoppedPhoneCannotBeChosen() {
        SelectMobileActivity select = selectScreen();
        ((ListView) select.findViewById(R.id.lv_appList)).performItemClick(null, 2, 2);
        assertEquals(select.getString(R.string.pleaseStartMobileFirst), lastToast());
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void confirmedIdentityIsWrittenToThePhone() {
        loggedIn();
        Intent intent = new Intent(app, OneKeyRenewActivity.class);
        intent.putExtra("mobileID", 20001L);
        intent.putExtra("mobileAddr", StandInServer.HOST);
        OneKeyRenewActivity renew = Robolectric.buildActivity(OneKeyRenewActivity.class, intent).setup().get();
        RecyclerView list = renew.findViewById(R.id.rv_randomMobileInfo);
        waitFor("random identity", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        renew.findViewById(R.id.bt_confirm).performClick();
        waitFor("written", () -> phone(20001).get("properties") != null);
        JSONObject written = (JSONObject) phone(20001).get("properties");
        assertEquals(list.getAdapter().getItemCount(), written.size());
        waitFor("success", () -> renew.getString(R.string.oneKeyRenewSuccess).equals(lastToast()));
    }

    private SelectMobileActivity selectScreen() {
        loggedIn();
        Intent intent = new Intent(app, SelectMobileActivity.class);
        intent.putExtra(SelectMobileActivity.EXTRA_JUMP_ACTIVITY_NAME, OneKeyRenewActivity.class.getName());
        SelectMobileActivity select = Robolectric.buildActivity(SelectMobileActivity.class, intent).setup().get();
        ListView phones = select.findViewById(R.id.lv_appList);
        waitFor("phones", () -> phones.getAdapter() != null && phones.getAdapter().getCount() == 3);
        return select;
    }
}
