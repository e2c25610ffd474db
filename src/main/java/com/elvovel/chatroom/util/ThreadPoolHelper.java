/*
 * Wraps a ThreadPoolExecutor that is created on first use and recreated whenever the current one
 * has been shut down, so a helper stays usable after shutdown(). Every public method calls
 * ensureExecutor first and then delegates.
 */
package com.elvovel.chatroom.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    private int corePoolSize;
    private int maxPoolSize;
    ThreadPoolExecutor executor;

    public ThreadPoolHelper(int cp, int maxs) {
        corePoolSize = cp;
        maxPoolSize = maxs;
    }

    /**
     * The lock is on the class, so all helpers share it. The LinkedBlockingDeque is unbounded and
     * never fills, so no thread beyond corePoolSize is started and maxPoolSize has no effect.
     */
    private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (ThreadPoolHelper.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    long keepAliveTime = 3000;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // DiscardPolicy drops rejected tasks silently instead of throwing
                    // RejectedExecutionException.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
                }
            }
        }

    }

    public void shutdown() {
        ensureExecutor();
        // shutdownNow interrupts running tasks and drops queued ones; the next execute, submit or
        // removeTask builds a fresh executor.
        executor.shutdownNow();
    }

    public void execute(Runnable task) {
        ensureExecutor();
        executor.execute(task);
    }

    public Future submit(Runnable task) {
        ensureExecutor();
        Future future = executor.submit(task);
        return future;
    }

    public void removeTask(Runnable task) {
        ensureExecutor();
        executor.remove(task);
    }
}
