package com.brisarel.appstream.webrtc;

/**
 * Where a log call came from: "[File.java:line method] ", taken from the stack when the object is
 * made, so it must be created inside the logging method that SimpleLog's caller called.
 */
final class DebugInfo {

    private final String text;

    DebugInfo() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0: this constructor, 1: the SimpleLog method, 2: its caller
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            text = "[" + caller.getFileName() + ":" + caller.getLineNumber() + " " + caller.getMethodName() + "] ";
        } else {
            text = "";
        }
    }

    @Override
    public String toString() {
        return text;
    }
}
