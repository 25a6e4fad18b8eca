// Stand-in for the cloud-phone backend and phone agents: the in-memory state they share (accounts, tokens,
// phones and their files, orders, messages ...), loaded from seed.json and changed only by requests and test hooks.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class State {
    static final long DAY = 24L * 3600 * 1000;
    static final long TOKEN_LIFE = 7 * DAY;
    static final long SMS_LIFE = 5 * 60 * 1000;
    static final String PHONE_IP = StandInServer.HOST;

    final StandInServer server;
    final JSONObject db;
    final Path root;
    final SecureRandom random = new SecureRandom();
    final Map<String, JSONObject> tokens = new HashMap<>();     // token -> {uid, expires}
    final Map<String, JSONObject> smsCodes = new HashMap<>();   // phone -> {code, type, expires}
    final Map<String, Long> mobileTokens = new HashMap<>();     // mtoken -> mobile id
    final Map<Long, byte[]> groupFiles = new HashMap<>();       // group upload id -> bytes
    final Map<Long, String> groupFileNames = new HashMap<>();
    private long nextId;

    State(StandInServer server, String seedPath) throws IOException {
        this.server = server;
        String seed;
        if (seedPath != null) {
            seed = Files.readString(Path.of(seedPath));
        } else {
            try (InputStream in = State.class.getResourceAsStream("seed.json")) {
                Path source = Path.of("stubs/host/standin/server/seed.json");   // when run from the project folder
                if (in == null && !Files.exists(source)) throw new IOException("standin/server/seed.json not on the class path");
                seed = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : Files.readString(source);
            }
        }
        db = JSON.parseObject(seed);
        nextId = db.getLongValue("nextId");
        root = Files.createTempDirectory("standin-phones");
        long now = System.currentTimeMillis();
        for (JSONObject p : list("phones")) {
            p.put("expires", now + p.getLongValue("days") * DAY);
            p.remove("days");
            p.put("factoryFiles", p.getJSONObject("files"));
            writeFiles(phoneDir(p.getLongValue("MobileId")), p.getJSONObject("files"));
            p.remove("files");
        }
    }

    // ---------------------------------------------------------------- lookups
    @SuppressWarnings("unchecked")
    Iterable<JSONObject> list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return (Iterable<JSONObject>) (Iterable<?>) a;
    }

    JSONArray array(String name) {
        list(name);
        return db.getJSONArray(name);
    }

    JSONObject find(String list, String key, Object value) {
        for (JSONObject o : list(list)) if (String.valueOf(o.get(key)).equals(String.valueOf(value))) return o;
        return null;
    }

    synchronized long nextId() {
        return ++nextId;
    }

    JSONObject userByPhone(String phone) {
        return phone == null ? null : find("users", "phone", phone);
    }

    /** The phone if it belongs to the user, else a refusal. */
    JSONObject ownPhone(JSONObject user, Object mid) {
        JSONObject p = find("phones", "MobileId", mid);
        if (p == null || p.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such phone: " + mid);
        return p;
    }

    java.util.List<JSONObject> phonesOf(JSONObject user) {
        java.util.List<JSONObject> a = new java.util.ArrayList<>();
        for (JSONObject p : list("phones")) if (p.getLongValue("uid") == user.getLongValue("id")) a.add(p);
        return a;
    }

    // ---------------------------------------------------------------- request fields (matched case-insensitively, as fastjson does)
    static JSONObject data(Req r) {
        JSONObject d = r.json.getJSONObject("data");
        return d != null ? d : r.json;
    }

    static Object val(JSONObject o, String... names) {
        if (o == null) return null;
        for (String n : names)
            for (Map.Entry<String, Object> e : o.entrySet())
                if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null) return e.getValue();
        return null;
    }

    static String str(JSONObject o, String... names) {
        Object v = val(o, names);
        return v == null ? null : v.toString();
    }

    static Long lng(JSONObject o, String... names) {
        Object v = val(o, names);
        if (v == null || v.toString().isEmpty()) return null;
        return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString().trim());
    }

    static long lng0(JSONObject o, String... names) {
        Long v = lng(o, names);
        return v == null ? 0 : v;
    }

    static JSONArray arr(JSONObject o, String... names) {
        Object v = val(o, names);
        if (v == null) return new JSONArray();
        return v instanceof JSONArray ? (JSONArray) v : JSON.parseArray(JSON.toJSONString(v));
    }

    static Long need(Long v, String what) {
        if (v == null) throw new Fail(1, "missing " + what);
        return v;
    }

    // ---------------------------------------------------------------- session
    /** The user of the request's id/token, or 302 when the token is unknown or expired. */
    JSONObject auth(Req r) {
        return auth(lng0(r.json, "id"), str(r.json, "token"));
    }

    /** For the flat requests that carry the session in X-User-ID / X-Auth-Token headers. */
    JSONObject authHeaders(Req r) {
        String uid = r.header("X-User-ID");
        return auth(uid == null ? 0 : Long.parseLong(uid.trim()), r.header("X-Auth-Token"));
    }

    JSONObject auth(long uid, String token) {
        JSONObject t = token == null ? null : tokens.get(token);
        if (t == null || t.getLongValue("uid") != uid || t.getLongValue("expires") < System.currentTimeMillis())
            throw new Fail(302, "login expired, please log in again");
        JSONObject user = find("users", "id", uid);
        if (user == null) throw new Fail(302, "no such account");
        return user;
    }

    String newToken(JSONObject user) {
        long uid = user.getLongValue("id");
        // one session per account: a login elsewhere ends the older ones and tells their websockets
        tokens.values().removeIf(t -> t.getLongValue("uid") == uid);
        for (WebSocket.Conn c : server.appSocket.conns)
            if (Long.valueOf(uid).equals(c.attributes.get("uid"))) {
                c.send(JSON.toJSONString(message(1, 303, "logged in on another device", null)));
                c.attributes.remove("uid");
            }
        String token = hex(16);
        JSONObject t = new JSONObject();
        t.put("uid", uid);
        t.put("expires", System.currentTimeMillis() + TOKEN_LIFE);
        tokens.put(token, t);
        return token;
    }

    void expireTokens(long uid) {
        synchronized (this) {
            for (JSONObject t : tokens.values()) if (t.getLongValue("uid") == uid) t.put("expires", 0L);
        }
    }

    /** "Sends" an SMS code: the gateway is stood for by the log. */
    String sendSms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        JSONObject c = new JSONObject();
        c.put("code", code);
        c.put("type", type);
        c.put("expires", System.currentTimeMillis() + SMS_LIFE);
        smsCodes.put(phone, c);
        System.out.println("[stand-in sms] to " + phone + ": verification code " + code + " (type " + type + ")");
        return code;
    }

    /** True when md5Code is md5 of the live code last sent to the phone for this type; a code is used once. */
    boolean checkSms(String phone, int type, String md5Code) {
        JSONObject c = phone == null ? null : smsCodes.get(phone);
        if (c == null || md5Code == null || c.getIntValue("type") != type || c.getLongValue("expires") < System.currentTimeMillis()
                || !md5(c.getString("code")).equalsIgnoreCase(md5Code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    String lastSmsCode(String phone) {
        synchronized (this) {
            JSONObject c = smsCodes.get(phone);
            return c == null ? null : c.getString("code");
        }
    }

    String seedAccount() {
        JSONObject u = list("users").iterator().next();
        return "phone " + u.getString("phone") + " (password in stubs/host/standin/server/README.md), uid " + u.get("id");
    }

    // ---------------------------------------------------------------- phones
    JSONObject mobileBean(JSONObject p) {
        JSONObject m = new JSONObject(true);
        m.put("MobileId", p.get("MobileId"));
        m.put("MobileName", p.get("MobileName"));
        m.put("FeeType", p.get("FeeType"));
        m.put("FeeRemains", feeRemains(p));
        m.put("ParaID", p.get("ParaID"));
        m.put("IP", PHONE_IP);
        m.put("Status", p.get("Status"));
        return m;
    }

    static String feeRemains(JSONObject p) {
        long left = p.getLongValue("expires") - System.currentTimeMillis();
        return left <= 0 ? "0天" : left >= DAY ? ((left + DAY - 1) / DAY) + "天" : ((left + 3600_000 - 1) / 3600_000) + "小时";
    }

    JSONObject newPhone(JSONObject user, long paraId, int days, Long imageId) {
        long mid = nextId();
        JSONObject p = new JSONObject(true);
        p.put("MobileId", mid);
        p.put("uid", user.get("id"));
        p.put("MobileName", "Phone-" + mid);
        p.put("FeeType", 1);
        p.put("ParaID", paraId);
        p.put("imageid", imageId);
        p.put("Status", 0);
        p.put("clusterid", 1);
        p.put("expires", System.currentTimeMillis() + days * DAY);
        p.put("apps", (JSONArray) db.getJSONArray("defaultApps").clone());
        p.put("factoryFiles", db.getJSONObject("defaultFiles"));
        writeFiles(phoneDir(mid), db.getJSONObject("defaultFiles"));
        array("phones").add(p);
        return p;
    }

    void extend(JSONObject phone, int days) {
        long base = Math.max(phone.getLongValue("expires"), System.currentTimeMillis());
        phone.put("expires", base + days * DAY);
    }

    void restoreFactory(JSONObject p) {
        Path dir = phoneDir(p.getLongValue("MobileId"));
        deleteTree(dir);
        writeFiles(dir, p.getJSONObject("factoryFiles"));
        p.put("apps", (JSONArray) db.getJSONArray("defaultApps").clone());
        p.remove("concern");
        p.remove("properties");
        p.remove("clipboard");
        p.put("Status", 0);
    }

    // ---------------------------------------------------------------- files (a folder per phone and per cloud disk)
    Path phoneDir(long mid) {
        return root.resolve("phone-" + mid);
    }

    Path diskDir(long cid) {
        return root.resolve("disk-" + cid);
    }

    /** Maps a phone path ("/sdcard/DCIM/a.jpg") into the phone's folder; type 1 is the cloud disk mounted on it. */
    Path resolve(JSONObject phone, int type, String path) {
        Path base;
        if (type == 1) {
            JSONObject disk = diskOf(phone);
            base = diskDir(disk.getLongValue("cid"));
        } else {
            base = phoneDir(phone.getLongValue("MobileId"));
        }
        Path p = base.resolve(path == null ? "" : path.replaceAll("^/+", "")).normalize();
        if (!p.startsWith(base)) throw new Fail(1, "path outside the phone: " + path);
        return p;
    }

    /** The cloud disk for file type 1: the one mounted on the phone, else the user's disk in its cluster. */
    JSONObject diskOf(JSONObject phone) {
        JSONObject any = null;
        for (JSONObject d : list("disks")) {
            if (d.getLongValue("uid") != phone.getLongValue("uid")) continue;
            if (d.getLongValue("mobileid") == phone.getLongValue("MobileId")) return d;
            if (d.getLongValue("clusterid") == phone.getLongValue("clusterid")) any = d;
        }
        if (any == null) throw new Fail(1, "no cloud disk for this phone");
        return any;
    }

    void writeFiles(Path dir, JSONObject files) {
        try {
            Files.createDirectories(dir);
            if (files == null) return;
            for (String name : files.keySet()) {
                Path p = dir.resolve(name.replaceAll("^/+", "")).normalize();
                if (name.endsWith("/")) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    Files.write(p, files.getString(name).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new Fail(1, "cannot write files: " + e);
        }
    }

    static void deleteTree(Path p) {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            throw new Fail(1, "cannot delete: " + e);
        }
    }

    static long treeSize(Path p) {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.filter(Files::isRegularFile).mapToLong(f -> f.toFile().length()).sum();
        } catch (IOException e) {
            return 0;
        }
    }

    void deleteFiles() {
        deleteTree(root);
    }

    // ---------------------------------------------------------------- orders and payment
    /** A new order, status 0 (unpaid); fulfilment data lives in `what`. */
    JSONObject newOrder(JSONObject user, String kind, double total, int paytype, String object, JSONObject what) {
        JSONObject o = new JSONObject(true);
        o.put("oid", nextId());
        o.put("uid", user.get("id"));
        o.put("kind", kind);
        o.put("value", round(total));
        o.put("paytype", paytype);
        o.put("status", 0);
        o.put("object", object);
        o.put("time", now());
        o.put("what", what);
        o.put("created", System.currentTimeMillis());
        array("orders").add(o);
        return o;
    }

    /**
     * Pays an order as the request asks: wallet (1) only when the balance covers it; WeChat (2) and
     * Alipay (3) answer what the client SDK needs and leave the order unpaid (only a test can mark it paid).
     */
    JSONObject pay(JSONObject user, JSONObject order, int paytype) {
        if (order.getIntValue("status") != 0) throw new Fail(1, "order " + order.get("oid") + " is not awaiting payment");
        double total = order.getDoubleValue("value");
        JSONObject data = new JSONObject(true);
        data.put("oid", order.get("oid"));
        if (paytype == 1 && !"recharge".equals(order.getString("kind"))) {
            double balance = user.getDoubleValue("balance");
            if (balance < total) {
                JSONObject refused = StandInServer.envelope(1, "insufficient balance: " + round(balance) + " < " + round(total), data);
                return refused;
            }
            user.put("balance", round(balance - total));
            order.put("paytype", paytype);
            fulfil(order);
            data.put("balance", user.get("balance"));
            return StandInServer.envelope(0, "paid", data);
        } else if (paytype == 2) {
            order.put("paytype", paytype);
            String prepay = "standin-" + order.get("oid");
            String nonce = hex(8);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("appid", db.getString("wechatAppId"));
            data.put("partnerid", "standin");
            data.put("prepayid", prepay);
            data.put("noncestr", nonce);
            data.put("package", "Sign=WXPay");
            data.put("timestamp", ts);
            data.put("sign", md5("appid=" + db.getString("wechatAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=standin&prepayid="
                    + prepay + "&timestamp=" + ts).toUpperCase());
            return StandInServer.envelope(0, "awaiting payment", data);
        } else if (paytype == 3) {
            order.put("paytype", paytype);
            String content = "app_id=standin&out_trade_no=" + order.get("oid") + "&total_amount=" + round(total) + "&subject=" + order.getString("object");
            data.put("zhifubao", content + "&sign=" + md5(content));
            return StandInServer.envelope(0, "awaiting payment", data);
        }
        throw new Fail(1, "unsupported pay type " + paytype);
    }

    /** The order is paid: do what was bought. */
    void fulfil(JSONObject o) {
        JSONObject user = find("users", "id", o.get("uid"));
        JSONObject w = o.getJSONObject("what");
        o.put("status", 3);
        switch (o.getString("kind")) {
            case "recharge":
                user.put("balance", round(user.getDoubleValue("balance") + o.getDoubleValue("value")));
                break;
            case "buy": {
                JSONArray mids = new JSONArray();
                for (int i = 0; i < w.getIntValue("num"); i++)
                    mids.add(newPhone(user, w.getLongValue("paraid"), w.getIntValue("days"), w.getLong("imgid")).get("MobileId"));
                w.put("mids", mids);
                JSONObject model = find("models", "pid", w.get("paraid"));
                if (model != null) model.put("stock", Math.max(0, model.getIntValue("stock") - w.getIntValue("num")));
                break;
            }
            case "renew":
                for (Object mid : w.getJSONArray("mids")) {
                    JSONObject p = find("phones", "MobileId", mid);
                    if (p != null) extend(p, w.getIntValue("days"));
                }
                break;
            case "module":
                for (Object mid : w.getJSONArray("mids")) {
                    JSONObject p = find("phones", "MobileId", mid);
                    if (p == null) continue;
                    JSONObject modules = p.getJSONObject("modules");
                    if (modules == null) p.put("modules", modules = new JSONObject());
                    String key = w.getString("moduleID");
                    long base = Math.max(modules.getLongValue(key), System.currentTimeMillis());
                    modules.put(key, base + w.getIntValue("days") * DAY);
                }
                break;
            case "disk": {
                JSONObject d = find("disks", "cid", w.get("cid"));
                if (d == null) {
                    d = new JSONObject(true);
                    d.put("cid", nextId());
                    d.put("uid", user.get("id"));
                    d.put("clusterid", w.get("clusterid"));
                    d.put("capacity", w.get("capacity"));
                    d.put("did", w.get("did"));
                    d.put("pid", w.get("pid"));
                    d.put("mobileid", 0L);
                    d.put("expires", System.currentTimeMillis());
                    array("disks").add(d);
                    writeFiles(diskDir(d.getLongValue("cid")), null);
                }
                d.put("expires", Math.max(d.getLongValue("expires"), System.currentTimeMillis()) + w.getIntValue("days") * DAY);
                break;
            }
            default:
                throw new IllegalStateException("unknown order kind " + o.getString("kind"));
        }
        pushUserMessage(user.getLongValue("id"), "Order " + o.get("oid") + " complete", o.getString("object"));
    }

    // ---------------------------------------------------------------- messages and websockets
    static JSONObject message(int proto, Integer code, String msg, Object data) {
        JSONObject m = new JSONObject(true);
        m.put("proto", proto);
        if (code != null) m.put("code", code);
        if (msg != null) m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    void pushUserMessage(long uid, String title, String content) {
        synchronized (this) {
            JSONObject m = new JSONObject(true);
            m.put("msgid", nextId());
            m.put("uid", uid);
            m.put("title", title);
            m.put("content", content);
            m.put("time", now());
            array("userMessages").add(m);
            JSONObject data = new JSONObject(true);
            data.put("title", title);
            data.put("msg", content);
            pushToApp(uid, JSON.toJSONString(message(3, null, null, data)));
        }
    }

    /** A system notice for everyone: stored and pushed (proto 2) to every identified app websocket. */
    void addSystemNotice(String title, String content) {
        synchronized (this) {
            JSONObject m = new JSONObject(true);
            m.put("iid", nextId());
            m.put("title", title);
            m.put("content", content);
            m.put("time", now());
            array("systemNotices").add(m);
            JSONObject data = new JSONObject(true);
            data.put("title", title);
            data.put("msg", content);
            for (WebSocket.Conn c : server.appSocket.conns)
                if (c.attributes.get("uid") != null) c.send(JSON.toJSONString(message(2, null, null, data)));
        }
    }

    /**
     * Something a phone tells its owner's app: 1012 input requested (data {start}), 1002 a notification of an app
     * (data {pkgname, title, msg}; sent only when the app is on the phone's concern list), 1001 calendar events
     * (data {calendarEvents}). Returns how many websockets got it.
     */
    int pushFromPhone(long mid, int proto, JSONObject data) {
        synchronized (this) {
            JSONObject p = find("phones", "MobileId", mid);
            if (p == null) throw new IllegalArgumentException("no phone " + mid);
            JSONObject d = new JSONObject(true);
            d.put("mobileId", mid);
            d.put("mobilename", p.get("MobileName"));
            d.putAll(data);
            if (proto == 1002) {
                JSONObject concern = p.getJSONObject("concern");
                if (concern == null || concern.getIntValue(data.getString("pkgname")) != 1) return 0;
            }
            return pushToApp(p.getLongValue("uid"), JSON.toJSONString(message(proto, null, null, d)));
        }
    }

    int pushToApp(long uid, String json) {
        int n = 0;
        for (WebSocket.Conn c : server.appSocket.conns)
            if (Long.valueOf(uid).equals(c.attributes.get("uid"))) {
                c.send(json);
                n++;
            }
        return n;
    }

    /** App websocket: proto 1 identifies with id/token (answered code 0 or 302), 10000 is the heartbeat (echoed). */
    void onAppSocketMessage(WebSocket.Conn c, String text) {
        JSONObject m = JSON.parseObject(text);
        int proto = m.getIntValue("proto");
        synchronized (this) {
            if (proto == 1) {
                JSONObject d = m.getJSONObject("data") != null ? m.getJSONObject("data") : m;
                try {
                    JSONObject user = auth(lng0(d, "id", "uid"), str(d, "token"));
                    c.attributes.put("uid", user.getLongValue("id"));
                    c.send(JSON.toJSONString(message(1, 0, "ok", null)));
                } catch (Fail f) {
                    c.send(JSON.toJSONString(message(1, f.code, f.getMessage(), null)));
                }
            } else if (proto == 10000) {
                c.send(JSON.toJSONString(message(10000, null, null, null)));
            } else {
                System.out.println("[stand-in websocket] from app: " + text);
            }
        }
    }

    /** WebRTC signalling: cmd 1 with the phone's mtoken and an offer gets an answer SDP; cmd 3 is a heartbeat. */
    void onSignalMessage(WebSocket.Conn c, String text) {
        JSONObject m = JSON.parseObject(text);
        JSONObject d = m.getJSONObject("data");
        String requestId = d == null ? null : d.getString("request_id");
        if (m.getIntValue("cmd") == 3) {
            JSONObject reply = new JSONObject(true);
            reply.put("cmd", 3);
            reply.put("data", new JSONObject().fluentPut("request_id", requestId));
            c.send(reply.toJSONString());
            return;
        }
        if (m.getIntValue("cmd") != 1 || d == null) return;
        long mid = Long.parseLong(c.path.substring(c.path.lastIndexOf('/') + 1));
        JSONObject reply = new JSONObject(true);
        reply.put("cmd", 1);
        JSONObject rd = new JSONObject(true);
        rd.put("request_id", requestId);
        Long tokenMid;
        synchronized (this) {
            tokenMid = mobileTokens.get(d.getString("mobile_token"));
        }
        JSONObject offer = d.getJSONObject("offer_sdp");
        if (tokenMid == null || tokenMid != mid || offer == null) {
            reply.put("code", 401);
            reply.put("msg", "bad mobile token or offer");
        } else {
            JSONObject answer = new JSONObject(true);
            answer.put("type", "answer");
            answer.put("sdp", offer.getString("sdp").replace("a=setup:actpass", "a=setup:active")
                    .replaceAll("a=ice-ufrag:\\S+", "a=ice-ufrag:" + hex(4)).replaceAll("a=ice-pwd:\\S+", "a=ice-pwd:" + hex(12)));
            rd.put("answer_sdp", answer);
        }
        reply.put("data", rd);
        c.send(reply.toJSONString());
    }

    // ---------------------------------------------------------------- small helpers
    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** A small PNG: a coloured screen with bars, made from the seed number (phone id, app name). */
    static String png(long seed, int w, int h, boolean bars) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((seed % 360) / 360f, 0.5f, 0.85f)));
        g.fillRect(0, 0, w, h);
        if (bars) {
            g.setColor(Color.DARK_GRAY);
            g.fillRect(0, 0, w, h / 24);
            g.fillRect(0, h - h / 12, w, h / 12);
            g.setColor(Color.WHITE);
            for (int i = 0; i < 4; i++) g.fillRect(w / 8 + i * w / 5, h / 3, w / 8, w / 8);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
