package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** View orders and recharge records (MyOrderActivity). */
public class MyOrderTest extends BuyingTestBase {
    private MyOrderActivity activity;
    private ListView list;

    /** Rents one phone with Alipay on the purchase screen: the order stays unpaid. */
    private void rentOrder() {
        CreatePhoneActivity buy = start(CreatePhoneActivity.class, null);
        waitFor("prices", () -> ((GridView) buy.findViewById(R.id.gv_lease)).getAdapter() != null);
        buy.findViewById(R.id.ll_chooseAlipay).performClick();
        int before = orders().size();
        buy.findViewById(R.id.llNext).performClick();
        waitFor("rent order", () -> orders().size() > before);
    }

    /** Asks n wallet top-ups with Alipay in the wallet screen: each stays unpaid. */
    private void topUpOrders(int n) {
        MyPocketActivity pocket = start(MyPocketActivity.class, null);
        waitFor("top-up amounts", () -> ((GridView) pocket.findViewById(R.id.gv_price)).getAdapter() != null);
        pocket.findViewById(R.id.ll_otherPay).performClick();
        for (int i = 0; i < n; i++) {
            int before = orders().size();
            pocket.findViewById(R.id.bt_pay).performClick();
            waitFor("top-up order", () -> orders().size() > before);
        }
    }

    private void open(Intent intent, int rows) {
        activity = start(MyOrderActivity.class, intent);
        list = activity.findViewById(R.id.lv_orders);
        waitFor(rows + " orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
    }

    private String rowText(int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersShowTheUnpaidRent() {
        atHome();
        rentOrder();
        topUpOrders(1);
        open(new Intent(), 1);
        assertEquals(activity.getString(R.string.unpaid), rowText(0, R.id.tv_orderStatus));
        assertEquals(activity.getString(R.string.alipay), rowText(0, R.id.tv_payType));
        assertEquals("2.0" + activity.getString(R.string.yuan), rowText(0, R.id.tv_cash));
        assertEquals(orders().getJSONObject(0).getString("oid"), rowText(0, R.id.tv_orderNum));
    }

    @Test
    public void rechargeRecordShowsOnlyTopUps() {
        atHome();
        rentOrder();
        topUpOrders(1);
        open(new Intent().putExtra("chargingOnly", true), 1);
        assertEquals(activity.getString(R.string.rechargeRecord), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(orders().getJSONObject(1).getString("oid"), rowText(0, R.id.tv_orderNum));
    }

    @Test
    public void dragAtTheEndLoadsTheNextPage() {
        atHome();
        topUpOrders(11);
        open(new Intent().putExtra("chargingOnly", true), 10);
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = activity.findViewById(R.id.bgarl_orders);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor("the next page", () -> list.getAdapter().getCount() == 11);
        assertEquals(orders().getJSONObject(0).getString("oid"), rowText(10, R.id.tv_orderNum));
    }

    @Test
    public void anOrderOpensItsDetails() {
        atHome();
        rentOrder();
        open(new Intent(), 1);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders().getJSONObject(0).getLongValue("oid"), next.getLongExtra("orderid", 0));
    }

}
