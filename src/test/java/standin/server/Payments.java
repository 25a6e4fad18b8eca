package standin.server;

import com.alibaba.fastjson.JSONObject;

/**
 * What only tests do to the stand-in's billing, which itself never pays an order paid by WeChat or
 * Alipay nor makes a CD key valid: a payment confirmed outside the app, and a CD key issued.
 */
public final class Payments {
    private Payments() {
    }

    /** The order was paid outside the app: what was bought is done, as the stand-in does for a wallet payment. */
    public static void markOrderPaid(StandInServer server, long oid) {
        State state = server.state();
        synchronized (state) {
            JSONObject order = state.find("orders", "oid", oid);
            if (order == null) throw new IllegalArgumentException("no order " + oid);
            if (order.getIntValue("status") == 0) state.fulfil(order);
        }
    }

    /** A valid, unused CD key for a phone of model paraId for the given days. */
    public static void addCdKey(StandInServer server, String key, long paraId, int days) {
        State state = server.state();
        synchronized (state) {
            JSONObject k = new JSONObject(true);
            k.put("keycode", key);
            k.put("paraid", paraId);
            k.put("days", days);
            k.put("used", false);
            state.array("cdkeys").add(k);
        }
    }
}
