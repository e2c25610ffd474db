// Stand-in for Realm's RealmAsyncTask (io.realm): a pending asynchronous transaction of the
// in-memory Realm stand-in.
package io.realm;

import android.os.Handler;

public class RealmAsyncTask {

    private final Handler handler;
    private final Runnable task;
    private boolean cancelled;

    RealmAsyncTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(task);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
