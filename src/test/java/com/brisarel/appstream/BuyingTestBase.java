package com.brisarel.appstream;

import com.alibaba.fastjson.JSONArray;
import com.brisarel.appstream.config.SessionManager;

/**
 * Shared steps of the buying, wallet, order and CD-key tests: the home screen that loads the account,
 * screens started and ended per test, and the stand-in's data read back after a call.
 */
public abstract class BuyingTestBase extends StandInTest {
    static final String ALIPAY_UNPAID = "Alipay is not available on this device; the order was not paid";

    /** The home screen, which loads the logged-in account the other screens read. */
    void atHome() {
        loggedIn();
        start(HomeActivity.class, null);
        waitFor("user info", SessionManager::hasUserInfo);
    }

    JSONArray orders() {
        JSONArray orders = db().getJSONArray("orders");
        return orders == null ? new JSONArray() : orders;
    }
}
