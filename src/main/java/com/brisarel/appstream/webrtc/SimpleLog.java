/*
 * Wraps android.util.Log with the same signatures and return values. The d, i, v and w calls that
 * take a message put the string form of a new DebugInfo in front of that message. Both e methods
 * and w(tag, tr) pass their arguments through unchanged.
 */
package com.brisarel.appstream.webrtc;

import android.util.Log;

/**
 * @Description: 为日志添加了调试信息的多一个封装，使用方法和android.util.Log一致
 */
public final class SimpleLog {
    /**
     * A new DebugInfo is created on every call rather than cached, and its toString result is
     * joined directly before msg with no separator.
     */
    public static int d(String tag, String msg) {
        return Log.d(tag, new DebugInfo().toString() + msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return Log.d(tag, new DebugInfo().toString() + msg, tr);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, new DebugInfo().toString() + msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return Log.i(tag, new DebugInfo().toString() + msg, tr);
    }

    public static int v(String tag, String msg) {
        return Log.v(tag, new DebugInfo().toString() + msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return Log.v(tag, new DebugInfo().toString() + msg, tr);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, new DebugInfo().toString() + msg);
    }

    public static int w(String tag, Throwable tr) {
        return Log.w(tag, tr);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return Log.w(tag, new DebugInfo().toString() + msg, tr);
    }

}
