/*
 * Adapts RxJava's Scheduler to TaskExecutor instances obtained from an ExecutorProvider. Direct
 * scheduling goes through one executor fetched at construction, while each createWorker call
 * fetches another executor for a TimedWorker. Every task is wrapped first, and the returned
 * Disposable removes that exact wrapped instance from the executor it was scheduled on. Delays are
 * turned into whole milliseconds, and a worker's now() reads the supplied nanosecond clock.
 */
package com.jalrevex.mvision.executor;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import com.zaldefen.utils.supplier.Supplier;

import java.util.concurrent.TimeUnit;

public class TimedExecutor extends Scheduler {

    /**
     * Boxes System.nanoTime so it can serve as the default Supplier<Long> clock.
     */
    private static Long nanoTime() {
        return System.nanoTime();
    }

    // Always hands out a fresh instance so a single scheduling can be removed on its own.
    private static Runnable wrap(Runnable ar) {
        Runnable f = RxJavaPlugins.onSchedule(ar);
        // When a plugin hook substitutes its own Runnable, that result is scheduled as returned.
        if (f != ar) {
            return f;
        }
        return new Runnable() {
            @Override public void run() {
                ar.run();
            }
        };
    }

    private final ExecutorProvider provider;
    private final Supplier<Long> nanoClock;
    private final TaskExecutor executor;

    public TimedExecutor(ExecutorProvider provider) {
        this(provider, TimedExecutor::nanoTime);
    }

    public TimedExecutor(ExecutorProvider provider, Supplier<Long> nanoClock) {
        this.provider = provider;
        this.nanoClock = nanoClock;
        // Fetched once and shared by every scheduleDirect(Runnable, long, TimeUnit) call.
        this.executor = provider.getExecutor();
    }

    @Override
    public Disposable scheduleDirect(Runnable ar, long delay, TimeUnit u) {
        // The same wrapped instance is both scheduled and later removed, so removal matches by
        // identity.
        final Runnable wrapped = wrap(ar);

        // Disposing removes the pending task from the executor.
        Disposable s = Disposables.fromRunnable(new Runnable() {
            @Override
            public void run() {
                executor.remove(wrapped);
            }
        });

        // toMillis truncates, so 1500 microseconds becomes 1 ms and 999 microseconds becomes 0.
        executor.schedule(wrapped, u.toMillis(delay));


        return s;
    }

    @Override
    public Worker createWorker() {
        // The worker keeps whatever executor the provider returns now, and its dispose cancels
        // only that one.
        return new TimedWorker(provider.getExecutor(), nanoClock);
    }

    private static final class TimedWorker extends Worker {

        private final TaskExecutor executor;
        private final Supplier<Long> clock;

        /**
         * Volatile so a dispose on one thread is seen by schedule calls on another.
         */
        private volatile boolean cancelled;

        private TimedWorker(TaskExecutor executor, Supplier<Long> clock) {
            this.executor = executor;
            this.clock = clock;
            this.cancelled = false;
        }

        @Override
        public long now(TimeUnit u) {
            // TimeUnit.convert truncates, so 2,500,000,000 ns read as SECONDS gives 2.
            return u.convert(clock.get(), TimeUnit.NANOSECONDS);
        }

        @Override
        public Disposable schedule(Runnable ar, long delay, TimeUnit u) {
            // Once disposed, nothing reaches the executor and an already-disposed handle is
            // returned.
            if (cancelled) {
                return Disposables.disposed();
            }

            final Runnable wrapped = wrap(ar);

            // Disposing removes the pending task from the executor.
            Disposable s = Disposables.fromRunnable(new Runnable() {
                @Override
                public void run() {
                    executor.remove(wrapped);
                }
            });

            executor.schedule(wrapped, u.toMillis(delay));

            // Covers a dispose that lands between the first check and schedule: the just-queued
            // task is removed again.
            if (cancelled) {
                s.dispose();
            }

            return s;
        }

        @Override
        public void dispose() {
            // Set before executor.cancel so concurrent schedule calls stop scheduling as early as
            // possible.
            cancelled = true;

            // Runs on every dispose call, including repeated ones.
            executor.cancel();
        }

        @Override
        public boolean isDisposed() {
            // True as soon as dispose begins, even before executor.cancel has returned.
            return cancelled;
        }
    }
}
