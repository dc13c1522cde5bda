/*
 * Incremental digest contract: reset, feed byte ranges, then read result bytes.
 */
package com.zaldefen.utils.checksum;

public interface ChecksumAlgorithm {

    void reset();

    void update(byte[] bytes, int offset, int length);

    byte[] digest();
}
