package com.elvovel.chatroom.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by messages to a Handler bound to the Looper of the thread that constructs the
 * instance. onTick and onFinish run on that thread while holding this object's lock.
 */
public abstract class CountDownHelper {
    /**
     * The countdown duration in millis.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    private long stopTimeInFuture;
    private boolean isCancelled = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountDownHelper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        isCancelled = true;
        // Removing queued ticks ends the chain. The flag covers a tick that is already waiting on
        // the lock.
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public final synchronized CountDownHelper start() {
        // Clearing the flag lets a cancelled helper be started again. A duration of zero or less
        // calls onFinish at once on the caller's thread, with no tick.
        isCancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final int MSG_TICK = 1;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownHelper.this) {
                if (isCancelled) {
                    return;
                }

                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                // onFinish posts nothing further, so the message chain stops here.
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    // The timestamp is taken before onTick so the tick's own run time is
                    // subtracted from the next delay. Example: with a 1000 ms interval and an
                    // onTick that takes 1300 ms, delay is -300, raised to 700, so ticks stay on
                    // the 1000 ms grid.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Example: 400 ms left with a 1000 ms interval. The next message comes in 400
                    // ms, sees millisLeft <= 0 and calls onFinish.
                    if (millisLeft < countDownInterval) {
                        // less than one interval left, just delay until done
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                    } else {
                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += countDownInterval;

                        sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                    }
                }
            }
        }
    };
}
