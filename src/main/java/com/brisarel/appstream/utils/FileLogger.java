/*
 * Logs errors to logcat and, when file logging is switched on and a path is set, also appends each
 * entry to a text file. File writes run on the shared background pool, so callers never wait on
 * disk I/O. Every write is serialized on the class lock, and the lazily created writer and date
 * formatter live in static fields for the whole process.
 */
package com.brisarel.appstream.utils;

import android.util.Log;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FileLogger {

    private static boolean enabled = true;
    private static boolean fileLogging = false;

    private static FileWriter logWriter;
    private static String logFilePath;

    private static SimpleDateFormat dateFormat;

    /**
     * The logcat line is written synchronously, while the file line is written later on a pool
     * thread, so the file can lag behind logcat.
     */
    public static void logError(final String tag, final String message) {
        if (enabled) {
            Log.e(tag, message);
            if (fileLogging && logFilePath != null) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Pool threads can run several tasks at once; the class lock stops lines
                        // from interleaving and makes the writer and formatter get created only
                        // once.
                        synchronized (FileLogger.class) {
                        try {
                            if (logWriter == null) {
                                // Opened in append mode and kept open afterward, so earlier
                                // contents survive restarts.
                                logWriter = new FileWriter(logFilePath, true);
                            }
                            if (dateFormat == null) {
                                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
                            }
                            // Each entry is one line: the formatted timestamp, a tab, the tag, a
                            // colon and the message.
                            logWriter.append(dateFormat.format(System.currentTimeMillis()));
                            logWriter.append("\t");
                            logWriter.append(tag);
                            logWriter.append(":");
                            logWriter.append(message);
                            logWriter.append("\n");
                            // Flushing every entry gets it to the file even though the writer is
                            // never closed.
                            logWriter.flush();
                        } catch (Exception e) {
                            // A failed write is printed and dropped. The writer is kept, so the
                            // next entry tries it again.
                            e.printStackTrace();
                        }
                        }
                    }
                });

            }
        }
    }

}
