package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brisarel.appstream.fragment.PhoneCardFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Browse my cloud phones; rename, shut down, reboot, delete, restore a phone. */
public class PhoneCardTest extends StandInTest {

    @Test
    public void homeShowsOneCardPerPhone() {
        HomeActivity home = openHome();
        List<PhoneCardFragment> cards = cards(home);
        assertEquals(3, cards.size());
        assertEquals("Phone A(20001)", text(cards.get(0), R.id.tv_phoneName));
        assertEquals("Phone C(20003)", text(cards.get(2), R.id.tv_phoneName));
    }

    @Test
    public void renameSendsTheNewNameAndTheCardShowsIt() {
        HomeActivity home = openHome();
        click(cards(home).get(0), R.id.ll_mobileName);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("Office");
        input.findViewById(R.id.bt_positive).performClick();
        waitFor("rename", () -> "Office".equals(phone(20001).getString("MobileName")));
        waitFor("renamed card", () -> cards(home).size() == 3 && cards(home).get(0).getView() != null
                && "Office(20001)".equals(text(cards(home).get(0), R.id.tv_phoneName)));
        assertNull(field(home, "netErrorFragment"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void shutDownReachesDisconnect() {
        HomeActivity home = openHome();
        click(cards(home).get(0), R.id.iv_shutdown);
        confirm();
        waitFor("shut down", () -> phone(20001).getIntValue("Status") == 1);
        assertEquals(0, phone(20001).getIntValue("boots"));
    }

    @Test
    public void rebootReachesRestart() {
        HomeActivity home = openHome();
        click(cards(home).get(1), R.id.iv_reboot);
        confirm();
        waitFor("reboot", () -> phone(20002).getIntValue("boots") == 1);
        assertEquals(0, phone(20002).getIntValue("Status"));
    }

    @Test
    public void stoppedPhoneRefusesShutDownAndReboot() {
        HomeActivity home = openHome();
        Dialog before = ShadowDialog.getLatestDialog();
        click(cards(home).get(2), R.id.iv_reboot);
        assertEquals(home.getString(R.string.netphoneHasNotStarted), lastToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondOperationWithinFiveSecondsIsRefused() {
        HomeActivity home = openHome();
        click(cards(home).get(0), R.id.iv_shutdown);
        Dialog shutDown = ShadowDialog.getLatestDialog();
        shutDown.dismiss();
        click(cards(home).get(0), R.id.iv_reboot);
        assertSame(shutDown, ShadowDialog.getLatestDialog());
        assertEquals(home.getString(R.string.tooFrequentOperation), lastToast());
        assertEquals(0, phone(20001).getIntValue("boots"));
    }

    @Test
    public void deleteFromMoreSheetReleasesThePhone() {
        HomeActivity home = openHome();
        moreSheet(home, 1).findViewById(R.id.ll_delete).performClick();
        assertEquals(home.getString(R.string.confirm), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive)).getText().toString());
        confirm();
        waitFor("delete", () -> phone(20002) == null);
        assertTrue(phone(20001) != null);
    }

    @Test
    public void restoreFromMoreSheetResetsThePhone() {
        HomeActivity home = openHome();
        moreSheet(home, 2).findViewById(R.id.ll_restore).performClick();
        confirm();
        waitFor("restore", () -> phone(20003).getIntValue("Status") == 0);
        waitFor("restored toast", () -> home.getString(R.string.restoreToFactorySuccess).equals(lastToast()));
    }

    @Test
    public void refusedRequestShowsTheServerMessage() {
        HomeActivity home = openHome();
        click(cards(home).get(0), R.id.ll_mobileName);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("   ");
        input.findViewById(R.id.bt_positive).performClick();
        waitFor("refusal", () -> "name must not be empty".equals(lastToast()));
        assertEquals("Phone A", phone(20001).getString("MobileName"));
    }

    @Test
    public void loggedOutHomeShowsOnlyTheLoginGate() {
        HomeActivity home = start(HomeActivity.class, null);
        ViewPager pager = home.findViewById(R.id.vp_mobiles);
        waitFor("pages", () -> pager.getAdapter().getCount() == 1);
        assertTrue(cards(home).isEmpty());
    }

    @Test
    public void refreshIsRefusedWithinFiveSeconds() {
        HomeActivity home = openHome();
        home.findViewById(R.id.iv_refreshData).performClick();
        home.findViewById(R.id.iv_refreshData).performClick();
        assertEquals(home.getString(R.string.tooFrequentOperation), lastToast());
    }

    @Test
    public void rebootChosenOnThePhoneScreenReachesRestart() {
        prefs().edit().putBoolean("doNotShow4GHintWindow", true).commit();
        HomeActivity home = openHome();
        click(cards(home).get(1), R.id.iv_phone);
        Intent phoneScreen = null;
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
            if (i.getComponent() != null && PhoneActivity.class.getName().equals(i.getComponent().getClassName())) {
                phoneScreen = i;
            }
        }
        shadowOf(home).receiveResult(phoneScreen, 1, new Intent().putExtra("mobileID", 20002L));
        waitFor("reboot", () -> phone(20002).getIntValue("boots") == 1);
    }

    private View moreSheet(HomeActivity home, int card) {
        click(cards(home).get(card), R.id.ll_more);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void click(Fragment card, int id) {
        card.getView().findViewById(id).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
