package com.zaldefen.utils;

public final class ByteArrayUtils {

    private ByteArrayUtils() {
    }

    /**
     * Two lower-case hex digits per byte, in array order, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String format(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
