/*
 * Backs MessageDigestAlgorithm with the platform SHA-256 digest, and the constructor throws
 * NoSuchAlgorithmException when it is unavailable.
 */
package com.zaldefen.utils.checksum.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Algorithm extends MessageDigestAlgorithm {

    public Sha256Algorithm() throws NoSuchAlgorithmException {
        super(MessageDigest.getInstance("SHA-256"));
    }
}
