/*
 * Static helper that closes a Closeable and discards any IOException, so cleanup paths need no
 * handler of their own.
 */
package com.zaldefen.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes without throwing; a null closeable is skipped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
