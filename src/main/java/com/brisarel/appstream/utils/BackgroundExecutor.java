/*
 * Runs tasks on one shared thread pool that is created on first use; execute is synchronized, so
 * callers that arrive at the same time still create the pool only once.
 */
package com.brisarel.appstream.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {


    private static ThreadPoolExecutor executor;

    public static synchronized void execute(Runnable r){
        if(executor == null){
            // The queue is unbounded, so once the 8 core threads are busy new tasks wait in the
            // queue, and threads beyond the core count are not started.
            executor = new ThreadPoolExecutor(8, 32, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.execute(r);
    }
}
