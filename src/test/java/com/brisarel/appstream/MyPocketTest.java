package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import standin.server.Payments;

/** Top up the wallet (MyPocketActivity). */
public class MyPocketTest extends BuyingTestBase {
    private MyPocketActivity activity;

    /** From the home screen, which loads the account the wallet shows first. */
    private void open() {
        atHome();
        activity = start(MyPocketActivity.class, null);
        GridView prices = activity.findViewById(R.id.gv_price);
        waitFor("top-up amounts", () -> prices.getAdapter() != null && prices.getAdapter().getCount() == 3);
    }

    private String balance() {
        return ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString();
    }

    @Test
    public void topUpWithAlipayStaysUnpaid() {
        open();
        activity.findViewById(R.id.ll_otherPay).performClick();
        GridView prices = activity.findViewById(R.id.gv_price);
        shadowOf(prices).performItemClick(1);
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        JSONObject order = orders().getJSONObject(0);
        assertEquals("recharge", order.getString("kind"));
        assertEquals(100.0, order.getDoubleValue("value"), 0.001);
        assertEquals(0, order.getIntValue("status"));
        assertEquals("0.00", balance());
    }

    @Test
    public void weChatPayNeedsWeChat() {
        open();
        activity.findViewById(R.id.bt_pay).performClick();
        assertEquals(activity.getString(R.string.wechatNotInstall), lastToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void paidTopUpShowsInTheBalance() {
        open();
        activity.findViewById(R.id.ll_otherPay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        Payments.markOrderPaid(server, orders().getJSONObject(0).getLongValue("oid"));
        activity = start(MyPocketActivity.class, null);
        waitFor("balance", () -> "50.00".equals(balance()));
    }
}
