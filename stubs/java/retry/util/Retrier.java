// Stands in for the retry library's Retrier, which no package registry serves.
package retry.util;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class Retrier<T> {
    private final Callable<T> callable;
    private long delayMillis;
    private long maxAttempts = 1;
    private T defaultValue;

    private Retrier(Callable<T> callable) {
        this.callable = callable;
    }

    public static <T> Retrier<T> from(Callable<T> callable) {
        return new Retrier<>(callable);
    }

    public Retrier<T> withDelay(long delay, TimeUnit unit) {
        this.delayMillis = unit.toMillis(delay);
        return this;
    }

    public Retrier<T> withMaxAttempts(long maxAttempts) {
        this.maxAttempts = maxAttempts;
        return this;
    }

    public Retrier<T> withDefault(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    /**
     * Calls until a call returns without throwing, sleeping the delay between tries; after
     * maxAttempts failures (or an interrupt) the default is returned.
     */
    public T execute() {
        for (long attempt = 1; attempt <= maxAttempts; attempt++) {
            try {
                return callable.call();
            } catch (Exception e) {
                if (attempt == maxAttempts) {
                    break;
                }
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return defaultValue;
    }
}
