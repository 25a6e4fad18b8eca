// Stand-in for the cloud-phone backend and phone agents: the backend REST API (https://<host>:9090), every answer
// computed from the state and the request. Requests are {id, token, langcode, data:{...}} (some flat); answers {code, msg, data}.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;
import standin.server.StandInServer.Route;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.server.State.*;

public class Backend {
    final State s;
    final Map<String, Route> routes = new HashMap<>();

    static JSONObject ok(Object data) {
        return StandInServer.envelope(0, "ok", data);
    }

    Backend(State s) {
        this.s = s;
        account();
        phones();
        buying();
        groupsMacrosDisks();
        misc();
    }

    // ================================================================ account
    private void account() {
        routes.put("/api/v1/user/login", r -> {
            JSONObject q = r.json;
            String name = str(q, "UserName");
            int authType = (int) lng0(q, "AuthType");
            String passwd = str(q, "Passwd");
            JSONObject user;
            switch (authType) {
                case 1:
                    user = s.userByPhone(name);
                    if (user == null || passwd == null || !passwd.equalsIgnoreCase(user.getString("passwd")))
                        throw new Fail(1, "wrong phone number or password");
                    break;
                case 2:
                    if (!s.checkSms(name, 0, passwd)) throw new Fail(1, "wrong or expired verification code");
                    user = s.userByPhone(name);
                    if (user == null) user = newUser(name, null);
                    break;
                case 3:
                case 4:
                    user = s.find("users", authType == 3 ? "weixin" : "qq", name);
                    if (user == null || name == null) throw new Fail(1, "this account is not bound to any user");
                    break;
                default:
                    throw new Fail(1, "unknown auth type " + authType);
            }
            JSONObject d = new JSONObject(true);
            d.put("token", s.newToken(user));
            d.put("id", user.get("id"));
            return ok(d);
        });
        Route userLogin = r -> {
            s.authHeaders(r).put("lastModel", str(r.json, "model"));
            return ok(null);
        };
        routes.put("/api/statistics/userLogin", userLogin);
        routes.put("/api/v1/user/register", r -> {
            String phone = str(r.json, "UserName");
            String passwd = str(r.json, "Passwd");
            if (phone == null || !phone.matches("\\d{6,15}") || passwd == null) throw new Fail(1, "phone number and password required");
            if (s.userByPhone(phone) != null) throw new Fail(1, "this phone number is already registered");
            return ok(new JSONObject().fluentPut("id", newUser(phone, passwd.toLowerCase()).get("id")));
        });
        routes.put("/api/v1/user/send", r -> {
            JSONObject d = data(r);
            String phone = str(d, "phonenum");
            int type = (int) lng0(d, "type");
            if (phone == null || !phone.matches("\\d{6,15}")) throw new Fail(1, "invalid phone number");
            if (type == 2 && s.userByPhone(phone) == null) throw new Fail(1, "no account with this phone number");
            if (type == 3 && s.userByPhone(phone) != null) throw new Fail(1, "this phone number is already bound");
            s.sendSms(phone, type);
            return ok(null);
        });
        routes.put("/api/v1/user/pwdforget", r -> {
            JSONObject d = data(r);
            String phone = str(d, "phonenum");
            JSONObject user = s.userByPhone(phone);
            if (user == null) throw new Fail(1, "no account with this phone number");
            if (!s.checkSms(phone, 2, str(d, "verifycode"))) throw new Fail(1, "wrong or expired verification code");
            String pwd = str(d, "newpasswd");
            if (pwd == null || pwd.isEmpty()) throw new Fail(1, "new password required");
            user.put("passwd", pwd.toLowerCase());
            return ok(null);
        });
        routes.put("/api/v1/user/pwdchange", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            String orig = str(d, "origpasswd"), pwd = str(d, "newpasswd");
            if (user.getString("passwd") != null && (orig == null || !orig.equalsIgnoreCase(user.getString("passwd"))))
                throw new Fail(1, "the current password is wrong");
            if (pwd == null || pwd.isEmpty()) throw new Fail(1, "new password required");
            user.put("passwd", pwd.toLowerCase());
            return ok(null);
        });
        routes.put("/api/v1/user/pwdquery", r -> {
            JSONObject user = s.auth(r);
            return ok(new JSONObject().fluentPut("status", user.getString("passwd") == null ? 0 : 1));
        });
        routes.put("/api/v1/user/change", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            String value = str(d, "value");
            switch ((int) lng0(d, "proto")) {
                case 0:
                    user.put("headImage", value);
                    break;
                case 1:
                    if (value == null || value.trim().isEmpty()) throw new Fail(1, "nickname must not be empty");
                    user.put("alias", value);
                    break;
                case 2:
                    user.put("sign", value);
                    break;
                default:
                    throw new Fail(1, "unknown field " + str(d, "proto"));
            }
            return ok(null);
        });
        routes.put("/api/v1/user/info", r -> ok(userInfo(s.auth(r))));
        routes.put("/api/v1/user/img", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = new JSONObject(true);
            d.put("image", user.getString("headImage"));
            d.put("url", user.getString("headImage") == null ? null
                    : "https://" + StandInServer.HOST + ":" + s.server.apiPort + "/api/v1/user/head/" + user.get("id") + ".png");
            return ok(d);
        });
        routes.put("/api/v1/user/head/", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "");
            JSONObject user = s.find("users", "id", id);
            if (user == null || user.getString("headImage") == null) throw new Fail(1, "no head image");
            return new Raw("image/png", java.util.Base64.getMimeDecoder().decode(user.getString("headImage")));
        });
        routes.put("/api/v1/user/balance", r -> ok(new JSONObject().fluentPut("balance", s.auth(r).getDoubleValue("balance"))));
        routes.put("/api/v1/user/setting", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            JSONObject sw = user.getJSONObject("switches");
            for (String k : SWITCHES) {
                Long v = lng(d, k);
                if (v != null) sw.put(k, v.intValue());
            }
            return ok(null);
        });
        routes.put("/api/v1/user/binding", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            String name = str(d, "username");
            int type = (int) lng0(d, "authtype");
            if (name == null || name.isEmpty()) throw new Fail(1, "nothing to bind");
            String field = type == 2 ? "phone" : type == 3 ? "weixin" : type == 4 ? "qq" : null;
            if (field == null) throw new Fail(1, "unknown auth type " + type);
            if (type == 2 && !s.checkSms(name, 3, str(d, "password"))) throw new Fail(1, "wrong or expired verification code");
            JSONObject other = s.find("users", field, name);
            if (other != null && other != user) throw new Fail(1, "already bound to another account");
            user.put(field, name);
            return ok(null);
        });
        routes.put("/api/v1/user/querybinder", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = new JSONObject(true);
            // 1 = bound, 0 = not (MyCenterActivity.showBinderInfo)
            d.put("phone", user.getString("phone") == null ? 0 : 1);
            d.put("qq", user.getString("qq") == null ? 0 : 1);
            d.put("weixin", user.getString("weixin") == null ? 0 : 1);
            return ok(d);
        });
        routes.put("/api/v1/user/cancel", r -> {
            JSONObject user = s.auth(r);
            long uid = user.getLongValue("id");
            s.array("users").remove(user);
            s.tokens.values().removeIf(t -> t.getLongValue("uid") == uid);
            for (JSONObject p : s.phonesOf(user)) State.deleteTree(s.phoneDir(p.getLongValue("MobileId")));
            s.array("phones").removeIf(p -> ((JSONObject) p).getLongValue("uid") == uid);
            s.array("groups").removeIf(g -> ((JSONObject) g).getLongValue("uid") == uid);
            return ok(null);
        });
        routes.put("/api/v1/user/getusermobileinfo", r -> {
            JSONArray mobiles = new JSONArray();
            for (JSONObject p : s.phonesOf(s.auth(r))) mobiles.add(s.mobileBean(p));
            return ok(new JSONObject().fluentPut("mobile", mobiles));
        });
        routes.put("/api/v1/user/sysinfo", r -> {
            JSONObject user = s.auth(r);
            return ok(new JSONObject().fluentPut("sysMsg", page(r, "userMessages", "msgid", user.getLongValue("id"))));
        });
        routes.put("/api/v1/user/sysinform", r -> {
            s.auth(r);
            return ok(new JSONObject().fluentPut("sysMsg", page(r, "systemNotices", "iid", null)));
        });
    }

    static final String[] SWITCHES = {"msgpush", "vrec", "sensor", "screen", "showhidden", "scheduler", "shortcut", "clipboard", "audioplay"};

    JSONObject newUser(String phone, String passwdMd5) {
        JSONObject u = new JSONObject(true);
        u.put("id", s.nextId());
        u.put("phone", phone);
        u.put("passwd", passwdMd5);
        u.put("alias", "User " + phone.substring(Math.max(0, phone.length() - 4)));
        u.put("sign", "");
        u.put("level", 0);
        u.put("balance", 0.0);
        JSONObject sw = new JSONObject(true);
        for (String k : SWITCHES) sw.put(k, 0);
        u.put("switches", sw);
        s.array("users").add(u);
        return u;
    }

    JSONObject userInfo(JSONObject user) {
        JSONObject d = new JSONObject(true);
        d.put("id", user.get("id"));
        d.put("alias", user.get("alias"));
        d.put("sign", user.get("sign"));
        d.put("level", user.get("level"));
        d.put("feeremains", user.getDoubleValue("balance"));
        d.putAll(user.getJSONObject("switches"));
        JSONArray mobiles = new JSONArray();
        for (JSONObject p : s.phonesOf(user)) mobiles.add(s.mobileBean(p));
        d.put("mobile", mobiles);
        return d;
    }

    /** Newest first; start is the last id the client holds (0 for the first page), cnt the page size. */
    JSONArray page(Req r, String list, String idKey, Long uid) {
        return page(r, list, idKey, uid, m -> true);
    }

    JSONArray page(Req r, String list, String idKey, Long uid, java.util.function.Predicate<JSONObject> keep) {
        JSONObject d = data(r);
        long start = lng0(d, "start");
        long cnt = lng(d, "cnt") == null ? 10 : lng(d, "cnt");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject m : s.list(list))
            if ((uid == null || m.getLongValue("uid") == uid) && (start <= 0 || m.getLongValue(idKey) < start) && keep.test(m)) all.add(m);
        all.sort((a, b) -> Long.compare(b.getLongValue(idKey), a.getLongValue(idKey)));
        JSONArray out = new JSONArray();
        for (JSONObject m : all.subList(0, (int) Math.min(cnt, all.size()))) out.add(m);
        return out;
    }

    // ================================================================ phones
    private void phones() {
        routes.put("/api/v1/mobile/list", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject p : s.phonesOf(s.auth(r))) {
                JSONObject m = new JSONObject(true);
                m.put("mobileid", p.get("MobileId"));
                m.put("mobilename", p.get("MobileName"));
                m.put("ip", p.getIntValue("Status") == 0 ? PHONE_IP : "");     // a stopped phone has no address
                m.put("status", p.get("Status"));
                m.put("paraid", p.get("ParaID"));
                m.put("clusterid", p.get("clusterid"));
                a.add(m);
            }
            return ok(a);
        });
        routes.put("/api/v1/mobile/connect", r -> {
            JSONObject p = phoneOfReq(r);
            if (p.getIntValue("Status") != 0) throw new Fail(1, "the phone is not running");
            if (p.getLongValue("expires") < System.currentTimeMillis()) throw new Fail(1, "the phone's lease has run out");
            JSONObject d = new JSONObject(true);
            d.put("ip", PHONE_IP);
            d.put("port", String.valueOf(s.server.apiPort));   // a port that listens, so the stream stand-in connects
            d.put("mtoken", mobileToken(p));
            d.put("paraid", p.get("ParaID"));
            d.put("OrigWidth", 720);
            d.put("OrigHeight", 1280);
            d.put("bitrate", bitrates());
            return ok(d);
        });
        routes.put("/api/v1/mobile/tokens", r -> {
            JSONObject user = s.auth(r);
            JSONArray on = new JSONArray(), off = new JSONArray();
            for (Object mid : arr(data(r), "midlist")) {
                JSONObject p = s.ownPhone(user, mid);
                JSONObject e = new JSONObject(true);
                e.put("mobileid", p.get("MobileId"));
                e.put("Ip", PHONE_IP);
                e.put("Port", String.valueOf(s.server.apiPort));   // a port that listens, as for one phone
                boolean running = p.getIntValue("Status") == 0;
                e.put("Tokens", running ? mobileToken(p) : "");
                (running ? on : off).add(e);
            }
            JSONObject d = new JSONObject(true);
            d.put("Res", new JSONObject(true).fluentPut("Width", 720).fluentPut("Height", 1280));
            d.put("Bit", bitrates());
            d.put("On", on);
            d.put("Off", off);
            return ok(d);
        });
        routes.put("/api/v1/mobile/rename", r -> {
            JSONObject p = phoneOfReq(r);
            String name = str(data(r), "mobilename");
            if (name == null || name.trim().isEmpty()) throw new Fail(1, "name must not be empty");
            p.put("MobileName", name.trim());
            return ok(new JSONObject(true).fluentPut("mobileid", p.get("MobileId")).fluentPut("mobilename", p.get("MobileName")));
        });
        routes.put("/api/v1/mobile/disconnect", r -> {   // shut down
            JSONObject p = phoneOfReq(r);
            p.put("Status", 1);
            s.mobileTokens.values().removeIf(m -> m == p.getLongValue("MobileId"));
            return ok(null);
        });
        routes.put("/api/v1/mobile/restart", r -> {      // reboot (a stopped phone starts)
            JSONObject p = phoneOfReq(r);
            p.put("Status", 0);
            p.put("boots", p.getIntValue("boots") + 1);
            return ok(null);
        });
        routes.put("/api/v1/mobile/del", r -> {          // release
            JSONObject p = phoneOfReq(r);
            s.array("phones").remove(p);
            s.mobileTokens.values().removeIf(m -> m == p.getLongValue("MobileId"));
            for (JSONObject g : s.list("groups")) g.getJSONArray("midlist").removeIf(x -> String.valueOf(x).equals(p.getString("MobileId")));
            State.deleteTree(s.phoneDir(p.getLongValue("MobileId")));
            return ok(null);
        });
        routes.put("/api/v1/mobile/change", r -> {       // restore factory settings
            s.restoreFactory(phoneOfReq(r));
            return ok(null);
        });
        routes.put("/api/v1/mobile/feeremains", r -> ok(new JSONObject().fluentPut("feeremains", feeRemains(phoneOfReq(r)))));
        routes.put("/api/v1/mobile/test", r -> {
            s.auth(r).put("deviceInfo", data(r));
            return ok(null);
        });
        routes.put("/api/v1/shortcut/startapp", r -> {
            JSONObject p = phoneOfReq(r);
            String pkg = str(data(r), "pkgname");
            if (p.getIntValue("Status") != 0) throw new Fail(1, "the phone is not running");
            if (Agent.app(p, pkg) == null) throw new Fail(1, "app not installed: " + pkg);
            p.put("foreground", pkg);
            return ok(null);
        });
        routes.put("/v1/cloud-phone/phones/push-threekeys", r -> {
            JSONObject p = s.ownPhone(s.authHeaders(r), val(r.json, "phone_id"));
            int type = (int) lng0(r.json, "type");
            if (type < 1 || type > 3) throw new Fail(1, "unknown key " + type);
            p.put("lastKey", type == 1 ? "back" : type == 2 ? "home" : "recents");
            if (type == 2) p.remove("foreground");
            return ok(null);
        });
        routes.put("/v1/cloud-phone/phones/update-property", r -> {
            JSONObject p = s.ownPhone(s.authHeaders(r), val(r.json, "phone_id"));
            Object props = val(r.json, "property", "data");
            if (props == null) props = new JSONObject(true).fluentPut("Android_id", s.hex(8)).fluentPut("Serialno", s.hex(6).toUpperCase());   // the phone id alone (group renew): the phone draws a new identity
            p.put("properties", props instanceof String ? com.alibaba.fastjson.JSON.parse((String) props) : props);
            return ok(null);
        });
        routes.put("/statistics/deviceOperate", r -> {
            JSONObject p = s.ownPhone(s.authHeaders(r), val(r.json, "phoneID"));
            p.put("lastAction", lng0(r.json, "action"));
            return ok(null);
        });
    }

    JSONObject phoneOfReq(Req r) {
        return s.ownPhone(s.auth(r), need(lng(data(r), "mobileid"), "mobileid"));
    }

    String mobileToken(JSONObject p) {
        String t = s.hex(12);
        s.mobileTokens.put(t, p.getLongValue("MobileId"));
        return t;
    }

    static JSONArray bitrates() {
        JSONArray a = new JSONArray();
        int[][] levels = {{1, 720, 1280, 4000}, {2, 540, 960, 2000}, {3, 360, 640, 1000}};
        String[] keys = {"HD", "SD", "LD"};
        for (int i = 0; i < levels.length; i++) {
            JSONObject b = new JSONObject(true);
            b.put("Order", levels[i][0]);
            b.put("Key", keys[i]);
            b.put("Width", levels[i][1]);
            b.put("Height", levels[i][2]);
            b.put("BitRate", levels[i][3]);
            b.put("IdrRate", 60);
            b.put("IntervalI", 2);
            b.put("Frame", 30);
            a.add(b);
        }
        return a;
    }

    // ================================================================ buying, wallet, orders, CD keys
    private void buying() {
        routes.put("/api/v1/mobile/purchase", r -> {
            s.auth(r);
            JSONArray paras = new JSONArray();
            for (JSONObject m : s.list("models")) {
                JSONObject item = (JSONObject) m.clone();
                item.remove("ids");
                item.remove("stock");
                paras.add(new JSONObject(true).fluentPut("item", item).fluentPut("ids", m.get("ids")));
            }
            return ok(new JSONObject().fluentPut("paras", paras));
        });
        routes.put("/api/v1/price/query", r -> {
            s.auth(r);
            long pid = need(lng(data(r), "pid", "paraid", "paramId"), "pid");
            JSONArray a = new JSONArray();
            for (JSONObject p : s.list("prices")) if (p.getLongValue("pid") == pid) a.add(p);
            if (a.isEmpty()) throw new Fail(504, "no price for model " + pid);
            return ok(new JSONObject().fluentPut("pricedata", a));
        });
        routes.put("/api/v1/price/user", r -> {
            s.auth(r);
            return ok(new JSONObject().fluentPut("price", s.array("rechargeBundles")));
        });
        routes.put("/api/v1/price/mobileStock", r -> {
            s.auth(r);
            JSONObject m = model(need(lng(data(r), "paramId", "paraid", "pid"), "paramId"));
            return ok(new JSONObject().fluentPut("stockCnt", m.getIntValue("stock")));
        });
        routes.put("/api/v1/recharge/img", r -> {
            s.auth(r);
            return ok(s.array("images"));
        });
        routes.put("/api/v1/recharge/getBatchBuyPriceInfo", r -> {
            s.auth(r);
            JSONObject d = data(r);
            JSONObject price = price(need(lng(d, "priceId", "priceid"), "priceId"));
            long num = Math.max(1, lng0(d, "num", "mobilenum"));
            JSONObject out = new JSONObject(true);
            out.put("price", round(price.getDoubleValue("total") * num));
            out.put("stockCnt", model(price.getLongValue("pid")).getIntValue("stock"));
            return ok(out);
        });
        routes.put("/api/v1/recharge/getBatchRenewalPriceInfo", r -> {
            JSONObject user = s.auth(r);
            JSONArray mids = arr(data(r), "midList", "midlist");
            if (mids.isEmpty()) throw new Fail(1, "no phones chosen");
            JSONArray a = new JSONArray();
            JSONObject first = s.ownPhone(user, mids.get(0));
            for (JSONObject p : s.list("prices")) {
                if (p.getLongValue("pid") != first.getLongValue("ParaID")) continue;
                double total = 0, original = 0;
                boolean all = true;
                for (Object mid : mids) {
                    JSONObject bundle = bundleFor(s.ownPhone(user, mid), p.getIntValue("days"));
                    if (bundle == null) all = false;
                    else {
                        total += bundle.getDoubleValue("total");
                        original += bundle.getDoubleValue("original");
                    }
                }
                if (!all) continue;
                JSONObject e = (JSONObject) p.clone();
                e.put("total", round(total));
                e.put("original", round(original));
                a.add(e);
            }
            return ok(new JSONObject().fluentPut("pricedata", a));
        });
        Route payForPhone = r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            int paytype = (int) lng0(d, "paytype");
            JSONObject price = price(need(lng(d, "priceid", "priceId"), "priceid"));
            JSONArray mids = arr(d, "mobileidbatch");
            if (mids.isEmpty() && lng(d, "mobileid") != null && lng(d, "mobileid") != 0) mids.add(lng(d, "mobileid"));
            JSONObject what = new JSONObject(true);
            what.put("days", price.getIntValue("days"));
            if (!mids.isEmpty()) {   // renew
                double total = 0;
                StringBuilder names = new StringBuilder();
                for (Object mid : mids) {
                    JSONObject p = s.ownPhone(user, mid);
                    JSONObject bundle = bundleFor(p, price.getIntValue("days"));
                    if (bundle == null) throw new Fail(1, "no " + price.get("days") + "-day price for phone " + mid);
                    total += bundle.getDoubleValue("total");
                    names.append(names.length() == 0 ? "" : ",").append(p.getString("MobileName"));
                }
                what.put("mids", mids);
                JSONObject order = s.newOrder(user, "renew", total, paytype, "renew " + names + " " + price.get("days") + " days", what);
                order.put("mobileid", mids.get(0));
                order.put("mobilename", names.toString());
                order.put("days", price.get("days"));
                order.put("items", items(user, mids, price.getIntValue("days")));
                return s.pay(user, order, paytype);
            }
            long num = Math.max(1, lng0(d, "mobilenum", "num"));
            JSONObject m = model(price.getLongValue("pid"));
            what.put("num", num);
            what.put("paraid", m.get("pid"));
            what.put("imgid", lng(d, "imgid"));
            JSONObject order = s.newOrder(user, "buy", price.getDoubleValue("total") * num, paytype,
                    "rent " + num + " x " + m.getString("name") + " " + price.get("days") + " days", what);
            order.put("days", price.get("days"));
            order.put("objectid", m.get("pid"));
            order.put("priceid", price.get("priceid"));
            return s.pay(user, order, paytype);
        };
        routes.put("/api/v1/recharge/mobile", payForPhone);
        routes.put("/api/v1/recharge/batchMobile", payForPhone);
        routes.put("/api/v1/recharge/user", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            int paytype = (int) lng0(d, "paytype");
            long value = lng0(d, "value");
            double amount;
            JSONObject bundle = s.find("rechargeBundles", "pid", value != 0 ? value : lng0(d, "pid"));   // value 0: the chosen amount's pid
            if (bundle != null) amount = bundle.getDoubleValue("current");
            else if (value > 0) amount = value;     // a custom amount
            else throw new Fail(1, "choose an amount");
            if (paytype != 2 && paytype != 3) throw new Fail(1, "top up with WeChat Pay or Alipay");
            JSONObject order = s.newOrder(user, "recharge", amount, paytype, "wallet top-up " + round(amount), new JSONObject());
            order.put("recharge", true);
            return s.pay(user, order, paytype);
        });
        routes.put("/api/v1/recharge/list", r -> orders(r, false));
        routes.put("/api/v1/recharge/query", r -> orders(r, true));
        routes.put("/api/v1/recharge/getNextOrderInfo", r -> {
            JSONObject user = s.auth(r);
            JSONObject o = order(user, data(r));
            JSONObject d = new JSONObject(true);
            d.put("Oid", o.get("oid"));
            d.put("Total", o.get("value"));
            d.put("Balance", user.getDoubleValue("balance"));
            d.put("Status", o.get("status"));
            d.put("Complete", o.getIntValue("status") == 3 ? 1 : 0);
            d.put("Days", o.get("days"));
            d.put("Object", o.get("object"));
            d.put("ObjectID", o.get("objectid"));
            d.put("PayType", o.get("paytype"));
            d.put("PriceId", o.get("priceid"));
            d.put("Time", o.get("time"));
            d.put("OrderList", o.get("items") == null ? new JSONArray() : o.get("items"));
            return ok(d);
        });
        routes.put("/api/v1/recharge/pay", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            return s.pay(user, order(user, d), (int) lng0(d, "paytype"));
        });
        routes.put("/api/v1/recharge/update", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            JSONObject o = order(user, d);
            if (lng0(d, "proto") != 0) throw new Fail(1, "unknown order update " + lng0(d, "proto"));
            if (o.getIntValue("status") != 0) throw new Fail(1, "only an unpaid order can be cancelled");
            o.put("status", 4);
            return ok(null);
        });
        routes.put("/api/v1/module/price", r -> {
            s.auth(r);
            long moduleId = lng0(data(r), "moduleID");
            JSONArray a = new JSONArray();
            for (JSONObject m : s.list("modules")) if (m.getLongValue("moduleID") == moduleId) a.add(m);
            return ok(a);
        });
        routes.put("/api/v1/module/buy", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            JSONObject bundle = s.find("modules", "id", need(lng(d, "priceID"), "priceID"));
            if (bundle == null) throw new Fail(1, "no such module price");
            JSONArray mids = arr(d, "mobileIDList");
            if (mids.isEmpty()) throw new Fail(1, "no phones chosen");
            for (Object mid : mids) s.ownPhone(user, mid);
            JSONObject what = new JSONObject(true);
            what.put("mids", mids);
            what.put("moduleID", bundle.get("moduleID"));
            what.put("days", bundle.get("days"));
            int paytype = (int) lng0(d, "PayType");
            JSONObject o = s.newOrder(user, "module", bundle.getDoubleValue("price") * mids.size(), paytype,
                    bundle.getString("promote") + " x " + mids.size(), what);
            o.put("days", bundle.get("days"));
            return s.pay(user, o, paytype);
        });
        routes.put("/api/v1/keycode/lotsexchange", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            JSONArray keys = arr(d, "keycodearray");
            JSONArray targets = arr(d, "objectarray");
            if (keys.isEmpty()) throw new Fail(1, "no CD keys given");
            if (!targets.isEmpty() && targets.size() != keys.size()) throw new Fail(1, "one key per phone");
            JSONArray out = new JSONArray();
            for (int i = 0; i < keys.size(); i++) {
                String code = keys.getString(i).trim();
                JSONObject key = s.find("cdkeys", "keycode", code);
                JSONObject e = new JSONObject(true);
                e.put("keycode", code);
                String mid = null;
                boolean okKey = key != null && !key.getBooleanValue("used");
                if (okKey && !targets.isEmpty()) {
                    JSONObject p = s.find("phones", "MobileId", targets.get(i));
                    okKey = p != null && p.getLongValue("uid") == user.getLongValue("id");
                    if (okKey) {
                        s.extend(p, key.getIntValue("days"));
                        mid = p.getString("MobileId");
                    }
                } else if (okKey) {
                    mid = s.newPhone(user, key.getLongValue("paraid"), key.getIntValue("days"), lng(d, "imageid")).getString("MobileId");
                }
                if (okKey) {
                    key.put("used", true);
                    key.put("usedBy", user.get("id"));
                }
                e.put("mobileid", mid);
                e.put("msg", okKey ? "成功" : "失败");
                out.add(e);
            }
            return ok(out);
        });
    }

    JSONObject model(long pid) {
        JSONObject m = s.find("models", "pid", pid);
        if (m == null) throw new Fail(1, "no such model " + pid);
        return m;
    }

    JSONObject price(long priceId) {
        JSONObject p = s.find("prices", "priceid", priceId);
        if (p == null) throw new Fail(1, "no such price " + priceId);
        return p;
    }

    JSONObject bundleFor(JSONObject phone, int days) {
        for (JSONObject p : s.list("prices"))
            if (p.getLongValue("pid") == phone.getLongValue("ParaID") && p.getIntValue("days") == days) return p;
        return null;
    }

    JSONArray items(JSONObject user, JSONArray mids, int days) {
        JSONArray a = new JSONArray();
        for (Object mid : mids) {
            JSONObject p = s.ownPhone(user, mid);
            JSONObject b = bundleFor(p, days);
            JSONObject e = new JSONObject(true);
            e.put("Mid", p.get("MobileId"));
            e.put("ParaId", p.get("ParaID"));
            e.put("Value", b.get("total"));
            e.put("OriginalValue", b.get("original"));
            e.put("Discount", round(b.getDoubleValue("original") - b.getDoubleValue("total")));
            a.add(e);
        }
        return a;
    }

    JSONObject order(JSONObject user, JSONObject d) {
        JSONObject o = s.find("orders", "oid", need(lng(d, "oid", "orderid"), "oid"));
        if (o == null || o.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such order");
        return o;
    }

    Object orders(Req r, boolean rechargeOnly) {
        JSONObject user = s.auth(r);
        JSONArray out = new JSONArray();
        for (Object o : page(r, "orders", "oid", user.getLongValue("id"), m -> "recharge".equals(m.getString("kind")) == rechargeOnly)) {
            JSONObject order = (JSONObject) o;
            JSONObject e = new JSONObject(true);
            for (String k : new String[]{"oid", "mobileid", "mobilename", "value", "days", "paytype", "status", "time", "object", "objectid"})
                e.put(k, order.get(k));
            e.put("balance", user.getDoubleValue("balance"));
            out.add(e);
        }
        return ok(new JSONObject().fluentPut("ordermsg", out));
    }

    // ================================================================ groups, clusters, cloud disks, macros
    private void groupsMacrosDisks() {
        routes.put("/api/v1/group/query", r -> {
            JSONObject user = s.auth(r);
            JSONArray a = new JSONArray();
            for (JSONObject g : s.list("groups"))
                if (g.getLongValue("uid") == user.getLongValue("id"))
                    a.add(new JSONObject(true).fluentPut("gid", g.get("gid")).fluentPut("gname", g.get("gname")).fluentPut("midlist", g.get("midlist")));
            return ok(new JSONObject().fluentPut("gdata", a));
        });
        routes.put("/api/v1/group/new", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            String name = str(d, "gname");
            if (name == null || name.trim().isEmpty()) throw new Fail(1, "group name must not be empty");
            Long gid = lng(d, "gid");
            if (gid != null && gid > 0) {
                group(user, gid).put("gname", name.trim());
                return ok(new JSONObject().fluentPut("gid", gid));
            }
            for (JSONObject g : s.list("groups"))
                if (g.getLongValue("uid") == user.getLongValue("id") && g.getString("gname").equals(name.trim()))
                    throw new Fail(1, "a group with this name exists");
            JSONObject g = new JSONObject(true);
            g.put("gid", s.nextId());
            g.put("uid", user.get("id"));
            g.put("gname", name.trim());
            g.put("midlist", new JSONArray());
            s.array("groups").add(g);
            return ok(new JSONObject().fluentPut("gid", g.get("gid")));
        });
        routes.put("/api/v1/group/del", r -> {
            JSONObject user = s.auth(r);
            s.array("groups").remove(group(user, need(lng(data(r), "gid"), "gid")));
            return ok(null);
        });
        routes.put("/api/v1/group/add", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            JSONObject target = group(user, need(lng(d, "gid"), "gid"));
            for (Object mid : arr(d, "midlist")) {
                Object id = s.ownPhone(user, mid).get("MobileId");
                for (JSONObject g : s.list("groups")) g.getJSONArray("midlist").removeIf(x -> String.valueOf(x).equals(String.valueOf(id)));
                target.getJSONArray("midlist").add(id);
            }
            return ok(null);
        });
        routes.put("/api/v1/group/groupreboot", r -> {
            JSONObject user = s.auth(r);
            JSONArray mids = arr(data(r), "midlist");
            if (mids.isEmpty()) throw new Fail(1, "no phones chosen");
            for (Object mid : mids) {
                JSONObject p = s.ownPhone(user, mid);
                p.put("Status", 0);
                p.put("boots", p.getIntValue("boots") + 1);
            }
            return ok(null);
        });
        routes.put("/api/v1/cluster/list", r -> ok(clusters(s.auth(r), null)));
        routes.put("/api/v1/cluster/query", r -> {
            JSONObject user = s.auth(r);
            return ok(clusters(user, arr(data(r), "midlist")));
        });
        routes.put("/api/v1/disk/query", r -> {
            JSONObject user = s.auth(r);
            Long cluster = lng(data(r), "clusterid");
            JSONArray a = new JSONArray();
            for (JSONObject d : s.list("disks"))
                if (d.getLongValue("uid") == user.getLongValue("id") && (cluster == null || d.getLongValue("clusterid") == cluster)) a.add(diskInfo(d));
            return ok(a);
        });
        routes.put("/api/v1/disk/capacity", r -> {
            s.auth(r);
            JSONArray a = new JSONArray();
            for (JSONObject b : s.list("diskBundles")) {
                JSONObject capa = new JSONObject(true).fluentPut("did", b.get("did")).fluentPut("capacity", b.get("capacity"));
                a.add(new JSONObject(true).fluentPut("capa", capa).fluentPut("price", b.get("price")));
            }
            return ok(new JSONObject().fluentPut("parameters", a));
        });
        routes.put("/api/v1/disk/recharge", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            long pid = need(lng(d, "pid"), "pid");
            JSONObject bundle = null, price = null;
            for (JSONObject b : s.list("diskBundles"))
                for (Object p : b.getJSONArray("price"))
                    if (((JSONObject) p).getLongValue("pid") == pid) {
                        bundle = b;
                        price = (JSONObject) p;
                    }
            if (price == null) throw new Fail(1, "no such disk price " + pid);
            Long cid = lng(d, "cid");
            JSONObject disk = cid == null || cid == 0 ? null : s.find("disks", "cid", cid);
            if (disk != null && disk.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such disk");
            long cluster = disk != null ? disk.getLongValue("clusterid") : need(lng(d, "clusterid"), "clusterid");
            if (disk == null)
                for (JSONObject x : s.list("disks"))
                    if (x.getLongValue("uid") == user.getLongValue("id") && x.getLongValue("clusterid") == cluster)
                        throw new Fail(1, "this cluster already has your cloud disk; renew it");
            JSONObject what = new JSONObject(true);
            what.put("cid", disk == null ? null : disk.get("cid"));
            what.put("clusterid", cluster);
            what.put("capacity", bundle.get("capacity"));
            what.put("did", bundle.get("did"));
            what.put("pid", pid);
            what.put("days", price.get("days"));
            int paytype = (int) lng0(d, "paytype");
            JSONObject o = s.newOrder(user, "disk", price.getDoubleValue("price"), paytype,
                    (disk == null ? "cloud disk " : "renew cloud disk ") + bundle.get("capacity") + "G " + price.get("days") + " days", what);
            o.put("days", price.get("days"));
            return s.pay(user, o, paytype);
        });
        // Without pid: the larger capacities the disk can grow to, each shortening the time left to keep
        // its value. With pid: grow to that capacity.
        routes.put("/api/v1/disk/addcap", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            long cluster = need(lng(d, "clusterid"), "clusterid");
            JSONObject disk = null;
            for (JSONObject x : s.list("disks"))
                if (x.getLongValue("uid") == user.getLongValue("id") && x.getLongValue("clusterid") == cluster) disk = x;
            if (disk == null) throw new Fail(1, "no cloud disk in this cluster");
            long left = Math.max(0, disk.getLongValue("expires") - System.currentTimeMillis());
            JSONArray options = new JSONArray();
            Long pid = lng(d, "pid");
            for (JSONObject b : s.list("diskBundles")) {
                long cap = b.getLongValue("capacity");
                if (cap <= disk.getLongValue("capacity")) continue;
                long newExpiry = System.currentTimeMillis() + left * disk.getLongValue("capacity") / cap;
                if (pid != null && pid == b.getLongValue("did")) {
                    disk.put("capacity", cap);
                    disk.put("did", b.get("did"));
                    disk.put("expires", newExpiry);
                    return ok(diskInfo(disk));
                }
                JSONObject e = new JSONObject(true);
                e.put("pid", b.get("did"));
                e.put("capacity", cap);
                e.put("day", State.date(newExpiry));
                options.add(e);
            }
            if (pid != null) throw new Fail(1, "no such capacity " + pid);
            return ok(options);
        });
        routes.put("/api/v1/macro/upload", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            String name = str(d, "name"), macro = str(d, "macro");
            if (name == null || name.trim().isEmpty() || macro == null || macro.isEmpty()) throw new Fail(1, "a macro needs a name and steps");
            JSONObject m = new JSONObject(true);
            m.put("macroid", s.nextId());
            m.put("uid", user.get("id"));
            m.put("name", name.trim());
            m.put("macro", macro);
            s.array("macros").add(m);
            return ok(new JSONObject().fluentPut("macroid", m.get("macroid")));
        });
        routes.put("/api/v1/macro/browse", r -> {
            JSONObject user = s.auth(r);
            JSONArray a = new JSONArray();
            for (JSONObject m : s.list("macros"))
                if (m.getLongValue("uid") == user.getLongValue("id"))
                    a.add(new JSONObject(true).fluentPut("macroid", m.get("macroid")).fluentPut("name", m.get("name")));
            return ok(new JSONObject(true).fluentPut("macro", a).fluentPut("total", a.size()));
        });
        routes.put("/api/v1/macro/delete", r -> {
            JSONObject user = s.auth(r);
            JSONObject m = macro(user, need(lng(data(r), "macroid"), "macroid"));
            s.array("macros").remove(m);
            s.array("macroTasks").removeIf(t -> ((JSONObject) t).getLongValue("macroid") == m.getLongValue("macroid"));
            return ok(null);
        });
        routes.put("/api/v1/macro/queryname", r -> {
            JSONObject user = s.auth(r);
            return ok(new JSONObject().fluentPut("name", macro(user, need(lng(data(r), "macroid"), "macroid")).get("name")));
        });
        routes.put("/api/v1/macro/querytask", r -> {
            JSONObject p = phoneOfReq(r);
            JSONArray a = new JSONArray();
            for (JSONObject t : s.list("macroTasks")) if (t.getLongValue("mobileid") == p.getLongValue("MobileId")) a.add(t);
            return ok(new JSONObject().fluentPut("macroTask", a));
        });
        routes.put("/api/v1/macro/deltask", r -> {
            JSONObject user = s.auth(r);
            JSONArray list = arr(data(r), "tasklist");
            if (list.isEmpty()) throw new Fail(1, "no tasks given");
            for (Object o : list) {
                JSONObject t = s.find("macroTasks", "tid", lng((JSONObject) o, "tid"));
                if (t == null || t.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such task");
                s.array("macroTasks").remove(t);
            }
            return ok(null);
        });
    }

    JSONObject group(JSONObject user, long gid) {
        JSONObject g = s.find("groups", "gid", gid);
        if (g == null || g.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such group");
        return g;
    }

    JSONObject macro(JSONObject user, long id) {
        JSONObject m = s.find("macros", "macroid", id);
        if (m == null || m.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such macro");
        return m;
    }

    JSONObject clusters(JSONObject user, JSONArray onlyMids) {
        JSONArray a = new JSONArray();
        for (JSONObject c : s.list("clusters")) {
            JSONArray mids = new JSONArray();
            for (JSONObject p : s.phonesOf(user))
                if (p.getLongValue("clusterid") == c.getLongValue("clusterid")
                        && (onlyMids == null || onlyMids.stream().anyMatch(m -> String.valueOf(m).equals(p.getString("MobileId")))))
                    mids.add(p.get("MobileId"));
            if (onlyMids != null && mids.isEmpty()) continue;
            int block = 0;
            for (JSONObject d : s.list("disks"))
                if (d.getLongValue("uid") == user.getLongValue("id") && d.getLongValue("clusterid") == c.getLongValue("clusterid")) block = 1;
            JSONObject e = new JSONObject(true);
            e.put("clusterid", c.get("clusterid"));
            e.put("clustername", c.get("clustername"));
            e.put("mainip", c.getString("mainip").replace("127.0.0.1", StandInServer.HOST));   // the seed names the default host
            e.put("midlist", mids);
            e.put("block", block);
            a.add(e);
        }
        return new JSONObject().fluentPut("clusterList", a);
    }

    JSONObject diskInfo(JSONObject d) {
        JSONObject e = new JSONObject(true);
        for (String k : new String[]{"cid", "uid", "clusterid", "capacity", "did", "pid", "mobileid"}) e.put(k, d.get(k));
        long capKb = d.getLongValue("capacity") * 1024 * 1024;       // GB -> KB
        e.put("capacity", capKb);
        // the app reads remaining capacity -1 as "mounted on no phone"
        e.put("remaincapa", d.getLongValue("mobileid") == 0 ? -1 : Math.max(0, capKb - State.treeSize(s.diskDir(d.getLongValue("cid"))) / 1024));
        long left = d.getLongValue("expires") - System.currentTimeMillis();
        e.put("remaintime", left <= 0 ? "0天" : ((left + State.DAY - 1) / State.DAY) + "天");
        return e;
    }

    // ================================================================ ads, app version, static pages
    private void misc() {
        routes.put("/api/v1/ad/getadinfo", r -> {
            long type = lng0(data(r), "pictype");
            JSONArray a = new JSONArray();
            for (JSONObject ad : s.list("ads"))
                if (ad.getLongValue("pictype") == type) {
                    JSONObject e = new JSONObject(true);
                    e.put("picurl", "https://" + StandInServer.HOST + ":" + s.server.apiPort + "/ads/" + ad.get("id") + ".png");
                    e.put("adurl", ad.getString("adurl").replace("{api}", "https://" + StandInServer.HOST + ":" + s.server.apiPort));
                    a.add(e);
                }
            return ok(a);
        });
        routes.put("/ads/", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".png", "");
            if (s.find("ads", "id", id) == null) throw new Fail(1, "no such ad");
            return new Raw("image/png", java.util.Base64.getDecoder().decode(State.png(Long.parseLong(id), 320, 120, false)));
        });
        routes.put("/api/v1/mobile/appinfo", r -> {
            JSONObject info = s.db.getJSONObject("appInfo");
            String platform = query(r, "platform");
            if (!info.getString("platform").equals(platform)) throw new Fail(1, "no app for platform " + platform);
            JSONObject d = new JSONObject(true);
            d.put("platform", platform);
            d.put("currentver", info.get("currentver"));
            d.put("minver", info.get("minver"));
            d.put("downloadurl", "https://" + StandInServer.HOST + ":" + s.server.apiPort + "/download/app-" + info.get("currentver") + ".apk");
            return ok(d);
        });
        routes.put("/download/", r -> {
            JSONObject info = s.db.getJSONObject("appInfo");
            if (!r.path.equals("/download/app-" + info.get("currentver") + ".apk")) throw new Fail(1, "no such file");
            byte[] apk = ("stand-in package, version " + info.get("currentver")).getBytes(StandardCharsets.UTF_8);
            return new Raw("application/vnd.android.package-archive", apk);
        });
        routes.put("/protocol/", r -> {
            String title = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".html", "");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>Page " + r.path + " of the stand-in server.</p></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    static String query(Req r, String name) {
        if (r.query == null) return null;
        for (String kv : r.query.split("&")) {
            String[] p = kv.split("=", 2);
            if (p[0].equals(name)) return p.length > 1 ? java.net.URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }
}
