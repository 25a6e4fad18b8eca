// Stand-in for the cloud-phone backend and phone agents (the servers the app talks to, which cannot be had here).
// One process on one loopback address (standin.ip, default 127.0.0.1): backend REST (apiPort, default 9090),
// phone agent 8086, group upload 9093, bug reports 9096, app websocket 8085, WebRTC signalling 9103,
// network-test sockets 9092/9097/9099.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class StandInServer {
    public static final int AGENT_PORT = 8086, GROUP_UPLOAD_PORT = 9093, BUG_REPORT_PORT = 9096, APP_SOCKET_PORT = 8085,
            SIGNAL_PORT = 9103, SPEED_PORT = 9092, LOSS_PORT = 9097, PING_PORT = 9099;
    /** Address every port binds to and the phones' ip: 127.0.0.1, or another loopback address given as -Dstandin.ip. */
    public static final String HOST = System.getProperty("standin.ip", "127.0.0.1");
    static final InetAddress LOOPBACK = loopback();
    private static SSLContext sslContext;

    final int apiPort;
    final State state;
    private final List<HttpsServer> httpServers = new ArrayList<>();
    private final List<AutoCloseable> sockets = new ArrayList<>();
    /** The loops that wait on a listening socket (accept, or receive for UDP). */
    private final List<Future<?>> listeners = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-server");
        t.setDaemon(true);
        // the server's own faults are printed here, not handed to a client app's crash handler
        t.setUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        return t;
    });
    final WebSocket appSocket, signalSocket;
    private volatile boolean running = true;

    private StandInServer(int apiPort, String seedPath) throws Exception {
        this.apiPort = apiPort;
        this.state = new State(this, seedPath);
        Backend backend = new Backend(state);
        Agent agent = new Agent(state);
        try {
            http(apiPort, backend.routes);
            http(AGENT_PORT, agent.agentRoutes);
            http(GROUP_UPLOAD_PORT, agent.groupRoutes);
            http(BUG_REPORT_PORT, agent.bugRoutes);
            appSocket = new WebSocket(this, APP_SOCKET_PORT, "/webSocket", state::onAppSocketMessage);
            signalSocket = new WebSocket(this, SIGNAL_PORT, "/v1/control/", state::onSignalMessage);
            speedTest();
            lossTest();
            pingTest();
        } catch (Exception e) {
            stop();     // a port already taken: the ports bound before it are let go
            throw e;
        }
    }

    private static InetAddress loopback() {
        try {
            return InetAddress.getByName(HOST);
        } catch (java.net.UnknownHostException e) {
            throw new IllegalArgumentException(HOST, e);
        }
    }

    /** Starts every port with the seed from the class path; returns when all are listening. */
    public static StandInServer start(int apiPort) throws Exception {
        return start(apiPort, null);
    }

    /** seedPath: a seed JSON file, or null for standin/server/seed.json on the class path. */
    public static StandInServer start(int apiPort, String seedPath) throws Exception {
        return new StandInServer(apiPort, seedPath);
    }

    /** Returns once every port is free again. */
    public void stop() {
        running = false;
        for (HttpsServer s : httpServers) s.stop(0);
        for (AutoCloseable c : sockets) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
        if (appSocket != null) appSocket.close();
        if (signalSocket != null) signalSocket.close();
        // a closed socket's port is let go only once the thread blocked in its accept or receive has left it
        for (Future<?> listener : listeners) {
            try {
                listener.get();
            } catch (Exception ignored) {
            }
        }
        pool.shutdownNow();
        state.deleteFiles();
    }

    // ---- test hooks (called from among the tests only) ----
    /** Logs the account with this phone number in, as its password login would: {uid, token}. */
    public String[] newSession(String phone) {
        synchronized (state) {
            com.alibaba.fastjson.JSONObject user = state.userByPhone(phone);
            return new String[]{user.getString("id"), state.newToken(user)};
        }
    }

    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** Makes every token of the user expire now, so the next request answers 302. */
    public void expireTokens(long uid) {
        state.expireTokens(uid);
    }

    /** Stores a user message and pushes it over the app websocket (proto 3). */
    public void pushUserMessage(long uid, String title, String content) {
        state.pushUserMessage(uid, title, content);
    }

    /** Sends any JSON text to the user's open app websockets; returns how many got it. */
    public int pushToApp(long uid, String json) {
        return state.pushToApp(uid, json);
    }

    /** Stores a system notice and pushes it (proto 2) to every identified app websocket. */
    public void addSystemNotice(String title, String content) {
        state.addSystemNotice(title, content);
    }

    /** The phone asks for text input (proto 1012, data {mobileId, start}). */
    public int phoneRequestsInput(long mobileId, boolean start) {
        return state.pushFromPhone(mobileId, 1012, new JSONObject().fluentPut("start", start));
    }

    /** An app on the phone posts a notification; pushed (proto 1002) only if the app is on the concern list. */
    public int phoneNotification(long mobileId, String pkgname, String title, String msg) {
        return state.pushFromPhone(mobileId, 1002, new JSONObject(true).fluentPut("pkgname", pkgname).fluentPut("title", title).fluentPut("msg", msg));
    }

    /** Calendar events on the phone (proto 1001); events are {title, content, dtStart, dtEnd, allDay}. */
    public int phoneCalendarEvents(long mobileId, String eventsJson) {
        return state.pushFromPhone(mobileId, 1001, new JSONObject().fluentPut("calendarEvents", JSON.parseArray(eventsJson)));
    }

    /** Asks the user's app to upload its device information (proto 7). */
    public int requestDeviceInfo(long uid) {
        synchronized (state) {
            return state.pushToApp(uid, JSON.toJSONString(State.message(7, null, null, null)));
        }
    }

    public State state() {
        return state;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        StandInServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("stand-in server on " + HOST + ": api " + port + ", agent " + AGENT_PORT + ", group upload " + GROUP_UPLOAD_PORT
                + ", bug report " + BUG_REPORT_PORT + ", app websocket " + APP_SOCKET_PORT + ", signalling " + SIGNAL_PORT
                + ", speed tcp " + SPEED_PORT + ", loss udp " + LOSS_PORT + ", ping tcp " + PING_PORT);
        System.out.println("seed account: " + server.state.seedAccount());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---- TLS: one self-signed key per JVM, made by the JDK's keytool ----
    private static File trustStore;

    /**
     * Makes this JVM's default trust store the stand-in's own certificate, as a device on which the
     * stand-in's certificate was installed: the app keeps its own certificate checks.
     */
    public static synchronized void trustThisServer() throws Exception {
        ssl();
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    static synchronized SSLContext ssl() throws Exception {
        if (sslContext != null) return sslContext;
        File dir = java.nio.file.Files.createTempDirectory("standin-key").toFile();
        File store = new File(dir, "key.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + HOST, "-ext", "SAN=ip:" + HOST + ",dns:localhost",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + new String(out));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(store)) {
            ks.load(in, "standin".toCharArray());
        }
        // a trust store holding just this certificate, for the client side (see trustThisServer)
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", ks.getCertificate("standin"));
        trustStore = new File(dir, "trust.p12");
        try (java.io.OutputStream o = new java.io.FileOutputStream(trustStore)) {
            trust.store(o, "standin".toCharArray());
        }
        trustStore.deleteOnExit();
        dir.deleteOnExit();
        store.delete();
        // the JDK's own TLS provider, also when a test host has installed another one first
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "standin".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return sslContext = ctx;
    }

    SSLServerSocket sslServerSocket(int port) throws Exception {
        SSLServerSocket s = (SSLServerSocket) ssl().getServerSocketFactory().createServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(LOOPBACK, port), 50);
        return s;
    }

    void run(Runnable r) {
        pool.execute(r);
    }

    // ---- HTTP plumbing ----
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: answered as {code, msg, data:null}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer (file bytes, page). */
    static class Raw {
        int status = 200;
        String type;
        byte[] body;
        Map<String, String> headers = new HashMap<>();

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: path, headers, the JSON body (or the multipart `data` part) and any file part. */
    static class Req {
        String method, path, query;
        Map<String, String> headers = new HashMap<>();
        byte[] body;
        JSONObject json = new JSONObject();
        String fileName;
        byte[] file;

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private void http(int port, Map<String, Route> routes) throws Exception {
        HttpsServer server = HttpsServer.create();
        server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        server.bind(new InetSocketAddress(LOOPBACK, port), 50);
        server.createContext("/", ex -> serve(ex, routes));
        server.setExecutor(pool);
        server.start();
        httpServers.add(server);
    }

    private void serve(HttpExchange ex, Map<String, Route> routes) throws IOException {
        Object answer;
        try {
            Req r = parse(ex);
            Route route = routes.get(r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : routes.entrySet())
                    if (e.getKey().endsWith("/") && r.path.startsWith(e.getKey())) route = e.getValue();
            }
            if (route == null) {
                Raw raw = new Raw("text/plain", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
                raw.status = 404;
                answer = raw;
            } else {
                synchronized (state) {
                    answer = route.handle(r);
                }
            }
        } catch (Fail f) {
            answer = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            answer = envelope(500, "server error: " + e, null);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("//+", "/");
        r.query = ex.getRequestURI().getQuery();
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        r.body = ex.getRequestBody().readAllBytes();
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(r, type);
        } else if (r.body.length > 0) {
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.json = JSON.parseObject(text);
        }
        return r;
    }

    /** Splits a multipart body: the part named `data` is the JSON request, the part with a filename is the file. */
    private static void multipart(Req r, String type) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Fail(400, "multipart without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = param(head, "name"), fileName = param(head, "filename");
            if (fileName != null) {
                r.fileName = fileName;
                r.file = content;
            } else if ("data".equals(name)) {
                r.json = JSON.parseObject(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- network test sockets (plain TCP/UDP, as NetworkTestingActivity opens them) ----

    /** 9092: streams bytes to each client until it closes (the client stops after 10 s). */
    private void speedTest() throws IOException {
        ServerSocket ss = plainServerSocket(SPEED_PORT);
        acceptLoop(ss, s -> {
            byte[] chunk = new byte[64 * 1024];
            OutputStream out = s.getOutputStream();
            long end = System.currentTimeMillis() + 15_000;
            while (running && System.currentTimeMillis() < end) out.write(chunk);
        });
    }

    /** 9097: each datagram received starts a burst of 1000 one-byte replies to its sender. */
    private void lossTest() throws IOException {
        DatagramSocket ds = new DatagramSocket(null);
        ds.setReuseAddress(true);
        ds.bind(new InetSocketAddress(LOOPBACK, LOSS_PORT));
        sockets.add(ds);
        listeners.add(pool.submit(() -> {
            byte[] buf = new byte[2048];
            while (running) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    ds.receive(in);
                    for (int i = 0; i < 1000; i++) {
                        ds.send(new DatagramPacket(new byte[]{(byte) (i & 0x7f)}, 1, in.getSocketAddress()));
                        if (i % 20 == 19) Thread.sleep(1);
                    }
                } catch (Exception e) {
                    if (running) e.printStackTrace();
                }
            }
        }));
    }

    /** 9099: answers the byte 0x01 to every ping (timestamp text) it reads. */
    private void pingTest() throws IOException {
        ServerSocket ss = plainServerSocket(PING_PORT);
        acceptLoop(ss, s -> {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buf = new byte[1024];
            while (running && in.read(buf) > 0) {
                out.write(1);
                out.flush();
            }
        });
    }

    private ServerSocket plainServerSocket(int port) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(LOOPBACK, port), 50);
        sockets.add(ss);
        return ss;
    }

    interface Conn {
        void serve(Socket s) throws Exception;
    }

    void acceptLoop(ServerSocket ss, Conn conn) {
        listeners.add(pool.submit(() -> {
            while (running) {
                try {
                    Socket s = ss.accept();
                    run(() -> {
                        try (Socket c = s) {
                            conn.serve(c);
                        } catch (Exception ignored) {
                            // the client closed the connection
                        }
                    });
                } catch (IOException e) {
                    if (running) e.printStackTrace();
                    return;
                }
            }
        }));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
