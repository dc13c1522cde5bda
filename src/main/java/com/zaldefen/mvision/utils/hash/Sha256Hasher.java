/*
 * Computes SHA-256 checksums of strings through one lazily created StringChecksum shared by every
 * caller.
 */
package com.zaldefen.mvision.utils.hash;

import com.zaldefen.utils.checksum.ChecksumCalculator;
import com.zaldefen.utils.checksum.ChecksumException;
import com.zaldefen.utils.checksum.StringChecksum;

import java.security.NoSuchAlgorithmException;

public final class Sha256Hasher {
    private static StringChecksum hasher;

    private Sha256Hasher() {
    }

    /**
     * Synchronized so that the shared hasher is created once and used by one thread at a time. If
     * creation fails, the field stays null and the next call tries again.
     */
    public static synchronized String hash(String value) throws ChecksumException {
        if (hasher == null) {
            try {
                hasher = ChecksumCalculator.create("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new ChecksumException(e);
            } catch (IllegalAccessException e) {
                throw new ChecksumException(e);
            } catch (InstantiationException e) {
                throw new ChecksumException(e);
            }
        }
        return hasher.checksum(value);
    }
}
