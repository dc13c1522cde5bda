package com.zaldefen.mvision.utils;

public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // exponent is floor(log base 1024). For example, 1536 gives exponent = 1 and "1.50 KB", and
        // Long.MAX_VALUE stays within E.
        final int exponent = (int) (Math.log(bytes) / Math.log(1024));
        final String unit = String.valueOf("KMGTPE".charAt(exponent - 1));

        return String.format("%.2f %sB",
                (double) bytes / Math.pow(1024, exponent),
                unit);
    }
}
