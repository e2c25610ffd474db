/*
 * Hands out two shared ThreadPoolHelper instances, each built on first request under a lock on
 * this class. The large pool has 10 core and 10 max threads, and the small one has 3 and 3. The
 * helpers start no threads until a task arrives.
 */
package com.elvovel.chatroom.util;

public class ExecutorProvider {
    static ThreadPoolHelper largePool;
    static ThreadPoolHelper smallPool;

    public static ThreadPoolHelper getLargePool() {
        if (largePool == null) {
            synchronized (ExecutorProvider.class) {
                if (largePool == null) {
                    largePool = new ThreadPoolHelper(10, 10);
                }
            }
        }
        return largePool;
    }

    public static ThreadPoolHelper getSmallPool() {
        if (smallPool == null) {
            synchronized (ExecutorProvider.class) {
                if (smallPool == null) {
                    smallPool = new ThreadPoolHelper(3, 3);
                }
            }
        }
        return smallPool;
    }
}
