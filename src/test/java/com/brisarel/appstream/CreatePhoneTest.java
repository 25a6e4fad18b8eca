package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.config.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Payments;

/** Rent new cloud phones, renew existing phones (CreatePhoneActivity). */
public class CreatePhoneTest extends BuyingTestBase {

    private CreatePhoneActivity activity;

    private void open(Intent intent) {
        if (!SessionManager.hasUserInfo()) {
            atHome();
        }
        activity = start(CreatePhoneActivity.class, intent);
        GridView lease = activity.findViewById(R.id.gv_lease);
        waitFor("prices", () -> lease.getAdapter() != null && lease.getAdapter().getCount() > 0);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean marked(int payLayout) {
        return ((LinearLayout) activity.findViewById(payLayout)).getChildAt(2).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rentWithAlipayReachesTheUnpaidAnswer() {
        open(new Intent());
        click(R.id.ll_chooseAlipay);
        click(R.id.llNext);
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        JSONObject order = orders().getJSONObject(0);
        assertEquals(3, order.getIntValue("paytype"));
        assertEquals(0, order.getIntValue("status"));
        assertEquals(2.0, order.getDoubleValue("value"), 0.001);
    }

    @Test
    public void rentPaidFromTheWallet() {
        atHome();
        MyPocketActivity pocket = start(MyPocketActivity.class, null);
        waitFor("top-up amounts", () -> ((GridView) pocket.findViewById(R.id.gv_price)).getAdapter() != null);
        pocket.findViewById(R.id.ll_otherPay).performClick();
        pocket.findViewById(R.id.bt_pay).performClick();
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        Payments.markOrderPaid(server, orders().getJSONObject(0).getLongValue("oid"));   // paid outside the app

        open(new Intent());
        assertTrue("a wallet that covers the price is the default", marked(R.id.ll_chooseMyPocket));
        click(R.id.llNext);
        waitFor("payment", () -> activity.getString(R.string.paymentSuccessful).equals(lastToast()));
        assertTrue(activity.isFinishing());
        JSONObject order = orders().getJSONObject(1);
        assertEquals(1, order.getIntValue("paytype"));
        assertEquals(3, order.getIntValue("status"));
    }

    @Test
    public void emptyWalletRefusesBalancePayment() {
        open(new Intent());
        assertTrue(text(R.id.tv_myPocket).contains(activity.getString(R.string.balance) + ":0.0"));
        assertTrue("an empty wallet defaults to WeChat Pay", marked(R.id.ll_chooseWechat));
        click(R.id.ll_chooseMyPocket);
        assertEquals(activity.getString(R.string.noEnoughCash), lastToast());
        assertTrue(!marked(R.id.ll_chooseMyPocket));
    }

    @Test
    public void weChatPayNeedsWeChat() {
        open(new Intent());
        click(R.id.llNext);
        assertEquals(activity.getString(R.string.wechatNotInstall), lastToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void countAsksTheBatchPrice() {
        open(new Intent());
        // a count typed in asks its price; on an empty field the + asks for one and two at once, answered in any order
        ((EditText) activity.findViewById(R.id.et_count)).setText("1");
        String one = activity.getString(R.string.total) + "2.00" + activity.getString(R.string.yuan);
        waitFor("price of one", () -> one.equals(text(R.id.tvCount)));
        click(R.id.iv_add);
        String total = activity.getString(R.string.total) + "4.00" + activity.getString(R.string.yuan);
        waitFor("batch price", () -> total.equals(text(R.id.tvCount)));
    }

    @Test
    public void modelOutOfStockAsksToPreOrder() {
        open(new Intent());
        ((ViewPager) activity.findViewById(R.id.vpMobileModule)).setCurrentItem(1);
        settle();
        click(R.id.ll_chooseAlipay);
        click(R.id.llNext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.preOrderHint), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.bt_positive).performClick();
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        JSONObject order = orders().getJSONObject(0);
        assertEquals(2, order.getIntValue("objectid"));
        assertEquals(0, order.getIntValue("status"));
    }

    @Test
    public void renewOnePhone() {
        open(new Intent().putExtra("mobileID", 20001L));
        click(R.id.ll_chooseAlipay);
        click(R.id.llNext);
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        JSONObject order = orders().getJSONObject(0);
        assertEquals("renew", order.getString("kind"));
        assertEquals(20001L, order.getLongValue("mobileid"));
        assertEquals(0, order.getIntValue("status"));
    }

    @Test
    public void renewAllPhonesAsksTheirJointPrice() {
        open(new Intent().putExtra("mobileID", 20001L));
        activity.findViewById(R.id.cbSelectAllDevices).performClick();
        GridView lease = activity.findViewById(R.id.gv_lease);
        waitFor("joint price", () -> lease.getAdapter().getCount() == 1);
        click(R.id.ll_chooseAlipay);
        click(R.id.llNext);
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        JSONObject order = orders().getJSONObject(0);
        assertEquals(3, order.getJSONObject("what").getJSONArray("mids").size());
        assertEquals(39.0 + 39.0 + 69.0, order.getDoubleValue("value"), 0.001);
    }

    /** Until no call is running and the main looper has run every answer. */
    private void settle() {
        waitFor("network", () -> app.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

}
