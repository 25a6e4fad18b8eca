// Stand-in for the cloud-phone backend and phone agents: a small RFC 6455 websocket server over TLS,
// used for the app websocket (8085, /webSocket) and the WebRTC signalling socket (9103, /v1/control/<mobileId>).
package standin.server;

import javax.net.ssl.SSLServerSocket;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebSocket {
    interface Handler {
        void onMessage(Conn conn, String text) throws Exception;
    }

    /** One open websocket; attributes hold what the handler learns (uid, mobile id). */
    public static class Conn {
        final Socket socket;
        final String path;
        final Map<String, Object> attributes = new HashMap<>();
        private final OutputStream out;

        Conn(Socket socket, String path) throws IOException {
            this.socket = socket;
            this.path = path;
            this.out = socket.getOutputStream();
        }

        public synchronized void send(String text) {
            try {
                writeFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            if (payload.length < 126) {
                f.write(payload.length);
            } else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) f.write((int) ((long) payload.length >> (8 * i)));
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final SSLServerSocket serverSocket;
    private final String pathPrefix;
    private final Handler handler;
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    private volatile boolean open = true;

    WebSocket(StandInServer server, int port, String pathPrefix, Handler handler) throws Exception {
        this.pathPrefix = pathPrefix;
        this.handler = handler;
        this.serverSocket = server.sslServerSocket(port);
        server.acceptLoop(serverSocket, this::serve);
    }

    void close() {
        open = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    private void serve(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        String request = readHead(in);
        String[] lines = request.split("\r\n");
        String path = lines[0].split(" ")[1];
        String key = null;
        for (String l : lines) {
            int i = l.indexOf(':');
            if (i > 0 && l.substring(0, i).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = l.substring(i + 1).trim();
        }
        OutputStream out = s.getOutputStream();
        if (key == null || !path.startsWith(pathPrefix)) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Conn conn = new Conn(s, path);
        conns.add(conn);
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (open) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 0x8) {
                    conn.writeFrame(0x8, payload);
                    return;
                } else if (opcode == 0x9) {
                    conn.writeFrame(0xA, payload);
                } else if (opcode == 0x1 || opcode == 0x0 || opcode == 0x2) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        String text = message.toString(StandardCharsets.UTF_8);
                        message.reset();
                        handler.onMessage(conn, text);
                    }
                }
            }
        } finally {
            conns.remove(conn);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int state = 0;
        while (state < 4) {
            int c = in.read();
            if (c < 0) throw new IOException("closed during handshake");
            head.write(c);
            state = (c == '\r' && (state == 0 || state == 2)) || (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }
}
