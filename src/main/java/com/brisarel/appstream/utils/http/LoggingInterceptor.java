package com.brisarel.appstream.utils.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * OkHttp interceptor that logs each request (method, url, JSON body) and its response (code, time,
 * body). Multipart and other non-text bodies are logged by type and length only, and response
 * bodies are read from a copy, so the caller still gets the whole stream.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url() + describeRequestBody(request.body()));
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - startNs) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)"
                + describeResponseBody(response));
        return response;
    }

    private static String describeRequestBody(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        if (!isText(body.contentType()) || body.contentLength() > MAX_LOGGED_BODY) {
            return " (" + body.contentType() + ", " + body.contentLength() + "-byte body)";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return "\n" + buffer.readString(UTF8);
    }

    private static String describeResponseBody(Response response) throws IOException {
        ResponseBody body = response.body();
        // a websocket upgrade (101) keeps its stream for the socket: never read it here
        if (body == null || response.code() == 101) {
            return "";
        }
        if (!isText(body.contentType())) {
            return " (" + body.contentType() + ", " + body.contentLength() + "-byte body)";
        }
        return "\n" + response.peekBody(MAX_LOGGED_BODY).string();
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
