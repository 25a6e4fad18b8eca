package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.server.Payments;

/** Open an order to pay or cancel it (OrderDetailsActivity). */
public class OrderDetailsTest extends BuyingTestBase {
    private OrderDetailsActivity activity;

    /** Renews Phone A with Alipay on the purchase screen: the order stays unpaid. */
    private long renewOrder() {
        atHome();
        CreatePhoneActivity buy = start(CreatePhoneActivity.class, new Intent().putExtra("mobileID", 20001L));
        waitFor("prices", () -> ((GridView) buy.findViewById(R.id.gv_lease)).getAdapter() != null);
        buy.findViewById(R.id.ll_chooseAlipay).performClick();
        buy.findViewById(R.id.llNext).performClick();
        waitFor("renew order", () -> orders().size() == 1);
        return order().getLongValue("oid");
    }

    private void open(long oid) {
        activity = start(OrderDetailsActivity.class, new Intent().putExtra("orderid", oid));
        waitFor("details", () -> text(R.id.tv_orderId).equals(String.valueOf(oid)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderOffersPayAndCancel() {
        open(renewOrder());
        assertEquals(activity.getString(R.string.unpaid), text(R.id.tv_orderStatus));
        assertEquals("2.0" + activity.getString(R.string.yuan), text(R.id.tv_paymentPrice));
        assertEquals("20001", text(R.id.tv_mobileModule));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_pay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_cancel).getVisibility());
    }

    @Test
    public void cancelEndsTheOrder() {
        open(renewOrder());
        activity.findViewById(R.id.bt_cancel).performClick();
        waitFor("cancel", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, order().getIntValue("status"));
    }

    @Test
    public void emptyWalletRefusesToPay() {
        open(renewOrder());
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("refusal", () -> lastToast() != null && lastToast().startsWith("insufficient balance"));
        assertFalse(activity.isFinishing());
        assertEquals(0, order().getIntValue("status"));
    }

    @Test
    public void alipayAnswersUnpaid() {
        open(renewOrder());
        activity.findViewById(R.id.ll_chooseAlipay).performClick();
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("Alipay's answer", () -> ShadowToast.shownToastCount() > toasts && ALIPAY_UNPAID.equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, order().getIntValue("status"));
    }

    @Test
    public void completedOrderHasNoActions() {
        long oid = renewOrder();
        Payments.markOrderPaid(server, oid);
        open(oid);
        assertEquals(activity.getString(R.string.complete), text(R.id.tv_orderStatus));
        assertEquals(View.GONE, activity.findViewById(R.id.bt_pay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_cancel).getVisibility());
    }

    private JSONObject order() {
        return orders().getJSONObject(0);
    }

}
