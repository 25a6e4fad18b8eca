/*
 * Sends log messages to Logcat at error level and, when saving is enabled, appends timestamped
 * lines to a file from ThreadManager threads. The state is static and shared by all callers. The
 * FileWriter is opened lazily in append mode by the first saved message and then reused.
 * setSavingEnabled closes that writer and deletes the file, so the next saved message starts a new
 * file at the given path.
 */
package com.brisarel.appstream.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ELogger {
    private static String logPath;
    /**
     * Logcat output is on by default; file saving stays off until setSavingEnabled(true, path) is
     * called.
     */
    private static boolean shouldLog = true;
    private static boolean shouldSave = false;

    private static FileWriter fileWriter;

    public static void setShouldLog(boolean shouldLog) {
        ELogger.shouldLog = shouldLog;
    }

    private static SimpleDateFormat simpleDateFormat;

    /**
     * Only a true flag closes the writer and deletes the old file. With false, the writer is left
     * open and only the flags and path change.
     */
    public static void setSavingEnabled(boolean ss,String lp){
        Log.e("LogPath",lp);
        ELogger.shouldSave = ss;
        ELogger.logPath = lp;
        if (ELogger.shouldSave){
            try{
                FileWriter oldWriter = fileWriter;
                // The field is cleared before closing, so the next log call opens a fresh writer
                // for the new logPath.
                fileWriter = null;
                if (oldWriter != null){
                    oldWriter.close();
                }
                new File(ELogger.logPath).delete();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void log(String tag,String msg){
        if (shouldLog){
            Log.e(tag, msg);
            if (shouldSave && logPath != null){
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (fileWriter == null){
                                // The true argument opens in append mode, so lines written after
                                // the first one are added to the file rather than replacing it.
                                fileWriter = new FileWriter(logPath,true);
                            }
                            if (simpleDateFormat == null){
                                simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
                            }
                            // Each line has the form: timestamp, a tab, tag, a colon, msg, then a
                            // newline. The timestamp uses the yyyy/MM/dd HH:mm:ss pattern.
                            fileWriter.append(simpleDateFormat.format(System.currentTimeMillis()));
                            fileWriter.append("\t");
                            fileWriter.append(tag);
                            fileWriter.append(":");
                            fileWriter.append(msg);
                            fileWriter.append("\n");
                            // Flushing after every line keeps the file current even though the
                            // writer stays open.
                            fileWriter.flush();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }
}
