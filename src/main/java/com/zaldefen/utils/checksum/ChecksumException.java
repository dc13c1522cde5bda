/*
 * Checked exception built from either a message or an underlying cause.
 */
package com.zaldefen.utils.checksum;

public class ChecksumException extends Exception {

    public ChecksumException(String message) {
        super(message);
    }

    public ChecksumException(Throwable cause) {
        super(cause);
    }
}
