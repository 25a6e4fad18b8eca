package com.brisarel.appstream.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    private static ThreadPoolExecutor threadPoolExecutor;

    public static void execute(Runnable command) {
        // The pool is created on first use under a class lock. With an unbounded LinkedBlockingQueue
        // it never grows past 8 threads, so the maximum of 32 and the 10-second keep-alive never
        // come into play, and extra tasks queue with no limit.
        synchronized (ThreadManager.class) {
            if (threadPoolExecutor == null) {
                // 初始化线程池
                threadPoolExecutor = new ThreadPoolExecutor(
                        8, 32,
                        10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>()
                );
            }
        }
        threadPoolExecutor.execute(command);
    }

}
