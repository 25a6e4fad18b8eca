package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Buy or renew a cloud disk (CloudDiskPurchaseActivity); WeChat and Alipay stand-ins leave orders unpaid. */
public class CloudDiskPurchaseTest extends StandInTest {
    private CloudDiskPurchaseActivity activity;

    @Test
    public void buyingWithWeChatLeavesAnUnpaidOrder() throws Exception {
        open(new Intent().putExtra("clusterid", 1L));
        GridView sizes = activity.findViewById(R.id.gv_space);
        sizes.performItemClick(sizes.getChildAt(1), 1, 1);
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_wechat)).isChecked());
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("order", () -> orders().size() == 1);
        JSONObject order = orders().getJSONObject(0);
        assertEquals(0, order.getIntValue("status"));
        assertEquals(2, order.getIntValue("paytype"));
        assertEquals(721L, order.getJSONObject("what").getLongValue("pid"));
        assertEquals(1L, order.getJSONObject("what").getLongValue("clusterid"));
        assertTrue(db().getJSONArray("disks").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyWalletCannotBeChosen() throws Exception {
        open(new Intent().putExtra("clusterid", 1L));
        activity.findViewById(R.id.ll_chooseMyPocket).performClick();
        assertEquals(activity.getString(R.string.noEnoughCash), lastToast());
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_wechat)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_myPocket)).isChecked());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        open(new Intent().putExtra("clusterid", 1L));
        activity.findViewById(R.id.ll_chooseAlipay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("Alipay's answer", () -> lastToast() != null && lastToast().contains("not paid"));
        assertEquals(0, orders().getJSONObject(0).getIntValue("status"));
        assertTrue(db().getJSONArray("disks").isEmpty());
    }

    @Test
    public void renewingOrdersMoreTimeForThatDisk() throws Exception {
        loggedIn();
        long cid = paidDisk();
        open(new Intent().putExtra("flagRenew", true).putExtra("cdiskId", cid));
        assertEquals(View.GONE, activity.findViewById(R.id.gv_space).getVisibility());
        activity.findViewById(R.id.bt_pay).performClick();
        waitFor("renewal order", () -> orders().size() == 2);
        JSONObject order = orders().getJSONObject(1);
        assertEquals(0, order.getIntValue("status"));
        assertEquals(cid, order.getJSONObject("what").getLongValue("cid"));
        assertTrue(order.getString("object").startsWith("renew cloud disk"));
    }

    @Test
    public void payBeforeThePricesArriveOrdersNothing() {
        loggedIn();
        // the stand-in answers no request while its state is held, so the prices are still loading
        synchronized (server.state()) {
            activity = Robolectric.buildActivity(CloudDiskPurchaseActivity.class, new Intent().putExtra("clusterid", 1L)).setup().get();
            activity.findViewById(R.id.bt_pay).performClick();
        }
        GridView prices = activity.findViewById(R.id.gv_lease);
        waitFor("disk prices and balance", () -> prices.getAdapter() != null
                && ((CheckBox) activity.findViewById(R.id.cb_wechat)).isChecked());
        assertFalse(activity.isFinishing());
        assertTrue(orders().isEmpty());
    }

    private void open(Intent intent) {
        loggedIn();
        activity = Robolectric.buildActivity(CloudDiskPurchaseActivity.class, intent).setup().get();
        GridView prices = activity.findViewById(R.id.gv_lease);
        waitFor("disk prices and balance", () -> prices.getAdapter() != null
                && ((CheckBox) activity.findViewById(R.id.cb_wechat)).isChecked());
    }

    private JSONArray orders() {
        return db().getJSONArray("orders");
    }
}
