/*
 * Holds one single-thread executor for the whole process. submit queues a task and returns its
 * Future, so tasks never run side by side and a slow print delays every task queued after it.
 */
package com.prironor.main.moduleprint.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 打印任务线程池: 一个线程, 任务按提交顺序逐个打印
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * Nothing here shuts the executor down, so its thread stays alive for the life of the process.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public <T> Future<T> submit(Callable<T> task) {
        return mExecutor.submit(task);
    }
}
