/*
 * Builds paths for a current and an old local log file inside one cached app directory, and writes
 * error messages to the Android log. Every method returns early or yields an empty string when the
 * context is null.
 */
package com.brisarel.appstream.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LocalLogUtils {
    private static String logDirectory;

    private static String getLogDirectory(Context context) {
        if (context == null) {
            return "";
        }

        // Computed once from the first non-null context and kept in a static field, so later calls
        // with other contexts reuse it.
        if (logDirectory == null) {
            logDirectory = context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath();
        }

        return logDirectory;
    }

    public static String getLogPath(Context context) {
        if (context == null) {
            return "";
        }

        return getLogDirectory(context) + File.separator + "LocalLog";
    }

    public static String getOldLogPath(Context context) {
        if (context == null) {
            return "";
        }

        return getLogDirectory(context) + File.separator + "LocalLog.old";
    }

    public static void logError(Context context, String message) {
        if (context == null || message == null) {
            return;
        }

        Log.e("LocalLogUtils", message);
    }

}
