/*
 * Walks a directory tree on a background thread for FileUtils.searchFiles. It posts each match to
 * the UI thread through FoundFileNotifier and, at the end, posts SearchDoneNotifier. The results
 * list is the one searchFiles returned, and only the UI-thread runnables add to it. The walk stops
 * early when the thread is interrupted or the activity is gone, and then no finish notice is sent.
 */
package com.brisarel.appstream.utils;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SearchThread extends Thread {
    final FileUtils fileUtils;
    final String path;
    final Activity activity;
    final FileUtils.FileMatcher matcher;
    final List results;
    final FileUtils.SearchListener listener;


    SearchThread(FileUtils fileUtils, String path, Activity activity, FileUtils.FileMatcher matcher, List results, FileUtils.SearchListener listener) {
        super();

        this.fileUtils = fileUtils;
        this.path = path;
        this.activity = activity;
        this.matcher = matcher;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();

        // Breadth-first walk over the directory tree
        List<File> tasks = new ArrayList<>();
        tasks.add(new File(path));
        // tasks works as a FIFO queue: the head directory is listed and then removed, and
        // subdirectories are added at the tail.
        while (tasks.size() > 0 && !isInterrupted() && !fileUtils.isActivityGone(activity)) {
            File file = tasks.get(0);
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length && !isInterrupted() && !fileUtils.isActivityGone(activity); i++) {
                    File currentFile = files[i];
                    // Entries that are not both readable and writable are neither matched nor
                    // descended into.
                    if (currentFile.canRead() && currentFile.canWrite()) {

                        // With a null matcher, each directory's scan stops at its first readable,
                        // writable entry, so nothing is reported or queued.
                        if (matcher == null) {
                            break;
                        }
                        if (matcher.accept(currentFile)) {
                            if (fileUtils.isActivityGone(activity)) {
                                break;
                            }
                            activity.runOnUiThread(new FoundFileNotifier(this, currentFile));
                        }
                        // A directory that matches is reported and also searched.
                        if (currentFile.isDirectory()) {
                            tasks.add(currentFile);
                        }
                    }
                }
            }
            tasks.remove(0);
        }
        // An interrupted or abandoned search sends no finish notice, so the listener never
        // receives a partial list.
        if (!fileUtils.isActivityGone(activity) && !isInterrupted()) {
            activity.runOnUiThread(new SearchDoneNotifier(this));
        }
    }
}
