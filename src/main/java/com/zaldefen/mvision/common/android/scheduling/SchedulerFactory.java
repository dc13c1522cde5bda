/*
 * Returns a new Scheduler on the shared Looper for each getExecutor call. Because each Scheduler
 * has its own Handler, cancelling one executor leaves the posts of the others intact.
 */
package com.zaldefen.mvision.common.android.scheduling;

import android.os.Looper;

import com.jalrevex.mvision.executor.ExecutorProvider;
import com.jalrevex.mvision.executor.TaskExecutor;

public class SchedulerFactory implements ExecutorProvider {

    final Looper looper;

    public SchedulerFactory(Looper looper) {
        this.looper = looper;
    }

    @Override public TaskExecutor getExecutor() {
        return new Scheduler(looper);
    }
}
