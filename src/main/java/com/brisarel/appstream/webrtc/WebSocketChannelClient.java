package com.brisarel.appstream.webrtc;

import android.os.Handler;

import com.brisarel.appstream.utils.SslTrustUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The signalling websocket of a WebRTC session (wss://&lt;ip&gt;:9103/v1/control/&lt;mobileId&gt;),
 * on OkHttp. connect, send and disconnect are called on the owner's handler thread, and every
 * event is posted back to that handler. A disconnect asked for by the owner is not reported as a
 * close.
 */
public class WebSocketChannelClient {

    private static final String TAG = "WebSocketChannelClient";
    private static final int CLOSE_TIMEOUT = 1000;
    private static final int NORMAL_CLOSURE = 1000;

    private final Handler handler;
    private final WebSocketChannelEvents events;
    private OkHttpClient client;
    private WebSocket webSocket;
    private WebSocketConnectionState state = WebSocketConnectionState.NEW;
    private final Object closeEventLock = new Object();
    private boolean closeEvent;

    private enum WebSocketConnectionState {NEW, CONNECTED, CLOSED, ERROR}

    public WebSocketChannelClient(Handler handler, WebSocketChannelEvents events) {
        this.handler = handler;
        this.events = events;
    }

    public void connect(final String wsUrl) {
        if (state != WebSocketConnectionState.NEW) {
            SimpleLog.e(TAG, "WebSocket is already connected.");
            return;
        }
        SimpleLog.d(TAG, "Connecting WebSocket to: " + wsUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS);
        SslTrustUtils.useSystemTrust(builder);
        client = builder.build();
        closeEvent = false;
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new ChannelListener());
    }

    /**
     * @return false when the socket is not open or the message could not be queued
     */
    public boolean send(String message) {
        if (state != WebSocketConnectionState.CONNECTED || webSocket == null) {
            SimpleLog.e(TAG, "WebSocket send() in non connected state : " + message);
            return false;
        }
        return webSocket.send(message);
    }

    /**
     * Closes the socket; with waitForComplete the caller waits (at most a second) until it is
     * closed.
     */
    public void disconnect(boolean waitForComplete) {
        SimpleLog.d(TAG, "Disconnect WebSocket. State: " + state);
        if (webSocket == null) {
            return;
        }
        WebSocketConnectionState previous = state;
        state = WebSocketConnectionState.CLOSED;
        if (previous == WebSocketConnectionState.CONNECTED) {
            webSocket.close(NORMAL_CLOSURE, null);
        } else {
            webSocket.cancel();
        }
        if (waitForComplete && previous == WebSocketConnectionState.CONNECTED) {
            synchronized (closeEventLock) {
                long end = System.currentTimeMillis() + CLOSE_TIMEOUT;
                while (!closeEvent) {
                    long wait = end - System.currentTimeMillis();
                    if (wait <= 0) {
                        SimpleLog.w(TAG, "Wait for WebSocket close timed out.");
                        break;
                    }
                    try {
                        closeEventLock.wait(wait);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        webSocket = null;
        if (client != null) {
            client.dispatcher().executorService().shutdown();
            client = null;
        }
    }

    private void signalClosed() {
        synchronized (closeEventLock) {
            closeEvent = true;
            closeEventLock.notifyAll();
        }
    }

    private class ChannelListener extends WebSocketListener {
        @Override
        public void onOpen(final WebSocket socket, Response response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket != webSocket || state != WebSocketConnectionState.NEW) {
                        return;
                    }
                    state = WebSocketConnectionState.CONNECTED;
                    events.onWebSocketOpen();
                }
            });
        }

        @Override
        public void onMessage(final WebSocket socket, final String text) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket == webSocket && state == WebSocketConnectionState.CONNECTED) {
                        events.onWebSocketMessage(text);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(NORMAL_CLOSURE, null);
        }

        @Override
        public void onClosed(final WebSocket socket, final int code, final String reason) {
            signalClosed();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SimpleLog.d(TAG, "WebSocket connection closed. Code: " + code + ". Reason: " + reason);
                    if (socket != webSocket || state == WebSocketConnectionState.CLOSED) {
                        return;
                    }
                    state = WebSocketConnectionState.CLOSED;
                    events.onWebSocketClose();
                }
            });
        }

        @Override
        public void onFailure(final WebSocket socket, final Throwable t, Response response) {
            signalClosed();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket != webSocket || state == WebSocketConnectionState.CLOSED) {
                        return;
                    }
                    state = WebSocketConnectionState.ERROR;
                    events.onWebSocketError("WebSocket error: " + t);
                    events.onWebSocketClose();
                }
            });
        }
    }

    /**
     * Events of the signalling socket, delivered on the owner's handler thread.
     */
    public interface WebSocketChannelEvents {
        void onWebSocketOpen();

        void onWebSocketMessage(String message);

        void onWebSocketClose();

        void onWebSocketError(String description);
    }
}
