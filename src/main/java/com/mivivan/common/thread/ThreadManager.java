/*
 * Static wrapper around one shared cached thread pool; tasks run concurrently, with no ordering
 * between them.
 */
package com.mivivan.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（按需建线程，空闲回收）。
 */
public class ThreadManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
