/*
 * Derives a short tag from a string: the last eight characters of its SHA-256 checksum. If the
 * checksum cannot be computed, it logs the error and returns null.
 */
package com.zaldefen.mvision.utils;

import com.zaldefen.mvision.utils.hash.Sha256Hasher;
import com.zaldefen.utils.checksum.ChecksumException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HotspotChecksum {
    private static final Logger logger = LoggerFactory.getLogger("HotspotUtils");

    public static String getChecksumSuffix(String value) {
        try {
            String checksum = Sha256Hasher.hash(value);
            return checksum.substring(checksum.length() - 8, checksum.length());
        } catch (ChecksumException e) {
            logger.error("Error on checksum calculation ", e);
            return null;
        }
    }
}
