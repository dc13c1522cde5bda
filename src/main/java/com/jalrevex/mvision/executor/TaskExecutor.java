/*
 * Contract for delayed tasks that can be removed singly or cancelled wholesale.
 */
package com.jalrevex.mvision.executor;

public interface TaskExecutor {

    void remove(Runnable task);

    void schedule(Runnable task, long delay);

    void cancel();
}
