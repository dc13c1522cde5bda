/*
 * Immutable result that pairs optional data with a flag saying whether it changed, built only
 * through the static factories.
 */
package com.zaldefen.utils.tuple;

public class UpdateResult<T> {

    public static <T> UpdateResult<T> create(T data, boolean updated) {
        return new UpdateResult<>(data, updated);
    }

    public static <T> UpdateResult<T> upToDate() {
        // Carries null data, so callers of this form get null from getData.
        return new UpdateResult<>(null, false);
    }

    public static <T> UpdateResult<T> upToDate(T data) {
        return new UpdateResult<>(data, false);
    }

    public static <T> UpdateResult<T> updated(T data) {
        // Only this factory and create with true set the flag, while both upToDate forms leave it
        // false.
        return new UpdateResult<>(data, true);
    }

    private final T data;
    private final boolean updated;

    private UpdateResult(T data, boolean updated) {
        this.data = data;
        this.updated = updated;
    }

    public T getData() {
        return data;
    }

    public boolean isUpdated() {
        return updated;
    }
}
