package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Buy the IP-proxy module for phones (PurchaseIPProxyActivity, StandardIpProxyFragment). */
public class PurchaseIPProxyTest extends BuyingTestBase {

    private PurchaseIPProxyActivity activity;

    private void open() {
        atHome();
        activity = start(PurchaseIPProxyActivity.class, null);
        GridView bundles = activity.findViewById(R.id.gv_lease);
        waitFor("proxy bundles", () -> bundles != null && bundles.getAdapter() != null && bundles.getAdapter().getCount() == 2);
        waitFor("my phones", () -> ((ExpandableListView) activity.findViewById(R.id.elvMobileList)).getExpandableListAdapter() != null);
    }

    private void selectPhoneA() {
        ((EditText) activity.findViewById(R.id.et_search)).setText("Phone A");
        activity.findViewById(R.id.tvSelectAll).performClick();
    }

    @Test
    public void buyWithAlipayStaysUnpaid() {
        open();
        assertFalse("the screen stays open once the bundles are in", activity.isFinishing());
        selectPhoneA();
        activity.findViewById(R.id.ll_chooseAlipay).performClick();
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btPay).performClick();
        waitFor("Alipay's answer", () -> ShadowToast.shownToastCount() > toasts && ALIPAY_UNPAID.equals(lastToast()));
        JSONObject order = orders().getJSONObject(0);
        assertEquals("module", order.getString("kind"));
        assertEquals(10.0, order.getDoubleValue("value"), 0.001);
        assertEquals(0, order.getIntValue("status"));
        assertEquals(20001L, order.getJSONObject("what").getJSONArray("mids").getLongValue(0));
    }

    @Test
    public void aPhoneMustBeSelected() {
        open();
        activity.findViewById(R.id.btPay).performClick();
        assertEquals(activity.getString(R.string.pleaseSelectAtLeastOneMobile), lastToast());
        assertTrue(orders().isEmpty());
    }
}
