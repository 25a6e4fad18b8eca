package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brisarel.appstream.config.SessionManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.State;

/** J34 top up the wallet (MyPocketActivity). */
public class MyPocketTest extends StandInTest {
    private static final String ALIPAY_UNPAID = "Alipay is not available on this device; the order was not paid";

    private MyPocketActivity activity;

    /** From the home screen, which loads the account the wallet shows first. */
    private void open() {
        loggedIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("user info", SessionManager::hasUserInfo);
        activity = Robolectric.buildActivity(MyPocketActivity.class).setup().get();
        GridView prices = activity.findViewById(R.id.gv_price);
        waitFor("top-up amounts", () -> prices.getAdapter() != null && prices.getAdapter().getCount() == 3);
    }

    private String balance() {
        return ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString();
    }

    @Test
    public void topUpWithAlipayStaysUnpaid() throws Exception {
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
    public void weChatPayNeedsWeChat() throws Exception {
        open();
        activity.findViewById(R.id.bt_pay).performClick();
        assertEquals(activity.getString(R.string.wechatNotInstall), lastToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void paidTopUpShowsInTheBalance() throws Exception {
        open();
        activity.findViewById(R.id.ll_otherPay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("Alipay's answer", () -> ALIPAY_UNPAID.equals(lastToast()));
        server.markOrderPaid(orders().getJSONObject(0).getLongValue("oid"));
        activity = Robolectric.buildActivity(MyPocketActivity.class).setup().get();
        waitFor("balance", () -> "50.00".equals(balance()));
    }

    @Test
    public void rechargeRecordOpensTheTopUpOrders() {
        open();
        activity.findViewById(R.id.tv_rechargeRecord).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("chargingOnly", false));
    }

    /** The stand-in's orders, read from its state. */
    private JSONArray orders() throws Exception {
        Field db = State.class.getDeclaredField("db");
        db.setAccessible(true);
        JSONArray orders = ((JSONObject) db.get(server.state())).getJSONArray("orders");
        return orders == null ? new JSONArray() : orders;
    }
}
