package com.jalrevex.mvision.executor;

public interface ExecutorProvider {

    /**
     * TimedExecutor calls this at construction and again for each createWorker().
     */
    TaskExecutor getExecutor();
}
