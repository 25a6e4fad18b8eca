// Stand-in for the cloud-phone backend and phone agents: the agent on each cloud phone (https://<phone ip>:8086),
// the group upload server (9093) and the bug report server (9096). Each phone's files are a folder under a temp directory.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;
import standin.server.StandInServer.Route;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static standin.server.Backend.ok;
import static standin.server.State.*;

public class Agent {
    final State s;
    final Map<String, Route> agentRoutes = new HashMap<>(), groupRoutes = new HashMap<>(), bugRoutes = new HashMap<>();

    Agent(State s) {
        this.s = s;
        screenAndApps();
        files();
        transfer();
        groupAndBugs();
    }

    JSONObject phone(Req r) {
        return s.ownPhone(s.auth(r), need(lng(data(r), "mobileid"), "mobileid"));
    }

    static JSONObject app(JSONObject phone, String pkg) {
        for (Object a : phone.getJSONArray("apps")) if (((JSONObject) a).getString("pkgname").equals(pkg)) return (JSONObject) a;
        return null;
    }

    static void running(JSONObject p) {
        if (p.getIntValue("Status") != 0) throw new Fail(520, "the phone is not running");
    }

    // ================================================================ screenshot, apps, concern list, macros, disks, identity
    private void screenAndApps() {
        agentRoutes.put("/api/v1/mobile/screenshot", r -> {
            JSONObject p = phone(r);
            running(p);
            String seed = p.getString("MobileId") + p.getString("foreground");
            return ok(new JSONObject().fluentPut("image", png(seed.hashCode() & 0xffff, 90, 160, true)));
        });
        agentRoutes.put("/api/v1/shortcut/list", r -> {
            JSONObject p = phone(r);
            running(p);
            JSONArray a = new JSONArray();
            for (Object o : p.getJSONArray("apps")) {
                JSONObject app = (JSONObject) o;
                JSONObject e = new JSONObject(true);
                e.put("appname", app.get("appname"));
                e.put("pkgname", app.get("pkgname"));
                e.put("icon", png(app.getString("pkgname").hashCode() & 0xffff, 48, 48, false));
                a.add(e);
            }
            return ok(new JSONObject().fluentPut("applist", a));
        });
        agentRoutes.put("/api/v1/mobile/getconcern", r -> {
            JSONObject p = phone(r);
            JSONObject concern = p.getJSONObject("concern");
            JSONArray a = new JSONArray();
            for (Object o : p.getJSONArray("apps")) {
                JSONObject app = (JSONObject) o;
                JSONObject e = new JSONObject(true);
                e.put("appname", app.get("appname"));
                e.put("pkgname", app.get("pkgname"));
                e.put("icon", png(app.getString("pkgname").hashCode() & 0xffff, 48, 48, false));
                e.put("status", concern == null ? 0 : concern.getIntValue(app.getString("pkgname")));
                a.add(e);
            }
            return ok(new JSONObject().fluentPut("applist", a));
        });
        agentRoutes.put("/api/v1/mobile/setconcern", r -> {
            JSONObject p = phone(r);
            JSONObject concern = p.getJSONObject("concern");
            if (concern == null) p.put("concern", concern = new JSONObject());
            for (Object o : arr(data(r), "applist")) {
                String pkg = str((JSONObject) o, "pkgname");
                if (app(p, pkg) == null) throw new Fail(1, "app not installed: " + pkg);
                concern.put(pkg, (int) lng0((JSONObject) o, "status"));
            }
            return ok(null);
        });
        agentRoutes.put("/api/v1/macro/operate", r -> {
            JSONObject user = s.auth(r);
            JSONObject d = data(r);
            JSONObject p = s.ownPhone(user, need(lng(d, "mobileid"), "mobileid"));
            running(p);
            if (lng0(d, "stop") == 1) {
                if (p.get("runningMacro") == null) throw new Fail(1, "no macro is running");
                p.remove("runningMacro");
                return ok(null);
            }
            JSONObject macro = s.find("macros", "macroid", need(lng(d, "macroid"), "macroid"));
            if (macro == null || macro.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such macro");
            int type = (int) lng0(d, "type");
            long start = lng0(d, "start");
            if (type == 1 && start == 0) {          // play now
                p.put("runningMacro", macro.get("macroid"));
                return ok(null);
            }
            JSONObject t = new JSONObject(true);
            t.put("tid", s.nextId());
            t.put("uid", user.get("id"));
            t.put("mobileid", p.get("MobileId"));
            t.put("macroid", macro.get("macroid"));
            t.put("name", macro.get("name"));
            t.put("type", type);
            t.put("start", start);
            t.put("count", lng0(d, "count"));
            t.put("interval", lng0(d, "interval"));
            s.array("macroTasks").add(t);
            return ok(new JSONObject().fluentPut("tid", t.get("tid")));
        });
        agentRoutes.put("/api/v1/disk/mount", r -> mount(r, true));
        agentRoutes.put("/api/v1/disk/umount", r -> mount(r, false));
        agentRoutes.put("/v1/cloud-phone/phones/get-rand-prop", r -> {
            s.authHeaders(r);
            JSONObject d = new JSONObject(true);
            d.put("Android_id", s.hex(8));
            d.put("Imei", "86" + digits(13));
            d.put("Imsi", "460" + digits(12));
            d.put("Iccid", "8986" + digits(16));
            String[] models = {"SM-G9730", "MI 9", "V1924A", "PCT-AL10"};
            d.put("Model", models[s.random.nextInt(models.length)]);
            d.put("Name", d.getString("Model").replace(' ', '_'));
            d.put("Serialno", s.hex(6).toUpperCase());
            d.put("Wifiap", "AP-" + s.hex(3));
            String mac = s.hex(6);
            d.put("Wifimac", mac.replaceAll("(..)(?!$)", "$1:"));
            return ok(d);
        });
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s.random.nextInt(10));
        return b.toString();
    }

    Object mount(Req r, boolean mount) {
        JSONObject user = s.auth(r);
        JSONObject d = data(r);
        JSONObject p = s.ownPhone(user, need(lng(d, "mobileid"), "mobileid"));
        JSONObject disk = s.find("disks", "cid", need(lng(d, "cid"), "cid"));
        if (disk == null || disk.getLongValue("uid") != user.getLongValue("id")) throw new Fail(1, "no such cloud disk");
        if (mount) {
            if (disk.getLongValue("clusterid") != p.getLongValue("clusterid")) throw new Fail(1, "the phone is in another cluster");
            if (disk.getLongValue("expires") < System.currentTimeMillis()) throw new Fail(1, "the cloud disk has expired");
            disk.put("mobileid", p.get("MobileId"));
        } else {
            if (disk.getLongValue("mobileid") != p.getLongValue("MobileId")) throw new Fail(1, "the disk is not mounted on this phone");
            disk.put("mobileid", 0L);
        }
        return ok(null);
    }

    // ================================================================ files
    private void files() {
        agentRoutes.put("/api/v1/file/browse", r -> {
            JSONObject d = data(r);
            JSONObject p = phone(r);
            String path = str(d, "path");
            if (path == null || path.isEmpty()) path = "/";
            Path dir = s.resolve(p, (int) lng0(d, "type"), path);
            if (!Files.isDirectory(dir)) throw new Fail(1, "no such folder: " + path);
            boolean hidden = lng0(d, "showhidden") == 1;
            String abspath = path.endsWith("/") ? path : path + "/";
            List<Path> entries = new ArrayList<>();
            try (Stream<Path> st = Files.list(dir)) {
                st.forEach(entries::add);
            }
            entries.sort((a, b) -> Files.isDirectory(a) != Files.isDirectory(b) ? (Files.isDirectory(a) ? -1 : 1)
                    : a.getFileName().toString().compareToIgnoreCase(b.getFileName().toString()));
            JSONArray a = new JSONArray();
            for (Path e : entries) {
                String name = e.getFileName().toString();
                if (!hidden && name.startsWith(".")) continue;
                JSONObject f = new JSONObject(true);
                f.put("filename", name);
                f.put("abspath", abspath);
                f.put("filetype", Files.isRegularFile(e));
                f.put("size", Files.isRegularFile(e) ? Files.size(e) : 0L);
                f.put("time", State.date(Files.getLastModifiedTime(e).toMillis()));
                a.add(f);
            }
            return ok(a);
        });
        agentRoutes.put("/api/v1/file/create", r -> {
            JSONObject d = data(r);
            String path = str(d, "path");
            if (path == null || path.replace("/", "").isEmpty()) throw new Fail(1, "folder name required");
            Path dir = s.resolve(phone(r), (int) lng0(d, "type"), path);
            if (Files.exists(dir)) throw new Fail(1, "already exists: " + path);
            Files.createDirectories(dir);
            return ok(null);
        });
        agentRoutes.put("/api/v1/file/del", r -> {
            JSONObject d = data(r);
            JSONObject p = phone(r);
            JSONArray paths = arr(d, "path", "paths");
            if (paths.isEmpty()) throw new Fail(1, "nothing to delete");
            for (Object o : paths) {
                Path f = s.resolve(p, (int) lng0(d, "type"), o.toString());
                if (!Files.exists(f)) throw new Fail(1, "no such file: " + o);
                State.deleteTree(f);
            }
            return ok(null);
        });
        agentRoutes.put("/api/v1/file/operate", r -> {
            JSONObject d = data(r);
            JSONObject p = phone(r);
            JSONArray src = arr(d, "srcname"), dst = arr(d, "dstname");
            int type = (int) lng0(d, "type"), mode = (int) lng0(d, "mode");
            if (src.isEmpty() || src.size() != dst.size()) throw new Fail(1, "source and target lists differ");
            for (int i = 0; i < src.size(); i++) {
                Path from = s.resolve(p, type, src.getString(i)), to = s.resolve(p, type, dst.getString(i));
                if (!Files.exists(from)) throw new Fail(1, "no such file: " + src.get(i));
                if (Files.exists(to)) throw new Fail(1, "already exists: " + dst.get(i));
                if (to.startsWith(from)) throw new Fail(1, "cannot put a folder inside itself");
                Files.createDirectories(to.getParent());
                if (mode == 1) copyTree(from, to);
                else Files.move(from, to);
            }
            return ok(null);
        });
        agentRoutes.put("/api/v1/file/download", r -> {
            JSONObject d = data(r);
            String path = str(d, "path");
            Path f = s.resolve(phone(r), (int) lng0(d, "type"), path);
            if (!Files.isRegularFile(f)) throw new Fail(1, "no such file: " + path);
            byte[] all = Files.readAllBytes(f);
            String range = r.header("Range");
            long from = 0;
            if (range != null && range.startsWith("bytes=")) from = Long.parseLong(range.substring(6, range.indexOf('-')).trim());
            if (from > all.length) {
                Raw raw = new Raw("text/plain", new byte[0]);
                raw.status = 416;
                raw.headers.put("Content-Range", "bytes */" + all.length);
                return raw;
            }
            Raw raw = new Raw("application/octet-stream", java.util.Arrays.copyOfRange(all, (int) from, all.length));
            raw.headers.put("Accept-Ranges", "bytes");
            raw.headers.put("Content-Disposition", "attachment; filename=\"" + f.getFileName() + "\"");
            if (range != null) {
                raw.status = 206;
                raw.headers.put("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
            }
            return raw;
        });
        agentRoutes.put("/api/v1/file/upload", r -> {
            JSONObject d = data(r);
            if (r.file == null) throw new Fail(1, "no file part");
            String path = str(d, "path");
            if (path == null || path.isEmpty()) path = "/sdcard/Download/";
            if (path.endsWith("/")) path += r.fileName;
            Path f = s.resolve(phone(r), (int) lng0(d, "type"), path);
            Files.createDirectories(f.getParent());
            Files.write(f, r.file);
            return ok(new JSONObject().fluentPut("name", f.getFileName().toString()));
        });
        agentRoutes.put("/api/v1/file/apk", r -> {
            JSONObject p = phone(r);
            running(p);
            if (r.file == null) throw new Fail(1, "no file part");
            return ok(new JSONObject().fluentPut("name", install(p, r.fileName, r.file).getString("pkgname")));
        });
    }

    /** Installs an uploaded APK: stored under /data/app and listed among the phone's apps. */
    JSONObject install(JSONObject p, String fileName, byte[] bytes) throws IOException {
        if (fileName == null || !fileName.toLowerCase().endsWith(".apk")) throw new Fail(1, "not an APK: " + fileName);
        Path f = s.resolve(p, 0, "/data/app/" + fileName);
        Files.createDirectories(f.getParent());
        Files.write(f, bytes);
        String base = fileName.substring(0, fileName.length() - 4);
        String pkg = base.matches("[A-Za-z][\\w]*(\\.[A-Za-z][\\w]*)+") ? base : "local." + base.replaceAll("\\W", "_").toLowerCase();
        JSONObject app = app(p, pkg);
        if (app == null) {
            app = new JSONObject(true);
            app.put("appname", base);
            app.put("pkgname", pkg);
            p.getJSONArray("apps").add(app);
        }
        app.put("size", bytes.length);
        return app;
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> st = Files.walk(from)) {
            for (Path x : (Iterable<Path>) st::iterator) {
                Path y = to.resolve(from.relativize(x).toString());
                if (Files.isDirectory(x)) Files.createDirectories(y);
                else Files.copy(x, y);
            }
        }
    }

    // ================================================================ transfer (commands the app sends to the phone)
    private void transfer() {
        agentRoutes.put("/api/v1/mobile/transfer", r -> {
            JSONObject outer = data(r);
            JSONObject p = s.ownPhone(s.auth(r), need(lng(outer, "mobileid"), "mobileid"));
            running(p);
            JSONObject t = outer.getJSONObject("data");
            if (t == null) throw new Fail(1, "no transfer body");
            int proto = (int) lng0(t, "proto");
            JSONObject d = t.getJSONObject("data") == null ? new JSONObject() : t.getJSONObject("data");
            switch (proto) {
                case 2:
                    return ok(command(p, str(d, "cmd")));
                case 1004: {
                    Path dir = s.phoneDir(p.getLongValue("MobileId"));
                    long total = 64L * 1024 * 1024 * 1024, used = State.treeSize(dir);
                    JSONObject space = new JSONObject(true).fluentPut("freeSpace", total - used).fluentPut("totalSpace", total);
                    return ok(new JSONObject(true).fluentPut("proto", 1004).fluentPut("data", space));
                }
                case 1006:
                    p.put("clipboard", str(d, "clipboard"));
                    return ok(new JSONObject().fluentPut("clipboard", p.get("clipboard")));
                case 1008: {
                    JSONArray cleared = new JSONArray();
                    for (Object pkg : arr(d, "apps")) {
                        JSONObject app = app(p, pkg.toString());
                        if (app == null) throw new Fail(1, "app not installed: " + pkg);
                        app.put("dataCleared", State.now());
                        cleared.add(pkg);
                    }
                    return ok(cleared);
                }
                case 1012:
                    if (Boolean.TRUE.equals(val(d, "hideIM"))) p.put("keyboardShown", false);
                    else p.put("inputText", p.getString("inputText") == null ? str(d, "input") : p.getString("inputText") + str(d, "input"));
                    return ok(null);
                case 9: {
                    String url = str(d, "url");
                    if (url == null || !url.contains("/api/app/down4higgs/")) throw new Fail(1, "cannot fetch " + url);
                    long id = Long.parseLong(url.substring(url.lastIndexOf('/') + 1));
                    byte[] bytes = s.groupFiles.get(id);
                    if (bytes == null) throw new Fail(1, "download failed: " + url);
                    String name = str(d, "fileName") != null ? str(d, "fileName") : s.groupFileNames.get(id);
                    String dir = str(d, "savePath") == null ? "/sdcard/Download/" : str(d, "savePath");
                    Path f = s.resolve(p, 0, (dir.endsWith("/") ? dir : dir + "/") + name);
                    Files.createDirectories(f.getParent());
                    Files.write(f, bytes);
                    if (Boolean.TRUE.equals(val(d, "openWhenReceived")) && name.toLowerCase().endsWith(".apk")) install(p, name, bytes);
                    return ok(null);
                }
                default:
                    throw new Fail(1, "unknown transfer proto " + proto);
            }
        });
    }

    /** The few shell commands the app sends: key events, starting an activity, clearing a package. */
    String command(JSONObject p, String cmd) {
        if (cmd == null || cmd.trim().isEmpty()) throw new Fail(1, "empty command");
        String[] w = cmd.trim().split("\\s+");
        if (w.length == 3 && w[0].equals("input") && w[1].equals("keyevent")) {
            int key = Integer.parseInt(w[2]);
            if (key == 24 || key == 25) p.put("volume", Math.max(0, Math.min(15, p.getIntValue("volume") + (key == 24 ? 1 : -1))));
            if (key == 3) p.remove("foreground");
            p.put("lastKey", key);
            return "";
        }
        if (w.length == 4 && w[0].equals("am") && w[1].equals("start") && w[2].equals("-n")) {
            String pkg = w[3].split("/")[0];
            if (app(p, pkg) == null) return "Error: Activity class {" + w[3] + "} does not exist.";
            p.put("foreground", pkg);
            return "Starting: Intent { cmp=" + w[3] + " }";
        }
        if (w.length == 3 && w[0].equals("pm") && w[1].equals("clear")) {
            JSONObject app = app(p, w[2]);
            if (app == null) return "Failed";
            app.put("dataCleared", State.now());
            return "Success";
        }
        throw new Fail(1, "unsupported command: " + cmd);
    }

    // ================================================================ group upload (9093) and bug reports (9096)
    private void groupAndBugs() {
        groupRoutes.put("/api/app/upload4higgs", r -> {
            JSONObject d = data(r);
            if (r.file == null) throw new Fail(1, "no file part");
            if (s.find("users", "id", lng0(d, "uid", "id")) == null) throw new Fail(302, "unknown user");
            long id = s.nextId();
            s.groupFiles.put(id, r.file);
            s.groupFileNames.put(id, r.fileName);
            return ok(id);
        });
        groupRoutes.put("/api/app/down4higgs/", r -> {
            long id = Long.parseLong(r.path.substring(r.path.lastIndexOf('/') + 1));
            byte[] bytes = s.groupFiles.get(id);
            if (bytes == null) throw new Fail(1, "no such file " + id);
            Raw raw = new Raw("application/octet-stream", bytes);
            raw.headers.put("Content-Disposition", "attachment; filename=\"" + s.groupFileNames.get(id) + "\"");
            return raw;
        });
        bugRoutes.put("/api/v1/bug/report", r -> {
            JSONObject d = data(r);
            String des = str(d, "des");
            if (des == null || des.trim().isEmpty()) throw new Fail(1, "a description is required");
            JSONObject report = new JSONObject(true);
            report.put("rid", s.nextId());
            report.put("uid", lng0(d, "id"));
            report.put("des", des);
            report.put("priority", lng0(d, "priority"));
            report.put("subject", lng0(d, "subject"));
            report.put("fileName", r.fileName);
            report.put("fileSize", r.file == null ? 0 : r.file.length);
            report.put("time", State.now());
            s.array("bugReports").add(report);
            System.out.println("[stand-in bug report] " + JSON.toJSONString(report));
            return ok(new JSONObject().fluentPut("rid", report.get("rid")));
        });
    }
}
