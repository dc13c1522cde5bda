/*
 * A TaskExecutor that posts each runnable to a Handler on the given Looper after a delay. Once
 * cancel is called, it clears every pending post and ignores any later schedule call, so the
 * instance cannot be reused.
 */
package com.zaldefen.mvision.common.android.scheduling;

import android.os.Handler;
import android.os.Looper;

import com.jalrevex.mvision.executor.TaskExecutor;

final class Scheduler implements TaskExecutor {

    private final Handler handler;
    /**
     * volatile so that a cancel made on another thread is seen by schedule.
     */
    private volatile boolean cancelled;

    Scheduler(Looper looper) {
        handler = new Handler(looper);
        cancelled = false;
    }

    @Override public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override public void schedule(Runnable runnable, long delayMillis) {
        if (cancelled) {
            return;
        }
        handler.postDelayed(runnable, delayMillis);
    }

    // removes pending posts of the runnable
    @Override public void remove(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
