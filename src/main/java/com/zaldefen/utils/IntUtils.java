package com.zaldefen.utils;

public final class IntUtils {

    private IntUtils() {
    }

    /**
     * Big-endian: the most significant byte comes first.
     */
    public static byte[] toBytes(int value) {
        return new byte[]{
            (byte) (value >>> 24),
            (byte) (value >>> 16),
            (byte) (value >>> 8),
            (byte) value
        };
    }
}
