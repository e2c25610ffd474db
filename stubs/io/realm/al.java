// Stand-in for Realm's RealmAsyncTask (io.realm, obfuscated as al): a pending asynchronous
// transaction of the in-memory Realm stand-in; a() = cancel, c() = isCancelled.
package io.realm;

import android.os.Handler;

public class al {

    private final Handler handler;
    private final Runnable task;
    private boolean cancelled;

    al(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void a() {
        cancelled = true;
        handler.removeCallbacks(task);
    }

    public boolean c() {
        return cancelled;
    }
}
