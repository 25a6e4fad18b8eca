package com.brisarel.appstream.utils;

/**
 * Posted to the UI thread after a finished walk, it gives the listener the shared list that now
 * holds all matches.
 */
class SearchDoneNotifier implements Runnable {
    final SearchThread searchThread;


    SearchDoneNotifier(SearchThread searchThread) {
        this.searchThread = searchThread;
    }

    @Override
    public void run() {
        if (searchThread.listener != null) {
            searchThread.listener.onSearchFinished(searchThread.results);
        }

    }
}
