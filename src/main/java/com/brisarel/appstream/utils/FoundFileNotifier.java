package com.brisarel.appstream.utils;

import java.io.File;

/**
 * Posted to the UI thread for each match, it appends the file to the search's shared result list
 * and then passes it to the listener, if there is one.
 */
class FoundFileNotifier implements Runnable {
    final SearchThread searchThread;
    final File file;


    FoundFileNotifier(SearchThread searchThread, File file) {
        this.searchThread = searchThread;
        this.file = file;
    }

    @Override
    public void run() {
        searchThread.results.add(file);
        FileUtils.SearchListener searchListener = searchThread.listener;
        if (searchListener != null) {
            searchListener.onFileFound(file);
        }
    }
}
